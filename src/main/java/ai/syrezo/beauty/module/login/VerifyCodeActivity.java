/*
 * Finishes phone login: it reads the number passed in, shows it in the hint, and sends it with the
 * typed code through smsLogin. login is the shared tail of code-based login here and in
 * BindPhoneActivity. It subscribes to the request the caller built and shows the server's message
 * on a null result. On success it calls loggedIn and finishes the calling screen. loggedIn is also
 * used by WeChat login, and it closes LoginActivity if that screen is still in the stack.
 */
package ai.syrezo.beauty.module.login;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.LoginEntity;
import ai.syrezo.beauty.helper.AliComAuthHelper;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastLoadingObserver;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;

/**
 * 输入短信验证码登录
 */
@Route(path = "/activity/verify.code.activity")
public class VerifyCodeActivity extends FastTitleActivity {

    private String phoneNumber;
    private EditText etVerifyCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_code;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set by LoginActivity after the code was sent; used both for the hint and for the login
        // request.
        phoneNumber = getIntent().getStringExtra("phone_number");
        ((TextView) findViewById(R.id.tv_verifyHint)).setText(getString(R.string.label_verify_sent, phoneNumber));
        etVerifyCode = findViewById(R.id.et_verifyCode);
        findViewById(R.id.bt_login).setOnClickListener(v -> login(this,
                ApiRepository.getInstance().smsLogin(phoneNumber, etVerifyCode.getText().toString().trim())));
    }

    /**
     * Shared with BindPhoneActivity: a login answer hands its token to AliComAuthHelper and closes
     * the login screens; a refusal (a wrong code is 40012) shows the server's message.
     */
    static void login(FastTitleActivity activity, Observable<BaseEntity<LoginEntity>> request) {
        // The answer is dropped if the calling activity is destroyed first.
        request.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<LoginEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<LoginEntity> entity) {
                        LoginEntity login = ResponseUtil.getResponseResult(entity);
                        if (login == null) {
                            ToastUtil.show(entity.getMsg());
                            return;
                        }
                        // Success closes the calling screen as well as LoginActivity, so both
                        // steps of the phone login go away together.
                        loggedIn(login);
                        activity.finish();
                    }
                });
    }

    /**
     * Shared with WXEntryActivity: hands the login's token to AliComAuthHelper and closes the login screen.
     */
    public static void loggedIn(LoginEntity login) {
        AliComAuthHelper.getInstance().onLoginSuccess(login);
        // Looked up in the activity stack rather than passed in, so when LoginActivity is not open
        // the lookup gives null and the finish is skipped.
        Activity loginActivity = FastStackUtil.getInstance().getActivity(LoginActivity.class);
        if (loginActivity != null) {
            loginActivity.finish();
        }
    }
}
