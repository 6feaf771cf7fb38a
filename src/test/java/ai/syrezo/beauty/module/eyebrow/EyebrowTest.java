/*
 * Runs the eyebrow try-on flow end to end. takePhoto writes a JPEG, walks from MainActivity's 变美
 * tab to the eyebrow camera, feeds the file to ShadowCameraView, and waits for EyebrowMainActivity
 * to finish its first render. Tests then tap panels by label, compare rendered bitmaps, count
 * saves through the backend's eyebrowFixCount, and exercise the leave-confirm dialog and the guide
 * routes. recommended calls EyebrowConfigUtil directly with a FeaturesEntity built through Gson.
 * The login before every test makes all saves and uploads belong to one user.
 */
package ai.syrezo.beauty.module.eyebrow;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.entity.FeaturesEntity;
import ai.syrezo.beauty.host.ShadowCameraView;
import ai.syrezo.beauty.module.camera.CameraEyebrowActivity;
import ai.syrezo.beauty.module.camera.CameraOutlineActivity;
import ai.syrezo.beauty.module.eyebrow.entity.EyebrowPanelEntity;
import ai.syrezo.beauty.module.eyebrow.util.EyebrowConfigUtil;
import ai.syrezo.beauty.module.eyebrow.view.ScrollerBarLayout;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.plastic.eyebrow.EyebrowStyle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyebrowTest {

    @Before
    public void logIn() {
        TestSupport.login("13900007777");
    }

    @Test
    public void triesStylesAndColourThenSaves() throws Exception {
        // The backend count keeps growing across tests for this user, so only the difference from
        // this baseline is checked.
        int saves = saves();
        EyebrowMainActivity eyebrow = takePhoto(true);
        // the recommended style is applied first and uploaded once, without a toast
        TestSupport.waitFor(() -> saves() == saves + 1);
        Bitmap recommended = shown(eyebrow);
        tap(eyebrow.tabPanel, "柳叶眉");
        Bitmap style = shown(eyebrow);
        // Each tapped style or colour must change the shown bitmap.
        assertFalse(style.sameAs(recommended));
        tap(eyebrow.tabPanel, "精修");
        tap(eyebrow.stylePanel, "黑色");
        assertFalse(shown(eyebrow).sameAs(style));

        tap(eyebrow.getWindow().getDecorView(), "保存");
        // String.valueOf turns the toast's CharSequence, or null, into a string that can be
        // compared with equals.
        TestSupport.waitFor(() -> "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        File[] gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one picture file must be written by the save.
        assertEquals(1, gallery.length);
        // Two more than the baseline: one automatic upload of the recommended style, plus this
        // save.
        assertEquals(saves + 2, saves());
    }

    @Test
    public void shavingOutlineShowsTheChosenStyle() throws Exception {
        EyebrowMainActivity eyebrow = takePhoto(true);
        tap(eyebrow.tabPanel, "一字眉");
        TestSupport.click(eyebrow.findViewById(R.id.itb_forEyebrowShaving));
        CameraOutlineActivity outline = TestSupport.next(CameraOutlineActivity.class).get();
        Bitmap drawn = ((BitmapDrawable) ((ImageView) outline.findViewById(R.id.iv_outline)).getDrawable()).getBitmap();
        // The outline bitmap must have the photo's width.
        assertEquals(eyebrow.photoBitmap.getWidth(), drawn.getWidth());
        // the outline runs over the brows (left brow head at key point 37) and nowhere near the chin
        int[] brow = {eyebrow.landmarks[74], eyebrow.landmarks[75]};
        // An 80 by 80 box centred on the brow point must contain at least one non-transparent
        // pixel.
        assertTrue(visible(drawn, brow[0] - 40, brow[1] - 40, 80, 80));
        // The bottom 100 rows must be fully transparent.
        assertFalse(visible(drawn, 0, drawn.getHeight() - 100, drawn.getWidth(), 100));
    }

    @Test
    public void pictureWithoutFaceHintsAndLeaves() throws Exception {
        EyebrowMainActivity eyebrow = takePhoto(false);
        // A zero-filled image, with no face, must give this toast before the screen finishes by
        // itself.
        assertEquals("未检测到人脸，请重新拍摄", String.valueOf(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor(eyebrow::isFinishing);
    }

    @Test
    public void unsavedEditAsksBeforeLeaving() throws Exception {
        EyebrowMainActivity eyebrow = takePhoto(true);
        tap(eyebrow.tabPanel, "精修");
        // The thickness SeekBar is the second child of the row that holds its label.
        SeekBar thickness = (SeekBar) ((ViewGroup) TestSupport.text(eyebrow.stylePanel, "粗细").getParent()).getChildAt(1);
        thickness.setProgress(90);
        // The listener is called with fromUser set to true, as a drag would, so the screen counts
        // the change as an edit.
        shadowOf(thickness).getOnSeekBarChangeListener().onProgressChanged(thickness, 90, true);
        // The first back press must show the confirm dialog; continuing to edit keeps the screen
        // open.
        eyebrow.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.getWindow().getDecorView(), "继续编辑");
        assertFalse(eyebrow.isFinishing());
        // A second back press followed by exit must finish the screen.
        eyebrow.onBackPressed();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertTrue(eyebrow.isFinishing());
    }

    @Test
    public void guidesOpenByTheirRoutes() {
        ARouter.getInstance().build("/activity/eyebrow.tutorial.activity").navigation();
        assertNotNull(TestSupport.text(TestSupport.next(EyebrowTutorialActivity.class).get().getWindow().getDecorView(), "修眉教程"));
        ARouter.getInstance().build("/activity/eyebrow.facing.picture.activity").navigation();
        assertNotNull(TestSupport.text(TestSupport.next(EyebrowFacingPictureActivity.class).get().getWindow().getDecorView(), "正脸照拍摄指引"));
    }

    @Test
    public void recommendationFollowsFaceShapeAndSex() {
        assertEquals(EyebrowStyle.EYEBROW_STYLE_05, recommended(false, "圆脸"));
        assertEquals(EyebrowStyle.EYEBROW_STYLE_04, recommended(false, "方脸"));
        assertEquals(EyebrowStyle.EYEBROW_STYLE_09, recommended(true, "长脸"));
        // A null face shape for a male profile gives style 10.
        assertEquals(EyebrowStyle.EYEBROW_STYLE_10, recommended(true, null));
    }

    private static EyebrowStyle recommended(boolean male, String face) {
        // Gson leaves null map values out by default, so for a null face the JSON is {} and
        // faceTypeName stays unset.
        FeaturesEntity features = new Gson().fromJson(new Gson().toJson(Collections.singletonMap("faceTypeName", face)), FeaturesEntity.class);
        Context context = RuntimeEnvironment.getApplication();
        List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> list = male
                ? EyebrowConfigUtil.configMaleEyebrow(context) : EyebrowConfigUtil.configFemaleEyebrow(context);
        int index = male ? EyebrowConfigUtil.configRecommendMale(context, list, features)
                : EyebrowConfigUtil.configRecommendFemale(context, list, features);
        // Whatever index is chosen, the entry there must carry the 推荐 title.
        assertEquals("推荐", list.get(index).getTitle());
        return list.get(index).getAttachData().getEyebrowStyle();
    }

    /** A photo (a face, or one flat colour with no face) taken with the eyebrow camera; waits for the style panel when there is a face. */
    private static EyebrowMainActivity takePhoto(boolean face) throws Exception {
        // new BufferedImage is zero-filled, so the no-face photo is flat black.
        BufferedImage photo = face ? TestSupport.facePhoto(600, 800, false) : new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageIO.write(photo, "jpg", file);
        // from the main-key tab's eyebrow card to the eyebrow camera
        View main = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // The empty loop drains intents MainActivity started on its own, so next later sees the
        // camera intent and not one of those.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened by itself at its start
        }
        tap(main, "变美");
        TestSupport.waitFor(() -> TestSupport.text(main, "开始修眉") != null);
        tap(main, "开始修眉");
        CameraEyebrowActivity camera = TestSupport.next(CameraEyebrowActivity.class).get();
        ShadowCameraView.setPicture(file.toPath());
        TestSupport.click(camera.findViewById(R.id.tv_takePicture));
        EyebrowMainActivity eyebrow = TestSupport.next(EyebrowMainActivity.class).get();
        if (face) {
            // The identity comparison requires the shown drawable to wrap the very result bitmap,
            // meaning the first render has finished.
            TestSupport.waitFor(() -> eyebrow.tabPanel != null && eyebrow.resultBitmap != null && shown(eyebrow) == eyebrow.resultBitmap);
        } else {
            // Without a face, any toast ends the wait; the caller checks its text.
            TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        }
        return eyebrow;
    }

    private static Bitmap shown(EyebrowMainActivity eyebrow) {
        return ((BitmapDrawable) eyebrow.imageViewBack.getDrawable()).getBitmap();
    }

    private static int saves() {
        Matcher count = Pattern.compile("\"eyebrowFixCount\":(\\d+)").matcher(TestSupport.get("api/skin/summary"));
        assertTrue(count.find());
        return Integer.parseInt(count.group(1));
    }

    private static boolean visible(Bitmap bitmap, int left, int top, int width, int height) {
        // Bounds are clipped to the bitmap, so a box partly outside it, such as one starting at
        // brow minus 40 near an edge, is still checked safely.
        for (int y = Math.max(0, top); y < Math.min(bitmap.getHeight(), top + height); y++) {
            for (int x = Math.max(0, left); x < Math.min(bitmap.getWidth(), left + width); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the shown text as a user would (on the clickable view that holds it). */
    private static void tap(View root, String text) {
        View view = TestSupport.text(root, text);
        // The label itself may not be clickable, so the search climbs to the nearest clickable
        // ancestor and taps that.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        TestSupport.click(view);
    }
}
