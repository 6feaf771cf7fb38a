/*
 * Builds a no-title dialog on the shared ask layout that asks whether to leave during analysis.
 * The builder fills in its message and two buttons and passes their clicks to a Listener.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * Asks whether to leave while the photo is being analysed: go on waiting, or stop and leave.
 */
public class AnalysisInterruptDialog extends Dialog {

    /**
     * Private, so instances come only from AnalysisInterruptBuilder.create.
     */
    private AnalysisInterruptDialog(Context context) {
        super(context);
    }

    public static class AnalysisInterruptBuilder {
        private final Context context;

        public interface Listener {
            void onCancel();

            void onConform();
        }

        public AnalysisInterruptBuilder(Context context) {
            this.context = context;
        }

        public AnalysisInterruptDialog create(Listener listener) {
            AnalysisInterruptDialog dialog = new AnalysisInterruptDialog(context);
            // Must run before setContentView, since Android refuses window features once content
            // is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_skin_ask);
            ((TextView) dialog.findViewById(R.id.tv_ask_message)).setText(R.string.dialog_interrupt_message);
            TextView leave = dialog.findViewById(R.id.tv_ask_yes);
            TextView stay = dialog.findViewById(R.id.tv_ask_no);
            leave.setText(R.string.dialog_interrupt_leave);
            stay.setText(R.string.dialog_interrupt_stay);
            // Neither button dismisses the dialog; the listener decides whether to close it. The
            // yes view means leave (onConform), and the no view means stay (onCancel).
            leave.setOnClickListener(v -> listener.onConform());
            stay.setOnClickListener(v -> listener.onCancel());
            return dialog;
        }
    }
}
