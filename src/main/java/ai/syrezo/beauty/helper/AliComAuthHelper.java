/*
 * Drives login through one shared instance. getLoginToken asks PhoneNumberAuthHelper for a one-key
 * token, and a token is then exchanged with the server through ApiRepository.oneKey. A failed
 * token request or an empty server result opens the phone login screen instead. A successful
 * answer goes through onLoginSuccess, which saves the token, posts SignInEvent and opens any
 * waiting route. destRoutePath is the only shared state: it is written when a login starts and
 * used at most once afterwards.
 */
package ai.syrezo.beauty.helper;

import ai.syrezo.beauty.entity.LoginEntity;
import ai.syrezo.beauty.eventbus.SignInEvent;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.KeySpManager;
import ai.syrezo.beauty.util.ResponseUtil;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.retrofit.FastObserver;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录入口：先试运营商一键登录，不可用或失败时转到手机号验证码登录。
 * 登录成功后保存token、发出SignInEvent，再跳到调用方指定的页面。
 */
public class AliComAuthHelper {

    /**
     * Created eagerly, so every caller shares one destRoutePath.
     */
    private static final AliComAuthHelper instance = new AliComAuthHelper();

    /**
     * Route to open once the login succeeds; taken (and cleared) by routeToDestPageAfterLoginIfNeed.
     */
    private String destRoutePath;

    public static AliComAuthHelper getInstance() {
        return instance;
    }

    /**
     * Passes a null route, which also clears any destination left over from an earlier call.
     */
    public void getLoginToken(Context context, int timeout) {
        getLoginToken(context, timeout, null);
    }

    public void getLoginToken(final Context context, int timeout, String destRoutePath) {
        // Stored before the token request, so the route is in place however the login ends; a new
        // call overwrites a route that was never used.
        this.destRoutePath = destRoutePath;
        PhoneNumberAuthHelper.getInstance(context, new PhoneNumberAuthHelper.TokenResultListener() {
            @Override
            public void onTokenSuccess(String accessToken) {
                oneKeyLogin(context, accessToken);
            }

            @Override
            public void onTokenFailed(String reason) {
                // The route stays stored, so a login finished on the phone screen still reaches it
                // when that screen calls onLoginSuccess.
                openPhoneLogin(context);
            }
        }).getLoginToken(context, timeout);
    }

    private void openPhoneLogin(Context context) {
        ARouter.getInstance().build("/activity/login.activity").navigation(context);
    }

    private void oneKeyLogin(final Context context, String accessToken) {
        ApiRepository.getInstance().oneKey(accessToken).subscribe(new FastObserver<BaseEntity<LoginEntity>>() {
            @Override
            public void _onNext(BaseEntity<LoginEntity> entity) {
                // A null result, however the server reports the failure, falls back to the phone
                // login screen.
                LoginEntity login = ResponseUtil.getResponseResult(entity);
                if (login != null) {
                    onLoginSuccess(login);
                } else {
                    openPhoneLogin(context);
                }
            }
        });
    }

    /**
     * Called by every login screen with the server's answer.
     */
    public void onLoginSuccess(LoginEntity entity) {
        KeySpManager.getInstance().setAuthorToken(entity.getToken());
        // MineFragment takes the destination in its SignInEvent subscriber; the call below routes
        // when no subscriber did.
        EventBus.getDefault().post(new SignInEvent());
        routeToDestPageAfterLoginIfNeed();
    }

    /**
     * @return true when a destination was waiting and has been opened
     */
    public boolean routeToDestPageAfterLoginIfNeed() {
        if (TextUtils.isEmpty(destRoutePath)) {
            return false;
        }
        String path = destRoutePath;
        // Cleared before navigating, so a second call returns false instead of opening the page
        // again.
        destRoutePath = null;
        ARouter.getInstance().build(path).navigation();
        return true;
    }
}
