package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the wallet calls that act on one object: a message, a success flag and the object.
 */
public class ObjectAPi<T> {
    @SerializedName(value = "message", alternate = {"msg", "Msg", "Message"})
    private String message;

    /**
     * Primitive, so a missing "success" key reads as false.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private T data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
