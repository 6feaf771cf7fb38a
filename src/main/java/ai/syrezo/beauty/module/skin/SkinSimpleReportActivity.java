/*
 * Shows the sample skin report screen. beforeInitView injects the route extras, and initView
 * starts a read-time stat and requests the report by id. A successful, non-empty response stores
 * the entity, sets the title and puts one sample-mode SkinReportFragment into the content
 * container. That fragment reads the entity back through retrieveSkinReportEntity. The status
 * layout moves through loading, then empty, error or success, and onDestroy ends the read-time
 * stat.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.module.skin.callback.FragmentCallback;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤分析样例报告主页
 */
@Route(path = "/skin/samplereport")
public class SkinSimpleReportActivity extends FastRefreshLoadActivity implements FragmentCallback {

    /**
     * Cleared and refilled on each successful load, so it holds exactly one sample-mode fragment
     * afterwards.
     */
    private List<Fragment> listFragment = new ArrayList<>();

    @Autowired(name = "entry")
    public String entry;

    @Autowired(name = "id")
    public String reportId;

    /**
     * Set only by a non-empty successful response; until then retrieveSkinReportEntity and
     * getReportId both return null.
     */
    SkinReportEntity reportEntity;
    FragmentTransaction fragmentTransaction;

    public SkinSimpleReportActivity() {
        new Rect();
    }

    @Override
    public void beforeInitView(Bundle bundle) {
        super.beforeInitView(bundle);
        // Injection must come after super and before initView, because loadSkinReport reads
        // reportId.
        ARouter.getInstance().inject(this);
    }

    private void handleNsvScrollChange(int scrollY, int oldScrollY) {
    }

    @Override
    public void initView(Bundle state) {
        // Paired with setPageEnd in onDestroy under the same key, so the read time spans the
        // activity's life.
        ZMStatManager.getInstance().setPageStart("skinreport_avgreadtime");

        loadSkinReport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ZMStatManager.getInstance().setPageEnd("skinreport_avgreadtime");
    }

    private void loadSkinReport() {
        // TextUtils.isEmpty treats a null id and a zero-length id alike; either one shows the
        // empty layout without sending a request.
        if(TextUtils.isEmpty(reportId)){
            if (mStatusManager != null) mStatusManager.showEmptyLayout();
            return;
        }
        // bindUntilEvent ends the subscription when the activity is destroyed, so a late response
        // does not reach its views.
        ApiRepository.getInstance().getSkinReport(reportId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<SkinReportEntity>>() {
                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                        if (mStatusManager != null) mStatusManager.showErrorLayout();
                        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();

                        // Runs when the request starts, so the loading layout appears before any
                        // result or error replaces it.
                        if (mStatusManager != null) mStatusManager.showLoadingLayout();
                    }

                    @Override
                    public void _onNext(BaseEntity<SkinReportEntity> entity) {
                        // The refresh is finished before the result check, so it also stops when
                        // the response is empty.
                        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
                        // A null result from ResponseUtil counts as empty: the empty layout shows,
                        // and no entity is stored or fragment added.
                        if(ResponseUtil.getResponseResult(entity) == null) {
                            if (mStatusManager != null) {
                                mStatusManager.showEmptyLayout();
                            }
                            return;
                        }
                        if (mStatusManager != null) {
                            mStatusManager.showSuccessLayout();
                        }
                        // Stored before settingTab so the new fragment can fetch it through
                        // retrieveSkinReportEntity.
                        reportEntity = entity.getResult();
                        settingTab();
                    }
                });
    }

    @Override
    public SkinReportEntity retrieveSkinReportEntity() {
        return reportEntity;
    }

    /**
     * 设置导航栏
     */
    private void settingTab() {
        mTitleBar.setTitleMainText(getString(R.string.title_skin_report));

        settingTabModel();
        settingUI();
    }

    /**
     * 设置你分类栏
     */
    private void settingTabModel() {
        // 初始化fragment
        listFragment.clear();
        listFragment.add(SkinReportFragment.newInstance(SkinReportFragment.MODE_SAMPLE));

        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // replace rather than add keeps a single fragment in vp_reportContent when a report loads
        // again.
        fragmentTransaction.replace(R.id.vp_reportContent, listFragment.get(0));

        // This schedules the replacement rather than running it at once, also when the report
        // arrives after the screen's state was saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void settingUI() {
    }

    @Override
    public boolean isLoadMoreEnable() {
        // Paging is turned off; together with the empty loadData and the null adapter, the content
        // comes only from loadSkinReport.
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_skin_sample_report;
    }

    @Override
    public void loadData(int pageIndex) {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    @Override
    public void setTitleBar(TitleBarView title) {
        // The back icon is scaled to 25dp on both sides through SizeUtil.dp2px.
        title.setTitleMainText(R.string.title_skin_report)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setLeftTextDrawable(R.drawable.ic_back_black);
    }

    /**
     * Returns the id of the loaded report, not the route's reportId, and null until a report has
     * loaded.
     */
    public String getReportId() {
        if(reportEntity != null){
            return reportEntity.getId();
        }
        return null;
    }
}
