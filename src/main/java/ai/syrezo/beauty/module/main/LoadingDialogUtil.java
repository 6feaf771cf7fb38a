/*
 * Keeps at most one loading dialog open over MainActivity through a single shared instance. show
 * first hides any current dialog, then builds a new one only when MainActivity is found on the
 * activity stack and is neither finishing nor destroyed; hide dismisses it and clears the field.
 */
package ai.syrezo.beauty.module.main;

import android.app.Activity;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.widget.FastLoadDialog;

public class LoadingDialogUtil {
    private static LoadingDialogUtil sInstance = new LoadingDialogUtil();

    private LoadingDialogUtil() {

    }

    public static LoadingDialogUtil getInstance() {
        return sInstance;
    }

    /**
     * Null while no dialog is held, so a repeated hide does nothing.
     */
    private FastLoadDialog loadingDialog = null;

    public void hide() {
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    public void show() {
        // A dialog still showing is dismissed first, so only one is ever open.
        hide();
        // When MainActivity is missing or closing, no dialog is created and the field stays null.
        Activity mainActivity = FastStackUtil.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null
                && !mainActivity.isDestroyed()
                && !mainActivity.isFinishing()) {
            loadingDialog = FastManager.getInstance()
                    .getLoadingDialog()
                    .createLoadingDialog(mainActivity)
                    .setCanceledOnTouchOutside(false)
                    .setFullTrans(true)
                    .setMessage("正在加载...");
            loadingDialog.show();
        }
    }

}
