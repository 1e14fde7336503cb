/*
 * Locates the three views of the jid-entry dialog in an inflated tree and fills the final fields
 * of EnterJidDialogBinding with them. The root LinearLayout is kept privately in mboundView0. The
 * Spinner, TextInputLayout and AutoCompleteTextView are found through sViewsWithIds and
 * mapBindings. The class binds no data, so its rebind cycle only sets and clears mDirtyFlags.
 */
package com.belvivan.punkpandaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EnterJidDialogBindingImpl extends EnterJidDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are bindings slots: Spinner at 1, TextInputLayout at 2 and AutoCompleteTextView
        // at 3, as the casts in the private constructor assume.
        sViewsWithIds.put(2131361915, 1);
        sViewsWithIds.put(2131362407, 2);
        sViewsWithIds.put(2131362406, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public EnterJidDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EnterJidDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots to the base order of account, jid, jidLayout, which reads
        // bindings[1], bindings[3], bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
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
        return true;
    }

    /**
     * Only clears the flags under the lock, which makes hasPendingBindings return false until the
     * next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
