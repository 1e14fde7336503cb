/*
 * Typed view holder for the account settings layout: its subclass finds each view and passes them
 * into the public fields in the fixed argument order of the protected constructor. Screens get an
 * instance from inflate, which inflates the layout through the data-binding runtime. The runtime
 * asks the mapper for the binding, and the mapper returns ActivityAccountSettingBindingImpl for
 * this layout, which is why the result can be typed as this class.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivan.punkpandaapp.R;

/**
 * Views of R.layout.activity_account_setting, the account settings screen: toolbar, profile header
 * and the editable profile rows. Every field is final and set once in the constructor.
 */
public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView civProfileImage;
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoEmail;
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoFirstName;
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoLastName;
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoPhoneNumber;
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoUsername;
    /**
     * The layout's root view, which the subclass takes from slot 0 of its view array.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar settingsToolbar;
    @NonNull
    public final android.widget.TextView tvFullname;
    @NonNull
    public final android.widget.TextView tvPhoneNumber;
    /**
     * _localFieldCount is the number of observable fields the subclass watches, and the subclass
     * passes 0. The view arguments are assigned by position, so their order must match the
     * subclass's casts.
     */
    protected ActivityAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView civProfileImage
        , com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoEmail
        , com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoFirstName
        , com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoLastName
        , com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoPhoneNumber
        , com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo infoUsername
        , android.widget.FrameLayout rootLayout
        , androidx.appcompat.widget.Toolbar settingsToolbar
        , android.widget.TextView tvFullname
        , android.widget.TextView tvPhoneNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civProfileImage = civProfileImage;
        this.infoEmail = infoEmail;
        this.infoFirstName = infoFirstName;
        this.infoLastName = infoLastName;
        this.infoPhoneNumber = infoPhoneNumber;
        this.infoUsername = infoUsername;
        this.rootLayout = rootLayout;
        this.settingsToolbar = settingsToolbar;
        this.tvFullname = tvFullname;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was set, and delegates to
     * the overload below.
     */
    @NonNull
    public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is passed unchanged to inflateInternal; this overload is marked deprecated, so
     * callers should prefer the one without it.
     */
    @NonNull
    @Deprecated
    public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, for setContentView(binding.getRoot()).
        return ViewDataBinding.<ActivityAccountSettingBinding>inflateInternal(inflater, R.layout.activity_account_setting, null, false, component);
    }
}
