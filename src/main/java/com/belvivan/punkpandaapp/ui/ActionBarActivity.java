package com.belvivan.punkpandaapp.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.belvivan.punkpandaapp.chatapp.Interface.onActivityResultCallbackListener;
import com.belvivan.punkpandaapp.chatapp.View.Activity.BaseActivity;

/**
 * Base screen with an up button and one static activity-result listener. The listener is the
 * fragment that resumed last (XmppFragment); every result this activity gets is handed to it too.
 */
public class ActionBarActivity extends BaseActivity {
    private static onActivityResultCallbackListener mOnActivityResultCallbackListener = null;

    public static void configureActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static void setOnActivityResultCallbackListener(onActivityResultCallbackListener listener) {
        mOnActivityResultCallbackListener = listener;
    }

    public static onActivityResultCallbackListener getOnActivityResultCallbackListener() {
        return mOnActivityResultCallbackListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mOnActivityResultCallbackListener != null) {
            mOnActivityResultCallbackListener.onActivityResultCallback(requestCode, resultCode, data);
        }
    }

    /**
     * The up button acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
