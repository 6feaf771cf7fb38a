/*
 * Replacement for SuperTextView (com.allen.library), which no registry serves: a clickable settings
 * row with a left label and a right text, both settable from the layout (sLeftTextString,
 * sRightTextString).
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private final TextView mRightTextView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(padding * 3);
        // Only sLeftTextString and sRightTextString are read in this stub, with fixed colours and
        // sizes, whereas the library's SuperTextView also takes text colours and sizes from
        // attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        TextView left = new TextView(context);
        left.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        left.setTextColor(0xFF333333);
        left.setTextSize(15);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightTextView = new TextView(context);
        mRightTextView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        mRightTextView.setTextColor(0xFF999999);
        mRightTextView.setTextSize(14);
        addView(mRightTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        a.recycle();
        setClickable(true);
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightTextView.setText(text);
        return this;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }
}
