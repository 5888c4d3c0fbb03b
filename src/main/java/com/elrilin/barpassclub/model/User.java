/*
 * Holds one user profile as exchanged in JSON through Gson: each @SerializedName field is bound to
 * the key it names, and the accessors only read and write those fields with no checks or
 * conversion. Implementing Serializable lets a whole instance be written by Java serialization,
 * for example into an Android Bundle or Intent extra. Boolean fields are boxed, so a key missing
 * from the JSON leaves them null rather than false.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Relies on the implicit no-argument constructor, which Gson can use when it builds an instance
 * from JSON.
 */
public class User implements Serializable {


    /**
     * Boxed Boolean, like the other flags here: it is null when the key was absent, so unboxing it
     * into a boolean or testing it directly in an if throws NullPointerException.
     */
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
    /**
     * Stored as received; toString never prints its value.
     */
    @SerializedName("password")
    private String mPassword;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("photo")
    private String mPhoto;
    @SerializedName("premium")
    private Boolean mPremium;
    @SerializedName("sendEmail")
    private Boolean mSendEmail;
    @SerializedName("sendSMS")
    private Boolean mSendSMS;
    /**
     * Unlike the other fields it has no m prefix, but it is mapped the same way, to the key
     * codeIndicator.
     */
    @SerializedName("codeIndicator")
    private String codeIndicator;
    private long dateOfBirth;

    public String getCodeIndicator() {
        return codeIndicator;
    }

    public void setCodeIndicator(String codeIndicator) {
        this.codeIndicator = codeIndicator;
    }

    public Boolean getBlocked() {
        return mBlocked;
    }

    public void setBlocked(Boolean blocked) {
        mBlocked = blocked;
    }

    public String getCodId() {
        return mCodId;
    }

    public void setCodId(String codId) {
        mCodId = codId;
    }

    public String getCpf() {
        return mCpf;
    }

    public void setCpf(String cpf) {
        mCpf = cpf;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String facebookId) {
        mFacebookId = facebookId;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getGoogleId() {
        return mGoogleId;
    }

    public void setGoogleId(String googleId) {
        mGoogleId = googleId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public Boolean getNotification() {
        return mNotification;
    }

    public void setNotification(Boolean notification) {
        mNotification = notification;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public void setPhoto(String photo) {
        mPhoto = photo;
    }

    public Boolean getPremium() {
        return mPremium;
    }

    public void setPremium(Boolean premium) {
        mPremium = premium;
    }

    public Boolean getSendEmail() {
        return mSendEmail;
    }

    public void setSendEmail(Boolean sendEmail) {
        mSendEmail = sendEmail;
    }

    public Boolean getSendSMS() {
        return mSendSMS;
    }

    public void setSendSMS(Boolean sendSMS) {
        mSendSMS = sendSMS;
    }

    /**
     * The accessor names differ from the field: getDayOfBirthday and setDayOfBirthday read and
     * write dateOfBirth, and renaming that field would change its JSON key.
     */
    public long getDayOfBirthday() {
        return dateOfBirth;
    }

    public void setDayOfBirthday(long dateOfBirthday) {
        this.dateOfBirth = dateOfBirthday;
    }


    /**
     * Fields appear in declaration order, with string values in single quotes, so an unset one
     * prints as mCpf='null'; the password is replaced by *** so its value never appears in the
     * string.
     */
    @Override
    public String toString() {
        return "User{" +
                "mBlocked=" + mBlocked +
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
                ", mPassword='***'" +
                ", mPhone='" + mPhone + '\'' +
                ", mPhoto='" + mPhoto + '\'' +
                ", mPremium=" + mPremium +
                ", mSendEmail=" + mSendEmail +
                ", mSendSMS=" + mSendSMS +
                ", dateOfBirth=" + dateOfBirth +
                '}';
    }
}
