/*
 * Holds four EditText fields and an ImageView as public references that a subclass supplies
 * through the protected constructor, after ViewDataBinding receives the binding component, root
 * and local field count.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.activity_complete_profile, the complete-profile screen: picture and the four
 * profile fields. Every field is final and set once in the constructor.
 */
public abstract class ActivityCompleteProfileBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etFirstName;
    @NonNull
    public final android.widget.EditText etLastName;
    @NonNull
    public final android.widget.EditText etUserName;
    @NonNull
    public final android.widget.ImageView userImageIv;
    /**
     * Parameters follow field-name order, not screen order, and the four EditTexts share one type,
     * so a caller that swaps two of them still compiles but fills the wrong fields.
     */
    protected ActivityCompleteProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etEmail
        , android.widget.EditText etFirstName
        , android.widget.EditText etLastName
        , android.widget.EditText etUserName
        , android.widget.ImageView userImageIv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etUserName = etUserName;
        this.userImageIv = userImageIv;
    }
}
