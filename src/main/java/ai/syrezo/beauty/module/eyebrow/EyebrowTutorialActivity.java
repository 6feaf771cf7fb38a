/*
 * Registered as a routed screen, it fills the base activity's three hooks: the title text, the
 * content layout resource, and an empty view setup, so all it shows comes from that layout.
 */
package ai.syrezo.beauty.module.eyebrow;

import ai.syrezo.beauty.R;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;

/**
 * Static guide to the eyebrow try-on steps.
 */
@Route(path = "/activity/eyebrow.tutorial.activity")
public class EyebrowTutorialActivity extends FastTitleActivity {

    @Override
    public void setTitleBar(TitleBarView title) {
        title.setTitleMainText(R.string.title_eyebrow_tutorial);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_eyebrow_tutorial;
    }

    @Override
    public void initView(Bundle state) {
    }
}
