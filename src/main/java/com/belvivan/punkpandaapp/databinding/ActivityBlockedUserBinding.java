package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.activity_blocked_user, the blocked users screen: toolbar, the add-to-block-list
 * row and the list. Every field is final and set once in the constructor.
 */
public abstract class ActivityBlockedUserBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout coInfoItem;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvUsers;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected ActivityBlockedUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout coInfoItem
        , androidx.recyclerview.widget.RecyclerView rvUsers
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coInfoItem = coInfoItem;
        this.rvUsers = rvUsers;
        this.toolbar = toolbar;
    }
}
