package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One discount of an establishment: the percent given on a weekday (Calendar numbering, 1 Sunday
 * to 7 Saturday) between two whole hours.
 */
public class Promotion implements Serializable {

    /**
     * Public because screens read it directly as well as through getPercent.
     */
    @SerializedName("percent")
    public int percent;
    /**
     * Uses the same 1-to-7 numbering as Core.whatDayIsIt, so the two can be compared directly.
     */
    @SerializedName("dayOfWeek")
    private int mDayOfWeek;
    /**
     * Start and end are whole hours, e.g. 18 and 22. The server also sends the end already written
     * as text in mEndTimeString.
     */
    @SerializedName("startTime")
    private int mStartTime;
    @SerializedName("endTime")
    private int mEndTime;
    @SerializedName("endTimeString")
    private String mEndTimeString;
    @SerializedName("open")
    private boolean mOpen;

    public int getPercent() {
        return percent;
    }

    public int getDayOfWeek() {
        return mDayOfWeek;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public String getEndTimeString() {
        return mEndTimeString;
    }

    public boolean isOpen() {
        return mOpen;
    }
}
