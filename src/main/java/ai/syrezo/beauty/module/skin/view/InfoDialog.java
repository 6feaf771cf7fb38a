/*
 * Builds a dialog from any layout resource and closes it on a tap on the content or outside it.
 */
package ai.syrezo.beauty.module.skin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Shows an explanation layout; a tap on it or beside it closes it.
 */
public class InfoDialog extends Dialog {

    private InfoDialog(Context context) {
        super(context);
    }

    public static class HintBuilder {
        private final Context context;

        public HintBuilder(Context context) {
            this.context = context;
        }

        public InfoDialog create(@LayoutRes int layoutId) {
            InfoDialog dialog = new InfoDialog(context);
            // Inflated without a parent, so layout attributes on the layout's root are ignored.
            View content = LayoutInflater.from(context).inflate(layoutId, null);
            // The tap closes the dialog itself; callers get no callback for it.
            content.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(content);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
