/*
 * Shows one tracking task from the TrackTaskParam handed to newInstance, which must be set before
 * initView runs. initView fills the header from the task, gives one details list to both the
 * detect-image list and the thumbnail strip, selects the last day, shows the task's products, then
 * requests the first page of records. Day selection and the original-photo toggle change state
 * held in the entities and adapters, then ask the lists to redraw.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.TrackDetectImageAdapter;
import ai.syrezo.beauty.adapter.TrackRecordItemAdapter;
import ai.syrezo.beauty.adapter.TrackReportProductItemAdapter;
import ai.syrezo.beauty.adapter.TrackThumbImageAdapter;
import ai.syrezo.beauty.entity.TrackDetailItemEntity;
import ai.syrezo.beauty.entity.TrackRecordListEntity;
import ai.syrezo.beauty.entity.TrackTaskItemEntity;
import ai.syrezo.beauty.entity.TrackTaskParam;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.retrofit.FastObserver;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tracking task: its traced days as detect images (or the original photos) with a strip of
 * thumbnails to pick a day, the products used, and the task's tracking records.
 */
public class TrackTaskDetailFragment extends BasisFragment {
    @BindView(R.id.tv_track_task_title)
    TextView tvTitle;
    @BindView(R.id.tv_track_task_days)
    TextView tvDays;
    @BindView(R.id.tv_track_original)
    TextView tvOriginal;
    @BindView(R.id.tv_track_no_record)
    TextView tvNoRecord;
    @BindView(R.id.rv_track_detect_images)
    RecyclerView rvDetectImages;
    @BindView(R.id.rv_track_thumbs)
    RecyclerView rvThumbs;
    @BindView(R.id.rv_track_products)
    RecyclerView rvProducts;
    @BindView(R.id.rv_track_records)
    RecyclerView rvRecords;

    /**
     * Set only through newInstance; initView reads it without a null check.
     */
    private TrackTaskParam taskParam;
    private final TrackDetectImageAdapter detectImageAdapter = new TrackDetectImageAdapter();
    private final TrackThumbImageAdapter thumbImageAdapter = new TrackThumbImageAdapter();
    private final TrackRecordItemAdapter recordAdapter = new TrackRecordItemAdapter();
    /**
     * Starts empty so the no-record label and adapters work when the task has no details; replaced
     * by the task's own list when there is one.
     */
    private List<TrackDetailItemEntity> details = new ArrayList<>();

    public static TrackTaskDetailFragment newInstance(TrackTaskParam param) {
        TrackTaskDetailFragment fragment = new TrackTaskDetailFragment();
        fragment.taskParam = param;
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_track_task_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TrackTaskItemEntity task = taskParam.getTrackTask();
        // With no task in the param, the title falls back to the param's name and the day count
        // shows 0.
        tvTitle.setText(task == null ? taskParam.getName() : task.getTitle());
        tvDays.setText(getString(R.string.label_track_days, task == null ? 0 : task.getTracedDays()));
        if (task != null && task.getTraceDetail() != null) {
            details = task.getTraceDetail();
        }
        tvNoRecord.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);

        rvDetectImages.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvDetectImages.setAdapter(detectImageAdapter);
        // Both lists receive the same details list, so a select flag set by selectDay on an entity
        // is seen by whichever adapter draws it.
        detectImageAdapter.setNewData(details);
        rvThumbs.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvThumbs.setAdapter(thumbImageAdapter);
        thumbImageAdapter.setNewData(details);
        thumbImageAdapter.setOnItemClickListener((adapter, view, position) -> selectDay(position));
        if (!details.isEmpty()) {
            // Starts on the last entry, e.g. index 2 of three days.
            selectDay(details.size() - 1);
        }

        TrackReportProductItemAdapter productAdapter = new TrackReportProductItemAdapter();
        rvProducts.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvProducts.setAdapter(productAdapter);
        productAdapter.setNewData(task == null ? null : task.getProducts());

        rvRecords.setLayoutManager(new LinearLayoutManager(mContext));
        rvRecords.setNestedScrollingEnabled(false);
        rvRecords.setAdapter(recordAdapter);
        loadRecords();
    }

    /**
     * Marks exactly the entity at position as selected and clears the others, redraws the
     * thumbnails, and moves the detect-image list to that day.
     */
    private void selectDay(int position) {
        for (int i = 0; i < details.size(); i++) {
            details.get(i).setSelectStatus(i == position);
        }
        // Only the thumbnails are notified; the detect-image list is scrolled to the day but not
        // redrawn.
        thumbImageAdapter.notifyDataSetChanged();
        rvDetectImages.scrollToPosition(position);
    }

    @OnClick(R.id.tv_track_original)
    void onClickOriginal() {
        // Flips between detect images and original photos; both adapters and the button's selected
        // state are set from the same value so they stay in step.
        boolean original = !detectImageAdapter.isOrigImage();
        detectImageAdapter.setOrigImage(original);
        thumbImageAdapter.setOrigImage(original);
        detectImageAdapter.notifyDataSetChanged();
        thumbImageAdapter.notifyDataSetChanged();
        tvOriginal.setSelected(original);
    }

    private void loadRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("traceType", taskParam.getTraceType());
        // Only the first page of up to 10 records is requested; no later page is loaded here.
        params.put("page", 1);
        params.put("pageSize", 10);
        ApiRepository.getInstance().getTrackRecordListByMap(params).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<TrackRecordListEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<TrackRecordListEntity> entity) {
                        TrackRecordListEntity records = ResponseUtil.getResponseResult(entity);
                        // A null result leaves the record list as it was.
                        if (records != null) {
                            recordAdapter.setNewData(records.getList());
                        }
                    }
                });
    }
}
