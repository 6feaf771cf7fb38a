/*
 * Builds a vertical stack of text labels from an EyebrowLabelEntity, each starting transparent,
 * and keeps one fade-in animator per label; the caller fetches getAnimatorSet and starts it to
 * reveal them.
 */
package ai.syrezo.beauty.module.eyebrow.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.module.eyebrow.entity.EyebrowLabelEntity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.library.fast.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The analysis results as labels (face, nose, eyes, proportions) that appear one after another.
 */
public class EyebrowAnimationLabel extends LinearLayout {
    /**
     * One alpha animator per label actually added, in display order; rebuilt on each setData.
     */
    private final List<Animator> animators = new ArrayList<>();

    public EyebrowAnimationLabel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(EyebrowLabelEntity entity) {
        // Clearing both views and animators keeps a second setData from stacking old labels or
        // fading views no longer attached.
        removeAllViews();
        animators.clear();
        addLabel("脸型", entity.getFaceDesc());
        addLabel("鼻型", entity.getNoseDesc());
        addLabel("眼距", entity.getFiveEyesDesc());
        addLabel("三庭", entity.getThreePartsDesc());
    }

    private void addLabel(String name, String desc) {
        // Null or empty descriptions make no view and no animator, so there may be fewer than four
        // labels.
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        TextView label = new TextView(getContext());
        label.setText(name + " · " + desc);
        label.setTextColor(Color.WHITE);
        label.setBackgroundResource(R.drawable.bg_bt_save);
        label.setPadding(SizeUtil.dp2px(10), SizeUtil.dp2px(4), SizeUtil.dp2px(10), SizeUtil.dp2px(4));
        label.setAlpha(0f);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = SizeUtil.dp2px(10);
        addView(label, lp);
        animators.add(ObjectAnimator.ofFloat(label, View.ALPHA, 0f, 1f).setDuration(500));
    }

    public AnimatorSet getAnimatorSet() {
        AnimatorSet set = new AnimatorSet();
        // Labels fade in one after another: with all four present the set runs 4 × 500 = 2000 ms.
        // Each call returns a new set over the same animators.
        set.playSequentially(animators);
        return set;
    }
}
