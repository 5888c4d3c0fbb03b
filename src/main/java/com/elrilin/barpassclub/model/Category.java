/*
 * A category holding an id and a name that Gson reads from JSON. It also carries a click flag that
 * can be toggled. Categories sort by name through compareTo.
 */
package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable , Comparable<Category>{

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;

    /**
     * Has no SerializedName, so Gson maps it under its field name. When that key is absent it
     * keeps false.
     */
    private boolean isCliked = false;

    public boolean isCliked() {
        return isCliked;
    }

    public void setCliked(boolean cliked) {
        isCliked = cliked;
    }
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public int compareTo(Category category) {
        // Orders categories with case-sensitive String comparison, so "Bar" sorts before "bar". A
        // null name on either side throws NullPointerException.
        return getName().compareTo(category.getName());
    }

    @Override
    public String toString() {
        return "Category{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", isCliked=" + isCliked +
                '}';
    }
}
