/*
 * Overlay panel with eyebrow-shaving, skin-checking and close buttons whose taps are forwarded to
 * an optional SelectListener. Button clicks are bound at construction, unbound on detach and bound
 * again on a later attach, so the panel keeps working after being removed and re-added. Taps on
 * the panel background are consumed so they never reach views underneath.
 */
package ai.syrezo.beauty.module.main.view;

import ai.syrezo.beauty.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class BeautySelectView extends FrameLayout {
    public interface SelectListener {
        void onEyebrowShaving();
        void onSkinChecking();
        void onClose();
    }

    /**
     * Non-null while button bindings are live; null after a detach, which tells onAttachedToWindow
     * to bind again.
     */
    Unbinder unbinder;
    /**
     * While null, every button tap is ignored.
     */
    SelectListener selectListener;

    public BeautySelectView(@NonNull Context context) {
        this(context, null);
    }

    public BeautySelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root and attaching returns the root itself, so binding
        // contentView binds this panel's own buttons.
        View contentView = inflater.inflate(R.layout.layout_beauty_select_view, this);
        unbinder = ButterKnife.bind(contentView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallow clicks so they don't pass through to views below.
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach: the buttons are bound anew.
        if (unbinder == null) {
            // On the first attach after construction unbinder is still set, so this is skipped and
            // no second set of listeners is attached.
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (unbinder!=null) {
            // Removes the button listeners; nulling the field afterwards prevents a second unbind,
            // which would throw.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.btn_eyebrowShaving)
    void onEyebrowShaving() {
        if (selectListener!=null) {
            selectListener.onEyebrowShaving();
        }
    }

    @OnClick(R.id.btn_skinChecking)
    void onSkinChecking() {
        if (selectListener!=null) {
            selectListener.onSkinChecking();
        }
    }

    @OnClick(R.id.ib_close)
    void onClose() {
        if (selectListener!=null) {
            selectListener.onClose();
        }
    }

    /**
     * Passing null stops forwarding; the buttons stay bound but do nothing.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
