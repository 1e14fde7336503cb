package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the wallet calls that act on one object (its type T): a message and a success flag.
 */
public class ObjectAPi<T> {
    @SerializedName("message")
    private String message;

    /**
     * Primitive, so a missing "success" key reads as false.
     */
    @SerializedName("success")
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
