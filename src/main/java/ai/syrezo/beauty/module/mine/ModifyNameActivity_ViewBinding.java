/*
 * Finds ModifyNameActivity's nickname XEditText in a view tree, assigns it to the activity's
 * field, and clears that field again in unbind. The one-argument constructor uses the window's
 * decor view as the search root.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
    this.target = target;

    // Throws with this field description if xet_nick is missing or is not an XEditText.
    target.xEditText = Utils.findRequiredViewAsType(source, R.id.xet_nick, "field 'xEditText'", XEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xEditText = null;
  }
}
