/*
 * Builds the home tabs: one HomeListFragment per tag in TAGS, paired by index with the titles of
 * arrays_tab_home. TabLayoutManager links these sliding tabs to the ViewPager. The only tab event
 * handled is a reselect, which is posted on the default EventBus as a HomeHeaderDblClickEvent
 * carrying that tab's tag. The tab layout and pager fields are filled by
 * HomeFragment2_ViewBinding.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.eventbus.HomeHeaderDblClickEvent;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.manager.TabLayoutManager;
import com.aries.ui.view.tab.SlidingTabLayout;
import com.aries.ui.view.tab.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：按分类（热门、护肤、修眉）切换的推荐列表，再次点击当前分类回到顶部
 */
public class HomeFragment2 extends BasisFragment {

    /**
     * 推荐接口的 tag，与 arrays_tab_home 的标题一一对应
     */
    private static final String[] TAGS = {"0", "1", "2"};

    /**
     * Package visible rather than private, because HomeFragment2_ViewBinding writes these fields
     * directly.
     */
    @BindView(R.id.tabLayout_slidingContent)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_contentFastLib)
    ViewPager mViewPager;

    public static HomeFragment2 newInstance() {
        return new HomeFragment2();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        // Fragments are created in TAGS order, so pager position i shows the list for TAGS[i]
        // under the title at index i.
        for (String tag : TAGS) {
            fragments.add(HomeListFragment.newInstance(tag));
        }
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.arrays_tab_home));
        TabLayoutManager.getInstance().setSlidingTabData(getActivity(), mTabLayout, mViewPager, titles, fragments,
                new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                    }

                    @Override
                    public void onTabReselect(int position) {
                        // position is the pager index, so reselecting the second tab posts tag
                        // "1".
                        EventBus.getDefault().post(new HomeHeaderDblClickEvent(TAGS[position]));
                    }
                });
    }

    public void naviToCameraSkinActivityIfNeed() {
        // Only forwards the fragment's context to PubFuncUtil.
        PubFuncUtil.naviToCameraSkinActivityIfNeed(mContext);
    }
}
