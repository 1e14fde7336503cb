/*
 * Gives typed access to a colour cell layout and creates it through two static inflate methods.
 * The short inflate overload supplies DataBindingUtil's default component and defers to the long
 * one. The long one inflates R.layout.item_color through inflateInternal and returns the binding
 * created for it. The cell, colour and check views are already set on that binding.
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
 * Views of R.layout.item_color, a theme colour cell: the colour, its check mark and the cell
 * itself. Every field is final and set once in the constructor.
 */
public abstract class ItemColorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgCheck;
    @NonNull
    public final android.widget.ImageView imgColor;
    @NonNull
    public final android.widget.FrameLayout itemColorCell;
    /**
     * imgCheck and imgColor are both ImageView, so a subclass that swaps them still compiles but
     * shows the check where the colour should be.
     */
    protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgCheck
        , android.widget.ImageView imgColor
        , android.widget.FrameLayout itemColorCell
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCheck = imgCheck;
        this.imgColor = imgColor;
        this.itemColorCell = itemColorCell;
    }

    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none has been set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated cell is added to root; otherwise root only
        // supplies layout parameters, as with LayoutInflater.
        return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
    }
}
