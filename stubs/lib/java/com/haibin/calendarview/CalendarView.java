/*
 * Replacement for haibin CalendarView (com.haibin.calendarview), which no registry serves: the
 * current month as a grid of days, today and the days given by setSchemeDate marked, a tapped day
 * selected and handed to the OnCalendarSelectListener.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike haibin's CalendarView, which pages and scrolls between months and reads its look from XML
 * attributes, this stub draws only the month of the date at construction and never moves to
 * another month.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar mToday = new Calendar();
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mListener;
    private final int mFirstWeekday;
    private final int mMonthDays;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        mMonthDays = now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        now.set(java.util.Calendar.DAY_OF_MONTH, 1);
        mFirstWeekday = now.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    private float cell() {
        return getWidth() / 7f;
    }

    private float rowHeight() {
        return getHeight() / 8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = cell();
        float h = rowHeight();
        mPaint.setColor(0xFF333333);
        mPaint.setFakeBoldText(true);
        canvas.drawText(mToday.getYear() + "年" + mToday.getMonth() + "月", getWidth() / 2f, h * 0.65f, mPaint);
        mPaint.setFakeBoldText(false);
        mPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], w * (i + 0.5f), h * 1.65f, mPaint);
        }
        for (int day = 1; day <= mMonthDays; day++) {
            int index = mFirstWeekday + day - 1;
            float x = w * (index % 7 + 0.5f);
            float y = h * (index / 7 + 2.5f);
            // Only the day is compared, which holds here because every selectable date is built by
            // date() in that same month.
            boolean selected = day == mSelected.getDay();
            if (selected) {
                mPaint.setColor(0xFFFF5E8E);
                canvas.drawCircle(x, y, Math.min(w, h) * 0.42f, mPaint);
            }
            mPaint.setColor(selected ? 0xFFFFFFFF : day == mToday.getDay() ? 0xFFFF5E8E : 0xFF333333);
            canvas.drawText(String.valueOf(day), x, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            if (mSchemes.containsKey(date(day).toString())) {
                mPaint.setColor(0xFF4CAF50);
                canvas.drawCircle(x, y + h * 0.32f, h * 0.06f, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / rowHeight()) - 2;
            int day = row * 7 + (int) (event.getX() / cell()) - mFirstWeekday + 1;
            if (row >= 0 && day >= 1 && day <= mMonthDays) {
                mSelected = date(day);
                invalidate();
                if (mListener != null) {
                    mListener.onCalendarSelect(mSelected, true);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private Calendar date(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(mToday.getYear());
        calendar.setMonth(mToday.getMonth());
        calendar.setDay(day);
        return calendar;
    }
}
