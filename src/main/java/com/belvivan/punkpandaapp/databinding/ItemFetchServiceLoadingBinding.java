/*
 * Creates the loading dialog content through two static inflate methods, with no typed view
 * fields. The short inflate overload adds DataBindingUtil's default component and calls the long
 * one. The long one inflates R.layout.item_fetch_service_loading through inflateInternal. The
 * protected constructor only forwards the binding component, root and local field count to
 * ViewDataBinding.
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
 * Views of R.layout.item_fetch_service_loading, the loading dialog content. No view has an id, so
 * only getRoot() is offered.
 */
public abstract class ItemFetchServiceLoadingBinding extends ViewDataBinding {
    protected ItemFetchServiceLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemFetchServiceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set through DataBindingUtil, and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFetchServiceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // provides layout parameters, as with LayoutInflater.
        return ViewDataBinding.<ItemFetchServiceLoadingBinding>inflateInternal(inflater, R.layout.item_fetch_service_loading, root, attachToRoot, component);
    }
}
