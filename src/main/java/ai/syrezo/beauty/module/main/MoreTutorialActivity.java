/*
 * Screen for the /feed/list route that shows a HomeListFragment filtered by the tag extra, under a
 * title bar showing the tutorial_name extra. beforeInitView injects both extras, so they are
 * already set when initView and setTitleBar read them. Without a tag the container stays empty,
 * and without a name a default title is used.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FragmentUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.title.TitleBarView;

@Route(path = "/feed/list")
public class MoreTutorialActivity extends FastTitleActivity {

    @Autowired(name = "tutorial_name")
    public String title;
    @Autowired(name = "tag")
    public String tag;

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Injection has to happen here, before initView and setTitleBar read the extras.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A null or empty tag adds no fragment, leaving an empty screen under the title bar.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        HomeListFragment homeListFragment = HomeListFragment.newInstance(tag);
        FragmentUtil.add(getSupportFragmentManager(), homeListFragment, R.id.fl_fragmentContainer);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The fallback is written back into title, so later reads of the field see the default as
        // well.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.title_more_eyebrow_tutorial);
        }

        titleBar.setTitleMainText(title)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25f))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25f))
                .setLeftTextDrawable(R.drawable.ic_back_black);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_more_tutorial;
    }
}
