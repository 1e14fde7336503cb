/*
 * Gson response model wrapping a user list under "data"; the getter returns an empty list when the
 * key is absent.
 */
package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewUserListAPI {
    @SerializedName("data")
    private List<User> data;

    public List<User> getData() {
        if (data == null)
            return new ArrayList<>();

        return data;
    }
}
