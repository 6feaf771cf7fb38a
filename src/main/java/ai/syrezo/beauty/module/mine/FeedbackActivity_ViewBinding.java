/*
 * Attaches FeedbackActivity's five view fields by id and gives the add-picture view its click
 * handler; unbind undoes both. The two edit fields, the counter and the problem title are only
 * assigned. The add-picture view is also kept in view2131296684 so its listener can be removed
 * later.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131296684;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as root, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.retSuggestionContent = Utils.findRequiredViewAsType(source, R.id.et_suggestionContent, "field 'retSuggestionContent'", RadiusEditText.class);
    target.retContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'retContact'", RadiusEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_textCount, "field 'tvCount'", TextView.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_titleProblem, "field 'tvProblem'", TextView.class);
    // One lookup serves both the field and the click method, so if the view is missing the error
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_addPicture, "field 'ivAddPicture' and method 'onAddPicture'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.ivAddPicture = Utils.castView(view, R.id.iv_addPicture, "field 'ivAddPicture'", ImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws on a second call, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retSuggestionContent = null;
    target.retContact = null;
    target.tvCount = null;
    target.tvProblem = null;
    // Once these are cleared, activity code that touches them needs a null check, as onDestroy
    // does for the content field.
    target.ivAddPicture = null;

    view2131296684.setOnClickListener(null);
    view2131296684 = null;
  }
}
