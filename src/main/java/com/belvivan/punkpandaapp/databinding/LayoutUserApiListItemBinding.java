/*
 * Declares the typed picture and name views of the user row layout and the static inflate methods
 * that create its binding through ViewDataBinding.inflateInternal.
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
 * Views of R.layout.layout_user_api_list_item, a found user row: picture and name. Every field is
 * final and set once in the constructor.
 */
public abstract class LayoutUserApiListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView userImageIV;
    @NonNull
    public final android.widget.TextView userNameTV;
    /**
     * The image view comes before the name view, matching the field order;
     * LayoutUserApiListItemBindingImpl passes 0 as the local field count.
     */
    protected LayoutUserApiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView userImageIV
        , android.widget.TextView userNameTV
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userImageIV = userImageIV;
        this.userNameTV = userNameTV;
    }

    @NonNull
    public static LayoutUserApiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; root gives layout parameters and takes the new
        // view only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUserApiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is the subclass for this layout, with both fields set.
        return ViewDataBinding.<LayoutUserApiListItemBinding>inflateInternal(inflater, R.layout.layout_user_api_list_item, root, attachToRoot, component);
    }
}
