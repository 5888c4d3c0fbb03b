package com.elrilin.barpassclub.model;

/**
 * A plain pair of a filter's text and an int filter type, set through the constructor or the
 * setters. It has no JSON annotations.
 */
public class FilterDataModel {
    private String filterText;
    /**
     * No constants are defined here for its values, so every caller must agree on what each number
     * means.
     */
    private int filter_type;

    public FilterDataModel(String filterText, int filter_type) {
        this.filterText = filterText;
        this.filter_type = filter_type;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public int getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }

}
