/*
 * Declares the typed views of the transaction row layout and the static inflate methods that
 * create a binding for it. The row exposes an icon image, an icon LinearLayout and text views for
 * tag, date/time, amount and currency. inflate forwards to ViewDataBinding.inflateInternal, which
 * returns the subclass that fills the six fields through the protected constructor.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvivan.punkpandaapp.R;

/**
 * Views of R.layout.layout_transaction_list_item, a wallet transaction row. Every field is final
 * and set once in the constructor.
 */
public abstract class LayoutTransactionListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView amountTransactionTV;
    @NonNull
    public final android.widget.TextView currencyTransactionTV;
    @NonNull
    public final android.widget.TextView dateTimeTransactionTV;
    @NonNull
    public final android.widget.ImageView iconTransactionIV;
    @NonNull
    public final android.widget.LinearLayout iconTransactionLL;
    @NonNull
    public final android.widget.TextView tagTransactionTV;
    /**
     * The six views arrive in alphabetical field order, not layout order;
     * LayoutTransactionListItemBindingImpl maps its slots to match and passes 0 observable fields.
     */
    protected LayoutTransactionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountTransactionTV
        , android.widget.TextView currencyTransactionTV
        , android.widget.TextView dateTimeTransactionTV
        , android.widget.ImageView iconTransactionIV
        , android.widget.LinearLayout iconTransactionLL
        , android.widget.TextView tagTransactionTV
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountTransactionTV = amountTransactionTV;
        this.currencyTransactionTV = currencyTransactionTV;
        this.dateTimeTransactionTV = dateTimeTransactionTV;
        this.iconTransactionIV = iconTransactionIV;
        this.iconTransactionLL = iconTransactionLL;
        this.tagTransactionTV = tagTransactionTV;
    }

    @NonNull
    public static LayoutTransactionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component; with attachToRoot false, root only
        // supplies layout parameters and the row is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTransactionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null; it is handed on unchanged.
        return ViewDataBinding.<LayoutTransactionListItemBinding>inflateInternal(inflater, R.layout.layout_transaction_list_item, root, attachToRoot, component);
    }
}
