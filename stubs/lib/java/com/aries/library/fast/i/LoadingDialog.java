/*
 * Replacement for FastLib's LoadingDialog (com.aries.library.fast), which no registry serves:
 * makes the loading dialog for an activity.
 */
package com.aries.library.fast.i;

import android.app.Activity;

import com.aries.library.fast.widget.FastLoadDialog;

public interface LoadingDialog {

    FastLoadDialog createLoadingDialog(Activity activity);
}
