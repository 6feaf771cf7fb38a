/*
 * Replacement for UIWidget's tab listener (com.aries.ui), which no registry serves.
 */
package com.aries.ui.view.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
