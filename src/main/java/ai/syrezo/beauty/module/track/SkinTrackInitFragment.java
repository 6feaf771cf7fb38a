/*
 * Shows a vertical list of skin-track items inside a refresh layout that allows only over-scroll
 * bounce, with a header view above the items and a footer view below them. initView builds the
 * list and then requests the mainkey summary. The request is tied to the fragment's destroy event.
 * Taps on list rows and on header items go to the same PubFuncUtil handler. onStart and onStop
 * pass the fragment's visibility on to onVisibleChanged.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.SkinTrackItemAdapter;
import ai.syrezo.beauty.entity.MKCardItemEntity;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;
import ai.syrezo.beauty.module.track.view.SkinTrackInitFooterView;
import ai.syrezo.beauty.module.track.view.SkinTrackInitHeaderView;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.i.IFastTitleView;
import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.ui.view.title.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class SkinTrackInitFragment extends BasisFragment implements IFastTitleView {

    @BindView(R.id.unopen_rv_contentFastLib)
    RecyclerView mUnopenRecyclerView;
    @BindView(R.id.unopen_smartLayout_rootFastLib)
    SmartRefreshLayout mUnopenRefreshLayout;

    SkinTrackItemAdapter skinTrackAdapter;
    SkinTrackInitHeaderView headerView;
    SkinTrackInitFooterView footerView;

    /**
     * Returns a new empty list on each call, so the adapter starts with only its header and footer
     * rows.
     */
    private List<SkinTrackItemEntity> getCardList() {
        return new ArrayList<>();
    }

    /**
     * An empty Bundle is attached so that getArguments() returns a non-null value for instances
     * made here.
     */
    public static SkinTrackInitFragment newInstance() {
        Bundle content = new Bundle();
        SkinTrackInitFragment fragment = new SkinTrackInitFragment();
        fragment.setArguments(content);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_skin_track_init;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LoggerManager.d(TAG, "initView");
        // The list and its header and footer are built before the summary request starts.
        initRecyclerView();
        loadMainkeySummary();
    }

    @Override
    public void beforeSetTitleBar(TitleBarView titleBar) {
        IFastTitleView.super.beforeSetTitleBar(titleBar);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    void initRecyclerView() {
        // Refresh is turned off on the next line and pure scroll mode is on, so pulling only makes
        // the content bounce and never starts a refresh.
        mUnopenRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        mUnopenRefreshLayout.setEnableRefresh(false);
        mUnopenRefreshLayout.setEnableOverScrollBounce(true);
        mUnopenRefreshLayout.setEnablePureScrollMode(true);
        mUnopenRefreshLayout.setEnableOverScrollDrag(true);

        skinTrackAdapter = new SkinTrackItemAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mUnopenRecyclerView.setLayoutManager(layoutManager);
        mUnopenRecyclerView.setAdapter(skinTrackAdapter);
        // Turns off the adapter's item load animation, so rows appear without animating in.
        skinTrackAdapter.closeLoadAnimation();

        // Row taps and header taps both call PubFuncUtil.onClickTrackItemHandle, so a track item
        // acts the same wherever it is tapped.
        skinTrackAdapter.setListener(new SkinTrackItemAdapter.Listener() {
            @Override
            public void onClickTrackItem(SkinTrackItemEntity item) {
                PubFuncUtil.onClickTrackItemHandle(item);
            }
        });

        headerView = new SkinTrackInitHeaderView(this.getContext());
        headerView.setListener(new SkinTrackInitHeaderView.Listener() {
            @Override
            public void onClickTrackItem(SkinTrackItemEntity item) {
                PubFuncUtil.onClickTrackItemHandle(item);
            }
        });
        // The header and footer are added before setNewData, so they frame the item rows even when
        // the list is empty.
        skinTrackAdapter.addHeaderView(headerView);
        footerView = new SkinTrackInitFooterView(this.getContext());
        skinTrackAdapter.addFooterView(footerView);

        skinTrackAdapter.setNewData(getCardList());
    }

    public void loadMainkeySummary() {
        // bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed, so the
        // observer is not called after that.
        ApiRepository.getInstance().mainkeySummary().compose(this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<MKCardItemEntity>>() {
            @Override
            public void _onNext(BaseEntity<MKCardItemEntity> result) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart reports the fragment's real visibility, while onStop always reports false, so
        // each start is paired with a hidden state on stop.
        onVisibleChanged(isVisible());
    }

    @Override
    public void onStop() {
        super.onStop();
        onVisibleChanged(false);
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }

}
