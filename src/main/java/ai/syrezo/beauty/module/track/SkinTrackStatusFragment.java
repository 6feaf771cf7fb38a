/*
 * Shows the user's skin tracking: the tracking home info is fetched each time the page becomes
 * visible or is pulled to refresh, and showTrackStatus turns it into one of two panels. With no
 * task in progress, the unopened panel lists the templates in its header view; otherwise the
 * calendar gets a mark for every traced day and the list shows running tasks under one section and
 * not-yet-started templates under another. Selecting a calendar day rebuilds the list from the
 * last fetched homeInfo, so the request callback and the calendar handler share that field.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.SkinTrackItemAdapter;
import ai.syrezo.beauty.adapter.SkinTrackStatusAdapter;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;
import ai.syrezo.beauty.entity.TrackDetailItemEntity;
import ai.syrezo.beauty.entity.TrackHomeInfoEntity;
import ai.syrezo.beauty.entity.TrackStatusRecyclerItemEntity;
import ai.syrezo.beauty.entity.TrackStatusSectionEntity;
import ai.syrezo.beauty.entity.TrackTaskItemEntity;
import ai.syrezo.beauty.entity.TrackTemplateEntity;
import ai.syrezo.beauty.module.track.view.SkinTrackInitFooterView;
import ai.syrezo.beauty.module.track.view.SkinTrackInitHeaderView;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.PubFuncUtil;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 追踪页：没有进行中的追踪时列出可开启的追踪项；有则显示日历（有测肤记录的日子带标记）和追踪卡片，
 * 卡片上的小旗表示所选那天已记录
 */
public class SkinTrackStatusFragment extends BasisFragment {

    @BindView(R.id.fl_skin_track_init_view)
    FrameLayout flSkinTrackUnopenView;
    @BindView(R.id.fl_skin_track_status_view)
    FrameLayout flSkinTrackStatusView;
    @BindView(R.id.unopen_rv_contentFastLib)
    RecyclerView mUnopenRecyclerView;
    @BindView(R.id.unopen_smartLayout_rootFastLib)
    SmartRefreshLayout mUnopenRefreshLayout;
    @BindView(R.id.rv_contentFastLib)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout_rootFastLib)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.cv_calendar)
    CalendarView mCalendarView;
    @BindView(R.id.iv_curr_day_arrow)
    View mCurrDayArrow;

    /**
     * Header of the unopened list; showTrackStatus fills it with the templates when no task is in
     * progress.
     */
    private SkinTrackInitHeaderView headerView;
    /**
     * Adapter of the status list; its rows are replaced as a whole on each showTrackStatus.
     */
    private final SkinTrackStatusAdapter statusAdapter = new SkinTrackStatusAdapter(new ArrayList<>());
    /**
     * Last successful response, kept so a calendar selection can redraw without another request.
     */
    private TrackHomeInfoEntity homeInfo;

    public static SkinTrackStatusFragment newInstance() {
        return new SkinTrackStatusFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_skin_track_status;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pure scroll mode leaves the unopened list with elastic overscroll only, without
        // pull-to-refresh.
        mUnopenRefreshLayout.setEnablePureScrollMode(true);
        SkinTrackItemAdapter unopenAdapter = new SkinTrackItemAdapter();
        mUnopenRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mUnopenRecyclerView.setAdapter(unopenAdapter);
        headerView = new SkinTrackInitHeaderView(getContext());
        // Both the template header and the status adapter route item clicks to the same shared
        // handler.
        headerView.setListener(PubFuncUtil::onClickTrackItemHandle);
        unopenAdapter.addHeaderView(headerView);
        unopenAdapter.addFooterView(new SkinTrackInitFooterView(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(statusAdapter);
        statusAdapter.setListener(PubFuncUtil::onClickTrackItemHandle);
        // Pulling down refetches; the refresh animation is finished when the response arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadTrackHomeInfo());
        // Picking a day only redraws from homeInfo; whether it was a click is ignored.
        mCalendarView.setOnCalendarSelectListener((calendar, isClick) -> showTrackStatus());
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Refetches every time the page becomes visible, so the panels reflect the server each
        // time they are shown.
        if (isVisibleToUser) {
            loadTrackHomeInfo();
        }
    }

    void loadTrackHomeInfo() {
        // The request is disposed when the fragment is destroyed, so no callback touches views
        // after that.
        ApiRepository.getInstance().getTrackHomeInfo().compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<TrackHomeInfoEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<TrackHomeInfoEntity> entity) {
                        mRefreshLayout.finishRefresh();
                        // A null result leaves the panels as they were, with the refresh already
                        // ended.
                        homeInfo = ResponseUtil.getResponseResult(entity);
                        if (homeInfo != null) {
                            showTrackStatus();
                        }
                    }
                });
    }

    private void showTrackStatus() {
        // A null task list counts as empty, which selects the unopened panel below.
        List<TrackTaskItemEntity> tasks = homeInfo.getTraceTasks() == null ? new ArrayList<>() : homeInfo.getTraceTasks();
        // Trace types of the running tasks; a template is offered only when its type is not among
        // them, e.g. a running type A with templates A and B lists only B.
        List<String> started = new ArrayList<>();
        for (TrackTaskItemEntity task : tasks) {
            started.add(task.getTraceType());
        }
        List<SkinTrackItemEntity> templates = new ArrayList<>();
        if (homeInfo.getTraceTemplates() != null) {
            for (TrackTemplateEntity template : homeInfo.getTraceTemplates()) {
                if (!started.contains(template.getTraceType())) {
                    SkinTrackItemEntity item = new SkinTrackItemEntity();
                    item.setTrackItemIconId(R.drawable.ic_track_item_template);
                    item.setTrackItemName(template.getName());
                    item.setTrackItemTime(template.getTitle());
                    item.setTrackTemplate(template);
                    templates.add(item);
                }
            }
        }
        // The two panels are exclusive: exactly one is visible, chosen by whether any task is
        // running.
        flSkinTrackUnopenView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        flSkinTrackStatusView.setVisibility(tasks.isEmpty() ? View.GONE : View.VISIBLE);
        if (tasks.isEmpty()) {
            headerView.setTrackItems(templates);
            return;
        }
        Calendar selected = mCalendarView.getSelectedCalendar();
        // The arrow under the calendar shows only when the selected day is today; days are
        // compared by their toString text.
        mCurrDayArrow.setVisibility(selected.toString().equals(PubFuncUtil.getCurrentDay().toString()) ? View.VISIBLE : View.INVISIBLE);
        // Days with at least one traced record, keyed by toString so several records on the same
        // day collapse into one mark.
        Map<String, Calendar> schemes = new HashMap<>();
        List<TrackStatusRecyclerItemEntity> rows = new ArrayList<>();
        // Rows use view type 0 for a section title and 1 for a track item.
        rows.add(section(R.string.label_track_section_tracing));
        for (TrackTaskItemEntity task : tasks) {
            SkinTrackItemEntity item = new SkinTrackItemEntity();
            item.setTrackItemIconId(R.drawable.ic_track_item_started);
            item.setTrackItemName(task.getName());
            item.setTrackItemTime(getString(R.string.label_track_traced_days, task.getTracedDays()));
            item.setStartStatus(true);
            item.setTaskItem(task);
            if (task.getTraceDetail() != null) {
                for (TrackDetailItemEntity detail : task.getTraceDetail()) {
                    Calendar day = toCalendar(detail.getTracedTime());
                    schemes.put(day.toString(), day);
                    // A task whose records include the selected day gets the flag icon; other
                    // tasks get no icon set here.
                    if (day.toString().equals(selected.toString())) {
                        item.setSelectDayIconResId(R.drawable.ic_flag_tigao);
                    }
                }
            }
            rows.add(new TrackStatusRecyclerItemEntity(1, null, item));
        }
        // The second section appears only when some template is not yet started.
        if (!templates.isEmpty()) {
            rows.add(section(R.string.label_track_section_more));
            for (SkinTrackItemEntity item : templates) {
                rows.add(new TrackStatusRecyclerItemEntity(1, null, item));
            }
        }
        // Calendar marks and list rows are set together from the same pass over the tasks.
        mCalendarView.setSchemeDate(schemes);
        statusAdapter.setNewData(rows);
    }

    private TrackStatusRecyclerItemEntity section(int name) {
        // Section row: the title string plus SizeUtil.dp2px(8), eight density-independent pixels
        // converted to pixels.
        return new TrackStatusRecyclerItemEntity(0, new TrackStatusSectionEntity(getString(name), SizeUtil.dp2px(8), 0), null);
    }

    /**
     * Converts epoch milliseconds to a calendar day in the device's default time zone;
     * java.util.Calendar months start at 0, so January's 0 becomes month 1.
     */
    private static Calendar toCalendar(long time) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTimeInMillis(time);
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /**
     * Shown only beside tasks in progress: opens the first one's detail, which lists its records.
     */
    void onClickGotoTrackReportList() {
        // Relies on homeInfo holding at least one task, as get(0) needs a non-empty list.
        ARouter.getInstance().build("/activity/track.task.detail.activity")
                .withString("traceType", homeInfo.getTraceTasks().get(0).getTraceType()).navigation();
    }

    /**
     * Opens the skin analysis screen by its route path.
     */
    void onClickSkinScan() {
        ARouter.getInstance().build("/skin/analyze").navigation();
    }
}
