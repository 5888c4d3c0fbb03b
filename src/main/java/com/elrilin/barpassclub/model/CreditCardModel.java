/*
 * Holds one saved card as Gson reads it from server JSON, with read-only getters.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

/**
 * A saved payment card as the server lists it.
 */
public class CreditCardModel {

    /**
     * Gson fills these fields by the given JSON keys; a key absent from the JSON leaves its field
     * null.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("number")
    private String mNumber;
    @SerializedName("brand")
    private String mBrand;

    public String getId() {
        return mId;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getBrand() {
        return mBrand;
    }
}
