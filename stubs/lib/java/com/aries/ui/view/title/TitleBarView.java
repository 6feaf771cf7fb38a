/*
 * Replacement for UIWidget's TitleBarView (com.aries.ui), which no registry serves: a status-bar
 * spacer over a row of left/center/right containers (left text with back icon, main title, right
 * text) and a divider, with the chained setters and actions the app calls.
 */
package com.aries.ui.view.title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.util.StatusBarUtil;

public class TitleBarView extends LinearLayout {

    public interface Action<T> {
        T getData();

        View.OnClickListener getOnClickListener();
    }

    public class ViewAction implements Action<View> {
        private final View view;
        private final View.OnClickListener listener;

        public ViewAction(View view) {
            this(view, null);
        }

        public ViewAction(View view, View.OnClickListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public View getData() {
            return view;
        }

        @Override
        public View.OnClickListener getOnClickListener() {
            return listener;
        }
    }

    private final View mStatusView;
    private final View mDivider;
    private final LinearLayout mLeftLayout, mCenterLayout, mRightLayout;
    private final TextView mLeftText, mTitleText, mRightText;
    private int mLeftDrawableRes, mLeftDrawableWidth, mLeftDrawableHeight;
    private int mRightDrawableRes, mRightDrawableWidth, mRightDrawableHeight;

    /**
     * The attributes are only handed on to LinearLayout here, so title_ attributes set in a layout
     * file have no effect. The library reads the texts, colours, sizes and drawables of the bar
     * from them.
     */
    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Activity activity = getActivity();
        mStatusView = new View(context);
        addView(mStatusView, LayoutParams.MATCH_PARENT, activity != null ? StatusBarUtil.getStatusBarHeight() : 0);
        if (activity != null) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        FrameLayout row = new FrameLayout(context);
        addView(row, LayoutParams.MATCH_PARENT, dip2px(48));
        mLeftLayout = container(row, Gravity.START | Gravity.CENTER_VERTICAL);
        mCenterLayout = container(row, Gravity.CENTER);
        mRightLayout = container(row, Gravity.END | Gravity.CENTER_VERTICAL);
        mLeftText = text(mLeftLayout, 14);
        mTitleText = text(mCenterLayout, 18);
        mTitleText.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mRightText = text(mRightLayout, 14);
        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFE5E5E5);
        addView(mDivider, LayoutParams.MATCH_PARENT, Math.max(1, dip2px(0.5f)));
    }

    private LinearLayout container(FrameLayout row, int gravity) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return layout;
    }

    private TextView text(LinearLayout parent, float sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(0xFF333333);
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dip2px(12), 0, dip2px(12), 0);
        tv.setCompoundDrawablePadding(dip2px(2));
        parent.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return tv;
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always as tall as spacer + row + divider, whatever height the layout gives.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    private static void setDrawable(TextView tv, int res, int width, int height) {
        Drawable d = res == 0 ? null : tv.getContext().getDrawable(res);
        if (d != null) {
            d.setBounds(0, 0, width > 0 ? width : d.getIntrinsicWidth(), height > 0 ? height : d.getIntrinsicHeight());
        }
        tv.setCompoundDrawables(d, null, null, null);
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public TitleBarView setStatusBarLightMode(boolean light) {
        Activity activity = getActivity();
        if (activity != null) {
            if (light) {
                StatusBarUtil.setStatusBarLightMode(activity);
            } else {
                StatusBarUtil.setStatusBarDarkMode(activity);
            }
        }
        return this;
    }

    public TitleBarView setStatusAlpha(int alpha) {
        mStatusView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public TitleBarView setBgDrawable(Drawable drawable) {
        setBackground(drawable);
        return this;
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        mTitleText.setText(text);
        return this;
    }

    public TitleBarView setTitleMainText(int res) {
        return setTitleMainText(getResources().getText(res));
    }

    public TitleBarView setTitleMainTextColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    public TitleBarView setTitleMainTextSize(float sp) {
        mTitleText.setTextSize(sp);
        return this;
    }

    public TitleBarView setLeftTextDrawable(int res) {
        mLeftDrawableRes = res;
        setDrawable(mLeftText, res, mLeftDrawableWidth, mLeftDrawableHeight);
        return this;
    }

    public TitleBarView setLeftTextDrawableWidth(int px) {
        mLeftDrawableWidth = px;
        return setLeftTextDrawable(mLeftDrawableRes);
    }

    public TitleBarView setLeftTextDrawableHeight(int px) {
        mLeftDrawableHeight = px;
        return setLeftTextDrawable(mLeftDrawableRes);
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setLeftVisible(boolean visible) {
        mLeftText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    public TitleBarView setRightText(int res) {
        return setRightText(getResources().getText(res));
    }

    public TitleBarView setRightTextColor(int color) {
        mRightText.setTextColor(color);
        return this;
    }

    public TitleBarView setRightTextDrawable(int res) {
        mRightDrawableRes = res;
        setDrawable(mRightText, res, mRightDrawableWidth, mRightDrawableHeight);
        return this;
    }

    public TitleBarView setRightTextDrawableWidth(int px) {
        mRightDrawableWidth = px;
        return setRightTextDrawable(mRightDrawableRes);
    }

    public TitleBarView setRightTextDrawableHeight(int px) {
        mRightDrawableHeight = px;
        return setRightTextDrawable(mRightDrawableRes);
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightVisible(boolean visible) {
        mRightText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TextView getTextView(int gravity) {
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g == Gravity.LEFT ? mLeftText : g == Gravity.RIGHT ? mRightText : mTitleText;
    }

    public LinearLayout getLinearLayout(int gravity) {
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g == Gravity.LEFT ? mLeftLayout : g == Gravity.RIGHT ? mRightLayout : mCenterLayout;
    }

    private TitleBarView addAction(LinearLayout parent, Action<View> action, int index, ViewGroup.LayoutParams params) {
        View view = action.getData();
        if (action.getOnClickListener() != null) {
            view.setOnClickListener(action.getOnClickListener());
        }
        parent.addView(view, index, params);
        return this;
    }

    public TitleBarView addLeftAction(Action<View> action, ViewGroup.LayoutParams params) {
        return addAction(mLeftLayout, action, -1, params);
    }

    public TitleBarView addCenterAction(Action<View> action, ViewGroup.LayoutParams params) {
        return addAction(mCenterLayout, action, -1, params);
    }

    public TitleBarView addRightAction(Action<View> action, int width, int height) {
        return addAction(mRightLayout, action, -1, new LayoutParams(width, height));
    }

    public TitleBarView addRightAction(Action<View> action, int index, ViewGroup.LayoutParams params) {
        return addAction(mRightLayout, action, index, params);
    }
}
