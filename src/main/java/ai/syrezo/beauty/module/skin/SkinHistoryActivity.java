/*
 * Shows the skin test history as a paged list under a fixed header. A first page load resets the
 * month tracking and requests the tip and the per-part change, which fill the header's text and
 * its own small list. Each page of records becomes rows: a month header row (type 0) before the
 * first record of each new month, and each record as a type 1 row. Only type 1 rows respond to
 * taps and long presses. A confirmed delete reloads the list from the first page.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.SkinHisPartListAdapter;
import ai.syrezo.beauty.adapter.SkinHistoryAdapter;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.entity.SkinChangeEntity;
import ai.syrezo.beauty.entity.SkinHisPartItemEntity;
import ai.syrezo.beauty.entity.SkinHistoryEntity;
import ai.syrezo.beauty.entity.SkinHistoryItemEntity;
import ai.syrezo.beauty.entity.SkinHistoryRecyclerItemEntity;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.entity.SkinTipEntity;
import ai.syrezo.beauty.module.common.ConfirmDialog;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.FastManager;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.retrofit.FastLoadingObserver;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 测肤记录: the skin tests by month, newest first, under the change between the last two tests.
 * A tap opens the report, a long press deletes the record.
 */
@Route(path = "/skin/states", extras = RouterPathConstant.PathExtras.LOGIN)
public class SkinHistoryActivity extends FastRefreshLoadActivity<SkinHistoryRecyclerItemEntity> {

    /**
     * Created lazily in getAdapter and shared with the base class, which adds the pages of rows to
     * it.
     */
    private SkinHistoryAdapter mAdapter;
    /**
     * Feeds the list inside the header, separate from the paged rows.
     */
    private SkinHisPartListAdapter partListAdapter;
    private TextView tvTip;
    /**
     * Month of the last header added, so a page continuing the same month adds no new header.
     */
    private String lastMonth;

    @Override
    public int getContentLayout() {
        return R.layout.activity_skin_history;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setTitleMainText(R.string.title_skin_history);
    }

    @Override
    public BaseQuickAdapter<SkinHistoryRecyclerItemEntity, BaseViewHolder> getAdapter() {
        if (mAdapter == null) {
            mAdapter = new SkinHistoryAdapter(new ArrayList<>());
        }
        return mAdapter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated once with no parent; as the adapter's header it stays above all rows and
        // outside paging.
        View header = View.inflate(this, R.layout.layout_skin_history_change, null);
        tvTip = header.findViewById(R.id.tv_skin_history_tip);
        // The header holds its own RecyclerView for the parts, filled by loadSkinChange.
        RecyclerView rvParts = header.findViewById(R.id.rv_skin_history_parts);
        rvParts.setLayoutManager(new LinearLayoutManager(this));
        partListAdapter = new SkinHisPartListAdapter();
        rvParts.setAdapter(partListAdapter);
        mAdapter.addHeaderView(header);
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            SkinHistoryRecyclerItemEntity item = mAdapter.getItem(position);
            // Month header rows (type 0) carry no record, so they cannot be deleted.
            if (item.getItemType() == 1) {
                // Only the delete button calls deleteRecord; the other choice leaves the record.
                new ConfirmDialog.HintBuilder(this).create(getString(R.string.hint_skin_history_delete),
                        "取消", "删除", null, v -> deleteRecord(item.getEntity())).show();
            }
            // Returned for every row, month headers included, so the long press always counts as
            // handled.
            return true;
        });
    }

    @Override
    public void onItemClicked(BaseQuickAdapter<SkinHistoryRecyclerItemEntity, BaseViewHolder> adapter, View view, int position) {
        SkinHistoryRecyclerItemEntity item = mAdapter.getItem(position);
        if (item.getItemType() == 1) {
            // The record's id and this screen's own route go along as extras.
            ARouter.getInstance().build("/skin/report")
                    .withString("id", item.getEntity().getId())
                    .withString("entry", "/skin/states")
                    .navigation();
        }
    }

    @Override
    public void loadData(int page) {
        // Page 0 is a fresh load or refresh. The month tracking is cleared so the first record
        // gets its header again, and the header data is fetched anew; later pages skip both.
        if (page == 0) {
            lastMonth = null;
            loadSkinChange();
        }
        // Pages count from 0 here and from 1 in the request, so page 0 asks for 1.
        ApiRepository.getInstance().skinHistory(page + 1, mDefaultPageSize)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<SkinHistoryEntity>>(getIHttpRequestControl()) {
                    @Override
                    public void _onNext(BaseEntity<SkinHistoryEntity> entity) {
                        SkinHistoryEntity history = ResponseUtil.getResponseResult(entity);
                        List<SkinHistoryRecyclerItemEntity> rows = new ArrayList<>();
                        if (history != null && history.getList() != null) {
                            for (SkinHistoryItemEntity item : history.getList()) {
                                // After a reset lastMonth is null, so the first record always adds
                                // a header. Records in months A, A, B give header A, record,
                                // record, header B, record; a next page starting with B adds no
                                // header.
                                if (!item.getMonth().equals(lastMonth)) {
                                    lastMonth = item.getMonth();
                                    rows.add(new SkinHistoryRecyclerItemEntity(0, lastMonth, null));
                                }
                                rows.add(new SkinHistoryRecyclerItemEntity(1, null, item));
                            }
                        }
                        // A missing result passes an empty page with hasNext false, which ends
                        // paging.
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(),
                                rows, history != null && history.getHasNext(), null);
                    }
                });
    }

    private void loadSkinChange() {
        // The tip and the change are separate requests with separate answers, and either may
        // arrive first.
        ApiRepository.getInstance().skinListTip().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<SkinTipEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<SkinTipEntity> entity) {
                        SkinTipEntity tip = ResponseUtil.getResponseResult(entity);
                        // A null tip clears the text instead of leaving an old one.
                        tvTip.setText(tip == null ? "" : tip.getTip());
                    }
                });
        ApiRepository.getInstance().skinChange().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<SkinChangeEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<SkinChangeEntity> entity) {
                        SkinChangeEntity change = ResponseUtil.getResponseResult(entity);
                        List<SkinHisPartItemEntity> parts = new ArrayList<>();
                        // A missing result or list leaves the header's parts list empty.
                        List<PartResultsEntity> list = change == null || change.getList() == null ? new ArrayList<>() : change.getList();
                        for (int i = 0; i < list.size(); i++) {
                            PartResultsEntity part = list.get(i);
                            SkinHisPartItemEntity item = new SkinHisPartItemEntity();
                            item.setHisPartName(part.getPartName());
                            item.setName(part.getTypeName());
                            item.setScore(part.getScore());
                            // The overall row (type 0) shows no part icon or score.
                            item.setHisPartType("summary".equals(part.getPartType()) ? 0 : 1);
                            // Every row, the overall one included, gets an icon; unknown types
                            // take the default one.
                            item.setHisPartIconResId(partIcon(part.getPartType()));
                            // Every row but the last gets a divider: with three parts, rows 0 and
                            // 1 show one and row 2 does not.
                            item.setShowButtomFengexian(i < list.size() - 1);
                            parts.add(item);
                        }
                        // Replaces the earlier parts, so a refresh does not add to them.
                        partListAdapter.setNewData(parts);
                    }
                });
    }

    private static int partIcon(String partType) {
        // String.valueOf turns a null type into the text "null", which lands in default instead of
        // failing in the switch.
        switch (String.valueOf(partType)) {
            case "blackhead":
                return R.drawable.ic_jiancetu_heitou;
            case "pore":
                return R.drawable.ic_jiancetu_maokong;
            case "wrinkle":
                return R.drawable.ic_jiancetu_zhouwen;
            case "sensitive":
                return R.drawable.ic_jiancetu_naishouxing;
            case "spot":
                return R.drawable.ic_jiancetu_bandian;
            default:
                return R.drawable.ic_jiancetu_quanlian;
        }
    }

    private void deleteRecord(SkinHistoryItemEntity item) {
        // Nothing is removed from the list locally; an answer with no result leaves the list as it
        // is.
        ApiRepository.getInstance().skinDelete(item.getId()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseEntity<SkinReportEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<SkinReportEntity> entity) {
                        // Reloaded from the first page, so headers and the change view follow the
                        // records that are left.
                        if (ResponseUtil.getResponseResult(entity) != null) {
                            mFastRefreshLoadDelegate.refresh();
                        }
                    }
                });
    }
}
