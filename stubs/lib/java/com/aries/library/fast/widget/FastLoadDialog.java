/*
 * Replacement for FastLib's FastLoadDialog (com.aries.library.fast), which no registry serves:
 * a dialog with a spinner and an optional message. For a missing or finishing activity it does
 * nothing.
 */
package com.aries.library.fast.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FastLoadDialog {

    private final Activity mActivity;
    private Dialog mDialog;
    private TextView mMessage;

    public FastLoadDialog(Activity activity) {
        mActivity = activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        mMessage = new TextView(activity);
        mMessage.setVisibility(View.GONE);
        layout.addView(mMessage);
        mDialog = new Dialog(activity);
        mDialog.setContentView(layout);
    }

    public FastLoadDialog setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    public FastLoadDialog setFullTrans(boolean fullTrans) {
        if (mDialog != null && fullTrans) {
            mDialog.getWindow().setDimAmount(0);
        }
        return this;
    }

    public FastLoadDialog setMessage(CharSequence message) {
        if (mMessage != null) {
            mMessage.setText(message);
            mMessage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void show() {
        if (mDialog != null && !mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
    }
}
