/*
 * Replacement for FastLib's IBasisView (com.aries.library.fast), which no registry serves:
 * the steps a FastLib activity or fragment goes through.
 */
package com.aries.library.fast.i;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

public interface IBasisView {

    @LayoutRes
    int getContentLayout();

    default void beforeSetContentView() {
    }

    default void beforeInitView(Bundle savedInstanceState) {
    }

    void initView(Bundle savedInstanceState);

    default void loadData() {
    }
}
