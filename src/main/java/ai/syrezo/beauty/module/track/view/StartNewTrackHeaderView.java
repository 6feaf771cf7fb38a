/*
 * Shows the start and end dates of a new tracking task. The start is read once at construction;
 * tapping the end date notifies the listener, then opens a year-month-day picker limited to
 * tomorrow through 90 days ahead, and confirming stores the choice in nextCalendar and prints it.
 */
package ai.syrezo.beauty.module.track.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.haibin.calendarview.Calendar;

/**
 * The dates of a new tracking task: it starts today (currentDay); the end day (nextCalendar) is
 * picked from tomorrow on and stays null until then.
 */
public class StartNewTrackHeaderView extends LinearLayout {

    public interface Listener {
        void onClickCalendar();
    }

    /**
     * Public so the owner reads the dates directly.
     */
    public Calendar currentDay;
    public Calendar nextCalendar;
    private Listener listener;
    private final TextView tvEndDay;

    public StartNewTrackHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_start_new_track_header, this);
        currentDay = PubFuncUtil.getCurrentDay();
        ((TextView) findViewById(R.id.tv_track_start_day)).setText(format(currentDay));
        tvEndDay = findViewById(R.id.tv_track_end_day);
        // The listener runs before the picker opens, and the picker opens even when no listener is
        // set.
        tvEndDay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickCalendar();
            }
            showEndDayPicker();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void showEndDayPicker() {
        // Both bounds are computed from now each time the picker opens: earliest tomorrow, latest
        // today plus 90 days; the picker also starts on tomorrow.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.add(java.util.Calendar.DATE, 90);
        new TimePickerBuilder(getContext(), (date, v) -> {
            java.util.Calendar picked = java.util.Calendar.getInstance();
            picked.setTime(date);
            // A new object per confirm; the callback runs only on confirm, so a cancelled picker
            // leaves nextCalendar as it was, null if never picked.
            nextCalendar = new Calendar();
            nextCalendar.setYear(picked.get(java.util.Calendar.YEAR));
            // java.util.Calendar months start at 0, so adding 1 stores month 1 for January.
            nextCalendar.setMonth(picked.get(java.util.Calendar.MONTH) + 1);
            nextCalendar.setDay(picked.get(java.util.Calendar.DAY_OF_MONTH));
            tvEndDay.setText(format(nextCalendar));
        }).setCancelText(getContext().getString(R.string.bt_cancel))
                .setSubmitText(getContext().getString(R.string.bt_confirm))
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.colorTextLight))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorTabSelected))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(tomorrow)
                .setRangDate(tomorrow, last)
                .build().show();
    }

    private static String format(Calendar day) {
        // Zero-pads the year to four digits and month and day to two, so month 3 prints as 03.
        return String.format("%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay());
    }
}
