/*
 * Gson model for one wallet balance entry. Deserialization fills the fields and only getters
 * expose them. The total, available and reserved amounts are held as strings, not numbers.
 */
package com.belvivan.punkpandaapp.chatapp.model;

import com.google.gson.annotations.SerializedName;

public class Balance {
    @SerializedName("wallet_id")
    private String walletId;

    @SerializedName("wallet_category")
    private String walletCategory;

    @SerializedName("total_balance")
    private String totalBalance;

    /**
     * Unlike the other keys this one is camelCase, and it maps to a nullable Long, so an absent
     * key reads as null.
     */
    @SerializedName("releaseIn")
    private Long releaseIn;

    @SerializedName("available_balance")
    private String availableBalance;

    @SerializedName("reserved_balance")
    private String reservedBalance;


    public String getWalletId() {
        return walletId;
    }

    public String getWalletCategory() {
        return walletCategory;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public Long getReleaseIn() {
        return releaseIn;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getReservedBalance() {
        return reservedBalance;
    }
}
