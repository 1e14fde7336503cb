/*
 * Gson response model for the profile picture upload: the stored picture URL and a message read
 * from any of four key spellings.
 */
package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

public class UploadImageResponseAPI {

    @SerializedName(value = "msg", alternate = {"Msg", "message", "Message"})
    String message;

    @SerializedName("PictureUrl")
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getMessage() {
        return message;
    }
}
