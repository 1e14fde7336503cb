/*
 * Finds the seven views of a dialog layout rooted at a LinearLayout: a RadioGroup, four
 * RadioButtons and an ImmediateAutoCompleteTextView. It passes them to the base class as fields.
 * mapBindings fills one array that the private constructor unpacks by slot, and the constructor
 * ends by scheduling a first bind. With no variables or observed fields, binding only resets
 * mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package com.belvivan.punkpandaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogPresenceBindingImpl extends DialogPresenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 follow the values given here. Slot 0 is reserved for the root view, which
        // has no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362760, 1);
        sViewsWithIds.put(2131362587, 2);
        sViewsWithIds.put(2131362043, 3);
        sViewsWithIds.put(2131362984, 4);
        sViewsWithIds.put(2131362238, 5);
        sViewsWithIds.put(2131362812, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true even before invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogPresenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root at 0 plus six entries from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPresenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four RadioButtons sit in slots 2 to 5 but are passed as 3, 5, 2 and then 4, to match
        // the base constructor's parameter order. All four share a type, so swapping two would tie
        // a button to the wrong field without any cast error.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            , (com.belvivan.punkpandaapp.ui.widget.ImmediateAutoCompleteTextView) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
