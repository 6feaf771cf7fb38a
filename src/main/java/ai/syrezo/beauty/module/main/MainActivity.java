/*
 * Runs the main screen at route "/home/home" with four bottom tabs, indexed 0 to 3: home, main
 * key, skin track and mine. A "url" extra opens a web page both at creation and on a new intent.
 * After the first layout pass the tab layout calls onTabReselect(2) once, and EventBus handlers
 * switch to tab 2 or tab 1 from elsewhere in the app. Selecting tab 3 while logged out asks for a
 * login token, and every select or reselect starts the tab icon's frame animation if it has one.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.eventbus.SwitchMainKeyEvent;
import ai.syrezo.beauty.eventbus.SwitchTrackTabEvent;
import ai.syrezo.beauty.helper.AliComAuthHelper;
import ai.syrezo.beauty.module.main.view.BeautySelectView;
import ai.syrezo.beauty.module.mine.MineFragment;
import ai.syrezo.beauty.module.track.SkinTrackInitFragment;
import ai.syrezo.beauty.module.track.SkinTrackStatusFragment;
import ai.syrezo.beauty.module.web.WebViewActivity;
import ai.syrezo.beauty.util.KeySpManager;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.entity.FastTabEntity;
import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastMainActivity;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.view.tab.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/home")
public class MainActivity extends FastMainActivity {

    /**
     * Created in getTabList; the null checks on it cover the time before the tabs are built.
     */
    private HomeFragment2 homeFragment;
    private MineFragment mineFragment;
    private BasisFragment trackFragment;
    private MainKeyFragment mainKeyFragment;
    /**
     * Starts true, so getSkinTrackFragment builds SkinTrackStatusFragment; the flag is read only
     * when the track fragment is first created.
     */
    boolean showTrackStatus = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
    }

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // The web page opens on top of the main screen before its content view is set.
        String jumpUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(jumpUrl)) {
            WebViewActivity.start(mContext, jumpUrl);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The flag is marked before the guide route opens; the version check that follows runs in
        // every case.
        if (KeySpManager.getInstance().isShowGuidePage()) {
            KeySpManager.getInstance().markShowGuidePage();
            //跳转至引导页
            ARouter.getInstance().build("/activity/track.movie.activity").navigation();
        }
        PubFuncUtil.appVersionCheck(this);
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    @Override
    public List<FastTabEntity> getTabList() {
        // The list is rebuilt on each call, with new home and mine fragments, while the main key
        // and track fragments come from lazy getters and are reused. The order of the additions
        // sets tab indexes 0 to 3, which other methods in this class rely on.
        mTabEntities = new ArrayList<>();
        homeFragment = HomeFragment2.newInstance();
        mineFragment = MineFragment.newInstance();
        mTabEntities.add(new FastTabEntity(R.string.home, R.drawable.ic_home_normal, R.drawable.ic_home_active,
                homeFragment));
        mTabEntities.add(new FastTabEntity(R.string.home_center, R.drawable.tab_bar_mkey_normal, R.drawable.tab_bar_mkey_active,
                getMainKeyFragment()));
        mTabEntities.add(new FastTabEntity(R.string.tab_bar_track, R.drawable.tab_bar_track_normal, R.drawable.tab_bar_track_active,
                getSkinTrackFragment()));
        mTabEntities.add(new FastTabEntity(R.string.mine, R.drawable.ic_mine_normal, R.drawable.ic_me_active,
                mineFragment));
        return mTabEntities;
    }

    /**
     * Created on first call; later calls return the same instance.
     */
    public MainKeyFragment getMainKeyFragment() {
        if (mainKeyFragment == null) {
            mainKeyFragment = MainKeyFragment.newInstance();
        }
        return mainKeyFragment;
    }

    /**
     * Which track fragment is built depends on showTrackStatus at the first call only; later calls
     * return the cached instance.
     */
    public BasisFragment getSkinTrackFragment() {
        if (trackFragment == null) {
            if (showTrackStatus) {
                trackFragment = SkinTrackStatusFragment.newInstance();
            } else {
                trackFragment = SkinTrackInitFragment.newInstance();
            }
        }
        return trackFragment;
    }

    private ArrayList<FastTabEntity> mTabEntities;

    @Override
    public Bundle getSavedInstanceState() {
        // Always stores 2, the track tab's index, under the current-tab key, whatever tab was
        // shown.
        Bundle outState = new Bundle();
        outState.putInt("saved_instance_state_current_tab", 2);
        return outState;
    }

    @Override
    public void setTabLayout(final CommonTabLayout tabLayout) {
        tabLayout.getDelegate().setIconMargin(SizeUtil.dp2px(4));
        // The listener removes itself on its first callback, so onTabReselect(2) runs once after
        // the tab layout is first laid out.
        final ViewTreeObserver.OnGlobalLayoutListener callback = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onTabReselect(2);
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(callback);
    }

    @Override
    public void onTabSelect(int position) {
        LoggerManager.d("OnTabSelectListener:onTabSelect:" + position);
        // The home-tab statistic is recorded only once homeFragment has been created by
        // getTabList.
        if (position == 0 && homeFragment != null) {
            ZMStatManager.getInstance().set_kEventId_Tabbar_HomePage_Click();
        }
        playTabIconAnimation(position);
        // Tab 3 is the mine tab; when logged out, login starts through AliComAuthHelper with mode
        // 0.
        if (position == 3) {
            if (!KeySpManager.getInstance().isLogin()) {
                AliComAuthHelper.getInstance().getLoginToken(this, 0);
            }
        }
    }

    @Override
    public void onTabReselect(int position) {
        LoggerManager.d("OnTabSelectListener:onTabReselect:" + position);
        if (position == 0 && homeFragment != null) {
            ZMStatManager.getInstance().set_kEventId_Tabbar_HomePage_Click();
        }
        playTabIconAnimation(position);
    }


    /**
     * Adds a full-screen overlay on top of the content view. Each choice first removes the overlay
     * through onClose, then records a statistic and navigates. Skin checking goes through
     * homeFragment when it exists and falls back to the "/skin/analyze" route otherwise.
     */
    private void addBeautySelectView() {
        final BeautySelectView selectView = new BeautySelectView(this);
        final FrameLayout contentView = findViewById(android.R.id.content);
        contentView.addView(selectView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectView.setSelectListener(new BeautySelectView.SelectListener() {
            @Override
            public void onClose() {
                contentView.removeView(selectView);
            }

            @Override
            public void onEyebrowShaving() {
                onClose();
                ZMStatManager.getInstance().set_kEventId_MainTab_Eyebrow_Click();
                ARouter.getInstance().build("/eyebrow/fix").navigation();
            }

            @Override
            public void onSkinChecking() {
                onClose();
                ZMStatManager.getInstance().set_kEventId_MainTab_Skin_Click();
                if (homeFragment != null) {
                    homeFragment.naviToCameraSkinActivityIfNeed();
                } else {
                    ARouter.getInstance().build("/skin/analyze").navigation();
                }

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    //播放Tab切换动画
    void playTabIconAnimation(int position) {
        if (this.mFastMainTabDelegate != null) {
            CommonTabLayout tabLayout = this.mFastMainTabDelegate.mTabLayout;
            if (tabLayout != null) {
                // Only icons whose drawable is an AnimationDrawable are started; other icons are
                // left as they are.
                ImageView imageView = tabLayout.getIconView(position);
                if (imageView.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = ((AnimationDrawable) imageView.getDrawable());
                    animationDrawable.start();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoggerManager.i(TAG, "onDestroy");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToTrackByCode(SwitchTrackTabEvent event) {
        if (this.mFastMainTabDelegate != null) {
            CommonTabLayout tabLayout = this.mFastMainTabDelegate.mTabLayout;
            if (tabLayout != null) {
                tabLayout.setCurrentTab(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToMainKeyByCode(SwitchMainKeyEvent event) {
        // Records the main-tab statistic on each event, then selects tab 1, the main key tab.
        ZMStatManager.getInstance().set_kEventId_MainTab_Click();
        showMainKeyFragment();
    }

    private void showMainKeyFragment() {
        if (this.mFastMainTabDelegate != null) {
            CommonTabLayout tabLayout = this.mFastMainTabDelegate.mTabLayout;
            if (tabLayout != null) {
                tabLayout.setCurrentTab(1);
            }
        }
    }

    private void animationRotateView(View view) {
        // Rotates the view from 0 to 45 and back to 0 degrees over 400 ms, and removes its
        // listeners when the animation ends.
        final ObjectAnimator rotateAnimator = ObjectAnimator
                .ofFloat(view, "rotation", 0, 45, 0)
                .setDuration(400);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rotateAnimator.removeAllListeners();
            }
        });
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String jumpUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(jumpUrl)) {
            WebViewActivity.start(mContext, jumpUrl);
        }
    }
}
