/*
 * Registers the screens whose paths begin with "/activity/", mapping each path to a RouteMeta that
 * names the target activity class, its group, its declared parameter types, a priority and an
 * extra flag. The router calls loadInto on this group only when a path in group "activity" is
 * first requested, using the root table's entry for that name. The entries then join the router's
 * global path table. Every path here must keep the "/activity/" prefix and the group string
 * "activity", because the router finds a group from the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import ai.syrezo.beauty.module.camera.CameraOutlineActivity;
import ai.syrezo.beauty.module.eyebrow.EyebrowFacingPictureActivity;
import ai.syrezo.beauty.module.eyebrow.EyebrowMainActivity;
import ai.syrezo.beauty.module.eyebrow.EyebrowTutorialActivity;
import ai.syrezo.beauty.module.login.BindPhoneActivity;
import ai.syrezo.beauty.module.login.LoginActivity;
import ai.syrezo.beauty.module.login.VerifyCodeActivity;
import ai.syrezo.beauty.module.mine.AboutActivity;
import ai.syrezo.beauty.module.mine.FeedbackActivity;
import ai.syrezo.beauty.module.mine.KpjMessagesActivity;
import ai.syrezo.beauty.module.mine.MessagesActivity;
import ai.syrezo.beauty.module.mine.ModifyNameActivity;
import ai.syrezo.beauty.module.mine.ReplyMessagesActivity;
import ai.syrezo.beauty.module.mine.SettingActivity;
import ai.syrezo.beauty.module.mine.UserInfoActivity;
import ai.syrezo.beauty.module.skin.SkinAnalysisActivity;
import ai.syrezo.beauty.module.skin.SkinInaccurateActivity;
import ai.syrezo.beauty.module.skin.SkinTutorialActivity;
import ai.syrezo.beauty.module.track.StartNewTrackActivity;
import ai.syrezo.beauty.module.track.TrackTaskDetailActivity;
import ai.syrezo.beauty.module.web.WebAppActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call to loadInto writes the same twenty-one entries into the supplied map. Putting a path
 * that is already present replaces its earlier RouteMeta, so no two routes may share a path.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments are the priority, -1, and the extra, -2147483648. That extra is
    // Integer.MIN_VALUE, the Route annotation's default for extras. A null params map means the
    // route declares no typed parameters.
    atlas.put("/activity/about.activity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/activity/about.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/bind.phone.activity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/activity/bind.phone.activity", "activity", null, -1, -2147483648));
    // The extra is 1 here rather than Integer.MIN_VALUE, as it also is for the
    // eyebrow.facing.picture, eyebrow.main, start.new.track, track.task.detail and user.info
    // routes. Any code that reads a RouteMeta's extra can tell these routes apart from the rest by
    // that value.
    atlas.put("/activity/camera.outline.activity", RouteMeta.build(RouteType.ACTIVITY, CameraOutlineActivity.class, "/activity/camera.outline.activity", "activity", null, -1, 1));
    atlas.put("/activity/eyebrow.facing.picture.activity", RouteMeta.build(RouteType.ACTIVITY, EyebrowFacingPictureActivity.class, "/activity/eyebrow.facing.picture.activity", "activity", null, -1, 1));
    // The params map names the extras this activity declares, each with a type code. The router
    // uses these codes to convert values taken from a URI query into typed intent extras. Here
    // file_path and filter_amount carry different codes, 8 and 3, so they are converted as
    // different types. Each call builds a fresh anonymous HashMap subclass.
    atlas.put("/activity/eyebrow.main.activity", RouteMeta.build(RouteType.ACTIVITY, EyebrowMainActivity.class, "/activity/eyebrow.main.activity", "activity", new HashMap<String, Integer>() {{put("file_path", 8); put("filter_amount", 3); }}, -1, 1));
    atlas.put("/activity/eyebrow.tutorial.activity", RouteMeta.build(RouteType.ACTIVITY, EyebrowTutorialActivity.class, "/activity/eyebrow.tutorial.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/feed.back.activity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/activity/feed.back.activity", "activity", null, -1, -2147483648));
    // nick_name and id share code 8, so both are converted the same way.
    atlas.put("/activity/kpj.messages.activity", RouteMeta.build(RouteType.ACTIVITY, KpjMessagesActivity.class, "/activity/kpj.messages.activity", "activity", new HashMap<String, Integer>() {{put("nick_name", 8); put("id", 8); }}, -1, -2147483648));
    atlas.put("/activity/login.activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/messages.activity", RouteMeta.build(RouteType.ACTIVITY, MessagesActivity.class, "/activity/messages.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/modify.name.activity", RouteMeta.build(RouteType.ACTIVITY, ModifyNameActivity.class, "/activity/modify.name.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/reply.messages.activity", RouteMeta.build(RouteType.ACTIVITY, ReplyMessagesActivity.class, "/activity/reply.messages.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/setting.activity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/activity/setting.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/skin.analysis.activity", RouteMeta.build(RouteType.ACTIVITY, SkinAnalysisActivity.class, "/activity/skin.analysis.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/skin.inaccurate.activity", RouteMeta.build(RouteType.ACTIVITY, SkinInaccurateActivity.class, "/activity/skin.inaccurate.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/skin.tutorial.activity", RouteMeta.build(RouteType.ACTIVITY, SkinTutorialActivity.class, "/activity/skin.tutorial.activity", "activity", null, -1, -2147483648));
    // start.new.track and track.task.detail share the single traceType parameter and the extra 1,
    // so a caller can pass the same key to either screen.
    atlas.put("/activity/start.new.track.activity", RouteMeta.build(RouteType.ACTIVITY, StartNewTrackActivity.class, "/activity/start.new.track.activity", "activity", new HashMap<String, Integer>() {{put("traceType", 8); }}, -1, 1));
    atlas.put("/activity/track.task.detail.activity", RouteMeta.build(RouteType.ACTIVITY, TrackTaskDetailActivity.class, "/activity/track.task.detail.activity", "activity", new HashMap<String, Integer>() {{put("traceType", 8); }}, -1, 1));
    atlas.put("/activity/user.info.activity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/activity/user.info.activity", "activity", null, -1, 1));
    atlas.put("/activity/verify.code.activity", RouteMeta.build(RouteType.ACTIVITY, VerifyCodeActivity.class, "/activity/verify.code.activity", "activity", null, -1, -2147483648));
    atlas.put("/activity/web.app.activity", RouteMeta.build(RouteType.ACTIVITY, WebAppActivity.class, "/activity/web.app.activity", "activity", null, -1, -2147483648));
  }
}
