/*
 * Message input field that passes its context and attributes to EmojiWrapperEditText and adds
 * nothing.
 */
package com.belvivan.punkpandaapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EditMessage extends EmojiWrapperEditText {

    public EditMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
