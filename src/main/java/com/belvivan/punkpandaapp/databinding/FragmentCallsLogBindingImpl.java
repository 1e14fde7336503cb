/*
 * Builds the calls-log binding from an inflated ConstraintLayout root by mapping six R.id values
 * to slots and handing the typed views to FragmentCallsLogBinding. The constructor runs
 * mapBindings once, unpacks the array, stores this binding on the root and schedules a first bind.
 * No data flows through executeBindings. The synchronized dirty flag only records whether a bind
 * is still outstanding.
 */
package com.belvivan.punkpandaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvivan.punkpandaapp.R;

public class FragmentCallsLogBindingImpl extends FragmentCallsLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 6 in this order, and slot 0 is the root.
        sViewsWithIds.put(R.id.settingsToolbar, 1);
        sViewsWithIds.put(R.id.clearCallsLogTV, 2);
        sViewsWithIds.put(R.id.rvCallLogs, 3);
        sViewsWithIds.put(R.id.noCalls, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.tvLabel, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentCallsLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCallsLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order (clearCallsLogTV, logo, noCalls, rvCallLogs,
        // settingsToolbar, tvLabel), so the slots read 2, 5, 4, 3, 1, 6. For example,
        // settingsToolbar, put at slot 1, is the fifth argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The root is a ConstraintLayout here, unlike the LinearLayout roots of the dialog
        // bindings. A different root type in the inflated tree would make this cast throw
        // ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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

    /**
     * With 0 observed fields the switch has no cases, so every change returns false and triggers
     * no rebind.
     */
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
        // Clearing to 0 is the whole bind. hasPendingBindings then returns false until
        // invalidateAll sets the flag again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
