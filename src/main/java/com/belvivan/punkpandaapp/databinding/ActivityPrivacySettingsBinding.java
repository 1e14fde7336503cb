/*
 * Exposes the privacy settings views under typed names to screen code. Each reference comes from a
 * subclass that has already located the views. The protected constructor first passes the binding
 * component, root and local field count to ViewDataBinding, then stores the five views.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.activity_privacy_settings, the privacy settings screen: toolbar, the three
 * switch rows and the blocked users row. Every field is final and set once in the constructor.
 */
public abstract class ActivityPrivacySettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout blockedSetting;
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.PrivacyItemView settingOffline;
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.PrivacyItemView settingSearch;
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.PrivacyItemView settingTyping;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Three parameters share the PrivacyItemView type, so passing two of them in swapped order
     * still compiles but stores the wrong row in each field. The order here is blockedSetting,
     * settingOffline, settingSearch, settingTyping, toolbar.
     */
    protected ActivityPrivacySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout blockedSetting
        , com.belvivan.punkpandaapp.chatapp.custom_views.PrivacyItemView settingOffline
        , com.belvivan.punkpandaapp.chatapp.custom_views.PrivacyItemView settingSearch
        , com.belvivan.punkpandaapp.chatapp.custom_views.PrivacyItemView settingTyping
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockedSetting = blockedSetting;
        this.settingOffline = settingOffline;
        this.settingSearch = settingSearch;
        this.settingTyping = settingTyping;
        this.toolbar = toolbar;
    }
}
