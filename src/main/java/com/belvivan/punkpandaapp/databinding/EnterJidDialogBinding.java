/*
 * Declares typed, final view fields for a dialog with an account Spinner, an AutoCompleteTextView
 * named jid and its TextInputLayout. A subclass finds the views and passes them in through the
 * protected constructor, and they stay fixed for the binding's lifetime.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EnterJidDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Spinner account;
    @NonNull
    public final android.widget.AutoCompleteTextView jid;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout jidLayout;
    protected EnterJidDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner account
        , android.widget.AutoCompleteTextView jid
        , com.google.android.material.textfield.TextInputLayout jidLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.jid = jid;
        this.jidLayout = jidLayout;
    }
}
