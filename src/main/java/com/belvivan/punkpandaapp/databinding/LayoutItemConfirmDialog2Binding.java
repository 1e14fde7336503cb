/*
 * Gives typed access to the four views of a confirm dialog and creates the dialog through two
 * static inflate methods. The short inflate overload adds DataBindingUtil's default component and
 * calls the long one. The long one inflates R.layout.layout_item_confirm_dialog2 through
 * inflateInternal. The returned binding already has its title, text and button fields set by a
 * subclass constructor.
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
 * Views of R.layout.layout_item_confirm_dialog2, the second confirm dialog: title, text, confirm
 * and cancel buttons. Every field is final and set once in the constructor.
 */
public abstract class LayoutItemConfirmDialog2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The two Buttons and the two TextViews each share a type, so a subclass that swaps cancel
     * with confirm, or description with title, still compiles but wires the wrong view.
     */
    protected LayoutItemConfirmDialog2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelButton
        , android.widget.Button confirmButton
        , android.widget.TextView tvDescription
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutItemConfirmDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemConfirmDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated dialog view is added to root; otherwise root
        // only supplies layout parameters, as with LayoutInflater.
        return ViewDataBinding.<LayoutItemConfirmDialog2Binding>inflateInternal(inflater, R.layout.layout_item_confirm_dialog2, root, attachToRoot, component);
    }
}
