/*
 * Robolectric tests of taking a skin test from the camera. openCamera logs in and taps the
 * skin-test card's button. shoot writes a BufferedImage to a temp JPEG, hands it to
 * ShadowCameraView, waits out the route guard, taps the shutter and returns the analysis screen.
 * Each test then checks where the analysis ends: a stored report that opens, a retake hint, a
 * sharpness choice, or a question about whose test it is. Expected texts come from the app's
 * string resources, so they follow its language.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.host.ShadowCameraView;
import ai.syrezo.beauty.module.camera.CameraSkinActivity;
import ai.syrezo.beauty.module.main.MainActivity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.util.FastFormatUtil;
import com.aries.ui.view.title.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The skin test, from the main-key tab's skin-test card: the camera, the photo's checks and analysis, the report. */
@RunWith(RobolectricTestRunner.class)
public class SkinTestTest {

    @Test
    public void aPhotoIsAnalysedIntoTheReportThatOpens() throws Exception {
        shoot(openCamera("13900008001"), TestSupport.facePhoto(800, 1000, false));
        SkinReportActivity report = TestSupport.next(SkinReportActivity.class).get();
        // The stored createTime, in milliseconds, is read back. The header time must start with it
        // formatted as month-day hour:minute.
        String made = TestSupport.get("api/skin/report/" + report.getIntent().getStringExtra("id"));
        Matcher time = Pattern.compile("\"createTime\":(\\d+)").matcher(made);
        assertTrue(made, time.find());
        TestSupport.waitFor(() -> ((TextView) report.findViewById(R.id.tv_skinTime)).getText().toString().startsWith(FastFormatUtil.formatTime(Long.parseLong(time.group(1)), "MM-dd HH:mm")));
        // A first page of size 1 holds only the newest test, which must be this one.
        assertTrue(TestSupport.get("api/skin/list?page=1&pageSize=1").contains("\"id\":\"" + report.getIntent().getStringExtra("id") + "\""));
    }

    @Test
    public void theTutorialOpensFromTheCamera() {
        CameraSkinActivity camera = openCamera("13900008002");
        TitleBarView bar = camera.findViewById(R.id.titleBar_headFastLib);
        // light on the camera's black bar
        assertEquals(Color.WHITE, bar.getTextView(Gravity.CENTER).getCurrentTextColor());
        assertEquals(Color.WHITE, bar.getTextView(Gravity.END).getCurrentTextColor());
        // The end text of the title bar opens the tutorial.
        TestSupport.click(bar.getTextView(Gravity.END));
        SkinTutorialActivity tutorial = TestSupport.next(SkinTutorialActivity.class).get();
        assertEquals(tutorial.getString(R.string.title_skin_tutorial),
                ((TitleBarView) tutorial.findViewById(R.id.titleBar_headFastLib)).getTextView(Gravity.CENTER).getText().toString());
    }

    @Test
    public void aNarrowPhotoOrOneWithoutAFaceAsksForAnother() throws Exception {
        CameraSkinActivity camera = openCamera("13900008003");
        // A 500x700 photo ends the analysis with the minimum-size hint.
        SkinAnalysisActivity narrow = shoot(camera, TestSupport.facePhoto(500, 700, false));
        assertEquals(string(R.string.msg_analysis_picture_min), hint(narrow));
        // Retaking finishes the analysis screen, so the next shot opens a new one.
        TestSupport.click(narrow.findViewById(R.id.tv_bt_retakephoto));
        assertTrue(narrow.isFinishing());
        // one flat colour: the detector finds no face
        assertEquals(string(R.string.msg_analysis_no_face1), hint(shoot(camera, new BufferedImage(800, 1000, BufferedImage.TYPE_INT_RGB))));
        // grey texture: a face for the detector, none for the analysis
        BufferedImage grey = new BufferedImage(800, 1000, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(3);
        // i % 800 gives x and i / 800 gives y. Each pixel gets the same value, 100..159, in all
        // three channels, with a fixed seed.
        for (int i = 0; i < 800 * 1000; i++) {
            int v = 100 + random.nextInt(60);
            grey.setRGB(i % 800, i / 800, v << 16 | v << 8 | v);
        }
        assertEquals(string(R.string.msg_analysis_no_face1), hint(shoot(camera, grey)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: no picture from a missing or empty file
    public void aPhotoFileThatCantBeReadAsksForAnother() {
        TestSupport.login("13900008006");
        // The route is opened directly with a file path under the temp directory, skipping the
        // camera. The same no-face hint ends it.
        ARouter.getInstance().build("/activity/skin.analysis.activity").withString("file_path", new File(System.getProperty("java.io.tmpdir"), "no-photo.jpg").getPath()).navigation();
        assertEquals(string(R.string.msg_analysis_no_face1), hint(TestSupport.next(SkinAnalysisActivity.class).get()));
    }

    @Test
    public void aBlurredPhotoCanBeRetakenOrAnalysedAnyway() throws Exception {
        CameraSkinActivity camera = openCamera("13900008004");
        SkinAnalysisActivity blurred = shoot(camera, TestSupport.facePhoto(800, 1000, true));
        // A blurred photo shows the sharpness choice instead of going straight on.
        TestSupport.waitFor(() -> blurred.findViewById(R.id.ll_sharpness_view).isShown());
        TestSupport.click(blurred.findViewById(R.id.tv_bt_retake_by_sharpness));
        assertTrue(blurred.isFinishing());

        SkinAnalysisActivity again = shoot(camera, TestSupport.facePhoto(800, 1000, true));
        TestSupport.waitFor(() -> again.findViewById(R.id.ll_sharpness_view).isShown());
        // performClick returns true only when a click listener ran.
        assertTrue(again.findViewById(R.id.tv_bt_continue_by_sharpness).performClick());
        // back while the photo uploads asks first; staying lets the analysis finish
        again.onBackPressed();
        Dialog interrupt = ShadowDialog.getLatestDialog();
        assertTrue(interrupt.isShowing());
        // Answering no to the interrupt keeps the upload going until the report opens. The report
        // is stored with sharpness warning level 2.
        TestSupport.click(interrupt.findViewById(R.id.tv_ask_no));
        String id = TestSupport.next(SkinReportActivity.class).get().getIntent().getStringExtra("id");
        assertTrue(TestSupport.get("api/skin/report/" + id).contains("\"sharpnessWarnLevel\":2"));
    }

    @Test
    public void aTestAfterTheFirstAsksWhoseItIsAndKeepsTheAnswer() throws Exception {
        CameraSkinActivity camera = openCamera("13900008005");
        // the first test is the user's own, unasked
        shoot(camera, TestSupport.facePhoto(800, 1000, false));
        TestSupport.next(SkinReportActivity.class);

        String[] answers = {"帮别人测", "是我本人"};
        // Answer index i is stored as selfAnalyze i: "帮别人测" gives 0 and "是我本人" gives 1.
        for (int i = 0; i < answers.length; i++) {
            shoot(camera, TestSupport.facePhoto(800, 1000, false));
            Dialog question = waitForDialog();
            assertEquals(string(R.string.dialog_is_self_message), ((TextView) question.findViewById(R.id.tv_ask_message)).getText().toString());
            // The answer is found by its text and tapped.
            TestSupport.click(TestSupport.text(question.getWindow().getDecorView(), answers[i]));
            SkinReportActivity report = TestSupport.next(SkinReportActivity.class).get();
            assertTrue(TestSupport.get("api/skin/report/" + report.getIntent().getStringExtra("id")).contains("\"selfAnalyze\":" + i));
        }
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Logged in, on the main-key tab, the user taps the skin-test card's button and gets the camera. */
    private static CameraSkinActivity openCamera(String mobile) {
        // A fresh main screen is built for each test, and tab 1 holds the skin-test card.
        TestSupport.login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(((ViewGroup) main.findViewById(R.id.tabLayout_commonFastLib)).getChildAt(1));
        // The card's button loads after the tab shows, so this waits for its text.
        TestSupport.waitFor(() -> TestSupport.text(main.getWindow().getDecorView(), string(R.string.mk_card_cefu_button_text)) != null);
        TestSupport.click(TestSupport.text(main.getWindow().getDecorView(), string(R.string.mk_card_cefu_button_text)));
        return TestSupport.next(CameraSkinActivity.class).get();
    }

    /** The camera takes the photo; the analysis screen it opens. */
    private static SkinAnalysisActivity shoot(CameraSkinActivity camera, BufferedImage photo) throws Exception {
        // Each shot gets its own temp file.
        File file = File.createTempFile("shot", ".jpg");
        ImageIO.write(photo, "jpg", file);
        ShadowCameraView.setPicture(file.toPath());
        // the route guard drops a screen opened again within a second
        TestSupport.settle(1100);
        TestSupport.click(camera.findViewById(R.id.tv_shutter));
        return TestSupport.next(SkinAnalysisActivity.class).get();
    }

    /** The hint the analysis ends with, above its retake button. */
    private static String hint(SkinAnalysisActivity analysis) {
        // The retake button shows once the analysis has ended with a hint, so the progress text
        // then holds that hint.
        TestSupport.waitFor(() -> analysis.findViewById(R.id.tv_bt_retakephoto).getVisibility() == View.VISIBLE);
        return ((TextView) analysis.findViewById(R.id.tv_Progress)).getText().toString();
    }

    private static Dialog waitForDialog() {
        // the question, not the loading dialog that may show before it
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ask_message) != null);
        return ShadowDialog.getLatestDialog();
    }
}
