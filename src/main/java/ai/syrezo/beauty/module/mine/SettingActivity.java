/*
 * Settings screen that shows and clears the cache size, opens the feedback and about screens, and
 * signs the user out. ButterKnife's @OnClick ids are wired to these methods by
 * SettingActivity_ViewBinding. Both the sign-out text and a confirmed account-cancel dialog end in
 * mySignOut. mySignOut clears the stored token, closes the screen and posts two EventBus events
 * for subscribers elsewhere.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.eventbus.SignOutEvent;
import ai.syrezo.beauty.eventbus.SwitchMainKeyEvent;
import ai.syrezo.beauty.module.common.ConfirmDialog;
import ai.syrezo.beauty.util.KeySpManager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastFileUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.title.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统设置
 */
@Route(path = "/activity/setting.activity")
public class SettingActivity extends FastTitleActivity {


    /**
     * Each bound id must exist in activity_setting, or the binding throws when the activity
     * starts.
     */
    @BindView(R.id.stv_clearCache)
    SuperTextView mStvClearCache;
    @BindView(R.id.tv_signOut)
    TextView mStvSingOut;
    @BindView(R.id.stv_feedback)
    SuperTextView mStvFeedback;
    @BindView(R.id.stv_about_kpj)
    SuperTextView mStvAboutKpj;
    @BindView(R.id.stv_account_cancel)
    SuperTextView mStvAccountCancel;


    @Override
    public void initView(Bundle savedInstanceState) {

        // 清除缓存
        mStvClearCache.setRightString(FastFileUtil.getCacheFolderSize());

    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar
                .setLeftTextDrawable(R.drawable.ic_back_black)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }


    @OnClick(R.id.stv_about_kpj)
    public void onClickAboutKPJ() {
        ARouter.getInstance().build("/activity/about.activity").navigation();
    }

    /**
     * The cancel button gets a null listener, so only the confirm button leads to mySignOut.
     */
    @OnClick(R.id.stv_account_cancel)
    void onClickAccountCancel() {

        new ConfirmDialog.HintBuilder(this)
                .create("确认退出注销账号？",
                        "取消",
                        "确认注销",
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mySignOut();
                            }
                        }).show();
    }

    @OnClick(R.id.stv_clearCache)
    void onClickClearCache() {
        // 清除缓存
        FastFileUtil.clearCache();
        // The size is read again after clearing so the label shows what is left, not the old
        // value.
        mStvClearCache.setRightString(FastFileUtil.getCacheFolderSize());
    }

    @OnClick(R.id.stv_feedback)
    public void onClickFeedback() {
        ARouter.getInstance().build("/activity/feed.back.activity").navigation();
    }

    @OnClick(R.id.tv_signOut)
    void onClickSignOut() {
        mySignOut();
    }


    /**
     * 退出登录。
     */
    private void mySignOut() {

        // The token is cleared before the events are posted, so any subscriber that reacts already
        // sees the signed-out state.
        KeySpManager.getInstance().clearAuthorToken();

        // finish() only schedules the close, so the two posts below still run.
        finish();
        EventBus.getDefault().post(new SignOutEvent());
        EventBus.getDefault().post(new SwitchMainKeyEvent());
    }
}
