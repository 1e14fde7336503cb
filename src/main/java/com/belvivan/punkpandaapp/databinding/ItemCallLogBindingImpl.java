/*
 * Binds a call log row. Its root is a ConstraintLayout, and it has fourteen views with ids, among
 * them the foreground row, a background row with a delete icon, the caller photo and labels.
 * mapBindings fills a fifteen-slot array. The private constructor casts each slot into the
 * parent's parameter order and leaves no extra field of its own. The dirty flag only tracks
 * whether a scheduled rebind is still pending, since nothing is bound.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivan.punkpandaapp.R;

public class ItemCallLogBindingImpl extends ItemCallLogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids get slots 1 to 14 in this order. Slot 0 is reserved for the root, so mapBindings
        // needs 15 slots.
        sViewsWithIds.put(R.id.messageDateLabel, 1);
        sViewsWithIds.put(R.id.rowBG, 2);
        sViewsWithIds.put(R.id.delete_task, 3);
        sViewsWithIds.put(R.id.imgDelete, 4);
        sViewsWithIds.put(R.id.clFG, 5);
        sViewsWithIds.put(R.id.guideline23, 6);
        sViewsWithIds.put(R.id.guideline66, 7);
        sViewsWithIds.put(R.id.civCallerPhoto, 8);
        sViewsWithIds.put(R.id.ivCallerIsOnline, 9);
        sViewsWithIds.put(R.id.tvCallerName, 10);
        sViewsWithIds.put(R.id.ivCallType, 11);
        sViewsWithIds.put(R.id.tvCallType, 12);
        sViewsWithIds.put(R.id.tvDate, 13);
        // Adding an id here means raising the slot count in the constructor to match.
        sViewsWithIds.put(R.id.view11, 14);
    }

    public ItemCallLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one root slot plus the fourteen id slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemCallLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot its id was given above, in the parent's parameter order.
        // For example, civCallerPhoto comes first from slot 8, and messageDateLabel comes ninth
        // from slot 1. The ConstraintLayout in slot 0, the root, is the tenth argument.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[14]
            );
        // rootCL is a parent field; its tag is cleared, and then setRootTag stores this binding on
        // the root view.
        this.rootCL.setTag(null);
        setRootTag(root);
        // Changes the flags from the all-ones initial value to 1 and schedules a rebind.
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
        // Returns true for any id and keeps nothing, because there is no variable to hold.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized(this) {
            // Leaves hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
