/*
 * Routed screen that shows the skin tutorial layout under a title bar carrying the tutorial title.
 * It adds no behaviour beyond choosing that layout and title.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;

@Route(path = "/activity/skin.tutorial.activity")
public class SkinTutorialActivity extends FastTitleActivity {

    @Override
    public void setTitleBar(TitleBarView title) {
        title.setTitleMainText(R.string.title_skin_tutorial);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_skin_tutorial;
    }

    @Override
    public void initView(Bundle state) {

    }
}
