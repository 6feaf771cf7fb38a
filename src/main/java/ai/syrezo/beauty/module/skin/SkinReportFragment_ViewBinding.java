/*
 * Binds a fragment's tab layout and recycler view fields to views found by id under a given root
 * view, and clears them on unbind. The constructor must run before the fields are used.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SkinReportFragment_ViewBinding implements Unbinder {
  private SkinReportFragment target;

  @UiThread
  public SkinReportFragment_ViewBinding(SkinReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_skinReportNames, "field 'slidingTabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contentFastLib, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinReportFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.recyclerView = null;
  }
}
