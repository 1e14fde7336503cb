/*
 * Declares the typed views of the one-button message dialog layout and the static inflate methods
 * that create its binding. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.layout_item_message_dialog, and the returned subclass fills the three fields through
 * the protected constructor.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivan.punkpandaapp.R;

/**
 * Views of R.layout.layout_item_message_dialog, the message dialog: title, text and the OK button.
 * Every field is final and set once in the constructor.
 */
public abstract class LayoutItemMessageDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button okButton;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The caller passes the views in the parameter order okButton, tvDescription, tvTitle;
     * LayoutItemMessageDialogBindingImpl passes 0 as the local field count.
     */
    protected LayoutItemMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button okButton
        , android.widget.TextView tvDescription
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutItemMessageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot true adds the inflated view to
        // root, otherwise root only gives layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMessageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes the binding component explicitly instead of the default one.
        return ViewDataBinding.<LayoutItemMessageDialogBinding>inflateInternal(inflater, R.layout.layout_item_message_dialog, root, attachToRoot, component);
    }
}
