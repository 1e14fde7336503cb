/*
 * Declares typed, final references to the thirty views of the conversation screen layout, filled
 * once by a subclass through the protected constructor. Among them are messagesView (a ListView),
 * textinput (an EditMessage) with textSendButton, mediaPreview (a RecyclerView),
 * scrollToBottomButton (a FloatingActionButton) and a snackbar RelativeLayout with snackbarMessage
 * and snackbarAction TextViews. Only attachMedia is marked @Nullable, and every other field is
 * @NonNull. Nothing here binds data: the class is purely a holder that lets callers reach each
 * view without a lookup by id.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentConversationBinding extends ViewDataBinding {
    /**
     * The one nullable field: code using attachMedia must check for null first, unlike the other
     * twenty-nine fields.
     */
    @Nullable
    public final android.widget.ImageView attachMedia;
    @NonNull
    public final android.widget.LinearLayout boxAttachment;
    @NonNull
    public final android.widget.LinearLayout boxZapped;
    @NonNull
    public final android.widget.ImageView cancelForward;
    @NonNull
    public final android.widget.ImageView imgZapp;
    @NonNull
    public final android.widget.ImageView ivAttachment;
    @NonNull
    public final android.widget.ImageView ivShowEye;
    @NonNull
    public final android.widget.ImageView ivShowZap;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mediaPreview;
    @NonNull
    public final android.widget.LinearLayout messageContainerBox;
    @NonNull
    public final android.widget.LinearLayout messageRequestBox;
    @NonNull
    public final android.widget.ListView messagesView;
    @NonNull
    public final android.widget.ImageView msgForwardDivider;
    @NonNull
    public final android.widget.TextView noMember;
    @NonNull
    public final android.widget.RelativeLayout replyBox;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton scrollToBottomButton;
    @NonNull
    public final android.widget.RelativeLayout snackbar;
    @NonNull
    public final android.widget.TextView snackbarAction;
    @NonNull
    public final android.widget.TextView snackbarMessage;
    @NonNull
    public final android.widget.TextView textInputHint;
    @NonNull
    public final android.widget.ImageView textSendButton;
    @NonNull
    public final com.belvivan.punkpandaapp.ui.widget.EditMessage textinput;
    @NonNull
    public final android.widget.RelativeLayout textsend;
    @NonNull
    public final android.widget.LinearLayout textsendContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAdd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBlock;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMessageForward;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUsernameForward;
    @NonNull
    public final com.belvivan.punkpandaapp.ui.widget.UnreadCountCustomView unreadCountCustomView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat wrapperBottom;
    /**
     * Parameters are sorted by name with uppercase letters before lowercase, so textInputHint and
     * textSendButton come before textinput and textsend. A subclass must pass its views in exactly
     * this order. Many neighbours share a type, for example ivAttachment, ivShowEye and ivShowZap
     * are all ImageViews, so a swap would compile and quietly bind the wrong view.
     */
    protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView attachMedia
        , android.widget.LinearLayout boxAttachment
        , android.widget.LinearLayout boxZapped
        , android.widget.ImageView cancelForward
        , android.widget.ImageView imgZapp
        , android.widget.ImageView ivAttachment
        , android.widget.ImageView ivShowEye
        , android.widget.ImageView ivShowZap
        , androidx.recyclerview.widget.RecyclerView mediaPreview
        , android.widget.LinearLayout messageContainerBox
        , android.widget.LinearLayout messageRequestBox
        , android.widget.ListView messagesView
        , android.widget.ImageView msgForwardDivider
        , android.widget.TextView noMember
        , android.widget.RelativeLayout replyBox
        , com.google.android.material.floatingactionbutton.FloatingActionButton scrollToBottomButton
        , android.widget.RelativeLayout snackbar
        , android.widget.TextView snackbarAction
        , android.widget.TextView snackbarMessage
        , android.widget.TextView textInputHint
        , android.widget.ImageView textSendButton
        , com.belvivan.punkpandaapp.ui.widget.EditMessage textinput
        , android.widget.RelativeLayout textsend
        , android.widget.LinearLayout textsendContainer
        , androidx.appcompat.widget.AppCompatTextView tvAdd
        , androidx.appcompat.widget.AppCompatTextView tvBlock
        , androidx.appcompat.widget.AppCompatTextView tvMessageForward
        , androidx.appcompat.widget.AppCompatTextView tvUsernameForward
        , com.belvivan.punkpandaapp.ui.widget.UnreadCountCustomView unreadCountCustomView
        , androidx.appcompat.widget.LinearLayoutCompat wrapperBottom
        ) {
        // The local field count is whatever the subclass passes; the subclass in this package
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.attachMedia = attachMedia;
        this.boxAttachment = boxAttachment;
        this.boxZapped = boxZapped;
        this.cancelForward = cancelForward;
        this.imgZapp = imgZapp;
        this.ivAttachment = ivAttachment;
        this.ivShowEye = ivShowEye;
        this.ivShowZap = ivShowZap;
        this.mediaPreview = mediaPreview;
        this.messageContainerBox = messageContainerBox;
        this.messageRequestBox = messageRequestBox;
        this.messagesView = messagesView;
        this.msgForwardDivider = msgForwardDivider;
        this.noMember = noMember;
        this.replyBox = replyBox;
        this.scrollToBottomButton = scrollToBottomButton;
        this.snackbar = snackbar;
        this.snackbarAction = snackbarAction;
        this.snackbarMessage = snackbarMessage;
        this.textInputHint = textInputHint;
        this.textSendButton = textSendButton;
        // textinput is typed as the EditMessage class, not a plain EditText, so callers can use
        // its own methods directly.
        this.textinput = textinput;
        this.textsend = textsend;
        this.textsendContainer = textsendContainer;
        this.tvAdd = tvAdd;
        this.tvBlock = tvBlock;
        this.tvMessageForward = tvMessageForward;
        this.tvUsernameForward = tvUsernameForward;
        this.unreadCountCustomView = unreadCountCustomView;
        this.wrapperBottom = wrapperBottom;
    }
}
