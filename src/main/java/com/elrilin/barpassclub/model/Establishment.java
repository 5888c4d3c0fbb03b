/*
 * An establishment record that Gson fills from JSON keys. Each annotated field maps to exactly one
 * key, and the accessors only read or write that field. Several pairs hold similar data under
 * different keys: name and establishmentName, id and establishmentId, description and
 * establishmentDescription, fullAddress and addressEstablishment, photo and establishmentPhoto.
 * Filling one field of a pair does not fill the other. The class implements Serializable so
 * instances can be passed as Serializable values.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Establishment implements Serializable {

    @SerializedName("blocked")
    private Boolean mBlocked;
    @SerializedName("cnpj")
    private String mCnpj;
    @SerializedName("contactName")
    private String mContactName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("discount")
    private Double mDiscount;
    @SerializedName("distance")
    private Double mDistance;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("favorite")
    private Boolean mFavorite;
    @SerializedName("fullAddress")
    private String mFullAddress;
    @SerializedName("id")
    private String mId;
    @SerializedName("latitude")
    private Double mLatitude;
    @SerializedName("login")
    private String mLogin;
    @SerializedName("longitude")
    private Double mLongitude;
    @SerializedName("name")
    private String mName;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("photo")
    private List<String> mPhoto;
    @SerializedName("position")
    private List<Object> mPosition;
    @SerializedName("reason")
    private Object mReason;
    @SerializedName("type")
    private Object mType;

    @SerializedName("operatingHours")
    private ArrayList<Day_of_Week> operatingHours;

    public ArrayList<Day_of_Week> getOperatingHours() {
        return operatingHours;
    }

    public void setOperatingHours(ArrayList<Day_of_Week> operatingHours) {
        this.operatingHours = operatingHours;
    }

    @SerializedName("promotion")
    private ArrayList<Promotion> promotion;

    public ArrayList<Promotion> getPromotion() {
        return promotion;
    }

    public void setPromotion(ArrayList<Promotion> promotion) {
        this.promotion = promotion;
    }

    @SerializedName("establishmentName")
    private String mEstablishmentName;
    /**
     * Kept apart from mId and mestablishmentId, which come from the "id" and "establishmentId"
     * keys.
     */
    @SerializedName("profileId")
    private String mprofileId;
    @SerializedName("establishmentId")
    private String mestablishmentId;
    @SerializedName("establishmentDescription")
    private String mestablishmentDescription;
    @SerializedName("addressEstablishment")
    private String maddressEstablishment;

    @SerializedName("neighborhood")
    private String neighborhood;
    @SerializedName("range")
    private String mRange;
    @SerializedName("establishmentPhoto")
    private List<String> establishmentPhoto;
    @SerializedName("establishmentRating")
    private double establishmentRating;
    @SerializedName("visits")
    private int visits;

    public String getmEstablishmentName() {
        return mEstablishmentName;
    }

    public void setmEstablishmentName(String mEstablishmentName) {
        this.mEstablishmentName = mEstablishmentName;
    }

    public String getMprofileId() {
        return mprofileId;
    }

    public void setMprofileId(String mprofileId) {
        this.mprofileId = mprofileId;
    }

    public String getMestablishmentId() {
        return mestablishmentId;
    }

    public void setMestablishmentId(String mestablishmentId) {
        this.mestablishmentId = mestablishmentId;
    }

    public String getMestablishmentDescription() {
        return mestablishmentDescription;
    }

    public void setMestablishmentDescription(String mestablishmentDescription) {
        this.mestablishmentDescription = mestablishmentDescription;
    }

    public String getMaddressEstablishment() {
        return maddressEstablishment;
    }

    public void setMaddressEstablishment(String maddressEstablishment) {
        this.maddressEstablishment = maddressEstablishment;
    }

    public Boolean getmFavorite() {
        return mFavorite;
    }

    public void setmFavorite(Boolean mFavorite) {
        this.mFavorite = mFavorite;
    }

    public Boolean getBlocked() {
        return mBlocked;
    }

    public void setBlocked(Boolean blocked) {
        mBlocked = blocked;
    }

    public String getCnpj() {
        return mCnpj;
    }

    public void setCnpj(String cnpj) {
        mCnpj = cnpj;
    }

    public String getContactName() {
        return mContactName;
    }

    public void setContactName(String contactName) {
        mContactName = contactName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Double getDiscount() {
        return mDiscount;
    }

    public void setDiscount(Double discount) {
        mDiscount = discount;
    }

    public Double getDistance() {
        return mDistance;
    }

    public void setDistance(Double distance) {
        mDistance = distance;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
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

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public String getLogin() {
        return mLogin;
    }

    public void setLogin(String login) {
        mLogin = login;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public List<String> getPhoto() {
        return mPhoto;
    }

    public void setPhoto(List<String> photo) {
        mPhoto = photo;
    }

    public List<Object> getPosition() {
        return mPosition;
    }

    public void setPosition(List<Object> position) {
        mPosition = position;
    }

    public Object getReason() {
        return mReason;
    }

    public void setReason(Object reason) {
        mReason = reason;
    }

    public Object getType() {
        return mType;
    }

    public void setType(Object type) {
        mType = type;
    }

    /**
     * Has no SerializedName, so Gson maps it under the key "userAddress". Otherwise it is set only
     * through setUserAddress.
     */
    private UserAddress userAddress;

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getmRange() {
        return mRange;
    }

    public void setmRange(String mRange) {
        this.mRange = mRange;
    }

    public List<String> getEstablishmentPhoto() {
        return establishmentPhoto;
    }

    public void setEstablishmentPhoto(List<String> establishmentPhoto) {
        this.establishmentPhoto = establishmentPhoto;
    }

    public double getEstablishmentRating() {
        return establishmentRating;
    }

    public void setEstablishmentRating(double establishmentRating) {
        this.establishmentRating = establishmentRating;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }
}
