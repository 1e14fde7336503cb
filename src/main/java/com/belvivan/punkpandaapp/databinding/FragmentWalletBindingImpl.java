/*
 * Concrete wallet binding. The public constructor has mapBindings collect the root and thirty
 * id-bearing views into a 31-slot array, and the private constructor casts each slot to the type
 * the superclass expects, in that constructor's name-sorted parameter order. The root
 * ConstraintLayout is held privately as mboundView0 rather than as a public field. No variables or
 * observables exist, so the remaining methods only set, test and clear a pending-rebind flag under
 * this object's lock.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivan.punkpandaapp.R;

public class FragmentWalletBindingImpl extends FragmentWalletBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 30 with no gaps. A new view needs the next free slot, a larger array
        // size in the public constructor and a cast of that slot in the superclass call.
        sViewsWithIds.put(R.id.guideline_vertical_start, 1);
        sViewsWithIds.put(R.id.guideline_vertical_end, 2);
        sViewsWithIds.put(R.id.withdrawTV, 3);
        sViewsWithIds.put(R.id.mainTV, 4);
        sViewsWithIds.put(R.id.lineLL, 5);
        sViewsWithIds.put(R.id.lineBlueLL, 6);
        sViewsWithIds.put(R.id.topSpaceView, 7);
        sViewsWithIds.put(R.id.refreshUISRL, 8);
        sViewsWithIds.put(R.id.rootSV, 9);
        sViewsWithIds.put(R.id.balanceCL, 10);
        sViewsWithIds.put(R.id.balanceTV, 11);
        sViewsWithIds.put(R.id.line1LL, 12);
        sViewsWithIds.put(R.id.lineBlue2LL, 13);
        sViewsWithIds.put(R.id.balanceValueTV, 14);
        sViewsWithIds.put(R.id.line2LL, 15);
        sViewsWithIds.put(R.id.spaceStakView, 16);
        sViewsWithIds.put(R.id.stakedCV, 17);
        sViewsWithIds.put(R.id.stakedLL, 18);
        sViewsWithIds.put(R.id.stakedTV, 19);
        sViewsWithIds.put(R.id.stakedValueTV, 20);
        sViewsWithIds.put(R.id.lockedLL, 21);
        sViewsWithIds.put(R.id.lockedTV, 22);
        sViewsWithIds.put(R.id.lockedValueTV, 23);
        sViewsWithIds.put(R.id.availableLL, 24);
        sViewsWithIds.put(R.id.availableTV, 25);
        sViewsWithIds.put(R.id.availableValueTV, 26);
        sViewsWithIds.put(R.id.transactionsRV, 27);
        sViewsWithIds.put(R.id.claimActionLL, 28);
        sViewsWithIds.put(R.id.unstakeSV, 29);
        sViewsWithIds.put(R.id.stakeSV, 30);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the highest slot (30, for stakeSV) plus one, with slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The guideline slots show the order rule: guideline_vertical_end sits at 2 and
        // guideline_vertical_start at 1, yet bindings[2] is passed first because the superclass
        // declares guidelineVerticalEnd first. A swapped pair of same-typed slots would still
        // compile but would cross the two fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.view.View) bindings[16]
            , (ng.max.slideview.SlideView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (ng.max.slideview.SlideView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Slot 0 holds the root; it gets a private field because no public field covers it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules a rebind, leaving
        // hasPendingBindings true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes a flag write from one thread visible to hasPendingBindings and
        // executeBindings running on another.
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
        // No observable fields are registered, so no field id matches, and false reports that no
        // rebind is needed.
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
