/*
 * Loads the user's skin-tracking task list from the server and shows one TrackTaskDetailFragment
 * per task as a tab in a sliding tab layout backed by a ViewPager. beforeInitView injects the
 * route extra mTraceType. initView then wires the retry button and starts the request. On success,
 * _onNext stores the result and handleTrackTaskList turns each task into a TrackTaskParam.
 * setTabContent then builds the tabs and picks the first tab from mTraceType. A failed request or
 * an empty result shows the network error view instead, and its reload button repeats the whole
 * request.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.entity.TrackDetailItemEntity;
import ai.syrezo.beauty.entity.TrackImageEntity;
import ai.syrezo.beauty.entity.TrackTaskItemEntity;
import ai.syrezo.beauty.entity.TrackTaskListEntity;
import ai.syrezo.beauty.entity.TrackTaskParam;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.TabLayoutManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.view.tab.SlidingTabLayout;
import com.aries.ui.view.tab.listener.OnTabSelectListener;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/track.task.detail.activity", extras = RouterPathConstant.PathExtras.LOGIN)
public class TrackTaskDetailActivity extends FastTitleActivity {

  /**
   * Compared case-insensitively with each task's trace type in setTabContent; when it is null or
   * empty, no tab is matched.
   */
  @Autowired(name = "traceType") public String mTraceType;

  @BindView(R.id.tabLayout_slidingContent) SlidingTabLayout mSlidingTab;
  @BindView(R.id.vp_track_record_content) ViewPager mViewPager;
  @BindView(R.id.network_error_view) View networkErrorView;
  @BindView(R.id.ll_nav_bar) LinearLayout llNavBar;

  /**
   * Fragments handed to the tab manager, one per TrackTaskParam; cleared and refilled on every
   * setTabContent call.
   */
  private List<Fragment> listFragment = new ArrayList<>();
  /**
   * Replaced with a new list on every handleTrackTaskList call, so it only reflects the latest
   * response, in the order the tasks arrived.
   */
  private List<TrackTaskParam> taskParamList;
  private List<TrackTaskItemEntity> mTraceTasks;
  private TrackTaskListEntity taskListEntity; // 网络查询的任务列表
  /**
   * This field is not reset between loads, so a reload that finds no matching trace type keeps the
   * index chosen earlier.
   */
  private int mTabIndex = 0;

  @Override public void beforeInitView(Bundle savedInstanceState) {
    super.beforeInitView(savedInstanceState);
    // Injection runs before initView, so mTraceType is set before any tabs are built.
    ARouter.getInstance().inject(this);
  }

  @Override public void initView(Bundle savedInstanceState) {
    // The reload listener is attached before the first request, so retry works even if that first
    // request fails.
    initNetworkErrorView();
    loadTrackTaskFromService();
  }

  @Override public void setTitleBar(TitleBarView titleBar) {
    titleBar.setLeftTextDrawable(R.drawable.ic_back_black).setLeftTextDrawableWidth(SizeUtil.dp2px(25)).setLeftTextDrawableHeight(SizeUtil.dp2px(25))
        .setTitleMainText(R.string.activity_title_track_analysis)
        .setTitleMainTextColor(ContextCompat.getColor(this, R.color.colorTextBold)).setTitleMainTextSize(17)
        // 去测肤
        .setRightTextDrawable(R.drawable.ic_track_goto_cefu).setRightTextDrawableWidth(SizeUtil.dp2px(30)).setRightTextDrawableHeight(SizeUtil.dp2px(30))
        .setOnRightTextClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ZMStatManager.getInstance().set_kEventId_trace_tracing_photo_click();
            // The right title-bar icon records a click event and opens the skin analysis route.
            ARouter.getInstance().build("/skin/analyze").navigation();
          }
        });
  }

  @Override public int getContentLayout() {
    return R.layout.activity_track_analysis;
  }

  private void setTabContent() {
    // Removing the old pages and fragments first keeps a reload from duplicating tabs.
    mViewPager.removeAllViews();
    listFragment.clear();

    if (taskParamList != null && taskParamList.size() > 0) {
      List<String> listTab = new ArrayList<>();
      for (int i = 0; i < taskParamList.size(); i++) {
        TrackTaskParam task = taskParamList.get(i);
        listTab.add(task.getName());
        // If several tasks share a matching type, the last one wins. For example, with tasks pore,
        // blackhead, wrinkle_yan and mTraceType "Blackhead", mTabIndex becomes 1.
        if (!TextUtils.isEmpty(mTraceType) && mTraceType.equalsIgnoreCase(task.getTraceType()))
          mTabIndex = i;
        listFragment.add(TrackTaskDetailFragment.newInstance(task));
      }
      TabLayoutManager.getInstance()
          .setSlidingTabData(this, mSlidingTab, mViewPager, listTab, listFragment, new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
              // 切换到某一项时统计一下
              ZMStatManager.getInstance().set_kEventId_trace_tracing_alltabs_click();
            }

            @Override public void onTabReselect(int position) {

            }
          });
      // The tab is selected only after setSlidingTabData has created the tabs, so the index refers
      // to an existing tab.
      mSlidingTab.setCurrentTab(mTabIndex);
    }
  }

  // 确定 TrackTaskParam列表显示
  private void handleTrackTaskList() {
    taskParamList = new ArrayList<>();
    // Server data takes priority whenever it holds at least one task; mTraceTasks is consulted
    // only when the response is null or empty.
    if (taskListEntity != null && taskListEntity.getTraceTasks() != null && taskListEntity.getTraceTasks().size() > 0) {
      // 如果网络加载到数据，则使用网络数据
      for (int i = 0; i < taskListEntity.getTraceTasks().size(); i++) {
        TrackTaskItemEntity item = taskListEntity.getTraceTasks().get(i);
        // On the server path the whole item entity travels with the param.
        TrackTaskParam itemParam = new TrackTaskParam(item.getTraceId(), item.getName(), item.getTraceType(), item);
        taskParamList.add(itemParam);
      }
    } else if (mTraceTasks != null && mTraceTasks.size() > 0) {
      // 否则使用 mTraceTasks
      for (int i = 0; i < mTraceTasks.size(); i++) {
        TrackTaskItemEntity item = mTraceTasks.get(i);
        // On the fallback path the entity is null, so the fragment receives only id, name and
        // trace type.
        TrackTaskParam itemParam = new TrackTaskParam(item.getTraceId(), item.getName(), item.getTraceType(), null);
        taskParamList.add(itemParam);
      }
    }

    // An empty result, including a null response payload, is handled exactly like a failed
    // request.
    if (taskParamList.size() > 0) {
      hideNetworkErrorView();
      setTabContent();
    } else
      showNetworkErrorView();
  }

  // ========================================================================================
  // 网络

  private void initNetworkErrorView() {
    View reloadView = networkErrorView.findViewById(R.id.tv_networkReload);
    if (reloadView != null) {
      // Retry re-issues the request; a successful retry rebuilds the tabs through
      // handleTrackTaskList.
      reloadView.setOnClickListener(view -> loadTrackTaskFromService());
    }
  }

  // 从服务器端加载追踪任务列表
  private void loadTrackTaskFromService() {
    // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so neither
    // callback touches views after that.
    ApiRepository.getInstance().getTrackTaskList().compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new FastObserver<BaseEntity<TrackTaskListEntity>>() {
          @Override public void _onError(Throwable t) {
            // The base class handles the error first, then the error view replaces the tabs.
            super._onError(t);
            showNetworkErrorView();
          }

          @Override public void _onNext(BaseEntity<TrackTaskListEntity> response) {
            // ResponseUtil extracts the payload from the wrapper; handleTrackTaskList then checks
            // it for null and emptiness itself.
            taskListEntity = ResponseUtil.getResponseResult(response);
            handleTrackTaskList();
          }
        });
  }

  // 网络错误，显示 网络异常View
  private void showNetworkErrorView() {
    // The nav bar and pager are hidden along with showing the error view, so no stale tabs remain
    // visible.
    llNavBar.setVisibility(View.GONE);
    mViewPager.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.VISIBLE);
    // The toast appears on every call, including when the server simply returned no tasks.
    ToastUtil.show("网络错误，请稍后再试～");
  }

  // 隐藏 网络异常 View
  private void hideNetworkErrorView() {
    llNavBar.setVisibility(View.VISIBLE);
    mViewPager.setVisibility(View.VISIBLE);
    networkErrorView.setVisibility(View.GONE);
  }

  // ========================================================================================
  // 测试数据

  private TrackTaskItemEntity makeTrackTask(String traceId, String name, String title, String traceType, int tracedDays) {
    // Builds a sample task with fixed fields and no detail records; addDetailListToTask fills
    // those separately.
    TrackTaskItemEntity item = new TrackTaskItemEntity();
    item.setTraceId(traceId);
    item.setName(name);
    item.setTitle(title);
    item.setTraceType(traceType);
    item.setTracedDays(tracedDays);
    return item;
  }

  private TrackDetailItemEntity makeTrackDetail(String day, String traceId, String reportId, String tracedTimeStr, long tracedTime,
      String detectImage, String originImage) {
    TrackDetailItemEntity item = new TrackDetailItemEntity();
    item.setDay(day);
    item.setTraceId(traceId);
    item.setReportId(reportId);
    item.setTracedTimeStr(tracedTimeStr);
    item.setTracedTime(tracedTime);

    TrackImageEntity detectImg = new TrackImageEntity();
    detectImg.setImageUrl(detectImage);
    // Every sample image gets the same fixed 256 by 128 size, whatever the URL points to.
    detectImg.setImageWidth(256);
    detectImg.setImageHeight(128);
    item.setDetect(detectImg);

    TrackImageEntity originImg = new TrackImageEntity();
    originImg.setImageUrl(originImage);
    originImg.setImageWidth(256);
    originImg.setImageHeight(128);
    item.setOriginal(originImg);

    return item;
  }

  private void addDetailListToTask(TrackTaskItemEntity taskItem) {
    List<TrackDetailItemEntity> list = new ArrayList<>();

    // All sample records share this one prefix and one report id; only the day, time text and
    // image file name vary.
    String detecUrlPre = "http://images.example/app/skin/detect/5f64a884c067d077a3323a0f/";

    // Every record gets the same tracedTime value, so only the day string tells them apart.
    list.add(makeTrackDetail("2020-09-21", taskItem.getTraceId(), "5f64a884c067d077a3323a0f", "9月21日 12:00", 160000020,
        detecUrlPre + "grey.jpg", detecUrlPre + "original.jpg"));
    list.add(makeTrackDetail("2020-09-22", taskItem.getTraceId(), "5f64a884c067d077a3323a0f", "9月33日 12:00", 160000020,
        detecUrlPre + "brown.jpg", detecUrlPre + "original.jpg"));
    list.add(makeTrackDetail("2020-09-23", taskItem.getTraceId(), "5f64a884c067d077a3323a0f", "9月23日 12:00", 160000020,
        detecUrlPre + "red.jpg", detecUrlPre + "original.jpg"));
    list.add(makeTrackDetail("2020-09-24", taskItem.getTraceId(), "5f64a884c067d077a3323a0f", "9月24日 12:00", 160000020,
        detecUrlPre + "blue.jpg", detecUrlPre + "original.jpg"));
    list.add(makeTrackDetail("2020-09-25", taskItem.getTraceId(), "5f64a884c067d077a3323a0f", "9月25日 12:00", 160000020,
        detecUrlPre + "original.jpg", detecUrlPre + "original.jpg"));
    list.add(makeTrackDetail("2020-09-26", taskItem.getTraceId(), "5f64a884c067d077a3323a0f", "9月26日 12:00", 160000020,
        detecUrlPre + "grey.jpg", detecUrlPre + "original.jpg"));

    // The detail list is attached to the task passed in, changing that object in place.
    taskItem.setTraceDetail(list);
  }

  public List<TrackTaskItemEntity> genTestData() {
    List<TrackTaskItemEntity> listTrack = new ArrayList<>();
    listTrack.add(makeTrackTask("1", "毛孔", "缩小毛孔", "pore", 5));
    listTrack.add(makeTrackTask("2", "黑头", "减少黑头", "blackhead", 6));
    listTrack.add(makeTrackTask("3", "眼周细纹", "改善眼周细纹", "wrinkle_yan", 7));
    listTrack.add(makeTrackTask("4", "痘痘", "改善痘痘", "pockmark", 8));
    // Only the first sample task receives detail records; the other three keep none.
    addDetailListToTask(listTrack.get(0));
    return listTrack;
  }

  public TrackTaskListEntity genTestDataForTrackTaskList() {
    TrackTaskListEntity trackList = new TrackTaskListEntity();
    // Wraps the samples in the same container type the server response yields, so
    // handleTrackTaskList can process it like a real result.
    trackList.setTraceTasks(genTestData());
    return trackList;
  }
}
