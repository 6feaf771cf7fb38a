package ai.syrezo.beauty.module.track.view;

import ai.syrezo.beauty.R;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Under the products of a new tracking task: add a product, or finish and go to the skin test.
 */
public class StartNewTrackFooterView extends LinearLayout {

    public interface Listener {
        void onClickAddProduct();

        void onClickFinishAndGotoCefu();
    }

    public StartNewTrackFooterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_start_new_track_footer, this);
    }

    public void setListener(Listener listener) {
        findViewById(R.id.tv_track_add_product).setOnClickListener(v -> listener.onClickAddProduct());
        findViewById(R.id.tv_track_finish_goto_cefu).setOnClickListener(v -> listener.onClickFinishAndGotoCefu());
    }
}
