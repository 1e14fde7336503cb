/*
 * Generic Gson wrapper for a paged list response: the items under "data" and the next page URL.
 */
package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListAPi<T> {
    @SerializedName("data")
    private List<T> data;

    @SerializedName("next_page_url")
    private String nextPageUrl;

    /**
     * Gives a fresh empty list when "data" was absent or null, so callers can iterate without a
     * null check.
     */
    public List<T> getData() {
        if (data == null)
            return new ArrayList<>();

        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
