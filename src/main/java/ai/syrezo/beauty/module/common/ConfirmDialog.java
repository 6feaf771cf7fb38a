/*
 * Builds a title-less dialog from a fixed layout with a message and two buttons. The only way to
 * create one is HintBuilder.create, which fills in the text and wires both buttons through
 * setButton.
 */
package ai.syrezo.beauty.module.common;

import ai.syrezo.beauty.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 确认对话框：一句提示，左右两个按钮，点哪个都先关闭对话框
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog(Context context) {
        super(context);
        // The window feature has to be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
    }

    private void setButton(int id, String text, final View.OnClickListener listener) {
        TextView button = findViewById(id);
        button.setText(text);
        // Dismissing first means the dialog closes even when the listener is null or opens another
        // dialog.
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public static class HintBuilder {

        private final Context context;

        public HintBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialog create(String message, String leftBtn, String rightBtn,
                                    View.OnClickListener left, View.OnClickListener right) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_confirm_message)).setText(message);
            dialog.setButton(R.id.tv_confirm_left, leftBtn, left);
            dialog.setButton(R.id.tv_confirm_right, rightBtn, right);
            return dialog;
        }
    }
}
