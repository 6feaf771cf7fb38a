/*
 * Screen opened through the "/post/detail" route that shows one chapter's detail inside a
 * ChapterDetailFragment. The router's "id" argument is injected into chapterId before the view is
 * built. initView then hands that id to the fragment placed in the common container layout.
 */
package ai.syrezo.beauty.module.detail;

import ai.syrezo.beauty.R;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FragmentUtil;
import com.aries.ui.view.title.TitleBarView;

@Route(path = "/post/detail")
public class ChapterDetailActivity extends FastTitleActivity {

    @Autowired(name = "id")
    public String chapterId;

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Injection must happen here, before initView runs, so chapterId is filled when the
        // fragment is created; otherwise the fragment gets null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fragment_common_cotainer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ChapterDetailFragment fragment = ChapterDetailFragment.newInstance(chapterId);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_fragment_common_container);
    }

    @Override
    public void setTitleBar(TitleBarView titlebar) {
        // Passing 0 as the drawable removes the left text icon, leaving only the back behaviour of
        // the bar.
        titlebar.setTitleMainText("")
                .setBgColor(Color.TRANSPARENT)
                .setLeftTextDrawable(0);
    }
}
