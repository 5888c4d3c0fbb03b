/*
 * Holds a notification read from JSON through Gson. It has five String fields, each mapped to one
 * key, with a getter and setter for each.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @SerializedName("AdValue")
    private String AdValue;
    @SerializedName("Content")
    private String Content;

    /**
     * The key includes a trailing space, so this field fills only from a JSON key spelled with
     * that space.
     */
    @SerializedName("ProfileId ")
    private String ProfileId;

    /**
     * The key includes a trailing space, so only a key spelled "ReferenceId " with that space maps
     * here.
     */
    @SerializedName("ReferenceId ")
    private String ReferenceId;

    @SerializedName("TypeNotification")
    private String TypeNotification;

    public String getReferenceId() {
        return ReferenceId;
    }

    public void setReferenceId(String referenceId) {
        // The field name starts with a capital letter, so this assigns without `this`, and the
        // parameter name differs only in case.
        ReferenceId = referenceId;
    }

    public String getProfileId() {
        return ProfileId;
    }

    public void setProfileId(String profileId) {
        ProfileId = profileId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAdValue() {
        return AdValue;
    }

    public void setAdValue(String adValue) {
        AdValue = adValue;
    }

    public String getTypeNotification() {
        return TypeNotification;
    }

    public void setTypeNotification(String typeNotification) {
        TypeNotification = typeNotification;
    }
}
