/*
 * Replacement for FastLib's FastManager (com.aries.library.fast), which no registry serves:
 * init(Application) keeps the application and starts the activity stack; the request control and
 * loading dialog have working defaults.
 */
package com.aries.library.fast;

import android.app.Application;

import com.aries.library.fast.i.HttpRequestControl;
import com.aries.library.fast.i.LoadingDialog;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.widget.FastLoadDialog;

public class FastManager {

    private static final FastManager sInstance = new FastManager();

    private final HttpRequestControl mHttpRequestControl = new HttpRequestControl() {
    };
    private final LoadingDialog mLoadingDialog = FastLoadDialog::new;
    private Application mApplication;

    public static FastManager getInstance() {
        return sInstance;
    }

    public static void init(Application application) {
        sInstance.mApplication = application;
        FastStackUtil.getInstance().register(application);
    }

    public Application getApplication() {
        return mApplication;
    }

    public HttpRequestControl getHttpRequestControl() {
        return mHttpRequestControl;
    }

    public LoadingDialog getLoadingDialog() {
        return mLoadingDialog;
    }
}
