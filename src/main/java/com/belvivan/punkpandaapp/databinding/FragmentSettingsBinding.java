/*
 * Abstract typed view of the settings layout: each public final field holds one view from that
 * layout and is set once by the protected constructor. The static inflate methods build a concrete
 * instance from R.layout.fragment_settings through ViewDataBinding.inflateInternal. Callers reach
 * the toolbar, profile texts, setting rows and logout dialog through these fields instead of
 * looking views up by id.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivan.punkpandaapp.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cellAccountSetting;

    @NonNull
    public final LinearLayout cellAdvancedSetting;

    @NonNull
    public final LinearLayout cellInviteYourFriends;

    @NonNull
    public final LinearLayout cellLanguageSetting;

    @NonNull
    public final LinearLayout cellPrivacySettings;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView civProfileImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView colors;

    /**
     * Typed as the app's WarningView class, so the layout element must be that class, or the
     * subclass's cast fails when it builds the binding.
     */
    @NonNull
    public final com.belvivan.punkpandaapp.chatapp.custom_views.WarningView dialogLogout;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView privacyActivity;

    /**
     * Root of the layout: the concrete subclass fills it from bindings slot 0, the slot reserved
     * for the root, and clears its tag through this field.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Toolbar settingsToolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDebugVersion;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFullname;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvInvitationCode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhoneNumber;

    /**
     * Subclasses must pass the views in exactly this parameter order, which is sorted by field
     * name. The superclass call in FragmentSettingsBindingImpl lines its casts up with it, so
     * reordering these parameters without reordering those casts would put views in the wrong
     * fields or fail a cast.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout cellAccountSetting, LinearLayout cellAdvancedSetting,
        LinearLayout cellInviteYourFriends, LinearLayout cellLanguageSetting,
        LinearLayout cellPrivacySettings,
        com.google.android.material.imageview.ShapeableImageView civProfileImage,
        androidx.recyclerview.widget.RecyclerView colors,
        com.belvivan.punkpandaapp.chatapp.custom_views.WarningView dialogLogout, View divider,
        LinearLayout linearLayout4, androidx.appcompat.widget.AppCompatImageView logout,
        androidx.appcompat.widget.AppCompatTextView privacyActivity, FrameLayout rootLayout,
        Toolbar settingsToolbar, androidx.appcompat.widget.AppCompatTextView tvDebugVersion,
        androidx.appcompat.widget.AppCompatTextView tvFullname,
        androidx.appcompat.widget.AppCompatTextView tvInvitationCode,
        androidx.appcompat.widget.AppCompatTextView tvPhoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellAccountSetting = cellAccountSetting;
        this.cellAdvancedSetting = cellAdvancedSetting;
        this.cellInviteYourFriends = cellInviteYourFriends;
        this.cellLanguageSetting = cellLanguageSetting;
        this.cellPrivacySettings = cellPrivacySettings;
        this.civProfileImage = civProfileImage;
        this.colors = colors;
        this.dialogLogout = dialogLogout;
        this.divider = divider;
        this.linearLayout4 = linearLayout4;
        this.logout = logout;
        this.privacyActivity = privacyActivity;
        this.rootLayout = rootLayout;
        this.settingsToolbar = settingsToolbar;
        this.tvDebugVersion = tvDebugVersion;
        this.tvFullname = tvFullname;
        this.tvInvitationCode = tvInvitationCode;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    /**
     * Passes DataBindingUtil's default component, which is null unless one was set. With
     * attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
     * parameters and may be null.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to inflateInternal with the settings layout id and casts the result to
     * FragmentSettingsBinding, so the layout's binding class has to be this type or a subclass.
     */
    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }
}
