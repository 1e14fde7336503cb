/*
 * Exposes 23 views of one layout as public final fields, among them a Toolbar, a
 * ShapeableImageView, two SwitchCompat toggles, a RecyclerView and 13 TextViews. A subclass looks
 * the views up and hands them to the protected constructor, which first passes the binding
 * component, root and local field count to ViewDataBinding and then stores each view in its field.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.activity_contact_info, the contact info screen. Every field is final and set
 * once in the constructor.
 */
public abstract class ActivityContactInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView contactName;
    @NonNull
    public final android.widget.LinearLayout contactNameLL;
    @NonNull
    public final androidx.cardview.widget.CardView cvAddToContact;
    /**
     * Typed as plain ImageView, while the ShapeableImageView field is yourPhoto, so shape APIs on
     * groupAvatar need a cast.
     */
    @NonNull
    public final android.widget.ImageView groupAvatar;
    @NonNull
    public final android.widget.TextView jid;
    @NonNull
    public final android.widget.LinearLayout llPhoneContact;
    /**
     * The only RecyclerView in this binding; no adapter or layout manager is set here, so the
     * caller supplies both.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView media;
    @NonNull
    public final android.widget.LinearLayout mediaWrapper;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView recipientMessage;
    @NonNull
    public final android.widget.TextView recipientVideoCall;
    @NonNull
    public final android.widget.TextView recipientVoiceCall;
    /**
     * The two SwitchCompat fields share a type and sit side by side in the constructor, so
     * swapping the scBlockContact and scMuteContact arguments compiles without any error.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat scBlockContact;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat scMuteContact;
    @NonNull
    public final android.widget.TextView serverName;
    @NonNull
    public final android.widget.TextView showMedia;
    /**
     * Typed as the AppCompat Toolbar, so it can go straight to an AppCompatActivity's
     * setSupportActionBar without a cast.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAddToExistingContact;
    @NonNull
    public final android.widget.TextView tvAttachments;
    @NonNull
    public final android.widget.TextView tvCreateNewContact;
    @NonNull
    public final android.widget.TextView tvDisplayName;
    @NonNull
    public final android.widget.TextView tvPhoneContact;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView yourPhoto;
    /**
     * Views arrive in alphabetical field order, not layout order; with 13 TextView parameters, a
     * misplaced argument among them still compiles, so the subclass's casts must be checked by
     * index against its id table.
     */
    protected ActivityContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView contactName
        , android.widget.LinearLayout contactNameLL
        , androidx.cardview.widget.CardView cvAddToContact
        , android.widget.ImageView groupAvatar
        , android.widget.TextView jid
        , android.widget.LinearLayout llPhoneContact
        , androidx.recyclerview.widget.RecyclerView media
        , android.widget.LinearLayout mediaWrapper
        , android.widget.TextView name
        , android.widget.TextView recipientMessage
        , android.widget.TextView recipientVideoCall
        , android.widget.TextView recipientVoiceCall
        , androidx.appcompat.widget.SwitchCompat scBlockContact
        , androidx.appcompat.widget.SwitchCompat scMuteContact
        , android.widget.TextView serverName
        , android.widget.TextView showMedia
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvAddToExistingContact
        , android.widget.TextView tvAttachments
        , android.widget.TextView tvCreateNewContact
        , android.widget.TextView tvDisplayName
        , android.widget.TextView tvPhoneContact
        , com.google.android.material.imageview.ShapeableImageView yourPhoto
        ) {
        // ViewDataBinding is set up before any view is stored, so every field is still unassigned
        // while the base constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactName = contactName;
        this.contactNameLL = contactNameLL;
        this.cvAddToContact = cvAddToContact;
        this.groupAvatar = groupAvatar;
        this.jid = jid;
        this.llPhoneContact = llPhoneContact;
        this.media = media;
        this.mediaWrapper = mediaWrapper;
        this.name = name;
        this.recipientMessage = recipientMessage;
        this.recipientVideoCall = recipientVideoCall;
        this.recipientVoiceCall = recipientVoiceCall;
        this.scBlockContact = scBlockContact;
        this.scMuteContact = scMuteContact;
        this.serverName = serverName;
        this.showMedia = showMedia;
        this.toolbar = toolbar;
        this.tvAddToExistingContact = tvAddToExistingContact;
        this.tvAttachments = tvAttachments;
        this.tvCreateNewContact = tvCreateNewContact;
        this.tvDisplayName = tvDisplayName;
        this.tvPhoneContact = tvPhoneContact;
        this.yourPhoto = yourPhoto;
    }
}
