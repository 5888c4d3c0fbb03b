/*
 * Maps a JSON response envelope through Gson, with @SerializedName keys filling the private
 * fields; the accessors only read or replace them and add no checks.
 */
package com.elrilin.barpassclub.services.request.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Kept as a raw JsonElement so each caller can convert the payload to its own type; it is null
     * when the key is absent.
     */
    @SerializedName("data")
    private JsonElement mData;
    @SerializedName("erro")
    private Boolean mErro;
    @SerializedName("errors")
    private Errors mErrors;
    @SerializedName("message")
    private String mMessage;
    /**
     * Declared as Object, so Gson fills it with its default types, such as a map, list, string,
     * Double or Boolean.
     */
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

    public Errors getErrors() {
        return mErrors;
    }

    public void setErrors(Errors mErrors) {
        this.mErrors = mErrors;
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
