/*
 * Shows the photo at screen width on a dark overlay, with a 4dp line sweeping down it and a close
 * text at the top end. setData builds all the children and the animator and must run before the
 * view is attached, since attaching starts the animator and calls the listener. Detaching ends the
 * sweep; onPause and onResume let the host hold it in between.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.library.fast.util.BitmapUtil;
import com.aries.library.fast.util.SizeUtil;

/**
 * The photo under analysis shown large on a dark overlay, with the scan line sweeping over it and
 * a close button. The host pauses and resumes the sweep with its own animation.
 */
public class SkinAnalysisEnlargeView extends FrameLayout {

    public interface Listener {
        void onAttachedToWindow();

        void onDetachedFromWindow();

        void onClose();
    }

    private Listener listener;
    private ObjectAnimator scanAnimator;

    public SkinAnalysisEnlargeView(Context context) {
        super(context);
        // Mostly opaque black; being clickable, the overlay takes taps so they do not reach views
        // behind it.
        setBackgroundColor(0xE6000000);
        setClickable(true);
    }

    public void setData(String filePath, Listener listener) {
        this.listener = listener;
        int width = getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = BitmapUtil.getSmallBitmap(filePath, width);
        // Keeps the photo's aspect at screen width: a 540x720 bitmap on a 1080-pixel screen gives
        // 1080*720/540 = 1440; with no bitmap the frame is square.
        int height = bitmap == null ? width : width * bitmap.getHeight() / bitmap.getWidth();
        FrameLayout photoFrame = new FrameLayout(getContext());
        ImageView photo = new ImageView(getContext());
        // FIT_XY fills the frame, whose size already has the bitmap's aspect.
        photo.setScaleType(ImageView.ScaleType.FIT_XY);
        photo.setImageBitmap(bitmap);
        photoFrame.addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View scanLine = new View(getContext());
        scanLine.setBackgroundColor(0x80FF5E8E);
        photoFrame.addView(scanLine, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtil.dp2px(4)));
        addView(photoFrame, new LayoutParams(width, height, Gravity.CENTER));

        TextView close = new TextView(getContext());
        close.setText(R.string.bt_enlarge_close);
        close.setTextColor(Color.WHITE);
        int padding = SizeUtil.dp2px(16);
        close.setPadding(padding, padding * 3, padding, padding);
        close.setOnClickListener(v -> listener.onClose());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));

        // Slides the line from the frame's top to its bottom every 1.5 seconds, restarting from
        // the top without end.
        scanAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", 0, height).setDuration(1500);
        scanAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scanAnimator.start();
        listener.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps the line to its final position and stops the repeat, so nothing keeps
        // running once detached.
        scanAnimator.end();
        listener.onDetachedFromWindow();
    }

    public void onPause() {
        scanAnimator.pause();
    }

    public void onResume() {
        scanAnimator.resume();
    }
}
