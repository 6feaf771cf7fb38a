/*
 * Checks routing through ARouter. A repeated navigation shortly after the first opens its screen
 * only once, and a login-only route goes to LoginActivity until TestSupport.login stores a token.
 * nextStarted waits for the next started intent, removes it from the queue, and returns its target
 * class name.
 */
package ai.syrezo.beauty.arouter;

import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.module.login.LoginActivity;
import ai.syrezo.beauty.module.mine.AboutActivity;
import ai.syrezo.beauty.module.mine.UserInfoActivity;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    /**
     * The application shadow records started activity intents in a queue that nextStarted and the
     * null check drain.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private String nextStarted() {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = app.getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    @Test
    public void routeOpensItsScreenOnceWithinASecond() {
        ARouter.getInstance().build("/activity/about.activity").navigation();
        // a second tap a moment later, as a user's double tap comes
        TestSupport.settle(100);
        ARouter.getInstance().build("/activity/about.activity").navigation();
        assertEquals(AboutActivity.class.getName(), nextStarted());
        // Half a second later nothing else may have started, so the second navigation was dropped.
        TestSupport.settle(500);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void loginOnlyRouteAsksForLoginUntilATokenIsStored() {
        ARouter.getInstance().build("/activity/user.info.activity").navigation();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // Waiting past one second keeps the next navigation from being treated as a repeat of the
        // first.
        TestSupport.settle(1100);
        // Once a token is stored, the same route must open the user info screen itself.
        TestSupport.login("13900002222");
        ARouter.getInstance().build("/activity/user.info.activity").navigation();
        assertEquals(UserInfoActivity.class.getName(), nextStarted());
    }
}
