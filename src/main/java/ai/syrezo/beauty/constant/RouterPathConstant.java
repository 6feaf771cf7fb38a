/*
 * Collects route path strings for screens, plus nested groups holding parameter names, one extra
 * flag value and request codes. Paths come in two shapes: /activity/name.activity, and shorter
 * group/name forms such as /skin/report. In the shorter form, screens sharing a first segment sit
 * together, like the six under /skin. Each path value here is distinct, so no two constants point
 * at the same route.
 */
package ai.syrezo.beauty.constant;

public class RouterPathConstant {
    public static final String PATH_ACTIVITY_ABOUT = "/activity/about.activity";
    public static final String PATH_ACTIVITY_BIND_PHONE = "/activity/bind.phone.activity";
    public static final String PATH_ACTIVITY_CAMERA_EYEBROW = "/eyebrow/fix";
    public static final String PATH_ACTIVITY_CAMERA_OUTLINE = "/activity/camera.outline.activity";
    /**
     * This /skin route is separate from PATH_ACTIVITY_SKIN_ANALYSIS below, which uses the
     * /activity form with a different name.
     */
    public static final String PATH_ACTIVITY_CAMERA_SKIN = "/skin/analyze";
    /**
     * Constant names do not always match their path text: this one is /post/detail,
     * PATH_ACTIVITY_CAMERA_EYEBROW is /eyebrow/fix, and PATH_ACTIVITY_VIDEO_PLAYER is
     * /video/detail. When tracing a route, search by value as well as by name.
     */
    public static final String PATH_ACTIVITY_CHAPTER_DETAIL = "/post/detail";
    public static final String PATH_ACTIVITY_EYEBROW_FACING_PICTURE = "/activity/eyebrow.facing.picture.activity";
    public static final String PATH_ACTIVITY_EYEBROW_MAIN = "/activity/eyebrow.main.activity";
    public static final String PATH_ACTIVITY_EYEBROW_TUTORIAL = "/activity/eyebrow.tutorial.activity";
    public static final String PATH_ACTIVITY_FEED_BACK = "/activity/feed.back.activity";
    public static final String PATH_ACTIVITY_HOME = "/home/home";
    public static final String PATH_ACTIVITY_KPJ_MESSAGES = "/activity/kpj.messages.activity";
    public static final String PATH_ACTIVITY_LOGIN = "/activity/login.activity";
    public static final String PATH_ACTIVITY_MESSAGES = "/activity/messages.activity";
    public static final String PATH_ACTIVITY_MODIFY_NAME = "/activity/modify.name.activity";
    /**
     * Named MORE_TUTORIAL, yet its value is /feed/list under the feed group.
     */
    public static final String PATH_ACTIVITY_MORE_TUTORIAL = "/feed/list";
    public static final String PATH_ACTIVITY_REPLY_MESSAGES = "/activity/reply.messages.activity";
    public static final String PATH_ACTIVITY_SETTING = "/activity/setting.activity";
    public static final String PATH_ACTIVITY_SKIN_ANALYSIS = "/activity/skin.analysis.activity";
    public static final String PATH_ACTIVITY_SKIN_HISTORY = "/skin/states";
    public static final String PATH_ACTIVITY_SKIN_INACCURATE = "/activity/skin.inaccurate.activity";
    /**
     * JIANCETU in the name maps to the path text /skin/detect.
     */
    public static final String PATH_ACTIVITY_SKIN_JIANCETU = "/skin/detect";
    public static final String PATH_ACTIVITY_SKIN_REPORT = "/skin/report";
    public static final String PATH_ACTIVITY_SKIN_SAMPLE_REPORT = "/skin/samplereport";
    public static final String PATH_ACTIVITY_SKIN_SOLUTION = "/skin/solution";
    public static final String PATH_ACTIVITY_SKIN_TUTORIAL = "/activity/skin.tutorial.activity";
    public static final String PATH_ACTIVITY_START_NEW_TRACK = "/activity/start.new.track.activity";
    public static final String PATH_ACTIVITY_TRACK_IMAGE_COMPARE = "/activity/track.image.compare.activity";
    public static final String PATH_ACTIVITY_TRACK_MOVIE = "/activity/track.movie.activity";
    public static final String PATH_ACTIVITY_TRACK_RECORD_LIST = "/activity/track.record.list.activity";
    public static final String PATH_ACTIVITY_TRACK_REPORT = "/activity/track.report.activity";
    public static final String PATH_ACTIVITY_TRACK_TASK_DETAIL = "/activity/track.task.detail.activity";
    public static final String PATH_ACTIVITY_USER_INFO = "/activity/user.info.activity";
    public static final String PATH_ACTIVITY_VERIFY_CODE = "/activity/verify.code.activity";
    public static final String PATH_ACTIVITY_VIDEO_PLAYER = "/video/detail";
    public static final String PATH_ACTIVITY_WEB_APP = "/activity/web.app.activity";
    public static final String PATH_ACTIVITY_WHAT_YOU_GET = "/activity/what.you.get.activity";

    /**
     * Holds a single int extra, LOGIN equal to 1, kept apart from the path strings.
     */
    public static class PathExtras {
        public static final int LOGIN = 1;
    }

    /**
     * Keys for values passed along with a route. Most are snake_case, but PART_TYPE and TRACE_TYPE
     * hold camelCase values, and WE_CHAT_OPEN_ID maps to plain open_id. Sender and reader should
     * both use these constants rather than retype the text.
     */
    public static class ParamsName {
        public static final String COLOR = "color";
        public static final String ENTRY = "entry";
        public static final String FILE_PATH = "file_path";
        public static final String FILTER_AMOUNT = "filter_amount";
        public static final String ID = "id";
        public static final String NICK_NAME = "nick_name";
        public static final String PART_TYPE = "partType";
        public static final String PHONE_NUMBER = "phone_number";
        public static final String PICTURE_PARCEL = "picture_parcel";
        public static final String RECOMMEND_TAG = "recommend_tag";
        public static final String TAB_INDEX = "tab_index";
        public static final String TAG = "tag";
        public static final String TITLE_BIND_PHONE = "title_bind_phone";
        public static final String TRACE_TYPE = "traceType";
        public static final String TUTORIAL_NAME = "tutorial_name";
        public static final String URL = "url";
        public static final String WE_CHAT_OPEN_ID = "open_id";
    }

    /**
     * Two distinct codes, 23 and 24. A new code should differ from both so that comparing against
     * one can never match another.
     */
    public static class RequestCode {
        public static final int REQUEST_CODE_CHOOSE = 23;
        public static final int REQUEST_CODE_NAME = 24;
    }
}
