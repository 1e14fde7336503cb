/*
 * Gives typed access to the ListView of the language dialog layout and creates it through two
 * static inflate methods. The short inflate overload supplies DataBindingUtil's default component
 * and defers to the long one. The long one inflates R.layout.dialog_change_langauge through
 * ViewDataBinding.inflateInternal. The binding it returns has its spinner field already set by a
 * subclass constructor.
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
 * Views of R.layout.dialog_change_langauge, the language dialog; spinner is a ListView so it
 * reports item clicks. Every field is final and set once in the constructor.
 */
public abstract class DialogChangeLangaugeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ListView spinner;
    protected DialogChangeLangaugeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView spinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }

    @NonNull
    public static DialogChangeLangaugeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was last set as the default through
        // DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogChangeLangaugeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with the given component; when attachToRoot is true, the inflated
        // view is added to root, as with LayoutInflater.
        return ViewDataBinding.<DialogChangeLangaugeBinding>inflateInternal(inflater, R.layout.dialog_change_langauge, root, attachToRoot, component);
    }
}
