/*
 * Builds a no-title dialog on the shared ask layout that asks whether the test is of the user. It
 * cannot be cancelled, and each button closes it and then runs its own listener.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Asks whether a skin test is of the user themself or of someone else; it must be answered.
 */
public class IsSelfDialog extends Dialog {

    private IsSelfDialog(Context context) {
        super(context);
    }

    public static class HintBuilder {
        private final Context context;

        public HintBuilder(Context context) {
            this.context = context;
        }

        public IsSelfDialog create(View.OnClickListener yesIsMe, View.OnClickListener notMe) {
            IsSelfDialog dialog = new IsSelfDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_skin_ask);
            // Back presses and outside taps do nothing, so the dialog closes only through a
            // button.
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.tv_ask_message)).setText(R.string.dialog_is_self_message);
            TextView yes = dialog.findViewById(R.id.tv_ask_yes);
            TextView no = dialog.findViewById(R.id.tv_ask_no);
            yes.setText(R.string.dialog_is_self_yes);
            no.setText(R.string.dialog_is_self_no);
            // Dismisses first, so the listener runs with the dialog already gone and can open
            // another screen or dialog.
            yes.setOnClickListener(v -> {
                dialog.dismiss();
                yesIsMe.onClick(v);
            });
            no.setOnClickListener(v -> {
                dialog.dismiss();
                notMe.onClick(v);
            });
            return dialog;
        }
    }
}
