/*
 * Replacement for UIWidget's tab entity (com.aries.ui), which no registry serves.
 */
package com.aries.ui.view.tab.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
