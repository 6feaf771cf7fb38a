/*
 * Shows an available update in a dialog built only through HintBuilder. create fills in the
 * version label and the content from the entity, then wires two buttons. One just closes the
 * dialog; the other closes it and opens the download address with an ACTION_VIEW intent, leaving
 * the choice of app to the system.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.AppUpdateEntity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

/**
 * 新版本提示：版本号与更新内容，"立即更新"交给系统打开下载地址
 */
public class AppUpdateDialog extends Dialog {

    /**
     * Private, so every instance comes from HintBuilder.create with its layout and clicks already
     * in place.
     */
    private AppUpdateDialog(Context context) {
        super(context);
    }

    public static class HintBuilder {
        private final Context mContext;

        public HintBuilder(Context context) {
            mContext = context;
        }

        public AppUpdateDialog create(AppUpdateEntity entity) {
            AppUpdateDialog dialog = new AppUpdateDialog(mContext);
            dialog.setContentView(R.layout.dialog_app_update);
            ((TextView) dialog.findViewById(R.id.tv_update_version)).setText(
                    mContext.getString(R.string.label_update_version, entity.getVersionName()));
            ((TextView) dialog.findViewById(R.id.tv_update_content)).setText(entity.getContent());
            dialog.findViewById(R.id.tv_update_later).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.tv_update_now).setOnClickListener(v -> {
                dialog.dismiss();
                // The dialog is dismissed first, so it is not left over the screen when the user
                // comes back from the download.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl())));
            });
            return dialog;
        }
    }
}
