/*
 * Replacement for FastLib's IFastTitleView (com.aries.library.fast), which no registry serves:
 * a screen whose layout holds a TitleBarView.
 */
package com.aries.library.fast.i;

import com.aries.ui.view.title.TitleBarView;

public interface IFastTitleView {

    default void beforeSetTitleBar(TitleBarView titleBar) {
    }

    void setTitleBar(TitleBarView titleBar);
}
