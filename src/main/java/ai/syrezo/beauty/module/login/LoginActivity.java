/*
 * Starts login in two ways. The phone path checks the number, asks the server to text a code, then
 * routes to the verify code screen with that number. The WeChat path sends an auth request whose
 * answer arrives in another activity. sendVerify is static so BindPhoneActivity can reuse the same
 * checks and request with its own follow-up action, and it ties the request to the calling
 * activity's lifetime.
 */
package ai.syrezo.beauty.module.login;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SmsVerifyEntity;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastLoadingObserver;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 手机号登录：输入手机号，发送验证码后进入验证码页
 */
@Route(path = "/activity/login.activity")
public class LoginActivity extends FastTitleActivity {

    private EditText etPhone;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_phone);
        // The text is trimmed before the checks, so surrounding spaces never fail the pattern.
        findViewById(R.id.bt_sendVerify).setOnClickListener(v -> sendVerify(etPhone.getText().toString().trim()));
        findViewById(R.id.bt_wechatLogin).setOnClickListener(v -> weChatLogin());
    }

    /**
     * Asks WeChat for an auth code; WeChat answers to WXEntryActivity, which logs in with it.
     */
    private void weChatLogin() {
        String appId = getString(R.string.wechat_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
        // Without the WeChat app installed, no request is sent and only a toast is shown.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(R.string.msg_wechat_not_installed);
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile as well as the login; the state value comes
        // back with WeChat's answer.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * Shared with BindPhoneActivity: checks the number and asks the server to text a code to it.
     */
    static void sendVerify(FastTitleActivity activity, String mobile, Runnable onSent) {
        // Empty and malformed numbers are stopped here with a toast, so no request is made for
        // them.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(R.string.hint_input_phone);
            return;
        }
        // matches needs the whole string to fit: eleven digits starting with 1. So 12345678901
        // passes, while 1234567890 (ten digits) fails.
        if (!mobile.matches("1\\d{10}")) {
            ToastUtil.show(R.string.msg_phone_invalid);
            return;
        }
        // bindUntilEvent(DESTROY) drops the answer if the activity is destroyed first, so onSent
        // never runs on a closed screen.
        ApiRepository.getInstance().sendVerify(mobile)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<SmsVerifyEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<SmsVerifyEntity> entity) {
                        // When getResponseResult gives null, the server's message is shown and
                        // onSent is skipped.
                        if (ResponseUtil.getResponseResult(entity) == null) {
                            ToastUtil.show(entity.getMsg());
                            return;
                        }
                        onSent.run();
                    }
                });
    }

    private void sendVerify(String mobile) {
        // The screen moves on only after a successful send, handing the number over as
        // phone_number, the extra VerifyCodeActivity reads.
        sendVerify(this, mobile, () -> ARouter.getInstance()
                .build("/activity/verify.code.activity")
                .withString("phone_number", mobile)
                .navigation(this));
    }
}
