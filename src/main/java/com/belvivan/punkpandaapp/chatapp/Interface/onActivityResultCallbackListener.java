/*
 * Forwards an activity result's request code, result code and data to a listener.
 */
package com.belvivan.punkpandaapp.chatapp.Interface;

import android.content.Intent;

public interface onActivityResultCallbackListener {
    void onActivityResultCallback(int requestCode, int resultCode, Intent data);
}
