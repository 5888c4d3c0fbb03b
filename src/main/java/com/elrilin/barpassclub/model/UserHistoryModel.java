/*
 * Represents one record linking a profile to an establishment, with an amount, discount values,
 * three ratings and a creation time, filled either by Gson from JSON or through the constructor.
 * The fields are public and also have getters and setters, so both routes touch the same state.
 * Because the class has no no-argument constructor, Gson cannot call one when parsing; it
 * allocates the object without running any constructor and then sets the fields directly.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

public class UserHistoryModel {
    @SerializedName("profileId")
    public String mProfileId;
    @SerializedName("establishmentId")
    public String mEstablishmentId;
    @SerializedName("establishmentName")
    public String mEstablishmentName;
    @SerializedName("establishmentAddress")
    public String mEstablishmentAddress;
    /**
     * Read as a JSON number; a missing key leaves 0.0.
     */
    @SerializedName("amount")
    public double mAmount;
    /**
     * Declared String, so Gson accepts either a JSON string or a JSON number here, turning a
     * number such as 12.5 into the text "12.5".
     */
    @SerializedName("discountedValue")
    public String mDiscountedValue;
    @SerializedName("discount")
    public String mDiscount;
    /**
     * The three ratings are ints with no range check; a missing key leaves 0.
     */
    @SerializedName("establishmentRating")
    public int mEstablishmentRating;
    @SerializedName("serviceRating")
    public int mServiceRating;
    @SerializedName("foodRating")
    public int mFoodRating;
    /**
     * Copied as is from the created key; a missing key leaves 0.
     */
    @SerializedName("created")
    public long mCreated;
    /**
     * The constructor does not set it, so an instance built in code has a null id until setId is
     * called; Gson fills it from the id key.
     */
    @SerializedName("id")
    public String id;

    /**
     * Sets every field except id, in the parameter order shown, with no validation.
     */
    public UserHistoryModel(String mProfileId, String mEstablishmentId, String mEstablishmentName,
            String mEstablishmentAddress, double mAmount, String mDiscountedValue, String mDiscount,
            int mEstablishmentRating, int mServiceRating, int mFoodRating, long mCreated) {
        this.mProfileId = mProfileId;
        this.mEstablishmentId = mEstablishmentId;
        this.mEstablishmentName = mEstablishmentName;
        this.mEstablishmentAddress = mEstablishmentAddress;
        this.mAmount = mAmount;
        this.mDiscountedValue = mDiscountedValue;
        this.mDiscount = mDiscount;
        this.mEstablishmentRating = mEstablishmentRating;
        this.mServiceRating = mServiceRating;
        this.mFoodRating = mFoodRating;
        this.mCreated = mCreated;
    }

    public String getmProfileId() {
        return mProfileId;
    }

    public void setmProfileId(String mProfileId) {
        this.mProfileId = mProfileId;
    }

    public String getmEstablishmentId() {
        return mEstablishmentId;
    }

    public void setmEstablishmentId(String mEstablishmentId) {
        this.mEstablishmentId = mEstablishmentId;
    }

    public String getmEstablishmentName() {
        return mEstablishmentName;
    }

    public void setmEstablishmentName(String mEstablishmentName) {
        this.mEstablishmentName = mEstablishmentName;
    }

    public String getmEstablishmentAddress() {
        return mEstablishmentAddress;
    }

    public void setmEstablishmentAddress(String mEstablishmentAddress) {
        this.mEstablishmentAddress = mEstablishmentAddress;
    }

    public double getmAmount() {
        return mAmount;
    }

    public void setmAmount(double mAmount) {
        this.mAmount = mAmount;
    }

    public String getmDiscountedValue() {
        return mDiscountedValue;
    }

    public void setmDiscountedValue(String mDiscountedValue) {
        this.mDiscountedValue = mDiscountedValue;
    }

    public String getmDiscount() {
        return mDiscount;
    }

    public void setmDiscount(String mDiscount) {
        this.mDiscount = mDiscount;
    }

    public int getmEstablishmentRating() {
        return mEstablishmentRating;
    }

    public void setmEstablishmentRating(int mEstablishmentRating) {
        this.mEstablishmentRating = mEstablishmentRating;
    }

    public int getmServiceRating() {
        return mServiceRating;
    }

    public void setmServiceRating(int mServiceRating) {
        this.mServiceRating = mServiceRating;
    }

    public int getmFoodRating() {
        return mFoodRating;
    }

    public void setmFoodRating(int mFoodRating) {
        this.mFoodRating = mFoodRating;
    }

    public long getmCreated() {
        return mCreated;
    }

    public void setmCreated(long mCreated) {
        this.mCreated = mCreated;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
