/*
 * Shows a titled screen whose layout explains why a skin test result can be off. Its start handler
 * opens the skin camera and closes this screen.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;

/**
 * "Result inaccurate?": why a test can be off, and a new test.
 */
@Route(path = "/activity/skin.inaccurate.activity")
public class SkinInaccurateActivity extends FastTitleActivity {

    @Override
    public void setTitleBar(TitleBarView title) {
        title.setTitleMainText(R.string.title_skin_inaccurate);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_skin_inaccurate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    void onClickSkinTestStart() {
        ARouter.getInstance().build(RouterPathConstant.PATH_ACTIVITY_CAMERA_SKIN).navigation();
        // Finishing here means going back from the camera skips this screen.
        finish();
    }
}
