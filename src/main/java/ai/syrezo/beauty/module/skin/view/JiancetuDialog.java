/*
 * Shows a vertical panel, not a Dialog, inflated from its own layout. It displays a detection
 * standard text and reports taps on its close view to a listener.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The help panel of the detect-image screen: how the part is detected, with a close button.
 */
public class JiancetuDialog extends LinearLayout {

    public interface JiancetuDialogListener {
        void onJctDialogClose();
    }

    private final TextView tvStandard;

    public JiancetuDialog(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_jiancetu_dialog, this);
        tvStandard = findViewById(R.id.tv_jct_standard);
    }

    public void setListener(JiancetuDialogListener listener) {
        // Each call replaces the close click; the panel does not hide itself, so the listener
        // must.
        findViewById(R.id.tv_jct_close).setOnClickListener(v -> listener.onJctDialogClose());
    }

    public void setDetectStandard(String detectStandard) {
        tvStandard.setText(detectStandard);
    }
}
