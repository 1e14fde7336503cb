/*
 * Shared Gson response model for the account, contact and profile endpoints. Each call fills only
 * the fields its JSON carries and leaves the rest null or false. The helper methods turn nullable
 * values into plain booleans: text counts as present only when non-blank, and status counts as
 * success only when it equals 1.
 */
package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

public class NewUserAPI {
    @SerializedName("status")
    public Integer status;

    /**
     * When reading, the message is accepted under any of four key spellings; "message" is the name
     * used when writing.
     */
    @SerializedName(value = "message", alternate = {"msg", "Msg", "Message"})
    public String message;

    @SerializedName("error_description")
    public String errorDescription;


    // Register
    @SerializedName("host")
    public String host;
    @SerializedName("link")
    public String link;

    // Sign In
    @SerializedName("token")
    public String token;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("username")
    public String username;
    @SerializedName("given")
    public String givenName;
    @SerializedName("family")
    public String familyName;
    @SerializedName("photo")
    public String photoUrl;
    @SerializedName("isPublic")
    public Boolean isPublic;

    /**
     * Primitive boolean, so an absent key reads as false rather than null.
     */
    @SerializedName("isRegistered")
    public boolean isRegistered;

    @SerializedName("text")
    public String text;
    @SerializedName("isTyping")
    public Boolean isTyping;
    @SerializedName("isOnline")
    public Boolean isOnline;
    @SerializedName("sent")
    public Boolean sent;

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("InvitationCode")
    public String invitationCode;

    /**
     * Whitespace-only text such as "  " is treated the same as null; isThereHost and isThereLink
     * apply the same test.
     */
    public boolean isThereMessage() {
        if (this.message != null && !this.message.trim().isEmpty())
            return true;

        return false;
    }

    public boolean isThereHost() {
        if (this.host != null && !this.host.trim().isEmpty())
            return true;

        return false;
    }

    public boolean isThereLink() {
        if (this.link != null && !this.link.trim().isEmpty())
            return true;

        return false;
    }

    /**
     * Maps a missing "sent" value to false.
     */
    public boolean getSent() {
        if (this.sent != null)
            return this.sent;

        return false;
    }

    /**
     * A null status, as from a body without that key, counts as failure; status 0 or 2 also makes
     * isStatusFailure true.
     */
    public boolean isStatusSuccess() {
        if (this.status != null && this.status == 1)
            return true;

        return false;
    }

    public boolean isStatusFailure() {
        return !isStatusSuccess();
    }
}
