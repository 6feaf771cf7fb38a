/*
 * A Robolectric test of the tracking status on the main screen with a logged-in user and a running
 * acne task. A skin test synced to tracking marks today as recorded. The test then taps another
 * day of the calendar to hide the card's flag, and opens the task's record list. The fixed screen
 * size in the config keeps the calendar's cell geometry stable for the computed tap.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.TestSupport;
import ai.syrezo.beauty.module.main.MainActivity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SkinTrackStatusFragmentTest {

    @Test
    public void aRunningTaskShowsOnTheCalendarWithTheDaysItWasRecordedAndOpensItsRecords() {
        TestSupport.login("13700000003");
        TestSupport.startTrack("acne", 13);
        // syncTraceSchedule=1 attaches the skin test to the running task, which is what makes
        // today count as one recorded day.
        TestSupport.call("POST", "api/skin/report/skinStatus/set", "reportId=" + TestSupport.skinTest() + "&skinStatus=1&syncTraceSchedule=1&tagIds=");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestSupport.waitFor(() -> TestSupport.text(root, "已记录 1 天") != null);
        assertNotNull(TestSupport.text(root, "更多追踪"));
        assertNotNull(TestSupport.text(root, "产品功效追踪"));
        RecyclerView cards = main.findViewById(R.id.fl_skin_track_status_view).findViewById(R.id.rv_contentFastLib);
        // The card at adapter position 1 shows its flag while today, a recorded day, is the
        // selected date.
        View flag = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_track_status_xiaoqizi);
        assertEquals(View.VISIBLE, flag.getVisibility());

        CalendarView calendar = main.findViewById(R.id.cv_calendar);
        Calendar month = Calendar.getInstance();
        // A day of this month that is not today: the 1st, or the 2nd when today is the 1st.
        int day = month.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Zero-based grid cell, with weeks starting on Sunday: DAY_OF_WEEK of the 1st minus 1 is
        // its column. Example: if the 1st is a Wednesday (4) and day is 1, cell = 3 + 0 = 3.
        int cell = month.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Column centre: width/7 times (cell % 7 + 0.5); for cell 3 that is width/7 * 3.5.
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // Height is taken as eight equal bands, with the first week's centre 2.5 bands down; for
        // cell 3 (row 0) that is height/8 * 2.5.
        float y = calendar.getHeight() / 8f * (cell / 7 + 2.5f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap on that cell.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.settle(300);
        flag = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_track_status_xiaoqizi);
        // The tapped day has no record, so the flag turns invisible without leaving the view;
        // INVISIBLE, not GONE, is expected.
        assertEquals(View.INVISIBLE, flag.getVisibility());

        // "追踪记录 ›": the running task's detail with its records
        TestSupport.click(main.findViewById(R.id.ll_goto_track_record_list));
        TrackTaskDetailActivity detail = TestSupport.next(TrackTaskDetailActivity.class).get();
        assertEquals("acne", detail.getIntent().getStringExtra("traceType"));
        TestSupport.waitFor(() -> TestSupport.text(detail.getWindow().getDecorView(), "已追踪1天") != null);
        // The one synced skin test is the task's only record.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_track_detect_images)).getAdapter().getItemCount());
    }
}
