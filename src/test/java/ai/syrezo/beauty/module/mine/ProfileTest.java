/*
 * Drives the mine tab's profile and settings screens for a logged-in user against the test
 * backend. It covers avatar picking and upload, editing nickname, sex and birthday, clearing the
 * cache, sending feedback and the about links. openMine logs in, opens the mine tab and stores the
 * activity in main for later taps, and openProfile opens UserInfoActivity from there. Picture
 * picks are answered through pick, which replies to the pending get-content request with a
 * generated PNG, and row reads the value a SuperTextView row shows.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.module.web.WebAppActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set by openMine, which each test calls first.
     */
    private MainActivity main;

    @Test
    public void aPickedAvatarIsCroppedSquareUploadedAndSavedOnBack() throws Exception {
        openMine("13800004444");
        UserInfoActivity profile = openProfile();
        TestSupport.click(profile.findViewById(R.id.stv_userAvatar));
        // A 60 by 40 picture; the stored avatar is expected at 40 by 40, the shorter side, so the
        // crop is square.
        pick(profile, 60, 40);
        // Back is what saves the profile, so the upload is checked only after the screen finishes.
        profile.onBackPressed();
        TestSupport.waitFor(profile::isFinishing);
        String user = TestSupport.get("api/user/userinfo");
        // Pulls the avatar address out of the user JSON and loads the image from the server.
        BufferedImage avatar = ImageIO.read(new URL(user.replaceAll(".*\"avatar\":\"([^\"]+)\".*", "$1")));
        assertEquals(40, avatar.getWidth());
        assertEquals(40, avatar.getHeight());
    }

    @Test
    public void nicknameSexAndBirthdayAreSavedOnBackAndShowAgain() {
        openMine("13800005555");
        UserInfoActivity profile = openProfile();
        TestSupport.click(profile.findViewById(R.id.stv_userNick));
        ActivityController<ModifyNameActivity> controller = TestSupport.next(ModifyNameActivity.class);
        ModifyNameActivity modify = controller.get();
        TextView name = modify.findViewById(R.id.xet_nick);
        // A single character is rejected with the name hint, and the screen stays open.
        name.setText("美");
        titleRight(modify);
        assertEquals(modify.getString(R.string.hint_modify_name), ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        name.setText("小美美");
        titleRight(modify);
        // Robolectric does not route activity results, so the modify screen's result is delivered
        // to the profile screen by hand, using the intent it was started with.
        shadowOf(profile).receiveResult(controller.getIntent(), shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());

        TestSupport.click(profile.findViewById(R.id.stv_userSex));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_female));
        TestSupport.click(profile.findViewById(R.id.stv_userBirthday));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) byClass(picker, DatePicker.class)).updateDate(1990, 4, 20);
        TestSupport.click(TestSupport.text(picker, profile.getString(R.string.bt_confirm)));
        // Back saves all three edits; the main screen's nickname updating confirms the save before
        // the profile is reopened to read the rows.
        profile.onBackPressed();
        TestSupport.waitFor(profile::isFinishing);

        TestSupport.waitFor(() -> "小美美".contentEquals(((TextView) main.findViewById(R.id.tv_mine_nickname)).getText()));
        profile = openProfile();
        assertEquals("小美美", row(profile, R.id.stv_userNick));
        assertEquals(profile.getString(R.string.label_female), row(profile, R.id.stv_userSex));
        assertEquals("1990-05-20", row(profile, R.id.stv_userBirthday));
    }

    @Test
    public void clearingTheCacheShowsTheNewSize() throws Exception {
        openMine("13800006666");
        // 3000 bytes in the cache directory make the shown size non-zero before the clear.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "old.bin"))) {
            out.write(new byte[3000]);
        }
        TestSupport.click(main.findViewById(R.id.tv_mine_setting));
        SettingActivity setting = TestSupport.next(SettingActivity.class).get();
        assertFalse("0B".equals(row(setting, R.id.stv_clearCache)));
        TestSupport.click(setting.findViewById(R.id.stv_clearCache));
        // The row shows 0B right after the tap, with no wait.
        assertEquals("0B", row(setting, R.id.stv_clearCache));
    }

    @Test
    public void feedbackReachesTheServerWithAndWithoutAPicture() throws Exception {
        openMine("13800007777");
        TestSupport.click(main.findViewById(R.id.tv_mine_setting));
        SettingActivity setting = TestSupport.next(SettingActivity.class).get();
        // Snapshot of the backend's feedback record, used to show that an empty send adds nothing.
        String before = Backend.feedback();
        TestSupport.click(setting.findViewById(R.id.stv_feedback));
        FeedbackActivity feedback = TestSupport.next(FeedbackActivity.class).get();
        // Sending with no text only shows the empty message.
        titleRight(feedback);
        assertEquals(feedback.getString(R.string.msg_send_empty), ShadowToast.getTextOfLatestToast());
        TestSupport.settle(300);
        assertEquals(before, Backend.feedback());

        ((TextView) feedback.findViewById(R.id.et_suggestionContent)).setText("希望多些修眉样式");
        titleRight(feedback);
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.msg_feed_back), ShadowToast.getTextOfLatestToast());
        // Text-only feedback reaches the server with empty contact and pics fields.
        assertTrue(Backend.feedback().contains("\"content\":\"希望多些修眉样式\",\"contact\":\"\",\"pics\":\"\""));

        TestSupport.settle(1100); // the repeat guard lets the same screen open again after a second
        TestSupport.click(setting.findViewById(R.id.stv_feedback));
        feedback = TestSupport.next(FeedbackActivity.class).get();
        // This tap must come before pick, which answers the get-content request the tap starts.
        TestSupport.click(feedback.findViewById(R.id.iv_addPicture));
        pick(feedback, 30, 30);
        ((TextView) feedback.findViewById(R.id.et_suggestionContent)).setText("测肤结果截图");
        ((TextView) feedback.findViewById(R.id.et_contact)).setText("13800007777");
        titleRight(feedback);
        TestSupport.waitFor(feedback::isFinishing);
        // With a picture, pics holds a files address on the test server.
        assertTrue(Backend.feedback().matches(".*\"content\":\"测肤结果截图\",\"contact\":\"13800007777\",\"pics\":\"http://[^\"]+/files/.*"));
    }

    @Test
    public void aboutLinksOpenTheWebPageAtTheirAddresses() {
        openMine("13800008888");
        TestSupport.click(main.findViewById(R.id.tv_mine_setting));
        TestSupport.click(TestSupport.next(SettingActivity.class).get().findViewById(R.id.stv_about_kpj));
        AboutActivity about = TestSupport.next(AboutActivity.class).get();
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.tv_versionName)).getText().toString());
        int[] rows = {R.id.stv_userAgreement, R.id.stv_privacyPolicy};
        String[] urls = {"https://www.app.example/useragreement", "https://www.app.example/privacypolicy"};
        // Each row must open WebAppActivity on its own address, pairing rows[i] with urls[i].
        for (int i = 0; i < rows.length; i++) {
            TestSupport.settle(1100); // the repeat guard lets the same screen open again after a second
            TestSupport.click(about.findViewById(rows[i]));
            WebView page = TestSupport.next(WebAppActivity.class).get().findViewById(R.id.wv_webApp);
            assertEquals(urls[i], shadowOf(page).getLastLoadedUrl());
        }
    }

    private void openMine(String mobile) {
        TestSupport.login(mobile);
        main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(3));
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_mine_setting) != null);
    }

    /**
     * The settle lets the profile screen load the user's current values before tests read or tap
     * its rows.
     */
    private UserInfoActivity openProfile() {
        TestSupport.click(main.findViewById(R.id.ll_mine_user_info));
        UserInfoActivity profile = TestSupport.next(UserInfoActivity.class).get();
        TestSupport.settle(300);
        return profile;
    }

    /**
     * Reads the value shown on the right side of a SuperTextView row.
     */
    private static String row(Activity screen, int id) {
        return ((SuperTextView) screen.findViewById(id)).getRightTextView().getText().toString();
    }

    /**
     * Taps the right-hand text of the title bar, which these screens use as their save or send
     * action.
     */
    private static void titleRight(Activity screen) {
        TestSupport.click(((TitleBarView) screen.findViewById(R.id.titleBar_headFastLib)).getTextView(Gravity.RIGHT));
    }

    /** The user picks this picture in the system's picker. */
    private static void pick(Activity screen, int width, int height) throws Exception {
        // A blank RGB PNG of the given size, written to a temp file.
        File file = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        // Takes the pending startActivityForResult request, so the screen's picker tap must come
        // first, and requires it to be a get-content request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Replies OK with the file's URI as the picked picture.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * First view under root, root included, that is an instance of type, or null if there is none.
     */
    private static View byClass(View root, Class<?> type) {
        return find(root, type::isInstance);
    }

    /**
     * Searches depth-first, testing root before its children and the children in index order, so
     * the first match in layout order wins. A leaf view ends the loop at once through the
     * instanceof check, and null means nothing matched.
     */
    private static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
