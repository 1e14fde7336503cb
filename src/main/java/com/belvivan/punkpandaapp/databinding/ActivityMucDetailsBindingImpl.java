/*
 * Connects the inflated layout behind ActivityMucDetailsBinding to that class's typed fields.
 * mapBindings fills a 36-slot array: slots 1 to 35 come from ids in sViewsWithIds, and slot 0, the
 * root CoordinatorLayout, comes from its tag. With no variables or observable fields, the only
 * state is the dirty flag, which invalidateAll sets to 1 and an empty executeBindings pass clears.
 * Every access to the flag holds the binding's lock.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivan.punkpandaapp.R;

public class ActivityMucDetailsBindingImpl extends ActivityMucDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Here the raw integer ids start at slot 1, and R.id.toolbar sits midway, at slot 16. A
        // view's slot index, not its id value, decides where it lands.
        sViewsWithIds.put(2131362020, 1);
        sViewsWithIds.put(2131362989, 2);
        sViewsWithIds.put(2131362537, 3);
        sViewsWithIds.put(2131362547, 4);
        sViewsWithIds.put(2131362546, 5);
        sViewsWithIds.put(2131362540, 6);
        sViewsWithIds.put(2131362539, 7);
        sViewsWithIds.put(2131362538, 8);
        sViewsWithIds.put(2131362256, 9);
        sViewsWithIds.put(2131362545, 10);
        sViewsWithIds.put(2131362536, 11);
        sViewsWithIds.put(2131362114, 12);
        sViewsWithIds.put(2131362542, 13);
        sViewsWithIds.put(2131362541, 14);
        sViewsWithIds.put(2131362406, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(2131362041, 17);
        sViewsWithIds.put(2131362553, 18);
        sViewsWithIds.put(2131362322, 19);
        sViewsWithIds.put(2131362550, 20);
        sViewsWithIds.put(2131362543, 21);
        sViewsWithIds.put(2131362961, 22);
        sViewsWithIds.put(2131362571, 23);
        sViewsWithIds.put(2131362958, 24);
        sViewsWithIds.put(2131362390, 25);
        sViewsWithIds.put(2131362767, 26);
        sViewsWithIds.put(2131362548, 27);
        sViewsWithIds.put(2131362544, 28);
        sViewsWithIds.put(2131362257, 29);
        sViewsWithIds.put(2131362580, 30);
        sViewsWithIds.put(2131362579, 31);
        sViewsWithIds.put(2131362216, 32);
        sViewsWithIds.put(2131362483, 33);
        sViewsWithIds.put(2131362480, 34);
        sViewsWithIds.put(2131362766, 35);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityMucDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is one past the highest index, 35, so the root at slot 0 plus the 35 mapped views fit
        // exactly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityMucDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order. The AppBarLayout
        // from slot 1 comes first, the Space from slot 17 second, and the ShapeableImageView from
        // slot 2 last. The two EmojiWrapperEditText widgets come from slots 8 and 7, in that
        // order. The leading 0 means there are no observable local fields, matching the empty
        // onFieldChange.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Space) bindings[17]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[29]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belvivan.punkpandaapp.ui.widget.EmojiWrapperEditText) bindings[8]
            , (com.belvivan.punkpandaapp.ui.widget.EmojiWrapperEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TableLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        // Slot 0 was located by its tag, and that tag is cleared once the view is captured.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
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

    /**
     * Returns true until executeBindings runs, because the constructor's call to invalidateAll
     * sets the flag to 1.
     */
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

    /**
     * The layout has no variables, so any id returns true and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Clearing the flag under the lock is the entire pass, and hasPendingBindings reads false
     * afterward.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
