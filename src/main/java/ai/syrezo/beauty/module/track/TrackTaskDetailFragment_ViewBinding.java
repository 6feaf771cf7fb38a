/*
 * Binds a TrackTaskDetailFragment's view fields to the views under a given root and wires the
 * original-photo view to onClickOriginal. unbind clears the fields and that listener once; calling
 * it again throws.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrackTaskDetailFragment_ViewBinding implements Unbinder {
  private TrackTaskDetailFragment target;

  private View viewOriginal;

  @UiThread
  public TrackTaskDetailFragment_ViewBinding(final TrackTaskDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_track_task_title, "field 'tvTitle'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_track_task_days, "field 'tvDays'", TextView.class);
    // One view serves as both a field and a click target, so it is looked up once and then cast,
    // with both uses named in the error text if it is missing.
    view = Utils.findRequiredView(source, R.id.tv_track_original, "field 'tvOriginal' and method 'onClickOriginal'");
    target.tvOriginal = Utils.castView(view, R.id.tv_track_original, "field 'tvOriginal'", TextView.class);
    // Kept so unbind can detach the listener after the fragment's fields are null.
    viewOriginal = view;
    // Repeated quick clicks are debounced, so a double tap toggles original mode once rather than
    // flipping it back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOriginal();
      }
    });
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_track_no_record, "field 'tvNoRecord'", TextView.class);
    target.rvDetectImages = Utils.findRequiredViewAsType(source, R.id.rv_track_detect_images, "field 'rvDetectImages'", RecyclerView.class);
    target.rvThumbs = Utils.findRequiredViewAsType(source, R.id.rv_track_thumbs, "field 'rvThumbs'", RecyclerView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_track_products, "field 'rvProducts'", RecyclerView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_track_records, "field 'rvRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackTaskDetailFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDays = null;
    target.tvOriginal = null;
    target.tvNoRecord = null;
    target.rvDetectImages = null;
    target.rvThumbs = null;
    target.rvProducts = null;
    target.rvRecords = null;

    viewOriginal.setOnClickListener(null);
    viewOriginal = null;
  }
}
