/*
 * Gives typed access to the presence dialog's views: a RadioGroup holding four RadioButtons, plus
 * a status text field. A subclass passes the views it found to the protected constructor. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding before
 * storing the six references.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the presence radio group, its four choices and the status message field as final non-null
 * references, set once by the constructor.
 */
public abstract class DialogPresenceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton away;
    @NonNull
    public final android.widget.RadioButton dnd;
    @NonNull
    public final android.widget.RadioButton online;
    @NonNull
    public final android.widget.RadioGroup show;
    @NonNull
    public final com.belvivan.punkpandaapp.ui.widget.ImmediateAutoCompleteTextView statusMessage;
    @NonNull
    public final android.widget.RadioButton xa;
    /**
     * Four parameters share the RadioButton type, so swapping any two still compiles but stores
     * the wrong button in each field. The order is away, dnd, online, show, statusMessage, xa.
     */
    protected DialogPresenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton away
        , android.widget.RadioButton dnd
        , android.widget.RadioButton online
        , android.widget.RadioGroup show
        , com.belvivan.punkpandaapp.ui.widget.ImmediateAutoCompleteTextView statusMessage
        , android.widget.RadioButton xa
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.away = away;
        this.dnd = dnd;
        this.online = online;
        this.show = show;
        this.statusMessage = statusMessage;
        this.xa = xa;
    }
}
