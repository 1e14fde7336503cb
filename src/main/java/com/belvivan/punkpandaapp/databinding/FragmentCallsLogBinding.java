/*
 * Exposes the views of the fragment_calls_log layout as final fields: a Toolbar, two
 * AppCompatTextViews, a RecyclerView, a ConstraintLayout and an ImageView. Callers get an instance
 * through the static inflate methods, which inflate that layout and return the binding created for
 * it. A subclass fills the fields through the protected constructor, whose parameters mirror the
 * fields in name order.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivan.punkpandaapp.R;

public abstract class FragmentCallsLogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView clearCallsLogTV;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout noCalls;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCallLogs;
    @NonNull
    public final androidx.appcompat.widget.Toolbar settingsToolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLabel;
    protected FragmentCallsLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView clearCallsLogTV
        , android.widget.ImageView logo
        , androidx.constraintlayout.widget.ConstraintLayout noCalls
        , androidx.recyclerview.widget.RecyclerView rvCallLogs
        , androidx.appcompat.widget.Toolbar settingsToolbar
        , androidx.appcompat.widget.AppCompatTextView tvLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearCallsLogTV = clearCallsLogTV;
        this.logo = logo;
        this.noCalls = noCalls;
        this.rvCallLogs = rvCallLogs;
        this.settingsToolbar = settingsToolbar;
        this.tvLabel = tvLabel;
    }
    /**
     * Delegates with DataBindingUtil's default component, which may be null if none was set.
     */
    @NonNull
    public static FragmentCallsLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component. With attachToRoot true the inflated view is added to root, and
     * with a null root the layout params of the XML root element are not applied.
     */
    @NonNull
    @Deprecated
    public static FragmentCallsLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil, so the returned object is the binding
        // registered for this layout id, typed as FragmentCallsLogBinding.
        return ViewDataBinding.<FragmentCallsLogBinding>inflateInternal(inflater, R.layout.fragment_calls_log, root, attachToRoot, component);
    }
}
