/*
 * Shows a vertical panel that lists one detect-image tab's images as thumbnails and shows the
 * description of the selected one. refreshUIByTabItem rebuilds the strip and then selects an index
 * through refreshUIByTouchChangeJCT. A thumb tap selects that thumb here first and then tells the
 * listener. Both paths share tabItem, and they select by child position.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.JiancetuImageItemEntity;
import ai.syrezo.beauty.entity.JiancetuTabItemEntity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.library.fast.manager.GlideManager;

import java.util.List;

/**
 * The panel under the detect images: the part's name with its help button, the description of the
 * image shown and a strip of the part's thumbnails, the one shown framed.
 */
public class JiancetuFooterPanel extends LinearLayout {

    public interface FooterScrollBarListener {
        void onClickFooterBarItemChanged(JiancetuImageItemEntity item);

        void onClickHelpMsg(JiancetuTabItemEntity item);
    }

    private FooterScrollBarListener listener;
    /**
     * Null until refreshUIByTabItem runs; before that, the help click and
     * refreshUIByTouchChangeJCT do nothing.
     */
    private JiancetuTabItemEntity tabItem;
    private final TextView tvPartName;
    private final View ivHelp;
    private final TextView tvDesc;
    private final LinearLayout llThumbs;

    public JiancetuFooterPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_jiancetu_footer_panel, this);
        tvPartName = findViewById(R.id.tv_jct_part_name);
        ivHelp = findViewById(R.id.iv_jct_help);
        tvDesc = findViewById(R.id.tv_jct_desc);
        llThumbs = findViewById(R.id.ll_jct_thumbs);
        ivHelp.setOnClickListener(v -> {
            if (listener != null && tabItem != null) {
                listener.onClickHelpMsg(tabItem);
            }
        });
    }

    public void setListener(FooterScrollBarListener listener) {
        this.listener = listener;
    }

    public void refreshUIByTabItem(JiancetuTabItemEntity item, int subIndex) {
        tabItem = item;
        tvPartName.setText(item.getPartName());
        ivHelp.setVisibility(item.getShowHelp() ? VISIBLE : GONE);
        // Old thumbs are removed so that child i again matches image i of the new list, which
        // selection relies on.
        llThumbs.removeAllViews();
        for (JiancetuImageItemEntity image : item.getImageList()) {
            View thumb = LayoutInflater.from(getContext()).inflate(R.layout.item_jiancetu_thumb, llThumbs, false);
            GlideManager.loadRoundImg(image.getThumbUrl(), thumb.findViewById(R.id.iv_jct_thumb), 4);
            ((TextView) thumb.findViewById(R.id.tv_jct_thumb_name)).setText(image.getName());
            thumb.setOnClickListener(v -> {
                // Selects by the image's subIndex, so the frame lands on the tapped thumb only
                // when each subIndex equals its position in the list.
                refreshUIByTouchChangeJCT(image.getSubIndex());
                if (listener != null) {
                    listener.onClickFooterBarItemChanged(image);
                }
            });
            llThumbs.addView(thumb);
        }
        refreshUIByTouchChangeJCT(subIndex);
    }

    public void refreshUIByTouchChangeJCT(int subIndex) {
        if (tabItem == null) {
            return;
        }
        List<JiancetuImageItemEntity> images = tabItem.getImageList();
        for (int i = 0; i < llThumbs.getChildCount(); i++) {
            llThumbs.getChildAt(i).setSelected(i == subIndex);
        }
        // An index outside the list, such as -1, selects no thumb and clears the description; with
        // three images, subIndex 1 frames the second thumb and shows its description.
        tvDesc.setText(subIndex >= 0 && subIndex < images.size() ? images.get(subIndex).getDesc() : "");
    }
}
