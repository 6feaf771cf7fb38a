/*
 * Gives the app one lazily created object for its HTTP calls. Each public method passes its plain
 * arguments to a Retrofit service built by FastRetrofit and returns an RxJava Observable for the
 * caller to subscribe to. Most calls use ApiService; the sign-in calls and some profile calls use
 * LoginService. Apart from updateApp, every method builds the same chain in the same order:
 * FastTransformer.switchSchedulers around the service call, then retryWhen with a new
 * FastRetryWhen, then RetrofitConfig.responseTransformer through compose. The constructor is
 * private, so callers reach the object only through getInstance.
 */
package ai.syrezo.beauty.retrofit.repository;

import ai.syrezo.beauty.App;
import ai.syrezo.beauty.entity.AppUpdateEntity;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.entity.CommentEntity;
import ai.syrezo.beauty.entity.CommentItemEntity;
import ai.syrezo.beauty.entity.FeaturesEntity;
import ai.syrezo.beauty.entity.FeedBackEntity;
import ai.syrezo.beauty.entity.HomeEntity;
import ai.syrezo.beauty.entity.ImagesEntity;
import ai.syrezo.beauty.entity.LoginEntity;
import ai.syrezo.beauty.entity.MKCardItemEntity;
import ai.syrezo.beauty.entity.MessageCommentListEntity;
import ai.syrezo.beauty.entity.MessageCommentsSummaryEntity;
import ai.syrezo.beauty.entity.MessageListEntity;
import ai.syrezo.beauty.entity.MessageViewEntity;
import ai.syrezo.beauty.entity.NewTraceResultEntity;
import ai.syrezo.beauty.entity.RecommendEntity;
import ai.syrezo.beauty.entity.RecommendExEntity;
import ai.syrezo.beauty.entity.SaveEyebrowBackEntity;
import ai.syrezo.beauty.entity.SkinAnalyzeBackEntity;
import ai.syrezo.beauty.entity.SkinChangeEntity;
import ai.syrezo.beauty.entity.SkinHistoryEntity;
import ai.syrezo.beauty.entity.SkinJiancetuEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.entity.SkinReportSelfGetBackEntity;
import ai.syrezo.beauty.entity.SkinReportSelfSetBackEntity;
import ai.syrezo.beauty.entity.SkinSolutionEntity;
import ai.syrezo.beauty.entity.SkinStatusSetBackEntity;
import ai.syrezo.beauty.entity.SkinStatusTagsListEntity;
import ai.syrezo.beauty.entity.SkinTipEntity;
import ai.syrezo.beauty.entity.SmsVerifyEntity;
import ai.syrezo.beauty.entity.SoluProductEntity;
import ai.syrezo.beauty.entity.SolutionTopicReplyEntity;
import ai.syrezo.beauty.entity.TopicReplyItemEntity;
import ai.syrezo.beauty.entity.TrackHomeInfoEntity;
import ai.syrezo.beauty.entity.TrackRecordListEntity;
import ai.syrezo.beauty.entity.TrackReportEntity;
import ai.syrezo.beauty.entity.TrackTaskListEntity;
import ai.syrezo.beauty.entity.UpdateEntity;
import ai.syrezo.beauty.entity.UserEntity;
import ai.syrezo.beauty.entity.WeChatLoginEntity;
import ai.syrezo.beauty.retrofit.config.RetrofitConfig;
import ai.syrezo.beauty.retrofit.service.ApiService;
import ai.syrezo.beauty.retrofit.service.LoginService;

import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.retrofit.FastRetrofit;
import com.aries.library.fast.retrofit.FastRetryWhen;
import com.aries.library.fast.retrofit.FastTransformer;
import com.aries.library.fast.util.FastUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Part;

/**
 * Apart from the service handle it keeps no state between calls. Each method builds a new
 * Observable, so two calls to the same method give two independent requests once subscribed.
 */
public class ApiRepository extends BaseRepository {

    /**
     * Set in the constructor and overwritten by every getApiService call. The request methods
     * fetch the service through getApiService rather than reading this field.
     */
    private ApiService mApiService;
    /**
     * volatile so that a thread that sees a non-null reference in the unlocked first check also
     * sees a fully built object. The double-checked locking in getInstance depends on this.
     */
    private static volatile ApiRepository instance = null;
    /**
     * Page size of 16 items for callers. The paged methods here take pageSize as an argument and
     * do not read this constant themselves.
     */
    public static final int kPageSize = 16;
    //单例
    public static ApiRepository getInstance() {
        // The first check skips the lock once the instance exists, so later calls cost only a
        // volatile read.
        if (instance == null) {
            synchronized (ApiRepository.class) {
                // Checked again under the class lock, because another thread may have created the
                // instance between the first check and taking the lock. Without this second check
                // two instances could be built.
                if (instance == null) {
                    instance = new ApiRepository();
                }
            }
        }
        return instance;
    }

    private ApiRepository() {
        // getApiService also assigns the field and returns the same reference, so the field and
        // the return value agree.
        mApiService = getApiService();
    }

    //获取接口
    private ApiService getApiService() {
        // Calls FastRetrofit.createService on every call and stores the result before returning
        // it. Since this method and the constructor are the only writers, the field holds the most
        // recently obtained service.
        mApiService = FastRetrofit.getInstance().createService(ApiService.class);
        return mApiService;
    }

    //获取用户登录接口
    private LoginService getLoginService() {
        // Unlike getApiService, nothing is kept in a field; each login call asks FastRetrofit for
        // a LoginService again.
        return FastRetrofit.getInstance().createService(LoginService.class);
    }

    /**
     * @return updateApp
     */
    public Observable<UpdateEntity> updateApp() {
        // Parameters travel as a map with two keys, versionCode and versionName, both read by
        // FastUtil from the app context.
        Map<String,Object> map = new HashMap<>(2);
        map.put("versionCode", FastUtil.getVersionCode(App.getContext()));
        map.put("versionName",FastUtil.getVersionName(App.getContext()));
        // Differs from every other method here. retryWhen is attached to the raw service call
        // inside switchSchedulers, and no responseTransformer is composed. Callers therefore
        // receive an UpdateEntity, not a BaseEntity wrapper.
        return FastTransformer.switchSchedulers(getApiService().updateApp(map).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseEntity<AppUpdateEntity>> appVersionCheck() {
        // The order matters. retryWhen sits after switchSchedulers, so a retry subscribes to the
        // scheduled call again and sends the request again. responseTransformer is composed last,
        // so it sees only what the stream emits after any retries.
        return FastTransformer.switchSchedulers(getApiService().appVersionCheck())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<HomeEntity>> homeShow() {
        // Takes no arguments; the whole payload comes back as one BaseEntity of HomeEntity.
        return FastTransformer.switchSchedulers(getApiService().homeShow())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param page
     * @param pageSize
     * @param tag
     * @param postId
     * @return
     */
    public Observable<BaseEntity<RecommendEntity>> recommend(int page, int pageSize, String tag, String postId) {
        // page, pageSize, tag and postId are passed on unchanged and in this order. tag and postId
        // are both strings, so swapping them would still compile.
        return FastTransformer.switchSchedulers(getApiService().recommend(page, pageSize, tag, postId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param page
     * @param pageSize
     * @param tag
     * @param postId
     * @return
     */
    public Observable<BaseEntity<RecommendExEntity>> recommendEx(int page, int pageSize, String tag, String postId) {
        // Same argument list and order as recommend, but it calls recommendEx on the service and
        // yields RecommendExEntity.
        return FastTransformer.switchSchedulers(getApiService().recommendEx(page, pageSize, tag, postId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param images
     * @return
     */
    public Observable<BaseEntity<ImagesEntity>> feedbackUpImage(@Part MultipartBody.Part images) {
        // The caller builds the MultipartBody.Part, including its form name and media type;
        // nothing is added to it here.
        return FastTransformer.switchSchedulers(getApiService().feedbackUpImage(images))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param content
     * @param contact
     * @param images
     * @return
     */
    public Observable<BaseEntity<FeedBackEntity>> feedback(String content, String contact, String images) {
        // images travels as a String here, not as a multipart part as in feedbackUpImage. content,
        // contact and images are forwarded by position in that order.
        return FastTransformer.switchSchedulers(getApiService().feedback(content, contact, images))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }
    /**
     *
     * @param chapterId
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<BaseEntity<CommentEntity>> commentList(String chapterId, int pageNo, int pageSize) {
        // chapterId, pageNo and pageSize go to the service in that order. Neither paging value is
        // checked for range here.
        return FastTransformer.switchSchedulers(getApiService().commentList(chapterId, pageNo, pageSize))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param chapterId
     * @param content
     * @param replyId
     * @return
     */
    @FormUrlEncoded
    public Observable<BaseEntity<CommentItemEntity>> addComment(String chapterId, String content, String replyId) {
        // The three strings are forwarded by position, so chapterId, content and replyId must come
        // in this order. Because all three are String, a mix-up still compiles.
        return FastTransformer.switchSchedulers(getApiService().addComment(chapterId, content, replyId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param commentId
     * @return
     */
    public Observable<BaseEntity<CommentItemEntity>> removeComment(String commentId) {
        // Takes only the comment id. The response is typed as CommentItemEntity, the same type
        // addComment yields.
        return FastTransformer.switchSchedulers(getApiService().removeComment(commentId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param chapterId
     * @return
     */
    public Observable<BaseEntity<ChapterDetailEntity>> chapterDetail(String chapterId) {
        // chapterDetail, readChapter, likeChapter and unlikeChapter each take one chapterId and
        // yield ChapterDetailEntity; only the service method they call differs.
        return FastTransformer.switchSchedulers(getApiService().chapterDetail(chapterId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param chapterId
     * @return
     */
    public Observable<BaseEntity<ChapterDetailEntity>> readChapter(String chapterId) {
        return FastTransformer.switchSchedulers(getApiService().readChapter(chapterId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param chapterId
     * @return
     */
    public Observable<BaseEntity<ChapterDetailEntity>> likeChapter(String chapterId) {
        // Liking and unliking are separate service calls on the same id. Neither checks the
        // current state first, so repeated calls simply send repeated requests.
        return FastTransformer.switchSchedulers(getApiService().likeChapter(chapterId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param chapterId
     * @return
     */
    public Observable<BaseEntity<ChapterDetailEntity>> unlikeChapter(String chapterId) {
        return FastTransformer.switchSchedulers(getApiService().unlikeChapter(chapterId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<MKCardItemEntity>> mainkeySummary() {
        // Takes no parameters and yields MKCardItemEntity through the usual chain.
        return FastTransformer.switchSchedulers(getApiService().mainkeySummary())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<BaseEntity<SkinHistoryEntity>> skinHistory(int pageNo, int pageSize) {
        // Paged by pageNo and pageSize supplied by the caller; kPageSize holds 16 for callers that
        // want the shared size.
        return FastTransformer.switchSchedulers(getApiService().skinHistory(pageNo, pageSize))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param id
     * @return
     */
    public Observable<BaseEntity<SkinReportEntity>> skinDelete(String id) {
        // skinDelete and getSkinReport take the same id string and share the SkinReportEntity
        // result type; only the service method differs.
        return FastTransformer.switchSchedulers(getApiService().skinDelete(id))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param id
     * @return
     */
    public Observable<BaseEntity<SkinReportEntity>> getSkinReport(String id) {
        return FastTransformer.switchSchedulers(getApiService().getSkinReport(id))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<TrackTaskListEntity>> getTrackTaskList() {
        // getTrackTaskList and getTrackHomeInfo take no arguments, so each subscription sends an
        // identical request.
        return FastTransformer.switchSchedulers(getApiService().getTrackTaskList())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<TrackHomeInfoEntity>> getTrackHomeInfo() {
        return FastTransformer.switchSchedulers(getApiService().getTrackHomeInfo())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param planId
     * @return
     */
    public Observable<BaseEntity<TrackReportEntity>> getTrackReportDetail(String planId) {
        // planId is the only parameter and is passed on as a string.
        return FastTransformer.switchSchedulers(getApiService().getTrackReportDetail(planId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param params
     * @return
     */
    public Observable<BaseEntity<TrackRecordListEntity>> getTrackRecordListByMap(Map<String, Object> params) {
        // The caller's map goes to the service unchanged. The keys it needs are decided by the
        // service, not checked here.
        return FastTransformer.switchSchedulers(getApiService().getTrackRecordListByMap(params))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<SkinStatusTagsListEntity>> getSkinStatusTagsList() {
        // Takes no arguments and yields the tag list as SkinStatusTagsListEntity.
        return FastTransformer.switchSchedulers(getApiService().getSkinStatusTagsList())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     *
     * @param partType
     * @return
     */
    public Observable<BaseEntity<SkinSolutionEntity>> getSkinSolutionFind(String partType) {
        // partType is forwarded as a string with no check of its value.
        return FastTransformer.switchSchedulers(getApiService().getSkinSolutionFind(partType))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<SkinReportSelfGetBackEntity>> skinReportSelfGet() {
        // Takes no arguments. Its counterpart skinReportSelfSet below takes the report id and an
        // int flag.
        return FastTransformer.switchSchedulers(getApiService().skinReportSelfGet())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<SkinReportSelfSetBackEntity>> skinReportSelfSet(String reportId, int selfAnalyze) {
        // reportId and selfAnalyze go through in that order. selfAnalyze is an int and is not
        // range-checked here.
        return FastTransformer.switchSchedulers(getApiService().skinReportSelfSet(reportId, selfAnalyze))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * Arguments are forwarded in this exact order. skinStatus and syncTraceSchedule are both int, so
     * swapping them still compiles.
     */
    public Observable<BaseEntity<SkinStatusSetBackEntity>> skinStatusUpdate(String reportId, int skinStatus, int syncTraceSchedule, String tagIds) {
        return FastTransformer.switchSchedulers(getApiService().skinStatusUpdate(reportId, skinStatus, syncTraceSchedule, tagIds))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<SkinJiancetuEntity>> getSkinReportDetect(String id) {
        // id is forwarded unchanged. The result type, SkinJiancetuEntity, differs from
        // getSkinReport's even though both take one id string.
        return FastTransformer.switchSchedulers(getApiService().getSkinReportDetect(id))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    @Headers("Content-type:application/json;charset=UTF-8")
    public Observable<BaseEntity<NewTraceResultEntity>> postOneNewTrace(RequestBody body) {
        // The content type is passed explicitly as the service call's first argument, with the
        // same value as the annotation above. The caller builds the RequestBody.
        return FastTransformer.switchSchedulers(getApiService().postOneNewTrace("application/json;charset=UTF-8", body))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<SkinChangeEntity>> skinChange() {
        // skinChange and skinListTip take no arguments and differ only in the service method and
        // result type.
        return FastTransformer.switchSchedulers(getApiService().skinChange())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    public Observable<BaseEntity<SkinTipEntity>> skinListTip() {
        return FastTransformer.switchSchedulers(getApiService().skinListTip())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * One image part plus two ids; faceId and eyebrowType are forwarded as plain strings.
     */
    public Observable<BaseEntity<SaveEyebrowBackEntity>> saveEyebrowImage(@Part MultipartBody.Part image, String faceId, String eyebrowType) {
        return FastTransformer.switchSchedulers(getApiService().saveEyebrowImage(image, faceId, eyebrowType))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }
    /********************************************************** APP登录相关接口 **********************************************************/

    /**
     * ApiRepository sendVerify
     *
     * @param mobile sendVerify
     * @return BaseEntity<SmsVerifyEntity>
     */
    public Observable<BaseEntity<SmsVerifyEntity>> sendVerify(String mobile) {
        // From here on the sign-in calls use getLoginService, which asks FastRetrofit for a
        // LoginService each time instead of reading mApiService.
        return FastTransformer.switchSchedulers(getLoginService().sendVerify(mobile))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository bindMobile
     *
     * @param mobile bindMobile
     * @return BaseEntity<LoginEntity>
     */
    public Observable<BaseEntity<LoginEntity>> bindMobile(String mobile, String verifyCode, String openId) {
        // openId ties the mobile number to an earlier WeChat login. The verify code comes from
        // sendVerify.
        return FastTransformer.switchSchedulers(getLoginService().bindMobile(mobile, verifyCode, openId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository smsLogin
     *
     * @param mobile smsLogin
     * @return BaseEntity<LoginEntity>
     */
    public Observable<BaseEntity<LoginEntity>> smsLogin(String mobile, String smsVerifyCode) {
        // mobile and smsVerifyCode are both strings forwarded by position, so their order matters.
        // The result is a LoginEntity, as with bindMobile.
        return FastTransformer.switchSchedulers(getLoginService().smsLogin(mobile, smsVerifyCode))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository refreshToken
     *
     * @return BaseEntity<LoginEntity>
     */
    public Observable<BaseEntity<LoginEntity>> refreshToken() {
        // No argument is passed from here. The result is a LoginEntity, like the other sign-in
        // calls.
        return FastTransformer.switchSchedulers(getLoginService().refreshToken())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository oneKey
     *
     * @param token oneKey
     * @return BaseEntity<LoginEntity>
     */
    public Observable<BaseEntity<LoginEntity>> oneKey(String token) {
        // token is the single argument. The call yields a LoginEntity, like smsLogin and
        // bindMobile.
        return FastTransformer.switchSchedulers(getLoginService().oneKey(token))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository weChatLogin
     *
     * @param authCode weChatLogin
     * @return BaseEntity<WeChatLoginEntity>
     */
    public Observable<BaseEntity<WeChatLoginEntity>> weChatLogin(String authCode) {
        // Unlike the other sign-in calls it yields a WeChatLoginEntity, not a LoginEntity.
        // authCode is passed on unchanged.
        return FastTransformer.switchSchedulers(getLoginService().weChatLogin(authCode))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository 获取用户个人信息
     *
     * @return BaseEntity<UserEntity>
     */
    public Observable<BaseEntity<UserEntity>> getUserInfo() {
        // getUserInfo goes through LoginService, while userInfoCenter below uses ApiService,
        // though both yield UserEntity.
        return FastTransformer.switchSchedulers(getLoginService().getUserInfo())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository 个人中心
     *
     * @return BaseEntity<UserEntity>
     */
    public Observable<BaseEntity<UserEntity>> userInfoCenter() {
        return FastTransformer.switchSchedulers(getApiService().userInfoCenter())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository 个人中心-消息
     *
     * @return BaseEntity<MessageCommentListEntity>
     */
    public Observable<BaseEntity<MessageCommentListEntity>> getMessageCommentsList(int page, int pageSize) {
        // page and pageSize are forwarded unchanged; the same pair is used by getMessageList
        // and getLikedList.
        return FastTransformer.switchSchedulers(getApiService().getMessageCommentsList(page, pageSize))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository 个人中心-消息
     *
     * @return BaseEntity<MessageCommentsSummaryEntity>
     */
    public Observable<BaseEntity<MessageCommentsSummaryEntity>> getMessageCommentsSummary() {
        // Takes no paging arguments, unlike getMessageCommentsList, and yields a single summary
        // entity.
        return FastTransformer.switchSchedulers(getApiService().getMessageCommentsSummary())
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository 个人中心-消息-评论别人的消息
     *
     * @return BaseEntity<MessageListEntity>
     */
    public Observable<BaseEntity<MessageListEntity>> getMessageUserList(String toUserId, int page, int pageSize) {
        // toUserId comes first, then page and pageSize, so the paging pair follows the id.
        return FastTransformer.switchSchedulers(getApiService().getMessageUserList(toUserId, page, pageSize))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository 个人中心-消息-查看消息
     *
     * @return BaseEntity<MessageViewEntity>
     */
    public Observable<BaseEntity<MessageViewEntity>> getMessageView(String messageId) {
        // messageId alone selects the message; the result type is MessageViewEntity.
        return FastTransformer.switchSchedulers(getApiService().getMessageView(messageId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository 个人中心-消息
     *
     * @return BaseEntity<MessageListEntity>
     */
    public Observable<BaseEntity<MessageListEntity>> getMessageList(int page, int pageSize) {
        return FastTransformer.switchSchedulers(getApiService().getMessageList(page, pageSize))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository 个人中心-我喜欢的内容
     *
     * @return BaseEntity<RecommendEntity>
     */
    public Observable<BaseEntity<RecommendEntity>> getLikedList(int page, int pageSize) {
        // Yields RecommendEntity, the same result type as recommend, though it takes only page and
        // pageSize.
        return FastTransformer.switchSchedulers(getApiService().getLikedList(page, pageSize))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository updateUserInfo
     *
     * @return BaseEntity<UserEntity>
     */
    public Observable<BaseEntity<UserEntity>> updateUserInfo(String nickName, String avatar, int sex, String birthday) {
        // Goes through LoginService. sex is an int and birthday a string, both sent exactly as
        // given.
        return FastTransformer.switchSchedulers(getLoginService().updateUserInfo(nickName, avatar, sex, birthday))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }


    public Observable<BaseEntity<ImagesEntity>> uploadAvatar(MultipartBody.Part image) {
        // Uses LoginService with one multipart part. Its result type, ImagesEntity, matches
        // feedbackUpImage's.
        return FastTransformer.switchSchedulers(getLoginService().uploadAvatar(image))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * 检测AI编辑
     *
     * @return SkinAnalyzeBackEntity
     */
    public Observable<BaseEntity<SkinAnalyzeBackEntity>> skinAnalyze(MultipartBody.Part images, Map<String, Object> params) {
        // Sends the image part together with a map supplied by the caller; the map's keys are not
        // checked here.
        return FastTransformer.switchSchedulers(getApiService().skinAnalyze(images, params))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * 人脸特征
     * @return
     */
    public Observable<BaseEntity<FeaturesEntity>> facialFeatures(MultipartBody.Part images) {
        // Only the image part is sent, with no parameter map, unlike skinAnalyze.
        return FastTransformer.switchSchedulers(getApiService().facialFeatures(images))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository getSolutionTopicReplyList
     *
     * @return BaseEntity<SolutionTopicReplyEntity>
     */
    public Observable<BaseEntity<SolutionTopicReplyEntity>> getSolutionTopicReplyList(Map<String, Object> params) {
        // The public name drops the ByMap suffix of the service method it calls; params are
        // forwarded unchanged.
        return FastTransformer.switchSchedulers(getApiService().getSolutionTopicReplyListByMap(params))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository addSolutionTopicReply
     *
     * @return BaseEntity<TopicReplyItemEntity>
     */
    @FormUrlEncoded
    public Observable<BaseEntity<TopicReplyItemEntity>> addSolutionTopicReply(Map<String, Object> params) {
        // The whole reply travels in the params map, and its required keys are decided by the
        // service.
        return FastTransformer.switchSchedulers(getApiService().addSolutionTopicReply(params))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository solutionTopicReplyLike
     *
     * @return BaseEntity<TopicReplyItemEntity>
     */
    @FormUrlEncoded
    public Observable<BaseEntity<TopicReplyItemEntity>> solutionTopicReplyLike(String replyid) {
        // replyid is forwarded as given. The like and unlike calls share the same argument and
        // result type.
        return FastTransformer.switchSchedulers(getApiService().solutionTopicReplyLike(replyid))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository solutionTopicReplyUnlike
     *
     * @return BaseEntity<TopicReplyItemEntity>
     */
    @FormUrlEncoded
    public Observable<BaseEntity<TopicReplyItemEntity>> solutionTopicReplyUnlike(String replyid) {
        return FastTransformer.switchSchedulers(getApiService().solutionTopicReplyUnlike(replyid))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository solutionProductLike
     *
     * @return BaseEntity<SoluProductEntity>
     */
    @FormUrlEncoded
    public Observable<BaseEntity<SoluProductEntity>> solutionProductLike(String productId) {
        // Product like and unlike mirror the reply pair: one productId string in,
        // SoluProductEntity out.
        return FastTransformer.switchSchedulers(getApiService().solutionProductLike(productId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository solutionProductUnlike
     *
     * @return BaseEntity<SoluProductEntity>
     */
    @FormUrlEncoded
    public Observable<BaseEntity<SoluProductEntity>> solutionProductUnlike(String productId) {
        return FastTransformer.switchSchedulers(getApiService().solutionProductUnlike(productId))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }

    /**
     * ApiRepository solutionProjectLike
     *
     * @return BaseEntity<SoluProductEntity>
     */
    @FormUrlEncoded
    public Observable<BaseEntity<SoluProductEntity>> solutionProjectLike(String projectid) {
        // projectid goes to solutionProjectLike, yet the result is typed SoluProductEntity, like
        // the product calls.
        return FastTransformer.switchSchedulers(getApiService().solutionProjectLike(projectid))
                .retryWhen(new FastRetryWhen())
                .compose(RetrofitConfig.responseTransformer());
    }
}
