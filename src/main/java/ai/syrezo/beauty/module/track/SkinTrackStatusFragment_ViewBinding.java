/*
 * Wires a SkinTrackStatusFragment to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward taps to the fragment's two handler methods. The two clickable views are
 * kept here so that unbind can detach their listeners. unbind clears every field it set and may
 * run only once, because a second call finds the target already null and throws.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkinTrackStatusFragment_ViewBinding implements Unbinder {
  private SkinTrackStatusFragment target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the fragment has no
   * field for this view.
   */
  private View gotoTrackRecordListView;

  private View skinScanView;

  @UiThread
  public SkinTrackStatusFragment_ViewBinding(final SkinTrackStatusFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted text names the field in that error message.
    target.flSkinTrackUnopenView = Utils.findRequiredViewAsType(source, R.id.fl_skin_track_init_view, "field 'flSkinTrackUnopenView'", FrameLayout.class);
    target.flSkinTrackStatusView = Utils.findRequiredViewAsType(source, R.id.fl_skin_track_status_view, "field 'flSkinTrackStatusView'", FrameLayout.class);
    target.mUnopenRecyclerView = Utils.findRequiredViewAsType(source, R.id.unopen_rv_contentFastLib, "field 'mUnopenRecyclerView'", RecyclerView.class);
    target.mUnopenRefreshLayout = Utils.findRequiredViewAsType(source, R.id.unopen_smartLayout_rootFastLib, "field 'mUnopenRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contentFastLib, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout_rootFastLib, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.cl_calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.cv_calendar, "field 'mCalendarView'", CalendarView.class);
    target.mCurrDayArrow = Utils.findRequiredView(source, R.id.iv_curr_day_arrow, "field 'mCurrDayArrow'");
    // The description names the handler method rather than a field, since this view is used only
    // for its click listener.
    view = Utils.findRequiredView(source, R.id.ll_goto_track_record_list, "method 'onClickGotoTrackReportList'");
    gotoTrackRecordListView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // processed, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotoTrackReportList();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_skin_scan, "method 'onClickSkinScan'");
    skinScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkinScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinTrackStatusFragment target = this.target;
    // A null target means unbind already ran, and failing here stops a second call from touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment drop its view references while the fragment object
    // itself stays alive.
    target.flSkinTrackUnopenView = null;
    target.flSkinTrackStatusView = null;
    target.mUnopenRecyclerView = null;
    target.mUnopenRefreshLayout = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.mCurrDayArrow = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the fragment.
    gotoTrackRecordListView.setOnClickListener(null);
    gotoTrackRecordListView = null;
    skinScanView.setOnClickListener(null);
    skinScanView = null;
  }
}
