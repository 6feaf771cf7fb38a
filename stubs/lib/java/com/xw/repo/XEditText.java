/*
 * Replacement for XEditText (com.xw.repo), which no registry serves: an EditText whose text is set
 * and read through setTextEx/getTextEx (no separator pattern is used, so the text is as typed).
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class XEditText extends EditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextEx(CharSequence text) {
        setText(text);
    }

    public String getTextEx() {
        return getText().toString();
    }
}
