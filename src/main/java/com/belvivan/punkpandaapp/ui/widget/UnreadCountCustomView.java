/*
 * Plain View subclass that forwards its constructor and draws nothing beyond what View draws.
 */
package com.belvivan.punkpandaapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class UnreadCountCustomView extends android.view.View {

    public UnreadCountCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
