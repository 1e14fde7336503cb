package com.belvivan.punkpandaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentConversationBindingImpl extends FragmentConversationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirty ids fill slots 1 to 30. Slot 0 is the RelativeLayout root, so mapBindings needs
        // 31 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362496, 1);
        sViewsWithIds.put(2131362486, 2);
        sViewsWithIds.put(2131362905, 3);
        sViewsWithIds.put(2131362909, 4);
        sViewsWithIds.put(2131362710, 5);
        sViewsWithIds.put(2131362944, 6);
        sViewsWithIds.put(2131362982, 7);
        sViewsWithIds.put(2131362570, 8);
        sViewsWithIds.put(2131362873, 9);
        sViewsWithIds.put(2131362668, 10);
        sViewsWithIds.put(2131362512, 11);
        sViewsWithIds.put(2131362933, 12);
        sViewsWithIds.put(2131362931, 13);
        sViewsWithIds.put(2131362095, 14);
        sViewsWithIds.put(2131362872, 15);
        sViewsWithIds.put(2131362025, 16);
        sViewsWithIds.put(2131362485, 17);
        sViewsWithIds.put(2131362368, 18);
        sViewsWithIds.put(2131362065, 19);
        sViewsWithIds.put(2131362400, 20);
        sViewsWithIds.put(2131362066, 21);
        sViewsWithIds.put(2131362405, 22);
        sViewsWithIds.put(2131362404, 23);
        sViewsWithIds.put(2131362863, 24);
        sViewsWithIds.put(2131362482, 25);
        sViewsWithIds.put(2131362865, 26);
        sViewsWithIds.put(2131362849, 27);
        sViewsWithIds.put(2131362772, 28);
        sViewsWithIds.put(2131362775, 29);
        sViewsWithIds.put(2131362773, 30);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An id mapped to slot 31 would need this count raised, or mapBindings would write past
        // the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ widely: attachMedia is slot 16 and messagesView is
        // slot 1. Each cast must name the type the superclass parameter expects. boxAttachment
        // (slot 19) and boxZapped (slot 21) share a type, so swapping them would still compile but
        // bind the wrong views.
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
        // The root is cast from slot 0, which mapBindings fills with the root view itself.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the first rebind sees every field already assigned.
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
