/*
 * Builds a loading dialog from a layout. The builder is the only way to create one, because the
 * constructor is private. The window has no title and a transparent background, and the dialog
 * cannot be cancelled, so the caller must dismiss it.
 */
package ai.syrezo.beauty.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * A loading dialog showing the given layout on a transparent window; it can't be cancelled by the
 * user.
 */
public class SimpleLoadingDialog extends Dialog {

    private SimpleLoadingDialog(Context context) {
        super(context);
    }

    public static class SimpleLoadingBuilder {
        private final Context context;

        public SimpleLoadingBuilder(Context context) {
            this.context = context;
        }

        public SimpleLoadingDialog create(@LayoutRes int layout) {
            SimpleLoadingDialog dialog = new SimpleLoadingDialog(context);
            // The window feature has to be requested before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            // Neither the back key nor an outside touch closes it; only dismiss() does.
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                // A transparent window background leaves just the layout visible, with no default
                // dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
