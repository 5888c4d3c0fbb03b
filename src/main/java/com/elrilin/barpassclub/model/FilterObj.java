package com.elrilin.barpassclub.model;

import java.io.Serializable;

/**
 * A named filter option that can be switched on or off through its click flag. Options sort by
 * name, and the class implements Serializable so lists of them can be passed along.
 */
public class FilterObj implements Serializable,Comparable<FilterObj> {

    private String name;
    private boolean isCliked;

    public FilterObj(String name, boolean isCliked) {
        this.name = name;
        this.isCliked = isCliked;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCliked() {
        return isCliked;
    }

    public void setCliked(boolean cliked) {
        isCliked = cliked;
    }

    @Override
    public int compareTo(FilterObj obj) {
        // Uses case-sensitive String ordering. If either name is null, this throws
        // NullPointerException.
        return name.compareTo(obj.getName());
    }

    @Override
    public String toString() {
        return "FilterObj{" +
                "name='" + name + '\'' +
                ", isCliked=" + isCliked +
                '}';
    }
}
