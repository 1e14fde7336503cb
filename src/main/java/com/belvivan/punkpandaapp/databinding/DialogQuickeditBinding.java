package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the quick-edit text field and its input layout as final non-null references, set once by
 * the constructor.
 */
public abstract class DialogQuickeditBinding extends ViewDataBinding {
    @NonNull
    public final com.belvivan.punkpandaapp.ui.widget.EmojiWrapperEditText inputEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    protected DialogQuickeditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belvivan.punkpandaapp.ui.widget.EmojiWrapperEditText inputEditText
        , com.google.android.material.textfield.TextInputLayout inputLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }
}
