package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An establishment's opening hours on one weekday (Calendar numbering, 1 Sunday to 7 Saturday).
 * The times are "HH:mm", or the start is "Aberto 24 horas" with no end.
 */
public class Day_of_Week implements Serializable {

    /**
     * Gson fills the fields by these JSON names; missing keys leave 0, null or false.
     */
    @SerializedName("dayOfWeek")
    private int mDayOfWeek;
    @SerializedName("startTimeString")
    private String mStartTimeString;
    @SerializedName("endTimeString")
    private String mEndTimeString;
    /**
     * A day with no "open" key reads as closed.
     */
    @SerializedName("open")
    private boolean mOpen;

    public int getDayOfWeek() {
        return mDayOfWeek;
    }

    public String getStartTimeString() {
        return mStartTimeString;
    }

    public String getEndTimeString() {
        return mEndTimeString;
    }

    public boolean getOpen() {
        return mOpen;
    }
}
