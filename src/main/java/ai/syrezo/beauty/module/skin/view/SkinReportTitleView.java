package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aries.ui.view.tab.SlidingTabLayout;

/**
 * The report's title bar content: the title above the tabs in a 48dp window, scrolled to the tabs
 * once the report's own tabs leave the screen.
 */
public class SkinReportTitleView extends FrameLayout {
    private final ScrollView scrollView;
    private final TextView tvTitle;
    private final SlidingTabLayout slidingTabLayout;

    public SkinReportTitleView(Context context) {
        super(context);
        inflate(context, R.layout.layout_skin_report_title, this);
        scrollView = findViewById(R.id.sv_reportTitle);
        tvTitle = findViewById(R.id.tv_reportTitle);
        slidingTabLayout = findViewById(R.id.tabLayout_reportTitle);
    }

    public void setReportTitle(String title) {
        tvTitle.setText(title);
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public SlidingTabLayout getSlidingTabLayout() {
        return slidingTabLayout;
    }
}
