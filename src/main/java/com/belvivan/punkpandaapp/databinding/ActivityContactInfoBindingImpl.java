/*
 * Builds ActivityContactInfoBinding from a layout rooted in a LinearLayout. The static table
 * assigns 23 view ids to slots 1 to 23, mapBindings collects them into a 24-slot array, and the
 * private constructor casts each slot and passes it to the base class in field order. No variables
 * or observable fields are bound, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a single dirty flag.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivan.punkpandaapp.R;

public class ActivityContactInfoBindingImpl extends ActivityContactInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's slot is the index the private constructor reads: R.id.contactName is put at
        // 12, and bindings[12] is the first argument, stored as contactName.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.yourPhoto, 2);
        sViewsWithIds.put(R.id.tvDisplayName, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.recipientMessage, 5);
        sViewsWithIds.put(R.id.recipientVoiceCall, 6);
        sViewsWithIds.put(R.id.recipientVideoCall, 7);
        sViewsWithIds.put(R.id.llPhoneContact, 8);
        sViewsWithIds.put(R.id.tvPhoneContact, 9);
        sViewsWithIds.put(R.id.contactNameLL, 10);
        sViewsWithIds.put(R.id.groupAvatar, 11);
        sViewsWithIds.put(R.id.contactName, 12);
        sViewsWithIds.put(R.id.serverName, 13);
        sViewsWithIds.put(R.id.jid, 14);
        sViewsWithIds.put(R.id.cvAddToContact, 15);
        sViewsWithIds.put(R.id.tvCreateNewContact, 16);
        sViewsWithIds.put(R.id.tvAddToExistingContact, 17);
        sViewsWithIds.put(R.id.scMuteContact, 18);
        sViewsWithIds.put(R.id.scBlockContact, 19);
        sViewsWithIds.put(R.id.tvAttachments, 20);
        sViewsWithIds.put(R.id.mediaWrapper, 21);
        sViewsWithIds.put(R.id.media, 22);
        sViewsWithIds.put(R.id.showMedia, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityContactInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is slot 0 for the root container plus the 23 mapped ids; adding an id needs both a
        // table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are registered, which is why
        // onFieldChange has no cases. The bindings[] indexes below jump around because the
        // arguments follow the base constructor's alphabetical order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the slot-0 view; setRootTag then records this binding on root so
        // it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so a rebind is requested only after every field and tag is in place.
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
        // Accepts every variable id and stores nothing, since this binding holds no variable
        // fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
