/*
 * Replacement for Android-PickerView's picker view (com.bigkoo.pickerview), which no registry
 * serves: a dialog holding a cancel/submit bar over a year/month/day wheel.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class BasePickerView {

    private final Dialog mDialog;
    private final LinearLayout mContainer;

    public BasePickerView(TimePickerBuilder builder) {
        // The picker here is always a Dialog, so getDialog never gives null. In the library a
        // Dialog is made only when isDialog(true) was set, and getDialog gives null otherwise.
        mDialog = new Dialog(builder.context);
        FrameLayout root = new FrameLayout(builder.context);
        mContainer = new LinearLayout(builder.context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(0xFFFFFFFF);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        DatePicker picker = new DatePicker(builder.context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        if (builder.date != null) {
            picker.updateDate(builder.date.get(Calendar.YEAR), builder.date.get(Calendar.MONTH),
                    builder.date.get(Calendar.DAY_OF_MONTH));
        }
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = button(bar, builder.cancelText, builder.cancelColor);
        bar.addView(new View(builder.context), new LinearLayout.LayoutParams(0, 1, 1));
        TextView submit = button(bar, builder.submitText, builder.submitColor);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar selected = Calendar.getInstance();
            selected.clear();
            selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            builder.listener.onTimeSelect(selected.getTime(), v);
            mDialog.dismiss();
        });
        mContainer.addView(bar);
        mContainer.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setContentView(root);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView button(LinearLayout bar, String text, int color) {
        TextView button = new TextView(bar.getContext());
        int padding = (int) (16 * bar.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        // An unset text or colour stays null or 0 here, which gives a button with no text in a
        // fully transparent colour. The library falls back to its own cancel and confirm labels
        // and colours.
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        bar.addView(button);
        return button;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    public void show() {
        mDialog.show();
    }
}
