/*
 * Request body for the registered-contacts lookup: Gson writes the phone number list under the
 * JSON key "Phones".
 */
package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindUsersContacts {

    @Expose
    @SerializedName("Phones")
    private List<String> contactList;

    public void setContactList(List<String> contactList) {
        this.contactList = contactList;
    }
}
