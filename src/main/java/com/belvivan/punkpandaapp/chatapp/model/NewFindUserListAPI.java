/*
 * Gson response model for the registered-contacts lookup, holding matched users under "data" and
 * an integer status.
 */
package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewFindUserListAPI {
    @SerializedName("data")
    private List<User> appUser;

    @SerializedName("status")
    private int status;

    /**
     * Substitutes a new empty list when "data" is missing; toString prints the raw field, so it
     * shows null then.
     */
    public List<User> getAppUser() {
        if (appUser == null)
            return new ArrayList<>();

        return appUser;
    }

    @Override
    public String toString() {
        return "NewFindUserListAPI{" +
                "appUser=" + appUser +
                ", status=" + status +
                '}';
    }
}
