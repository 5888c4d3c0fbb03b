/*
 * Carries one address as parsed by Gson from a response: street, number, neighborhood, city,
 * state, country and postal code as strings, plus the erro flag, erroMessage and geometry, with
 * accessors that only read and write the fields.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

public class UserAddress {

  @SerializedName("city")
  private String mCity;
  @SerializedName("country")
  private String mCountry;
  /**
   * Boxed, so it is null when the JSON has no erro key; check for null before treating it as true
   * or false.
   */
  @SerializedName("erro")
  private Boolean mErro;
  /**
   * Typed Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for any
   * number, a Boolean, a List for an array, a map for an object, or null.
   */
  @SerializedName("erroMessage")
  private Object mErroMessage;
  @SerializedName("formatedAddress")
  private String mFormatedAddress;
  /**
   * Also typed Object, so a JSON object here comes back as a Gson map of its keys rather than as a
   * typed value.
   */
  @SerializedName("geometry")
  private Object mGeometry;
  @SerializedName("neighborhood")
  private String mNeighborhood;
  @SerializedName("number")
  private String mNumber;
  @SerializedName("postalCode")
  private String mPostalCode;
  @SerializedName("state")
  private String mState;
  @SerializedName("street")
  private String mStreet;

  public String getCity() {
    return mCity;
  }

  public void setCity(String city) {
    mCity = city;
  }

  public String getCountry() {
    return mCountry;
  }

  public void setCountry(String country) {
    mCountry = country;
  }

  public Boolean getErro() {
    return mErro;
  }

  public void setErro(Boolean erro) {
    mErro = erro;
  }

  public Object getErroMessage() {
    return mErroMessage;
  }

  public void setErroMessage(Object erroMessage) {
    mErroMessage = erroMessage;
  }

  public String getFormatedAddress() {
    return mFormatedAddress;
  }

  public void setFormatedAddress(String formatedAddress) {
    mFormatedAddress = formatedAddress;
  }

  public Object getGeometry() {
    return mGeometry;
  }

  public void setGeometry(Object geometry) {
    mGeometry = geometry;
  }

  public String getNeighborhood() {
    return mNeighborhood;
  }

  public void setNeighborhood(String neighborhood) {
    mNeighborhood = neighborhood;
  }

  public String getNumber() {
    return mNumber;
  }

  public void setNumber(String number) {
    mNumber = number;
  }

  public String getPostalCode() {
    return mPostalCode;
  }

  public void setPostalCode(String postalCode) {
    mPostalCode = postalCode;
  }

  public String getState() {
    return mState;
  }

  public void setState(String state) {
    mState = state;
  }

  public String getStreet() {
    return mStreet;
  }

  public void setStreet(String street) {
    mStreet = street;
  }
  
}
