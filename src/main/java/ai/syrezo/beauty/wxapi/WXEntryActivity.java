/*
 * The WeChat SDK hands this activity the intent and calls back onReq or onResp. A successful auth
 * response sends its code to the server. The server's reply leads to a finished login, the
 * bind-phone screen, or a message. Every path ends by closing this activity, which shows no layout
 * of its own.
 */
package ai.syrezo.beauty.wxapi;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.WeChatLoginEntity;
import ai.syrezo.beauty.module.login.VerifyCodeActivity;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.retrofit.FastLoadingObserver;
import com.aries.library.fast.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * WeChat's answer to the login screen's auth request (the WeChat SDK's convention: package.wxapi.WXEntryActivity).
 * The code logs in as the phone login does; a WeChat account with no phone yet gets the bind-phone screen.
 */
public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent is not one WeChat can parse. Then no callback
        // will come, so the screen closes at once.
        if (!WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any error code, or a response other than an auth one, is treated like a cancelled login.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            ToastUtil.show(R.string.msg_wechat_login_cancel);
            finish();
            return;
        }
        // The call is disposed when the activity is destroyed, so a late reply doesn't touch a
        // closed screen.
        ApiRepository.getInstance().weChatLogin(((SendAuth.Resp) resp).code)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<WeChatLoginEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<WeChatLoginEntity> entity) {
                        WeChatLoginEntity login = ResponseUtil.getResponseResult(entity);
                        // A non-null result means the login finished, and
                        // VerifyCodeActivity.loggedIn takes it from here.
                        if (login != null) {
                            VerifyCodeActivity.loggedIn(login);
                        } else if (ResponseUtil.needBindPhone(entity)) {
                            // The bind-phone screen gets the open id from the reply so it can link
                            // the phone to this WeChat account.
                            ARouter.getInstance().build("/activity/bind.phone.activity")
                                    .withString("open_id", entity.getResult().getOpenId())
                                    .navigation();
                        } else {
                            ToastUtil.show(entity.getMsg());
                        }
                        // This closes in every outcome, after any navigation has been started.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base observer handles the error, the screen closes too.
                        finish();
                    }
                });
    }
}
