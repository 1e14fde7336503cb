/*
 * Stores a CoordinatorLayout, a LinearLayout, a RecyclerView and a toolbar view passed to the
 * protected constructor as public final fields, after ViewDataBinding receives the binding
 * component, root and local field count; the class keeps no other state.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the backup list, its progress row, the coordinator and the toolbar as final non-null
 * references, set once by the constructor.
 */
public abstract class ActivityImportBackupBinding extends ViewDataBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * Declared as plain View, so Toolbar methods need a cast, which throws ClassCastException if
     * the passed view is not a Toolbar.
     */
    @NonNull
    public final android.view.View toolbar;
    protected ActivityImportBackupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.LinearLayout linearLayout1
        , androidx.recyclerview.widget.RecyclerView list
        , android.view.View toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.linearLayout1 = linearLayout1;
        this.list = list;
        this.toolbar = toolbar;
    }
}
