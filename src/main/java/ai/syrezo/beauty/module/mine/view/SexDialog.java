/*
 * A two-option picker built only through SexDialogBuilder. create colors the option at
 * selectedIndex as selected and the other as plain text. Each tap dismisses the dialog before
 * reporting to the builder's listener: the option's index on a pick, or onCancel on the cancel
 * row.
 */
package ai.syrezo.beauty.module.mine.view;

import ai.syrezo.beauty.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 选择性别：0 男，1 女；当前所选项高亮
 */
public class SexDialog extends Dialog {

    public interface Listener {
        void onConfirm(int index);

        void onCancel();
    }

    private SexDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sex);
    }

    public static class SexDialogBuilder {

        private final Context context;
        private Listener listener;

        public SexDialogBuilder(Context context) {
            this.context = context;
        }

        public SexDialogBuilder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public SexDialog create(int selectedIndex) {
            final SexDialog dialog = new SexDialog(context);
            // Array position is the index reported, so this order fixes 0 for man and 1 for
            // female.
            int[] ids = {R.id.tv_sex_man, R.id.tv_sex_female};
            for (int i = 0; i < ids.length; i++) {
                // A fresh copy for each pass, since the lambda needs an effectively final value
                // rather than the changing i.
                final int index = i;
                TextView option = dialog.findViewById(ids[i]);
                option.setTextColor(ContextCompat.getColor(context,
                        i == selectedIndex ? R.color.colorTabSelected : R.color.colorTextBold));
                option.setOnClickListener(v -> {
                    dialog.dismiss();
                    listener.onConfirm(index);
                });
            }
            dialog.findViewById(R.id.tv_sex_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                listener.onCancel();
            });
            return dialog;
        }
    }
}
