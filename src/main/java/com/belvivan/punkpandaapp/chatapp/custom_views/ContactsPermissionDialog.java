/*
 * A non-cancelable AlertDialog with two buttons that tells a listener which button was tapped and
 * then dismisses itself. The listener is read at click time, so it can be set before or after the
 * dialog is shown.
 */
package com.belvivan.punkpandaapp.chatapp.custom_views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.belvivan.punkpandaapp.R;

public class ContactsPermissionDialog extends AlertDialog {
    private OnContactsClickListener mOnContactsClickListener = null;

    public interface OnContactsClickListener{
        void onContactsClick(ContactsPermissionDialog dialog, boolean isOkButton);
    }

    public ContactsPermissionDialog(@NonNull Context context) {
        super(context);
        // With cancel disabled, a back press or a touch outside does not close the dialog, so one
        // of the two buttons must be tapped.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contacts_permission_2);
        Button btnOk = findViewById(R.id.btn_ok_contacts);
        Button btnNotNow = findViewById(R.id.btn_not_now_contacts);

        btnOk.setOnClickListener(click -> {
            if(mOnContactsClickListener != null)
                mOnContactsClickListener.onContactsClick(this, true);
            dismiss();
        });
        btnNotNow.setOnClickListener(click -> {
            if(mOnContactsClickListener != null)
                mOnContactsClickListener.onContactsClick(this, false);
            dismiss();
        });

        // A transparent window background lets the layout's own shape show without the default
        // window background behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setOnContactsClickListener(OnContactsClickListener l){
        mOnContactsClickListener = l;
    }

}
