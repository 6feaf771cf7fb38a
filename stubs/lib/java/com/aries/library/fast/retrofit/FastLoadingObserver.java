/*
 * Replacement for FastLib's FastLoadingObserver (com.aries.library.fast), which no registry
 * serves: a FastObserver that shows the loading dialog over the current activity while the
 * request runs.
 */
package com.aries.library.fast.retrofit;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.widget.FastLoadDialog;

public abstract class FastLoadingObserver<T> extends FastObserver<T> {

    private FastLoadDialog mDialog;

    @Override
    protected void onStart() {
        super.onStart();
        mDialog = FastManager.getInstance().getLoadingDialog()
                .createLoadingDialog(FastStackUtil.getInstance().getCurrent());
        mDialog.show();
    }

    @Override
    public void onNext(T entity) {
        mDialog.dismiss();
        super.onNext(entity);
    }

    @Override
    public void onError(Throwable e) {
        mDialog.dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        mDialog.dismiss();
        super.onComplete();
    }
}
