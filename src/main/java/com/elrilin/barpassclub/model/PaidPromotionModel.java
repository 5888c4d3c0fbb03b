/*
 * Holds one paid promotion as Gson reads it from JSON, each field filled from the key its
 * SerializedName annotation names. The getters only read, so a key absent from the JSON leaves
 * that field null.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

/**
 * A paid promotion shown on the home carousel, pointing to its establishment.
 */
public class PaidPromotionModel {

    @SerializedName("photo")
    private String mPhoto;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("establishmentId")
    private String mEstablishmentId;
    @SerializedName("id")
    private String mId;

    public String getPhoto() {
        return mPhoto;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getEstablishmentId() {
        return mEstablishmentId;
    }

    public String getId() {
        return mId;
    }
}
