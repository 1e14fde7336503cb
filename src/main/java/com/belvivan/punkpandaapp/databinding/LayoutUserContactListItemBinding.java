/*
 * Declares the typed views of the contact row layout, including the invite button, and the static
 * inflate methods that create the binding. Both inflate methods reach
 * ViewDataBinding.inflateInternal, whose returned subclass fills the three fields through the
 * protected constructor.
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
 * Views of R.layout.layout_user_contact_list_item, a phone contact row: picture, name and the
 * invite button. Every field is final and set once in the constructor.
 */
public abstract class LayoutUserContactListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button inviteUserBtn;
    @NonNull
    public final android.widget.ImageView userImageIV;
    @NonNull
    public final android.widget.TextView userNameTV;
    /**
     * The parameters run button, image, name, so the subclass passes slot 3 before slots 1 and 2;
     * it also passes 0 observable fields.
     */
    protected LayoutUserContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button inviteUserBtn
        , android.widget.ImageView userImageIV
        , android.widget.TextView userNameTV
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteUserBtn = inviteUserBtn;
        this.userImageIV = userImageIV;
        this.userNameTV = userNameTV;
    }

    @NonNull
    public static LayoutUserContactListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; when attachToRoot is false, root only
        // contributes layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUserContactListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component, which may be null, is handed on together with the layout id.
        return ViewDataBinding.<LayoutUserContactListItemBinding>inflateInternal(inflater, R.layout.layout_user_contact_list_item, root, attachToRoot, component);
    }
}
