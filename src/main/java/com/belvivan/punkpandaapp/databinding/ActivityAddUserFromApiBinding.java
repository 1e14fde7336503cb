package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.activity_add_user_from_api, the add-friends search screen: toolbar, search
 * field and result list. Every field is final and set once in the constructor.
 */
public abstract class ActivityAddUserFromApiBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.EditText userNameEmailMobileET;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView usersFromApiRV;
    protected ActivityAddUserFromApiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.EditText userNameEmailMobileET
        , androidx.recyclerview.widget.RecyclerView usersFromApiRV
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.userNameEmailMobileET = userNameEmailMobileET;
        this.usersFromApiRV = usersFromApiRV;
    }
}
