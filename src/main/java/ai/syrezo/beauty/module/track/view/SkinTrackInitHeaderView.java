/*
 * Header for the unopened tracking page: inflates its layout into this vertical LinearLayout and
 * shows the given track items in an inner list. Clicks reach the owner's Listener through the
 * inner adapter.
 */
package ai.syrezo.beauty.module.track.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.SkinTrackItemAdapter;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 未开启追踪时的头部：追踪介绍和可开启的追踪项
 */
public class SkinTrackInitHeaderView extends LinearLayout {

    public interface Listener {
        void onClickTrackItem(SkinTrackItemEntity item);
    }

    private final SkinTrackItemAdapter adapter = new SkinTrackItemAdapter();

    public SkinTrackInitHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_skin_track_init_header, this);
        RecyclerView items = findViewById(R.id.rv_track_init_items);
        items.setLayoutManager(new LinearLayoutManager(context));
        items.setAdapter(adapter);
    }

    public void setListener(Listener listener) {
        // listener::onClickTrackItem is evaluated at once, so a null listener throws
        // NullPointerException here rather than on click.
        adapter.setListener(listener::onClickTrackItem);
    }

    public void setTrackItems(List<SkinTrackItemEntity> items) {
        // Replaces the whole item list each time.
        adapter.setNewData(items);
    }
}
