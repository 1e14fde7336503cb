/*
 * Declares final fields for a layout with a RecyclerView named list, a FloatingActionButton and an
 * AppCompatTextView. fab and tvInCall are @Nullable, so callers must null-check them before use.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentConversationsOverviewBinding extends ViewDataBinding {
    @Nullable
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @Nullable
    public final androidx.appcompat.widget.AppCompatTextView tvInCall;
    /**
     * Stores each argument as given. The annotations allow null for fab and tvInCall but not for
     * list.
     */
    protected FragmentConversationsOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.appcompat.widget.AppCompatTextView tvInCall
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.list = list;
        this.tvInCall = tvInCall;
    }
}
