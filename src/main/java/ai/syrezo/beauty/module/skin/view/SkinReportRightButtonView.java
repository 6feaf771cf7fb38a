/*
 * Inflates the report's two title-bar buttons into itself and hands them out by id so the host can
 * wire their clicks.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The report's title bar buttons: go to tracking and close.
 */
public class SkinReportRightButtonView extends LinearLayout {

    public SkinReportRightButtonView(Context context) {
        super(context);
        inflate(context, R.layout.layout_skin_report_right_button, this);
    }

    /**
     * Looked up on each call; null if the layout has no such id.
     */
    public View getCloseButton() {
        return findViewById(R.id.tv_reportClose);
    }

    public View getGotoTrackButton() {
        return findViewById(R.id.tv_reportGotoTrack);
    }
}
