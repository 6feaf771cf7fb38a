/*
 * Exercises the account flows end to end under Robolectric against the local test backend. The
 * flows are phone-code login reached from the skin card, WeChat login that needs a phone bound
 * once, refusal of empty or malformed numbers, account cancellation behind a confirm dialog, and
 * binding a phone from a routed screen. Screens are driven by taps and typed text, and each screen
 * a tap opens is picked up with TestSupport.next before the test goes on. Login state is read from
 * KeySpManager after each step, and SMS codes are read back with Backend.sms rather than guessed.
 */
package ai.syrezo.beauty.module.login;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.host.WeChatApp;
import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.module.camera.CameraSkinActivity;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.module.mine.SettingActivity;
import ai.syrezo.beauty.util.KeySpManager;
import ai.syrezo.beauty.wxapi.WXEntryActivity;

import android.Manifest;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.ui.view.tab.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Stands in for typing: the field's whole text is replaced, not appended to.
     */
    private static void type(TextView field, String text) {
        field.setText(text);
    }

    /**
     * Taps the index-th child of the bottom tab layout; these tests use 1 for the tab holding the
     * skin card button and 3 for the mine tab with its settings entry.
     */
    private static void tab(MainActivity main, int index) {
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(index));
    }

    /**
     * Callers are logged in when they call this; the wait covers the mine tab building its views
     * after the tap, and the result is the SettingActivity started by the settings tap.
     */
    private static SettingActivity openSettings(MainActivity main) {
        tab(main, 3);
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_mine_setting) != null);
        TestSupport.click(main.findViewById(R.id.tv_mine_setting));
        return TestSupport.next(SettingActivity.class).get();
    }

    /** Phone login from the login screen: returns the verify screen after the code was sent. */
    private static VerifyCodeActivity sendCode(String mobile) {
        // Expects a LoginActivity to have been started already, by the tap that needed a login.
        LoginActivity login = TestSupport.next(LoginActivity.class).get();
        type(login.findViewById(R.id.et_phone), mobile);
        TestSupport.click(login.findViewById(R.id.bt_sendVerify));
        // The verify screen opens only after the send tap; the caller then reads the code itself
        // with Backend.sms.
        return TestSupport.next(VerifyCodeActivity.class).get();
    }

    /** On the bind-phone screen: the number, the SMS code sent to it, then bind. */
    private static void bindPhone(BindPhoneActivity bind, String mobile) {
        type(bind.findViewById(R.id.et_phone), mobile);
        TestSupport.click(bind.findViewById(R.id.bt_sendVerify));
        // Sending is not immediate, so this polls until the backend has recorded a code for this
        // number before typing it in.
        TestSupport.waitFor(() -> Backend.sms(mobile) != null);
        type(bind.findViewById(R.id.et_verifyCode), Backend.sms(mobile));
        TestSupport.click(bind.findViewById(R.id.bt_bind));
    }

    @Test
    public void skinCardLogsInByPhoneAndOpensTheCameraSignOutClosesTheGateAgain() {
        TestSupport.startBackend();
        // Kept as a controller so the main activity's lifecycle can be moved by hand while the
        // login screens cover it and after they close.
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tabs.get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA); // as at the splash
        tab(main, 1);
        // Tapping the skin card while logged out leads to the login screen, not the camera.
        TestSupport.click(main.findViewById(R.id.tv_mk_card_button));
        tabs.pause().stop(); // covered by the login screens
        VerifyCodeActivity verify = sendCode("13800001234");
        String code = Backend.sms("13800001234");
        // Picks a code certain to differ from the sent one: a sent 000000 gives 111111, and any
        // other sent code gives 000000. The first attempt must therefore fail with the wrong-code
        // toast and leave the user logged out.
        type(verify.findViewById(R.id.et_verifyCode), code.equals("000000") ? "111111" : "000000");
        TestSupport.click(verify.findViewById(R.id.bt_login));
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(KeySpManager.getInstance().isLogin());

        // The correct code closes the verify screen and stores the login.
        type(verify.findViewById(R.id.et_verifyCode), code);
        TestSupport.click(verify.findViewById(R.id.bt_login));
        TestSupport.waitFor(verify::isFinishing);
        assertTrue(KeySpManager.getInstance().isLogin());
        tabs.restart().resume(); // the login screens have closed
        // After login, the pending skin-card action carries on and the camera screen opens without
        // another tap.
        TestSupport.next(CameraSkinActivity.class);
        // the tabs' loading dialog went with the camera's opening
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));

        // The nickname is expected to be the default one ending in the number's last four digits,
        // 1234 for 13800001234; the wait also covers the mine tab loading.
        tab(main, 3);
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_mine_nickname) != null
                && "用户1234".contentEquals(((TextView) main.findViewById(R.id.tv_mine_nickname)).getText()));
        // Kept across sign-out to check that this same view is reset to the logged-out label.
        TextView nickname = main.findViewById(R.id.tv_mine_nickname);
        TestSupport.click(openSettings(main).findViewById(R.id.tv_signOut));
        // Signing out moves the tabs back to index 1 without opening a screen. After the settle
        // nothing has been started, and the login screen appears only on a new tap of the mine
        // tab.
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tabLayout_commonFastLib)).getCurrentTab());
        assertEquals(main.getString(R.string.label_mine_unlogin), nickname.getText().toString());
        assertFalse(KeySpManager.getInstance().isLogin());
        TestSupport.settle(1000);
        assertNull(shadowOf(main.getApplication()).peekNextStartedActivity());
        tab(main, 3);
        TestSupport.next(LoginActivity.class).get();
    }

    @Test
    public void weChatLoginBindsAPhoneOnceThenLogsStraightInACancelStaysOnTheLoginScreen() {
        TestSupport.startBackend();
        // WeChatApp.answer then supplies the reply the login gets back: null for a cancel, a user
        // id for a granted login.
        WeChatApp.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 3);
        LoginActivity login = TestSupport.next(LoginActivity.class).get();
        TestSupport.click(login.findViewById(R.id.bt_wechatLogin));
        // A null answer is a cancel: the callback screen finishes, the cancel toast shows and the
        // login screen stays open.
        WeChatApp.answer(null);
        TestSupport.waitFor(TestSupport.next(WXEntryActivity.class).get()::isFinishing);
        assertEquals(login.getString(R.string.msg_wechat_login_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        TestSupport.click(login.findViewById(R.id.bt_wechatLogin));
        // A first login with this WeChat user has no phone yet, so the bind screen opens and the
        // user stays logged out until the bind succeeds.
        WeChatApp.answer("wxuser4444");
        TestSupport.next(WXEntryActivity.class);
        BindPhoneActivity bind = TestSupport.next(BindPhoneActivity.class).get();
        assertFalse(KeySpManager.getInstance().isLogin());
        bindPhone(bind, "13800004444");
        // A successful bind finishes both the bind screen and the login screen under it.
        TestSupport.waitFor(() -> bind.isFinishing() && login.isFinishing());
        tab(main, 3);
        TestSupport.waitFor(() -> "用户4444".contentEquals(((TextView) main.findViewById(R.id.tv_mine_nickname)).getText()));

        TestSupport.click(openSettings(main).findViewById(R.id.tv_signOut));
        // 1100 ms is just over the one-second gap needed before the login screen can be opened a
        // second time.
        TestSupport.settle(1100);
        tab(main, 3);
        LoginActivity again = TestSupport.next(LoginActivity.class).get();
        TestSupport.click(again.findViewById(R.id.bt_wechatLogin));
        // The same WeChat user now has a bound phone, so login completes directly; the final null
        // check shows that no bind screen was started.
        WeChatApp.answer("wxuser4444");
        TestSupport.next(WXEntryActivity.class);
        TestSupport.waitFor(() -> KeySpManager.getInstance().isLogin() && again.isFinishing());
        assertNull(shadowOf(main.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void anEmptyOrMalformedNumberGetsNoCode() {
        TestSupport.startBackend();
        ARouter.getInstance().build("/activity/login.activity").navigation();
        LoginActivity login = TestSupport.next(LoginActivity.class).get();
        // With the field empty, the tap only raises the enter-number hint.
        TestSupport.click(login.findViewById(R.id.bt_sendVerify));
        assertEquals(login.getString(R.string.hint_input_phone), ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 is rejected as invalid.
        type(login.findViewById(R.id.et_phone), "2380000123");
        TestSupport.click(login.findViewById(R.id.bt_sendVerify));
        assertEquals(login.getString(R.string.msg_phone_invalid), ShadowToast.getTextOfLatestToast());
        // Gives any request time to arrive before checking that the backend recorded no code for
        // the number.
        TestSupport.settle(300);
        assertNull(Backend.sms("2380000123"));
    }

    @Test
    public void cancellingTheAccountAsksFirstThenSignsOut() {
        // Starts from a stored login, so no login screens are involved.
        TestSupport.login("13800002222");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SettingActivity setting = openSettings(main);
        TestSupport.click(setting.findViewById(R.id.stv_account_cancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The left button dismisses the dialog and leaves the account logged in.
        TestSupport.click(dialog.findViewById(R.id.tv_confirm_left));
        assertFalse(dialog.isShowing());
        assertTrue(KeySpManager.getInstance().isLogin());

        TestSupport.click(setting.findViewById(R.id.stv_account_cancel));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出注销账号？", ((TextView) dialog.findViewById(R.id.tv_confirm_message)).getText().toString());
        // The right button confirms: the login is cleared and the settings screen closes.
        TestSupport.click(dialog.findViewById(R.id.tv_confirm_right));
        assertFalse(KeySpManager.getInstance().isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void bindingAPhoneSignsIn() {
        TestSupport.startBackend();
        // Opened through its ARouter path with an open_id extra; with no login screen underneath,
        // the test waits only for the bind screen to finish.
        ARouter.getInstance().build("/activity/bind.phone.activity").withString("open_id", "wx-open-1").navigation();
        BindPhoneActivity bind = TestSupport.next(BindPhoneActivity.class).get();
        bindPhone(bind, "13800003333");
        TestSupport.waitFor(bind::isFinishing);
        assertTrue(KeySpManager.getInstance().isLogin());
    }
}
