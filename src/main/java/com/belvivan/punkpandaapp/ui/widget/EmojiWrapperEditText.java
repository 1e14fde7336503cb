/*
 * Edit text that forwards its constructor to AppCompatEditText and adds no behaviour of its own.
 */
package com.belvivan.punkpandaapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiWrapperEditText extends androidx.appcompat.widget.AppCompatEditText {

    public EmojiWrapperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
