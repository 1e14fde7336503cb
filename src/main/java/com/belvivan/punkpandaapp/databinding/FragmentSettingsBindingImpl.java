/*
 * Concrete settings binding. The public constructor has mapBindings gather the root and seventeen
 * id-bearing views into an eighteen-slot array, and the private constructor casts each slot to its
 * field type in the superclass's parameter order. The root FrameLayout is itself a public field,
 * rootLayout, so its tag is cleared through that field rather than through a private one. With no
 * variables or observables, the remaining methods only manage a pending-rebind flag under this
 * object's lock.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivan.punkpandaapp.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The private constructor indexes these slot numbers. For example,
        // cell_invite_your_friends goes to slot 13, which is passed third because
        // cellInviteYourFriends is the superclass's third view parameter.
        sViewsWithIds.put(R.id.settings_toolbar, 1);
        sViewsWithIds.put(R.id.logout, 2);
        sViewsWithIds.put(R.id.civ_profile_image, 3);
        sViewsWithIds.put(R.id.tv_fullname, 4);
        sViewsWithIds.put(R.id.tv_phone_number, 5);
        sViewsWithIds.put(R.id.tv_invitation_code, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.linearLayout4, 8);
        sViewsWithIds.put(R.id.cell_account_setting, 9);
        sViewsWithIds.put(R.id.cell_advanced_setting, 10);
        sViewsWithIds.put(R.id.cell_privacy_settings, 11);
        sViewsWithIds.put(R.id.cell_language_setting, 12);
        sViewsWithIds.put(R.id.cell_invite_your_friends, 13);
        sViewsWithIds.put(R.id.colors, 14);
        sViewsWithIds.put(R.id.privacy_activity, 15);
        sViewsWithIds.put(R.id.tv_debug_version, 16);
        sViewsWithIds.put(R.id.dialog_logout, 17);
    }

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot (17, for dialog_logout), with slot 0 left for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.belvivan.punkpandaapp.chatapp.custom_views.WarningView) bindings[17]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the root's plain tag; setRootTag then records this binding on the root so the
        // library can find it from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and requests a rebind, so hasPendingBindings
        // reports true until executeBindings clears it.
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
        // No observable fields are registered, so every id falls through and false reports that no
        // rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled and ignores the value, since no variable is bound
        // here.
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
