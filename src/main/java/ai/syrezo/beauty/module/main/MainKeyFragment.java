/*
 * Shows a vertical list of two action cards, one for skin analysis and one for eyebrow fixing, and
 * routes taps on them to their screens. initView first fills the adapter with zero-count cards,
 * then requests a summary whose counts replace the list when the response arrives. Login state
 * decides the skin card's button text and whether a tap opens the analysis directly or first
 * starts login. A pending flag carries that intent until the fragment becomes visible again, when
 * the button text is refreshed and the deferred navigation runs.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.MainKeyCardAdapter;
import ai.syrezo.beauty.entity.MKCardItemEntity;
import ai.syrezo.beauty.helper.AliComAuthHelper;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.KeySpManager;
import ai.syrezo.beauty.util.PubFuncUtil;
import ai.syrezo.beauty.util.ResponseUtil;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.i.IFastTitleView;
import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class MainKeyFragment extends BasisFragment implements IFastTitleView {
    /**
     * Set when a logged-out user taps the skin card; onVisibleChanged clears it on the next
     * visible transition and then opens /skin/analyze.
     */
    boolean pendingSkinAnalyze = false;

    @BindView(R.id.titleBar_headFastLib)
    TitleBarView mTitleBarView;
    @BindView(R.id.rv_contentFastLib)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView; doHandleMKSummary uses it unchecked, while onVisibleChanged
     * guards it with a null check.
     */
    MainKeyCardAdapter cardAdapter;

    /**
     * Any null along the way (the response, ResponseUtil's result or the entity) returns without
     * touching the list, so the zero-count placeholder cards stay shown.
     */
    private void doHandleMKSummary(BaseEntity<MKCardItemEntity> responseEntity) {
        if (responseEntity ==null || ResponseUtil.getResponseResult(responseEntity)==null)
            return;

        MKCardItemEntity mkSummary = responseEntity.getResult();
        if (mkSummary == null) {
            return;
        }

        // The whole list is rebuilt rather than patched, so the skin button text also reflects the
        // current login state; e.g. skinAnalyzeCount 12 and eyebrowFixCount 3 give the type 1 card
        // a count of 12 and the type 2 card a count of 3.
        List<MKCardItemEntity> items = getCardList(mkSummary.getSkinAnalyzeCount(), mkSummary.getEyebrowFixCount());

        cardAdapter.setNewData(items);
    }

    /**
     * Always returns the card of type 1 at index 0 and type 2 at index 1; the click listener and
     * onVisibleChanged tell the cards apart only by these type numbers, so changing them needs
     * matching changes there.
     */
    private List<MKCardItemEntity> getCardList(int skinCount, int eyebrowCount) {
        // Same login-dependent choice as in onVisibleChanged, which compares the stored text
        // against it to decide whether a refresh is needed.
        String btnTitle = KeySpManager.getInstance().isLogin() ? getString(R.string.mk_card_cefu_button_text) : getString(R.string.mk_card_cefu_text_unlogin);
        MKCardItemEntity cefuItem = MKCardItemEntity.makeMKCardItem(1, getString(R.string.mk_card_label_cefu_title), R.color.colorMKCardTitle1,
                R.drawable.mainkey_cefu, getString(R.string.mk_card_label_cefu_count_1), getString(R.string.mk_card_label_cefu_count_2), skinCount,
                R.drawable.bg_mk_card_cefu_btn, btnTitle);

        MKCardItemEntity xiumeiItem = MKCardItemEntity.makeMKCardItem(2, getString(R.string.mk_card_label_xiumei_title), R.color.colorMKCardTitle2,
                R.drawable.mainkey_xiumei, getString(R.string.mk_card_label_xiumei_count_1), getString(R.string.mk_card_label_xiumei_count_2), eyebrowCount,
                R.drawable.bg_mk_card_xiumei_btn, getString(R.string.mk_card_xiumei_button_text));
        List<MKCardItemEntity> items = new ArrayList<>();
        items.add(cefuItem);
        items.add(xiumeiItem);
        return items;
    }

    public static MainKeyFragment newInstance() {
        Bundle args = new Bundle();
        MainKeyFragment fragment = new MainKeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before loadMainkeySummary, because the response handler writes into cardAdapter;
     * the cards show zero counts until the summary arrives.
     */
    void initRecyclerView() {
        cardAdapter = new MainKeyCardAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(cardAdapter);
        List<MKCardItemEntity> items = getCardList(0, 0);
        cardAdapter.setNewData(items);
        cardAdapter.setMkCardListener(new MainKeyCardAdapter.MKCardListener() {
            @Override
            public void onClickedCardButton(MKCardItemEntity item) {
                if (item == null) {
                    return;
                }

                // Type 1 is the skin-analysis card, type 2 the eyebrow card; any other type is
                // ignored.
                if (item.getCardType()==1) {
                    // 肤质测试
                    ZMStatManager.getInstance().set_kEventId_MainTab_Skincard_Click();
                    // When logged out, login is started and the intent is remembered; the
                    // navigation then happens in onVisibleChanged once the fragment is shown
                    // again.
                    if (KeySpManager.getInstance().isLogin()) {
                        ARouter.getInstance().build("/skin/analyze").navigation();
                    } else {
                        pendingSkinAnalyze = true;
                        AliComAuthHelper.getInstance().getLoginToken(getContext(), 0);
                    }
                } else if (item.getCardType() ==2) {
                    ZMStatManager.getInstance().set_kEventId_MainTab_Eyebrowcard_Click();
                    ARouter.getInstance().build("/eyebrow/fix").navigation();
                }
            }
        });
    }

    @Override
    public void beforeSetTitleBar(TitleBarView titleBar) {
        IFastTitleView.super.beforeSetTitleBar(titleBar);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBgColor(Color.WHITE).setTitleMainText(getString(R.string.home_center));
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_main_key;
    }

    @Override
    public void initView(Bundle bundle) {
        LoggerManager.d(TAG, "initView");

        // The adapter must exist before the request is made, hence this order.
        initRecyclerView();
        loadMainkeySummary();
    }

    public void loadMainkeySummary() {
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so a late
        // response never reaches a dead adapter; only successful results are handled here, so an
        // error leaves the list as it was.
        ApiRepository.getInstance().mainkeySummary().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<MKCardItemEntity>>() {
            @Override
            public void _onNext(BaseEntity<MKCardItemEntity> result) {
                doHandleMKSummary(result);
            }
        });
    }

    public void naviToCameraSkinActivityIfNeed() {
        PubFuncUtil.naviToCameraSkinActivityIfNeed(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isVisible() is false for a hidden fragment, so starting while hidden does not refresh
        // the cards or run a pending navigation.
        onVisibleChanged(isVisible());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen is always reported as not visible, whatever isVisible() says.
        onVisibleChanged(false);
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Requested on every change, visible or not, to suit the white title bar set in
        // setTitleBar.
        mTitleBarView.setStatusBarLightMode(true);

        // Login may have changed while the user was away; e.g. a logged-out user taps the skin
        // card, logs in and comes back, onStart reports visible, the type 1 card's text no longer
        // matches and index 0 is updated and redrawn.
        if (cardAdapter!=null && isVisibleToUser) {
            List<MKCardItemEntity> items = cardAdapter.getData();
            if (items!=null && items.size()>0) {
                for (int i=0; i<items.size(); ++i) {
                    MKCardItemEntity item = items.get(i);
                    if (item.getCardType()==1) {
                        String cardBtnText = KeySpManager.getInstance().isLogin() ? getString(R.string.mk_card_cefu_button_text) : getString(R.string.mk_card_cefu_text_unlogin);
                        // Only a card whose text differs is rewritten and notified, and the loop
                        // stops after the first such update.
                        if (!cardBtnText.equalsIgnoreCase(item.getBtnText())) {
                            item.setBtnText(cardBtnText);
                            cardAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }

            // The flag is cleared before navigating so that later visibility changes do not open
            // the analysis screen again.
            if (pendingSkinAnalyze) {
                pendingSkinAnalyze = false;
                LoadingDialogUtil.getInstance().show();
                ARouter.getInstance().build("/skin/analyze").navigation();
            }
        }
    }
}
