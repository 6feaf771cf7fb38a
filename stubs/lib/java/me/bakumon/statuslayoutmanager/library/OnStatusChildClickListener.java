/*
 * Replacement for StatusLayoutManager (me.bakumon.statuslayoutmanager), which no registry serves.
 */
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
