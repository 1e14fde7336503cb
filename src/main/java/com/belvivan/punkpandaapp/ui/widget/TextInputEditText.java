/*
 * Subclass of the Material TextInputEditText that forwards its constructor and adds no behaviour
 * of its own.
 */
package com.belvivan.punkpandaapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextInputEditText extends com.google.android.material.textfield.TextInputEditText {

    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
