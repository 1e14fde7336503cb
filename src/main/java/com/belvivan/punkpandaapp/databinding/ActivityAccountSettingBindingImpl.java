/*
 * Concrete binding for the account settings layout. The public constructor lets mapBindings walk
 * the inflated tree into a 10-slot array, with slot 0 the root and slots 1 to 9 the views listed
 * in sViewsWithIds. The private constructor casts those slots into the base fields. With no
 * variables or observed fields, binding only schedules one rebind that clears the dirty flag.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivan.punkpandaapp.R;

public class ActivityAccountSettingBindingImpl extends ActivityAccountSettingBinding {

    /**
     * Null because the layout has no included layouts to bind.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its array slot; each slot here must match the index cast in the
        // private constructor and stay below the count of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settingsToolbar, 1);
        sViewsWithIds.put(R.id.civProfileImage, 2);
        sViewsWithIds.put(R.id.tvFullname, 3);
        sViewsWithIds.put(R.id.tvPhoneNumber, 4);
        sViewsWithIds.put(R.id.infoUsername, 5);
        sViewsWithIds.put(R.id.infoEmail, 6);
        sViewsWithIds.put(R.id.infoFirstName, 7);
        sViewsWithIds.put(R.id.infoLastName, 8);
        sViewsWithIds.put(R.id.infoPhoneNumber, 9);
    }

    public ActivityAccountSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo) bindings[6]
            , (com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo) bindings[7]
            , (com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo) bindings[8]
            , (com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo) bindings[9]
            , (com.belvivan.punkpandaapp.chatapp.custom_views.ProfileItemInfo) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's own layout tag, then setRootTag stores this binding on the root so it
        // can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: with no variables, the only dirty state is "rebind
                // everything".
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
