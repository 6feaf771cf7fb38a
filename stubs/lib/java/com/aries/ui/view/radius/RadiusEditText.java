/*
 * Replacement for UIWidget's RadiusEditText (com.aries.ui), which no registry serves: the app only
 * uses it from layouts as an EditText (corners come from the layout's background).
 */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RadiusEditText extends EditText {

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
