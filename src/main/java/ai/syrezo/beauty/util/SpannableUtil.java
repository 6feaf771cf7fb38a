/*
 * Builds multi-coloured text one piece at a time. Each piece stays pending until the next append
 * or into, which writes it into one SpannableStringBuilder with the colour set for it. into then
 * gives the whole text to a TextView.
 */
package ai.syrezo.beauty.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼接带颜色的文字：样式作用于下一次 append 之前的那段文字
 */
public class SpannableUtil {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private Integer mForegroundColor;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder setForegroundColor(int color) {
            // This colours only the pending piece; setting it again before the next append
            // replaces the colour.
            mForegroundColor = color;
            return this;
        }

        /**
         * Example: getBuilder("A").setForegroundColor(red).append("B").into(tv) shows "AB" with
         * only "A" red.
         */
        public Builder append(CharSequence text) {
            applyLast();
            mText = text;
            return this;
        }

        public void into(TextView textView) {
            applyLast();
            // After this, a second into adds nothing new and shows the same text again.
            mText = "";
            textView.setText(mBuilder);
        }

        private void applyLast() {
            int start = mBuilder.length();
            mBuilder.append(mText);
            if (mForegroundColor != null) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, mBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour is cleared so it does not carry over to the next piece.
                mForegroundColor = null;
            }
        }
    }
}
