/*
 * Callback for an operation, passing true on success and false otherwise.
 */
package com.belvivan.punkpandaapp.chatapp.Interface;

public interface OnSuccessfulListener {
    void onSuccessful(boolean isSuccessful);
}
