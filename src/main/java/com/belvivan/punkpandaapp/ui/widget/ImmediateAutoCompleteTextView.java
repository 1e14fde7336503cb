/*
 * Auto-complete text field that forwards its constructor to AppCompatAutoCompleteTextView and adds
 * no behaviour of its own.
 */
package com.belvivan.punkpandaapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ImmediateAutoCompleteTextView extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

    public ImmediateAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
