/*
 * Connects the transaction row layout's views to typed fields and binds no values to them.
 * mapBindings fills a seven-slot array with the root LinearLayout in slot 0 and the six ids of the
 * static table in slots 1 to 6. The private constructor reorders those slots into the parent's
 * parameter order and keeps the root. Only the dirty flag changes afterwards: it is 1 when
 * invalidated and 0 once executeBindings runs.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivan.punkpandaapp.R;

public class LayoutTransactionListItemBindingImpl extends LayoutTransactionListItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconTransactionLL, 1);
        sViewsWithIds.put(R.id.iconTransactionIV, 2);
        sViewsWithIds.put(R.id.tagTransactionTV, 3);
        sViewsWithIds.put(R.id.dateTimeTransactionTV, 4);
        sViewsWithIds.put(R.id.amountTransactionTV, 5);
        sViewsWithIds.put(R.id.currencyTransactionTV, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTransactionListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutTransactionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is amount, currency, dateTime, iconIV, iconLL, tag, hence slots 5, 6,
        // 4, 2, 1, 3; a wrong slot either fails its cast or puts a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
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
        // False once executeBindings has cleared the flag, and stays so until invalidateAll sets
        // it again.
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
