/*
 * Connects the conversation screen layout to FragmentConversationBinding. sViewsWithIds assigns
 * thirty R.id values to bindings slots 1 to 30, mapBindings fills a 31-slot array from the
 * inflated RelativeLayout root, and the private constructor casts each slot and passes it on. Slot
 * order follows the table here while argument order follows the base class, so the two lists
 * differ and must be changed together when a view is added or removed. After that the class holds
 * only the root and a dirty flag, since nothing is data-bound.
 */
package com.belvivan.punkpandaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivan.punkpandaapp.R;

public class FragmentConversationBindingImpl extends FragmentConversationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes read back in the constructor. A new view needs an
        // unused slot, a larger count in mapBindings and an argument at its place in the base
        // order.
        sViewsWithIds.put(R.id.messagesView, 1);
        sViewsWithIds.put(R.id.messageRequestBox, 2);
        sViewsWithIds.put(R.id.tvAdd, 3);
        sViewsWithIds.put(R.id.tvBlock, 4);
        sViewsWithIds.put(R.id.scrollToBottomButton, 5);
        sViewsWithIds.put(R.id.unreadCountCustomView, 6);
        sViewsWithIds.put(R.id.wrapperBottom, 7);
        sViewsWithIds.put(R.id.noMember, 8);
        sViewsWithIds.put(R.id.textsendContainer, 9);
        sViewsWithIds.put(R.id.replyBox, 10);
        sViewsWithIds.put(R.id.msgForwardDivider, 11);
        sViewsWithIds.put(R.id.tvUsernameForward, 12);
        sViewsWithIds.put(R.id.tvMessageForward, 13);
        sViewsWithIds.put(R.id.cancelForward, 14);
        sViewsWithIds.put(R.id.textsend, 15);
        sViewsWithIds.put(R.id.attachMedia, 16);
        sViewsWithIds.put(R.id.messageContainerBox, 17);
        sViewsWithIds.put(R.id.imgZapp, 18);
        sViewsWithIds.put(R.id.boxAttachment, 19);
        sViewsWithIds.put(R.id.ivAttachment, 20);
        sViewsWithIds.put(R.id.boxZapped, 21);
        sViewsWithIds.put(R.id.ivShowZap, 22);
        sViewsWithIds.put(R.id.ivShowEye, 23);
        sViewsWithIds.put(R.id.textInputHint, 24);
        sViewsWithIds.put(R.id.mediaPreview, 25);
        sViewsWithIds.put(R.id.textinput, 26);
        sViewsWithIds.put(R.id.textSendButton, 27);
        sViewsWithIds.put(R.id.snackbar, 28);
        sViewsWithIds.put(R.id.snackbarMessage, 29);
        sViewsWithIds.put(R.id.snackbarAction, 30);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 must be the highest slot (30) plus one. With a smaller array, slot 30 would fall
        // outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // attachMedia, first in the base order, comes from slot 16, and wrapperBottom, the last
        // argument, from slot 7. attachMedia is the one argument the base declares @Nullable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ListView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (com.belvivan.punkpandaapp.ui.widget.EditMessage) bindings[26]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.belvivan.punkpandaapp.ui.widget.UnreadCountCustomView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            );
        // Slot 0 holds the root, cast to RelativeLayout, and it is not one of the thirty base
        // fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that writes it. sIncludes is null, so there are no
        // included bindings to ask and the flag alone decides.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Clears the flag and does nothing else, because there are no expressions or variables to push
     * into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
