package ai.syrezo.beauty.host;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host stand-in for the WeChat app, which this machine lacks: it is installed on the device the WeChat SDK looks at,
 * and a user in it answers the app's auth request as WeChat answers, through the SDK's own channel to the app's
 * wxapi.WXEntryActivity: approved by a WeChat account with a one-time code (the account's name, a dot, a nonce),
 * or cancelled.
 */
public final class WeChatApp {

    private static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Takes the request the app sent to WeChat and answers it: approved by this account, or cancelled for null. */
    public static void answer(String account) {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = shadowOf(app).getNextStartedActivity();
        if (request == null || !PACKAGE.equals(request.getComponent().getPackageName())) {
            throw new IllegalStateException("no request to WeChat: " + request);
        }
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        if (account == null) {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        } else {
            resp.code = account + "." + UUID.randomUUID().toString().replace("-", "");
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.content = request.getStringExtra("_mmessage_content").replace("sendreq", "sendresp");
        args.bundle = bundle;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
        MMessageActV2.send(weChat, args);
    }
}
