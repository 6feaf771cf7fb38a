/*
 * Builds its controls in code: a row with back and compare, a row of colour swatches, then four
 * 0–100 sliders. Any swatch tap or user slider move calls notifyChanged, which reads every slider
 * and the chosen colour and sends them together to the Listener, so each callback carries the full
 * state rather than just what changed. Nothing is sent while no listener is set.
 */
package ai.syrezo.beauty.module.eyebrow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aries.library.fast.util.SizeUtil;

/**
 * Fine-tuning of the chosen style: colour, concentration and the thickness, arch and length of
 * both brows (each slider centred on the style's own shape). "对比" shows the original while held.
 */
public class EyebrowStylePanel extends LinearLayout {
    private static final String[] COLOR_NAMES = {"自然", "黑色", "深棕", "浅棕", "灰色"};
    /**
     * Parallel to COLOR_NAMES by index. Each entry is an RGB triple in 0–255, and the first, all
     * -1, marks the photo's own colour, for which EyebrowColorUtil returns no map.
     */
    private static final float[][] COLORS = {{-1, -1, -1}, {35, 31, 32}, {74, 52, 40}, {128, 92, 66}, {105, 105, 105}};

    public interface Listener {
        void onProgressChanged(float[] colors, float concen, float[] params);

        void onPanelVSUp();

        void onPanelVSDown();

        void onPanelBack();
    }

    private Listener listener;
    /**
     * Starts on the natural entry, so callbacks carry -1s until a swatch is tapped.
     */
    private float[] colors = COLORS[0];
    private final SeekBar concen;
    private final SeekBar thickness;
    private final SeekBar arch;
    private final SeekBar length;

    @SuppressLint("ClickableViewAccessibility")
    public EyebrowStylePanel(Context context, int concentration) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        int pad = SizeUtil.dp2px(12);
        setPadding(pad, pad, pad, pad);

        LinearLayout top = new LinearLayout(context);
        addView(top);
        TextView back = text("返回");
        back.setOnClickListener(v -> {
            if (listener != null) listener.onPanelBack();
        });
        top.addView(back, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView compare = text("对比");
        // Down reports onPanelVSDown and up or cancel reports onPanelVSUp; returning true for
        // every event keeps the up event coming to this view.
        compare.setOnTouchListener((v, event) -> {
            if (listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onPanelVSDown();
            } else if (listener != null && (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
                listener.onPanelVSUp();
            }
            return true;
        });
        top.addView(compare);

        LinearLayout swatches = new LinearLayout(context);
        swatches.setPadding(0, pad, 0, pad);
        addView(swatches);
        for (int i = 0; i < COLORS.length; i++) {
            final float[] color = COLORS[i];
            TextView swatch = text(COLOR_NAMES[i]);
            swatch.setGravity(Gravity.CENTER);
            // The natural entry has no colour of its own, so its swatch is plain grey.
            swatch.setBackgroundColor(color[0] < 0 ? Color.GRAY : Color.rgb((int) color[0], (int) color[1], (int) color[2]));
            swatch.setOnClickListener(v -> {
                // Holds the shared COLORS row; notifyChanged sends a clone so a listener cannot
                // alter the table.
                colors = color;
                notifyChanged();
            });
            LayoutParams lp = new LayoutParams(0, SizeUtil.dp2px(32), 1);
            lp.setMarginEnd(SizeUtil.dp2px(6));
            swatches.addView(swatch, lp);
        }
        concen = slider("浓度", concentration);
        // Shape sliders start at 50, the middle, which notifyChanged maps to 0, the style's own
        // shape.
        thickness = slider("粗细", 50);
        arch = slider("眉峰", 50);
        length = slider("长度", 50);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        return view;
    }

    private SeekBar slider(String label, int progress) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(text(label));
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Only user moves notify, so setProgress from code, including the starting values,
                // sends nothing.
                if (fromUser) notifyChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
        return bar;
    }

    private void notifyChanged() {
        if (listener == null) {
            return;
        }
        // Maps 0–100 to -0.5…0.5 around the middle: progress 80 gives 0.3, and 20 gives -0.3.
        float t = (thickness.getProgress() - 50) / 100f;
        float a = (arch.getProgress() - 50) / 100f;
        float l = (length.getProgress() - 50) / 100f;
        // Concentration goes through raw, 0–100; the six params are thickness, arch and length
        // repeated, the same values for both brows.
        listener.onProgressChanged(colors.clone(), concen.getProgress(), new float[]{t, a, l, t, a, l});
    }
}
