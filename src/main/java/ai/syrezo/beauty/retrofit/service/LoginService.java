/*
 * Declares the Retrofit endpoints for signing in by SMS code, WeChat code or one-key access token,
 * binding a mobile number to a WeChat openId, refreshing the token, sending verification codes,
 * and reading, updating and uploading user profile data. Every method carries the static header
 * BASE_URL_NAME with the value api_base_login, which none of the ApiService methods send, so it
 * sets these requests apart from that interface's calls. All results come back as RxJava
 * Observables wrapping BaseEntity<T>, and each request is sent only when its Observable is
 * subscribed.
 */
package ai.syrezo.beauty.retrofit.service;

import ai.syrezo.beauty.entity.ImagesEntity;
import ai.syrezo.beauty.entity.LoginEntity;
import ai.syrezo.beauty.entity.SmsVerifyEntity;
import ai.syrezo.beauty.entity.UserEntity;
import ai.syrezo.beauty.entity.WeChatLoginEntity;

import com.aries.library.fast.entity.BaseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Four calls return LoginEntity: smsLogin, bindMobile, oneKey and refreshToken. weChatLogin is the
 * only sign-in call that returns WeChatLoginEntity, and bindMobile is the only one that takes an
 * openId alongside the mobile and verifyCode fields. sendVerify is a GET, so the mobile number
 * goes into the URL query, not a form body. refreshToken and getUserInfo take no arguments.
 * updateUserInfo sends sex as an int and birthday as a string form field. uploadAvatar posts a
 * single multipart part and parses the result as ImagesEntity, the same type that feedbackUpImage
 * returns in ApiService.
 */
public interface LoginService {

    /**
     * sms 登录
     *
     * @param mobile
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @Headers({"BASE_URL_NAME: api_base_login"})
    @POST("api/user/login/sms")
    Observable<BaseEntity<LoginEntity>> smsLogin(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * 微信登录
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @Headers({"BASE_URL_NAME: api_base_login"})
    @POST("api/user/wechat/login")
    Observable<BaseEntity<WeChatLoginEntity>> weChatLogin(@Field("code") String code);

    /**
     * 微信绑定手机号
     *
     * @param mobile
     * @param verifyCode
     * @param openId
     * @return
     */
    @FormUrlEncoded
    @Headers({"BASE_URL_NAME: api_base_login"})
    @POST("api/user/wechat/bindmobile")
    Observable<BaseEntity<LoginEntity>> bindMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("openId") String openId);


    /**
     * 一键登录
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @Headers({"BASE_URL_NAME: api_base_login"})
    @POST("api/user/login/onekey")
    Observable<BaseEntity<LoginEntity>> oneKey(@Field("accessToken") String token);

    /**
     * 用户token刷新
     *
     * @return
     */
    @Headers({"BASE_URL_NAME: api_base_login"})
    @GET("api/user/token/refresh")
    Observable<BaseEntity<LoginEntity>> refreshToken();

    /**
     * 发送验证码
     *
     * @param mobile
     * @return
     */
    @Headers({"BASE_URL_NAME: api_base_login"})
    @GET("api/user/sms/sendVerify")
    Observable<BaseEntity<SmsVerifyEntity>> sendVerify(@Query("mobile") String mobile);


    /**
     * 更新用户信息
     *
     * @param nickName
     * @param avatar
     * @param sex
     * @param birthday
     * @return
     */
    @FormUrlEncoded
    @Headers({"BASE_URL_NAME: api_base_login"})
    @POST("api/user/userinfo/update")
    Observable<BaseEntity<UserEntity>> updateUserInfo(@Field("nickname") String nickName,
                                                      @Field("avatar") String avatar,
                                                      @Field("sex") int sex,
                                                      @Field("birthday") String birthday);

    /**
     * 获取用户信息
     *
     * @return
     */
    @Headers({"BASE_URL_NAME: api_base_login"})
    @GET("api/user/userinfo")
    Observable<BaseEntity<UserEntity>> getUserInfo();

    /**
     * 上传头像
     *
     * @param part
     * @return
     */
    @Multipart
    @Headers({"BASE_URL_NAME: api_base_login"})
    @POST("api/user/image/upload")
    Observable<BaseEntity<ImagesEntity>> uploadAvatar(@Part MultipartBody.Part part);

}
