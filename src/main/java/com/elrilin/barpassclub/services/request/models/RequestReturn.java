/*
 * Mirrors Data's Gson envelope without the "errors" key, which Gson skips when it appears in the
 * input; the accessors only read or replace fields.
 */
package com.elrilin.barpassclub.services.request.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class RequestReturn {

    @SerializedName("data")
    private JsonElement mData;
    /**
     * Boxed Boolean: it stays null when "erro" is missing, so unboxing it without a null check
     * throws NullPointerException.
     */
    @SerializedName("erro")
    private Boolean mErro;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("messageEx")
    private Object mMessageEx;

    public JsonElement getData() {
        return mData;
    }

    public void setData(JsonElement mData) {
        this.mData = mData;
    }

    public Boolean getErro() {
        return mErro;
    }

    public void setErro(Boolean mErro) {
        this.mErro = mErro;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public Object getMessageEx() {
        return mMessageEx;
    }

    public void setMessageEx(Object mMessageEx) {
        this.mMessageEx = mMessageEx;
    }

}
