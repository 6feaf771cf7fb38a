/*
 * Lets a WeChat account that has no phone yet attach one. LoginActivity.sendVerify checks the
 * number and requests the SMS code. The bind button then sends the phone, the code and the open_id
 * extra through bindMobile. VerifyCodeActivity.login treats the answer like any other login: on
 * success it closes this screen and LoginActivity.
 */
package ai.syrezo.beauty.module.login;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;

/**
 * 微信账号绑定手机号：发送验证码后提交绑定，绑定即登录
 */
@Route(path = "/activity/bind.phone.activity")
public class BindPhoneActivity extends FastTitleActivity {

    private EditText etPhone;
    private EditText etVerifyCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        String title = getIntent().getStringExtra("title_bind_phone");
        // A caller may pass its own title in the title_bind_phone extra; an empty or missing one
        // falls back to the default string.
        titleBar.setTitleMainText(TextUtils.isEmpty(title) ? getString(R.string.title_bind_phone) : title);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once here and captured by the bind click, so the request always carries the open_id
        // the screen was started with.
        String openId = getIntent().getStringExtra("open_id");
        etPhone = findViewById(R.id.et_phone);
        etVerifyCode = findViewById(R.id.et_verifyCode);
        // Unlike LoginActivity, a sent code only raises a toast, because the code field is on this
        // same screen.
        findViewById(R.id.bt_sendVerify).setOnClickListener(v -> LoginActivity.sendVerify(this,
                etPhone.getText().toString().trim(), () -> ToastUtil.show(R.string.msg_verify_sent)));
        findViewById(R.id.bt_bind).setOnClickListener(v -> VerifyCodeActivity.login(this,
                ApiRepository.getInstance().bindMobile(etPhone.getText().toString().trim(),
                        etVerifyCode.getText().toString().trim(), openId)));
    }
}
