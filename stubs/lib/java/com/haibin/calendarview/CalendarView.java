/*
 * Replacement for haibin CalendarView (com.haibin.calendarview), which no registry serves: for now
 * a plain view in the layout.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
