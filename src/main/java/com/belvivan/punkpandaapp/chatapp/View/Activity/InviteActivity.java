/*
 * Shows the invite screen by inflating its layout, with no further logic.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivan.punkpandaapp.R;

public class InviteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
    }

}
