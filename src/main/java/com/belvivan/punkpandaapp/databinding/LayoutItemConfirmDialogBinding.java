/*
 * Declares the typed views of the confirm dialog layout and the static inflate methods that build
 * a binding for it. Both inflate methods end in ViewDataBinding.inflateInternal, which inflates
 * the layout and returns the binding subclass whose constructor fills these fields.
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
 * Views of R.layout.layout_item_confirm_dialog, the confirm dialog: title, text and its two
 * buttons. Every field is final and set once in the constructor.
 */
public abstract class LayoutItemConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button endButton;
    @NonNull
    public final android.widget.Button startButton;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * _localFieldCount is how many observable fields the subclass tracks;
     * LayoutItemConfirmDialogBindingImpl passes 0.
     */
    protected LayoutItemConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button endButton
        , android.widget.Button startButton
        , android.widget.TextView tvDescription
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endButton = endButton;
        this.startButton = startButton;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutItemConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component; root supplies layout parameters and, when
        // attachToRoot is true, also receives the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component, possibly null, is handed on unchanged together with the layout id.
        return ViewDataBinding.<LayoutItemConfirmDialogBinding>inflateInternal(inflater, R.layout.layout_item_confirm_dialog, root, attachToRoot, component);
    }
}
