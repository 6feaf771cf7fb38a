/*
 * Assigns the fragment's title bar and recycler view fields from views found under the given root,
 * and nulls them again on unbind. findRequiredViewAsType throws if either id is missing or has the
 * wrong type, so the layout must contain both views.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;

public class MainKeyFragment_ViewBinding implements Unbinder {
  private MainKeyFragment target;

  @UiThread
  public MainKeyFragment_ViewBinding(MainKeyFragment target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.titleBar_headFastLib, "field 'mTitleBarView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contentFastLib, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainKeyFragment target = this.target;
    // Unbinding is one-shot: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.recyclerView = null;
  }
}
