/*
 * Connects a SkinSolutionActivity to its layout: each view field is looked up by id and cast, and
 * the send and close-sub-replies views get click listeners that call the activity's handlers.
 * unbind undoes this once, nulling the fields and detaching both listeners, and a second call
 * throws.
 */
package ai.syrezo.beauty.module.solution;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SkinSolutionActivity_ViewBinding implements Unbinder {
  private SkinSolutionActivity target;

  private View viewSend;

  private View viewClose;

  @UiThread
  public SkinSolutionActivity_ViewBinding(SkinSolutionActivity target) {
    // With no root given, lookups start at the activity window's decor view, so the activity's
    // layout must already be in place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinSolutionActivity_ViewBinding(final SkinSolutionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.llProducts = Utils.findRequiredViewAsType(source, R.id.ll_solution_products, "field 'llProducts'", LinearLayout.class);
    target.llProjects = Utils.findRequiredViewAsType(source, R.id.ll_solution_projects, "field 'llProjects'", LinearLayout.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_solution_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.rvReplies = Utils.findRequiredViewAsType(source, R.id.rv_solution_topic_replies, "field 'rvReplies'", RecyclerView.class);
    target.llSubReplyPanel = Utils.findRequiredViewAsType(source, R.id.ll_sub_reply_panel, "field 'llSubReplyPanel'", LinearLayout.class);
    target.rvSubReplies = Utils.findRequiredViewAsType(source, R.id.rv_sub_replies, "field 'rvSubReplies'", RecyclerView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_solution_reply, "field 'etReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_solution_reply_send, "method 'onClickSend'");
    // The clickable views are kept so unbind can remove their listeners after the activity's
    // fields are cleared.
    viewSend = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a burst
    // of taps calls onClickSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_reply_close, "method 'onClickCloseSubReplies'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseSubReplies();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinSolutionActivity target = this.target;
    // Clearing target first makes unbind work only once; the check turns a repeated call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProducts = null;
    target.llProjects = null;
    target.tvTopicTitle = null;
    target.rvReplies = null;
    target.llSubReplyPanel = null;
    target.rvSubReplies = null;
    target.etReply = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
