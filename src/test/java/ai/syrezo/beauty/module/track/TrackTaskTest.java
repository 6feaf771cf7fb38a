/*
 * Robolectric tests of tracking tasks: starting one from a tracking card with an end day, product
 * name and picture, showing a task's days and products, and the start form's checks. Helpers open
 * the tracking tab, climb from a card's label to the card, accept the end-day dialog's preset, and
 * feed a real JPEG back through the gallery result. Tests that need a task start it through
 * TestSupport.startTrack, and results are checked through the backend's tracing call.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.module.camera.CameraSkinActivity;
import ai.syrezo.beauty.module.main.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TrackTaskTest {

    /** The main screen on its tracking tab. */
    private static Activity trackingTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's label is a child of the clickable tab item, so its parent gets the click.
        TestSupport.click((View) TestSupport.text(main.getWindow().getDecorView(), "追踪").getParent());
        return main;
    }

    private static void clickCard(Activity main, String name) {
        TestSupport.waitFor(() -> TestSupport.text(main.getWindow().getDecorView(), name) != null);
        View card = TestSupport.text(main.getWindow().getDecorView(), name);
        // The label itself is not the click target; climb until the view with the card's id is
        // reached and click that.
        while (card.getId() != R.id.cv_skin_track_card) {
            card = (View) card.getParent();
        }
        TestSupport.click(card);
    }

    private static void pickEndDay(Activity start) {
        TestSupport.click(start.findViewById(R.id.tv_track_end_day));
        // Confirms the date dialog as it opens, without changing its preset day.
        TestSupport.click(TestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /** Taps a product row's picture and picks a picture in the gallery. */
    private static void pickPicture(Activity start, View image) throws Exception {
        // A real 8×8 JPEG in the cache gives the app a file it can decode and upload.
        File picture = new File(start.getCacheDir(), "serum.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TestSupport.click(image);
        ShadowActivity screen = shadowOf(start);
        // Answers the gallery request with the file's URI, as a picker would return it.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Also drops the picker start from the plain started-activity queue, so a later
        // TestSupport.next does not pick it up.
        screen.getNextStartedActivity();
    }

    @Test
    public void aTaskStartedWithAProductIsStoredAndShowsOnTheTrackingTab() throws Exception {
        TestSupport.login("13911112001");
        Activity main = trackingTab();
        clickCard(main, "祛痘追踪");
        // The card click opens the start form.
        StartNewTrackActivity start = TestSupport.next(StartNewTrackActivity.class).get();
        pickEndDay(start);
        ((EditText) start.findViewById(R.id.et_input_product_name)).setText("祛痘精华");
        // The form already has a product row, since its picture is tapped without adding one.
        pickPicture(start, start.findViewById(R.id.iv_add_product_image));
        // Finishing saves the task and goes on to the skin test camera, after which the form must
        // be finishing.
        TestSupport.click(start.findViewById(R.id.tv_track_finish_goto_cefu));

        // then the skin test
        TestSupport.next(CameraSkinActivity.class);
        assertTrue(start.isFinishing());
        String tracing = TestSupport.call("GET", "api/skin/trace/schedule/tracing", null);
        // The regex requires the stored task to be an acne task with the typed product name and a
        // picture URL under files/, i.e. the picture was uploaded; the raw response is the failure
        // message.
        assertTrue(tracing, tracing.matches(".*\"traceType\":\"acne\".*\"name\":\"祛痘精华\",\"imageUrl\":\"http[^\"]*/files/.*"));
        // Leaving for the mine tab and coming back shows the tracking tab anew, after which its
        // status view must list the new task.
        TestSupport.click((View) TestSupport.text(main.getWindow().getDecorView(), "我的").getParent());
        TestSupport.click((View) TestSupport.text(main.getWindow().getDecorView(), "追踪").getParent());
        TestSupport.waitFor(() -> main.findViewById(R.id.fl_skin_track_status_view).isShown());
        assertNotNull(TestSupport.text(main.findViewById(R.id.fl_skin_track_status_view), "祛痘追踪"));
    }

    @Test
    public void taskDetailsShowTheTracedDaysAndProducts() {
        TestSupport.login("13911112002");
        TestSupport.startTrack("whitening", 28);
        // a skin test whose status the user marks with "sync to tracking", as the report's status dialog sends it
        TestSupport.call("POST", "api/skin/report/skinStatus/set", "skinStatus=1&syncTraceSchedule=1&tagIds=&reportId=" + TestSupport.skinTest());
        clickCard(trackingTab(), "美白追踪");
        TrackTaskDetailActivity detail = TestSupport.next(TrackTaskDetailActivity.class).get();
        // One synced skin test means one tracked day and, below, exactly one record.
        TestSupport.waitFor(() -> TestSupport.text(detail.getWindow().getDecorView(), "已追踪1天") != null);
        assertNotNull(TestSupport.text(detail.findViewById(R.id.tabLayout_slidingContent), "美白追踪"));
        assertNotNull(TestSupport.text(detail.getWindow().getDecorView(), "面霜"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_track_detect_images)).getAdapter().getItemCount());
    }

    @Test
    public void aNewTaskNeedsAnEndDayAndAShortProductNameAndTakesAtMostFiveProducts() throws Exception {
        TestSupport.login("13911112003");
        // Opens the form by its route with traceType product, skipping the cards.
        ARouter.getInstance().build("/activity/start.new.track.activity").withString("traceType", "product").navigation();
        StartNewTrackActivity start = TestSupport.next(StartNewTrackActivity.class).get();
        View finish = start.findViewById(R.id.tv_track_finish_goto_cefu);
        View addProduct = start.findViewById(R.id.tv_track_add_product);
        EditText name = start.findViewById(R.id.et_input_product_name);
        name.setText("美白精华");
        // A valid name is set but no end day, so the date check must fire first.
        TestSupport.click(finish);
        assertEquals("请选择日期~", ShadowToast.getTextOfLatestToast());
        pickEndDay(start);
        name.setText("");
        TestSupport.click(finish);
        assertEquals("产品名称不能为空~", ShadowToast.getTextOfLatestToast());
        // Eleven characters, one over the ten-character limit.
        name.setText("一二三四五六七八九十十");
        TestSupport.click(finish);
        assertEquals("产品名称长度最大为10个字符，请重新输入~", ShadowToast.getTextOfLatestToast());
        // Five clicks must end at the cap: the rows stay at five and the last click gives the
        // limit toast.
        for (int i = 0; i < 5; i++) {
            TestSupport.click(addProduct);
        }
        assertEquals("最多只能录入5个产品～", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = start.findViewById(R.id.rv_contentFastLib);
        // The adapter holds two items besides the product rows, hence the minus 2.
        assertEquals(5, rows.getAdapter().getItemCount() - 2);
        // the picture shows in the row whose picture was tapped, and in no other
        ImageView first = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_product_image);
        pickPicture(start, first);
        TestSupport.waitFor(() -> first.getDrawable() != null);
        // Rows off screen have no holder, so the check stops at the first unbound position.
        for (int i = 2; i <= 5 && rows.findViewHolderForAdapterPosition(i) != null; i++) {
            assertNull(((ImageView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_add_product_image)).getDrawable());
        }
        // None of the rejected attempts stored a task: the tracing list stays empty.
        assertTrue(TestSupport.call("GET", "api/skin/trace/schedule/tracing", null).contains("\"traceTasks\":[]"));
    }
}
