/*
 * Gives typed access to three views of one screen: a coordinator, a RecyclerView and a toolbar
 * typed only as View. A subclass that has already located the views passes them to the protected
 * constructor, which hands the binding component, root and local field count to ViewDataBinding
 * before storing them.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the member list, the coordinator and the toolbar as final non-null references, set once by
 * the constructor.
 */
public abstract class ActivityMucUsersBinding extends ViewDataBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * Typed as plain View, so callers must cast it before using any toolbar-specific method.
     */
    @NonNull
    public final android.view.View toolbar;
    protected ActivityMucUsersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , androidx.recyclerview.widget.RecyclerView list
        , android.view.View toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.list = list;
        this.toolbar = toolbar;
    }
}
