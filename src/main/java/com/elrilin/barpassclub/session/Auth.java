/*
 * Holds a user account record as Gson reads it from JSON and writes it back, with one private
 * field per key and a plain getter and setter for every field. Most fields carry @SerializedName;
 * token and dateOfBirth have none, so Gson keys them by their field names. Boxed fields stay null
 * when a key is missing, while dateOfBirth, a primitive, stays 0.
 */
package com.elrilin.barpassclub.session;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java serialization computes one from the class shape;
 * adding or removing fields makes earlier serialized forms unreadable. Every non-transient field
 * is written, token and password included.
 */
public class Auth implements Serializable {

    @SerializedName("blocked")
    private Boolean mBlocked;
    @SerializedName("codId")
    private String mCodId;
    @SerializedName("cpf")
    private String mCpf;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("facebookId")
    private String mFacebookId;
    @SerializedName("fullName")
    private String mFullName;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("googleId")
    private String mGoogleId;
    @SerializedName("id")
    private String mId;
    @SerializedName("nickName")
    private String mNickName;
    @SerializedName("notification")
    private Boolean mNotification;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("phone")
    private String mPhone;

    /**
     * Unlike most neighbours this field has no m prefix, and its accessors are getRefreshToken and
     * setRefreshToken rather than getm-style names.
     */
    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("photo")
    private String mPhoto;
    @SerializedName("premium")
    private Boolean mPremium;
    @SerializedName("sendEmail")
    private Boolean mSendEmail;
    @SerializedName("sendSMS")
    private Boolean mSendSMS;
    /**
     * Boxed Long, so a missing "created" key leaves null, and unboxing it to long without a check
     * throws.
     */
    @SerializedName("created")
    private Long created;
    @SerializedName("linkedAccount")
    private Boolean linkedAccount;

    /**
     * No annotation: Gson uses the field name, so it reads and writes the key "token" and includes
     * it in toJson output like the others.
     */
    private String token;

    /**
     * Boxed Integer, null when "typeSignature" is missing.
     */
    @SerializedName("typeSignature")
    private Integer typeSignature;
    private long dateOfBirth; //Data de nascimento em long
    @SerializedName("expirationSignature")
    private Boolean expirationSignature;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    /**
     * Getters and setters for the m-prefixed fields keep the m in their names, as in getmBlocked,
     * so callers must use those exact names.
     */
    public Boolean getmBlocked() {
        return mBlocked;
    }

    public void setmBlocked(Boolean mBlocked) {
        this.mBlocked = mBlocked;
    }

    public String getmCodId() {
        return mCodId;
    }

    public void setmCodId(String mCodId) {
        this.mCodId = mCodId;
    }

    public String getmCpf() {
        return mCpf;
    }

    public void setmCpf(String mCpf) {
        this.mCpf = mCpf;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmFacebookId() {
        return mFacebookId;
    }

    public void setmFacebookId(String mFacebookId) {
        this.mFacebookId = mFacebookId;
    }

    public String getmFullName() {
        return mFullName;
    }

    public void setmFullName(String mFullName) {
        this.mFullName = mFullName;
    }

    public String getmGender() {
        return mGender;
    }

    public void setmGender(String mGender) {
        this.mGender = mGender;
    }

    public String getmGoogleId() {
        return mGoogleId;
    }

    public void setmGoogleId(String mGoogleId) {
        this.mGoogleId = mGoogleId;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public Boolean getmNotification() {
        return mNotification;
    }

    public void setmNotification(Boolean mNotification) {
        this.mNotification = mNotification;
    }

    public String getmPassword() {
        return mPassword;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmPhoto() {
        return mPhoto;
    }

    public void setmPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public Boolean getmPremium() {
        return mPremium;
    }

    public void setmPremium(Boolean mPremium) {
        this.mPremium = mPremium;
    }

    public Boolean getmSendEmail() {
        return mSendEmail;
    }

    public void setmSendEmail(Boolean mSendEmail) {
        this.mSendEmail = mSendEmail;
    }

    public Boolean getmSendSMS() {
        return mSendSMS;
    }

    public void setmSendSMS(Boolean mSendSMS) {
        this.mSendSMS = mSendSMS;
    }

    public Boolean getLinkedAccount() {
        return linkedAccount;
    }

    public void setLinkedAccount(Boolean linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public Integer getTypeSignature() {
        return typeSignature;
    }

    public void setTypeSignature(Integer typeSignature) {
        this.typeSignature = typeSignature;
    }

    /**
     * Returns 0 when no value was ever set or the key was absent, which callers cannot tell apart
     * from a stored 0.
     */
    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Boolean getExpirationSignature() {
        return expirationSignature;
    }

    /**
     * The parameter is named expiredSignature but is stored in expirationSignature, which Gson
     * writes under the key "expirationSignature".
     */
    public void setExpirationSignature(Boolean expiredSignature) {
        this.expirationSignature = expiredSignature;
    }

    /**
     * Builds the text by hand in its own order, starting with token; refreshToken, created and
     * typeSignature are not printed, so a new field must be added here to appear.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and others are not, so a null mCodId prints
        // as mCodId='null' while a null mBlocked prints as mBlocked=null.
        return "Auth{" +
                "token='" + token + '\'' +
                ", mBlocked=" + mBlocked +
                ", mCodId='" + mCodId + '\'' +
                ", mCpf='" + mCpf + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mFacebookId='" + mFacebookId + '\'' +
                ", mFullName='" + mFullName + '\'' +
                ", mGender='" + mGender + '\'' +
                ", mGoogleId='" + mGoogleId + '\'' +
                ", mId='" + mId + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mNotification=" + mNotification +
                ", mPassword='" + mPassword + '\'' +
                ", mPhone='" + mPhone + '\'' +
                ", mPhoto='" + mPhoto + '\'' +
                ", mPremium=" + mPremium +
                ", mSendEmail=" + mSendEmail +
                ", mSendSMS=" + mSendSMS +
                ", linkedAccount=" + linkedAccount +
                ", dateOfBirth=" + dateOfBirth +
                ", expirationSignature=" + expirationSignature +
                '}';
    }
}
