/*
 * A record of an establishment recommendation, read through Gson's annotated keys. It stores the
 * establishment's name, address, contact and phone, the id and name of the person who made the
 * recommendation, and an approval flag. Every accessor reads or writes a single field and does no
 * checking. Unlike Establishment, it does not implement Serializable.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

public class EstablishmentIndicate {

    @SerializedName("approved")
    private Boolean mApproved;
    @SerializedName("contactName")
    private String mContactName;
    @SerializedName("establishmentName")
    private String mEstablishmentName;
    @SerializedName("fullAddress")
    private String mFullAddress;
    @SerializedName("id")
    private String mId;
    @SerializedName("indicatorId")
    private String mIndicatorId;
    @SerializedName("indicatorName")
    private String mIndicatorName;
    @SerializedName("phone")
    private String mPhone;

    public Boolean getApproved() {
        return mApproved;
    }

    public void setApproved(Boolean approved) {
        mApproved = approved;
    }

    public String getContactName() {
        return mContactName;
    }

    public void setContactName(String contactName) {
        mContactName = contactName;
    }

    public String getEstablishmentName() {
        return mEstablishmentName;
    }

    public void setEstablishmentName(String establishmentName) {
        mEstablishmentName = establishmentName;
    }

    public String getFullAddress() {
        return mFullAddress;
    }

    public void setFullAddress(String fullAddress) {
        mFullAddress = fullAddress;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIndicatorId() {
        return mIndicatorId;
    }

    public void setIndicatorId(String indicatorId) {
        mIndicatorId = indicatorId;
    }

    public String getIndicatorName() {
        return mIndicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        mIndicatorName = indicatorName;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

}
