package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.layout_block_list_item, a blocked user row: avatar, name and the letter header.
 * Every field is final and set once in the constructor.
 */
public abstract class LayoutBlockListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAlph;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.ImageView userImageIV;
    protected LayoutBlockListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvAlph
        , android.widget.TextView tvName
        , android.widget.ImageView userImageIV
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAlph = tvAlph;
        this.tvName = tvName;
        this.userImageIV = userImageIV;
    }
}
