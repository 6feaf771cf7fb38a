/*
 * Declares the Retrofit endpoints the app calls for posts and comments, skin reports and analysis,
 * trace schedules, messages, feedback, solutions and user info, each path resolved against the
 * client's base URL. Every method returns an RxJava Observable, and all but updateApp wrap the
 * payload in BaseEntity<T>; updateApp parses the response body straight into UpdateEntity.
 * Arguments reach the server in four ways: @Path fills a segment such as {id}, @Query and
 * @QueryMap go into the URL, @Field and @FieldMap become a form-encoded body under
 * @FormUrlEncoded, and @Part builds a multipart body under @Multipart. skinAnalyze mixes two of
 * these, so the image travels as a multipart part while its params map is appended to the URL
 * query string. The interface holds no state of its own; a Retrofit instance turns it into a
 * working implementation, and each call is sent only when its Observable is subscribed.
 */
package ai.syrezo.beauty.retrofit.service;

import ai.syrezo.beauty.entity.AppUpdateEntity;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.entity.CommentEntity;
import ai.syrezo.beauty.entity.CommentItemEntity;
import ai.syrezo.beauty.entity.FeaturesEntity;
import ai.syrezo.beauty.entity.FeedBackEntity;
import ai.syrezo.beauty.entity.HomeEntity;
import ai.syrezo.beauty.entity.ImagesEntity;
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
import ai.syrezo.beauty.entity.SoluProductEntity;
import ai.syrezo.beauty.entity.SolutionTopicReplyEntity;
import ai.syrezo.beauty.entity.TopicReplyItemEntity;
import ai.syrezo.beauty.entity.TrackHomeInfoEntity;
import ai.syrezo.beauty.entity.TrackRecordListEntity;
import ai.syrezo.beauty.entity.TrackReportEntity;
import ai.syrezo.beauty.entity.TrackTaskListEntity;
import ai.syrezo.beauty.entity.UpdateEntity;
import ai.syrezo.beauty.entity.UserEntity;

import com.aries.library.fast.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <pre>
 *     desc   : 网络请求地址配置
 * </pre>
 */
public interface ApiService {

    /**
     * 发布评论
     *
     * @param articleId
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("api/post/comment/new/{id}")
    Observable<BaseEntity<CommentItemEntity>> addComment(@Path("id") String articleId, @Field("content") String content, @Field("commentId") String commentId);

    /**
     * 删除评论
     *
     * @param commentId
     * @return
     */
    @POST("api/post/comment/del/{id}")
    Observable<BaseEntity<CommentItemEntity>> removeComment(@Path("id") String commentId);

    /**
     * 获取当前最新版本
     *
     * @return
     */
    @GET("api/app/version/check")
    Observable<BaseEntity<AppUpdateEntity>> appVersionCheck();

    /**
     * app升级检测
     *
     * @param params
     * @return
     */
    @GET("update")
    Observable<UpdateEntity> updateApp(@QueryMap Map<String, Object> params);

    /**
     * 获取首页信息
     *
     * @return
     */
    @GET("api/home/show")
    Observable<BaseEntity<HomeEntity>> homeShow();

    /**
     * 新增追踪项
     *
     * @param contentType
     * @param body
     * @return
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("api/skin/trace/schedule/add")
    Observable<BaseEntity<NewTraceResultEntity>> postOneNewTrace(@Header("Content-type") String contentType,
                                                                 @Body RequestBody body);

    /**
     * 获取追踪主页信息
     *
     * @return
     */
    @GET("api/skin/trace/schedule/list")
    Observable<BaseEntity<TrackHomeInfoEntity>> getTrackHomeInfo();

    /**
     * 获取追踪记录列表
     *
     * @param params
     * @return
     */
    @GET("api/skin/trace/schedule/report/list")
    Observable<BaseEntity<TrackRecordListEntity>> getTrackRecordListByMap(@QueryMap Map<String, Object> params);


    /**
     * 获取追踪任务列表
     *
     * @return
     */
    @GET("api/skin/trace/schedule/tracing")
    Observable<BaseEntity<TrackTaskListEntity>> getTrackTaskList();

    /**
     * 获取追踪报告详情
     *
     * @param id
     * @return
     */
    @GET("api/skin/trace/schedule/report/detail")
    Observable<BaseEntity<TrackReportEntity>> getTrackReportDetail(@Query("id") String id);


    /**
     * 获取皮肤检测报告
     *
     * @param reportId
     * @return
     */
    @GET("api/skin/report/{reportId}")
    Observable<BaseEntity<SkinReportEntity>> getSkinReport(@Path("reportId") String reportId);

    /**
     * 标记是否自助分析报告
     *
     * @param reportId
     * @param selfAnalyze
     * @return
     */
    @FormUrlEncoded
    @POST("api/skin/report/self/set")
    Observable<BaseEntity<SkinReportSelfSetBackEntity>> skinReportSelfSet(@Field("reportId") String reportId,
                                                                          @Field("selfAnalyze") int selfAnalyze);

    /**
     * Reads from the same api/skin/report/self prefix that skinReportSelfSet posts to, but takes
     * no arguments, so no reportId or other value is placed in the URL, query or body. The result
     * is parsed as SkinReportSelfGetBackEntity inside the usual BaseEntity wrapper, so callers
     * check BaseEntity before using the payload, as with the other calls here.
     */
    @GET("api/skin/report/self/get")
    Observable<BaseEntity<SkinReportSelfGetBackEntity>> skinReportSelfGet();

    /**
     * 上传人脸
     *
     * @param image
     * @return
     */
    @Multipart
    @POST("api/skin/facial/features/")
    Observable<BaseEntity<FeaturesEntity>> facialFeatures(@Part MultipartBody.Part image);

    /**
     * 检测状态表述修改
     *
     * @param reportId
     * @param skinStatus
     * @param syncTraceSchedule
     * @param tagIds
     * @return
     */
    @FormUrlEncoded
    @POST("api/skin/report/skinStatus/set")
    Observable<BaseEntity<SkinStatusSetBackEntity>> skinStatusUpdate(@Field("reportId") String reportId,
                                                                     @Field("skinStatus") int skinStatus,
                                                                     @Field("syncTraceSchedule") int syncTraceSchedule,
                                                                     @Field("tagIds") String tagIds);

    /**
     * 上传日抬眉毛
     *
     * @param image
     * @param faceId
     * @param eyebrowType
     * @return
     */
    @Multipart
    @POST("api/skin/facial/eyebrow/save")
    Observable<BaseEntity<SaveEyebrowBackEntity>> saveEyebrowImage(@Part MultipartBody.Part image, @Part("faceId") String faceId,
                                                                   @Part("eyebrowType") String eyebrowType);

    /**
     * 主键推荐信息
     *
     * @return
     */
    @GET("api/skin/summary")
    Observable<BaseEntity<MKCardItemEntity>> mainkeySummary();

    /**
     * 针对部位的解决方案
     *
     * @return
     */
    @GET("api/solution/find")
    Observable<BaseEntity<SkinSolutionEntity>> getSkinSolutionFind(@Query("partType") String partType);

    /**
     * 获取状态、状态建议和状态标签
     *
     * @return
     */
    @GET("api/skin/tags/list")
    Observable<BaseEntity<SkinStatusTagsListEntity>> getSkinStatusTagsList();

    /**
     * 获取推荐列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/post/recommend")
    Observable<BaseEntity<RecommendEntity>> recommend(@Query("page") int page, @Query("pageSize") int pageSize,
                                                      @Query("tag") String tag, @Query("postId") String postId);

    @GET("api/post/recommend")
    Observable<BaseEntity<RecommendExEntity>> recommendEx(@Query("page") int page, @Query("pageSize") int pageSize,
                                                          @Query("tag") String tag, @Query("postId") String postId);
    /**
     * 获取详情
     *
     * @param id
     * @return
     */
    @GET("api/post/item/{id}")
    Observable<BaseEntity<ChapterDetailEntity>> chapterDetail(@Path("id") String id);

    /***
     * 文章阅读量+1
     * @param id
     * @return
     */
    @GET("api/post/view/{id}")
    Observable<BaseEntity<ChapterDetailEntity>> readChapter(@Path("id") String id);

    /**
     * 文章被喜欢量+1
     *
     * @param id
     * @return
     */
    @GET("api/post/like/{id}")
    Observable<BaseEntity<ChapterDetailEntity>> likeChapter(@Path("id") String id);


    /**
     * 文章喜欢量-1
     *
     * @param id
     * @return
     */
    @GET("api/post/unlike/{id}")
    Observable<BaseEntity<ChapterDetailEntity>> unlikeChapter(@Path("id") String id);

    /**
     * 获取评论列表
     *
     * @param articleId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/post/comment/list/{id}")
    Observable<BaseEntity<CommentEntity>> commentList(@Path("id") String articleId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 消息列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/message/list")
    Observable<BaseEntity<MessageListEntity>> getMessageList(@Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 获取消息详情
     *
     * @param messageId
     * @return
     */
    @GET("api/message/view")
    Observable<BaseEntity<MessageViewEntity>> getMessageView(@Query("id") String messageId);

    /**
     * 评论消息统计
     *
     * @return
     */
    @GET("api/message/comments/summary")
    Observable<BaseEntity<MessageCommentsSummaryEntity>> getMessageCommentsSummary();

    /**
     * 获取文章评论被点赞的消息列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/message/comments/list")
    Observable<BaseEntity<MessageCommentListEntity>> getMessageCommentsList(@Query("page") int page,
                                                                            @Query("pageSize") int pageSize);

    /**
     * 获取来自某个用户的消息
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/message/user/list")
    Observable<BaseEntity<MessageListEntity>> getMessageUserList(@Query("userId") String userId, @Query("page") int page,
                                                                 @Query("pageSize") int pageSize);


    /**
     * 获取我赞过的文章列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/post/liked/list")
    Observable<BaseEntity<RecommendEntity>> getLikedList(@Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 上传图片
     *
     * @param image
     * @return
     */
    @Multipart
    @POST("api/feedback/image/upload")
    Observable<BaseEntity<ImagesEntity>> feedbackUpImage(@Part MultipartBody.Part image);

    /**
     * 意见反馈
     *
     * @param content
     * @param contact
     * @param images
     * @return
     */
    @FormUrlEncoded
    @POST("api/feedback/new")
    Observable<BaseEntity<FeedBackEntity>> feedback(@Field("content") String content, @Field("contact") String contact,
                                                    @Field("pics") String images);

    /**
     * 检测历史
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/skin/list")
    Observable<BaseEntity<SkinHistoryEntity>> skinHistory(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 删除一条检测记录
     *
     * @param reportId
     * @return
     */
    @POST("api/skin/del/{reportId}")
    Observable<BaseEntity<SkinReportEntity>> skinDelete(@Path("reportId") String reportId);

    /**
     * 皮肤检测
     * 人像图片
     *
     * @param image
     * @return
     */
    @Multipart
    @POST("api/skin/analyze")
    Observable<BaseEntity<SkinAnalyzeBackEntity>> skinAnalyze(@Part MultipartBody.Part image, @QueryMap Map<String, Object> params);

    /**
     * Takes no parameters and sends a plain GET with no query string; the response is parsed as
     * SkinChangeEntity inside BaseEntity. Like the other methods here, the request is made only
     * when the returned Observable is subscribed, and subscribing again issues a new request
     * instead of replaying the earlier result.
     */
    @GET("api/skin/state/change")
    Observable<BaseEntity<SkinChangeEntity>> skinChange();

    /**
     * 获取各部位详情用户提示
     *
     * @return
     */
    @GET("api/skin/list/tip")
    Observable<BaseEntity<SkinTipEntity>> skinListTip();

    /**
     * 获取检测报告的对应的检测位置
     *
     * @return
     */
    @GET("api/skin/report/detect")
    Observable<BaseEntity<SkinJiancetuEntity>> getSkinReportDetect(@Query("reportId") String reportId);

    /**
     * 获取话题回复列表
     *
     * @param params
     * @return
     */
    @GET("api/solution/topic/reply/list")
    Observable<BaseEntity<SolutionTopicReplyEntity>> getSolutionTopicReplyListByMap(@QueryMap Map<String, Object> params);

    /**
     * 执行项目点赞
     *
     * @param projectId
     * @return
     */
    @FormUrlEncoded
    @POST("api/solution/project/like")
    Observable<BaseEntity<SoluProductEntity>> solutionProjectLike(@Field("projectId") String projectId);


    /**
     * 解决方案-产品点赞
     *
     * @param productId
     * @return
     */
    @FormUrlEncoded
    @POST("api/solution/product/like")
    Observable<BaseEntity<SoluProductEntity>> solutionProductLike(@Field("productId") String productId);

    /**
     * 解决方案-产品点赞取消
     *
     * @param productId
     * @return
     */
    @FormUrlEncoded
    @POST("api/solution/product/unlike")
    Observable<BaseEntity<SoluProductEntity>> solutionProductUnlike(@Field("productId") String productId);

    /**
     * 执行话题回复点赞
     *
     * @param replyId
     * @return
     */
    @FormUrlEncoded
    @POST("api/solution/topic/reply/like")
    Observable<BaseEntity<TopicReplyItemEntity>> solutionTopicReplyLike(@Field("replyId") String replyId);

    /**
     * 执行话题回复点赞取消
     *
     * @param replyId
     * @return
     */
    @FormUrlEncoded
    @POST("api/solution/topic/reply/unlike")
    Observable<BaseEntity<TopicReplyItemEntity>> solutionTopicReplyUnlike(@Field("replyId") String replyId);

    /**
     * 新增一条话题回复
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/solution/topic/reply/new")
    Observable<BaseEntity<TopicReplyItemEntity>> addSolutionTopicReply(@FieldMap Map<String, Object> params);

    /**
     * 获取用户中心信息
     *
     * @return
     */
    @GET("api/zhim/user/userinfo")
    Observable<BaseEntity<UserEntity>> userInfoCenter();


}
