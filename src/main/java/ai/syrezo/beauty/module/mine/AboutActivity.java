/*
 * Shows an about screen with the app version and two links. The base activity inflates the layout
 * from getContentLayout and styles the bar through setTitleBar, then initView fills the version
 * label. Two clickable rows each pass a fixed page address to openWebPage, so both pages open
 * through the same route and extra key.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.title.TitleBarView;

/**
 * Describe：关于我们
 */
@Route(path = "/activity/about.activity")
public class AboutActivity extends FastTitleActivity {

    @BindView(R.id.tv_versionName)
    TextView tvVersionName;

    /**
     * Builds an ARouter request for the web route with the address under the "url" extra and
     * starts it; the receiving activity must read that same key.
     */
    void openWebPage(final String url) {
        ARouter.getInstance().build("/activity/web.app.activity")
                .withString("url", url)
                .navigation();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setLeftTextDrawable(R.drawable.ic_back_black).setLeftTextDrawableWidth(SizeUtil.dp2px(25)).setLeftTextDrawableHeight(SizeUtil.dp2px(25)).setTitleMainText(R.string.title_about);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Joins the localized version label and the installed version name with one space between
        // them.
        tvVersionName.setText(getString(R.string.label_version) + " " + FastUtil.getVersionName(this));
    }

    @OnClick({R.id.stv_userAgreement})
    void onClickUserAgreement() {
        openWebPage("https://www.app.example/useragreement");
    }

    @OnClick({R.id.stv_privacyPolicy})
    void onClickPrivacyPolicy() {
        openWebPage("https://www.app.example/privacypolicy");
    }
}
