package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the account spinner, the address field with its layout and the checkBox1 box as final
 * non-null references, set once by the constructor.
 */
public abstract class DialogJoinConferenceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Spinner account;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout1;
    @NonNull
    public final android.widget.CheckBox checkBox1;
    @NonNull
    public final android.widget.AutoCompleteTextView jid;
    protected DialogJoinConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner account
        , com.google.android.material.textfield.TextInputLayout textInputLayout1
        , android.widget.CheckBox checkBox1
        , android.widget.AutoCompleteTextView jid
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.textInputLayout1 = textInputLayout1;
        this.checkBox1 = checkBox1;
        this.jid = jid;
    }
}
