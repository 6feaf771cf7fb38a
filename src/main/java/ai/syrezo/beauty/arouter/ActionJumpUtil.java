/*
 * Turns an action string into an ARouter postcard and navigates with it. Strings starting with
 * http go to the web activity, with the string as its url extra. Any other string is parsed as a
 * route URI. The caller's callback gets the postcard before navigation, so it can add extras or
 * flags.
 */
package ai.syrezo.beauty.arouter;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActionJumpUtil {
    public static final String PREFIX_HTTP = "http";
    public static final String PREFIX_HTTPS = "https";

    /**
     * Opens http(s) actions in the web page and routes any other action by its URI.
     *
     * @param action
     * @param callback
     */
    public static void handleAction(final String action, ActionRetrieveCallback callback) {
        // An empty action or a null callback throws IllegalArgumentException before any route is
        // built.
        if (TextUtils.isEmpty(action) || callback == null) {
            throw new IllegalArgumentException("Maybe action or callback is null");
        }
        Postcard postcard;
        if (action.startsWith(PREFIX_HTTP) || action.startsWith(PREFIX_HTTPS)) {
            postcard = ARouter.getInstance()
                    .build("/activity/web.app.activity")
                    .withString("url", action);
        } else {
            postcard = ARouter.getInstance().build(Uri.parse(action));
        }
        // Because the callback runs before navigation(), whatever it sets on the postcard applies
        // to this jump.
        callback.retrieve(postcard);
        try {
            postcard.navigation();
        } catch (Exception e) {

        }
    }
}
