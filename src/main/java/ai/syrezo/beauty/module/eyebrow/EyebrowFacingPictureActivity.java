/*
 * Opens a titled screen whose layout holds the whole photo guide, so there is nothing to wire in
 * code.
 */
package ai.syrezo.beauty.module.eyebrow;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;

/**
 * Static guide to taking a frontal photo for the eyebrow try-on.
 */
@Route(path = "/activity/eyebrow.facing.picture.activity", extras = RouterPathConstant.PathExtras.LOGIN)
public class EyebrowFacingPictureActivity extends FastTitleActivity {

    @Override
    public void setTitleBar(TitleBarView title) {
        // Only the title text is set, so the rest of the bar keeps the base activity's default
        // look.
        title.setTitleMainText(R.string.title_eyebrow_facing_picture);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_eyebrow_facing_picture;
    }

    @Override
    public void initView(Bundle state) {
    }
}
