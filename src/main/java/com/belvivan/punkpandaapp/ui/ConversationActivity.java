package com.belvivan.punkpandaapp.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivan.punkpandaapp.chatapp.View.Activity.SignInGoActivity;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;

/**
 * The launcher. Without a stored user it opens the sign-in screen, otherwise the home screen.
 */
public class ConversationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.getUser() == null) {
            startActivity(new Intent(this, SignInGoActivity.class));
        } else {
            startActivity(new Intent(this, ConversationsActivity.class));
        }
        finish();
    }
}
