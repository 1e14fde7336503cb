/*
 * Gson model for one wallet transaction: currency, tag, numeric amount and creation time, the time
 * kept as a raw string.
 */
package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

public class Transaction {
    @SerializedName("currency")
    private String currency;

    @SerializedName("tag")
    private String tag;

    /**
     * Primitive double, so a missing amount reads as 0.0.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("created_at")
    private String createdAt;


    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    public String getTag() {
        return tag;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
