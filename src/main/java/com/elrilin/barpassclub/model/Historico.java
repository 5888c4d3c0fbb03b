package com.elrilin.barpassclub.model;

/**
 * A past use of the discount: the bar, the amount paid and the date as text.
 */
public class Historico {

    /**
     * There are no setters, so only reflection, such as Gson parsing, can fill these fields.
     */
    private String mNomeBar;
    private double mValor;
    private String mData;

    public String getNomeBar() {
        return mNomeBar;
    }

    public double getValor() {
        return mValor;
    }

    public String getData() {
        return mData;
    }
}
