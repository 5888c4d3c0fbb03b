package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a subscription and payment record read from JSON through Gson. The fields are declared
 * below their accessors, which has no effect on how Gson maps the keys. Status, type, payment and
 * value fields are primitive ints, so a missing key leaves 0, which looks the same as a real zero.
 * Every accessor reads or writes exactly one field.
 */
public class SignatureModel {

    @SerializedName("discountCuponId")
    private String discountCuponId;
    @SerializedName("discountCuponName")
    private String discountCuponName;
    @SerializedName("id")
    private String id;

    public int getmTypeSignature() {
        return mTypeSignature;
    }

    public void setmTypeSignature(int mTypeSignature) {
        this.mTypeSignature = mTypeSignature;
    }

    @SerializedName("typeSignature")
    private int mTypeSignature;

    public int getmStatusPayment() {
        return mStatusPayment;
    }

    public void setmStatusPayment(int mStatusPayment) {
        this.mStatusPayment = mStatusPayment;
    }

    @SerializedName("statusPayment")
    private int mStatusPayment;

    public int getmStatusSignature() {
        return mStatusSignature;
    }

    public void setmStatusSignature(int mStatusSignature) {
        this.mStatusSignature = mStatusSignature;
    }

    @SerializedName("statusSignature")
    private int mStatusSignature;

    @SerializedName("profileId")
    private String mprofileId;
    @SerializedName("profileName")
    private String mprofileName;
    @SerializedName("creditCardId")
    private String mcreditCardId;
    @SerializedName("nextPayment")
    private int mNextPayment;
    @SerializedName("lastPayment")
    private int mLastPayment;
    @SerializedName("valuePayment")
    private int mValuePayment;
    @SerializedName("reasonRejectPayment")
    private String mreasonRejectPayment;
    @SerializedName("hasErrorPayment")
    private String mhasErrorPayment;
    @SerializedName("dateCanceled")
    private String dateCanceled;

    public String getMprofileId() {
        return mprofileId;
    }

    public void setMprofileId(String mprofileId) {
        this.mprofileId = mprofileId;
    }

    public String getMprofileName() {
        return mprofileName;
    }

    public void setMprofileName(String mprofileName) {
        this.mprofileName = mprofileName;
    }

    public String getMcreditCardId() {
        return mcreditCardId;
    }

    public void setMcreditCardId(String mcreditCardId) {
        this.mcreditCardId = mcreditCardId;
    }

    public int getmNextPayment() {
        return mNextPayment;
    }

    public void setmNextPayment(int mNextPayment) {
        this.mNextPayment = mNextPayment;
    }

    public int getmLastPayment() {
        return mLastPayment;
    }

    public void setmLastPayment(int mLastPayment) {
        this.mLastPayment = mLastPayment;
    }

    public int getmValuePayment() {
        return mValuePayment;
    }

    public void setmValuePayment(int mValuePayment) {
        this.mValuePayment = mValuePayment;
    }

    public String getMreasonRejectPayment() {
        return mreasonRejectPayment;
    }

    public void setMreasonRejectPayment(String mreasonRejectPayment) {
        this.mreasonRejectPayment = mreasonRejectPayment;
    }

    public String getMhasErrorPayment() {
        return mhasErrorPayment;
    }

    public void setMhasErrorPayment(String mhasErrorPayment) {
        this.mhasErrorPayment = mhasErrorPayment;
    }

    public String getDiscountCuponId() {
        return discountCuponId;
    }

    public void setDiscountCuponId(String discountCuponId) {
        this.discountCuponId = discountCuponId;
    }

    public String getDiscountCuponName() {
        return discountCuponName;
    }

    public void setDiscountCuponName(String discountCuponName) {
        this.discountCuponName = discountCuponName;
    }

    public String getDateCanceled() {
        return dateCanceled;
    }

    public void setDateCanceled(String dateCanceled) {
        this.dateCanceled = dateCanceled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
