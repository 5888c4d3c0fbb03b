package com.elrilin.barpassclub.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A help-centre question and its answer, grouped by category.
 */
public class FaqModel implements Serializable {

    /**
     * Serializable so lists of questions can travel as intent extras, as "list" does in
     * CategoriaFAQ.
     */
    @SerializedName("title")
    private String mTitle;
    @SerializedName("category")
    private String mCategory;
    @SerializedName("content")
    private String mContent;

    /**
     * A help-centre row that stands for a whole category (or the search row).
     */
    public FaqModel(String category, String title) {
        // Content stays null for these rows; only parsed questions carry an answer.
        mCategory = category;
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getContent() {
        return mContent;
    }
}
