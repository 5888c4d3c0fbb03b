package com.elrilin.barpassclub.utils;

/**
 * The "fadeSearch" codes a home shortcut card stores for the search tab, which runs the matching
 * list once (ProcurarFragment.fillList).
 */
public class ConstUtils {

    /**
     * Cards keep these numbers, so each must stay unique and unchanged to match
     * ProcurarFragment.fillList.
     */
    public static final int GET_BY_REGION = 1;
    public static final int GET_MOST_RATED = 2;
    public static final int GET_NEWEST = 3;
    public static final int GET_NEAREST = 4;
    public static final int GET_GREATER_DISCOUNT = 5;
    public static final int GET_MOST_POPULARS = 6;
    public static final int GET_OTHERS = 7;
}
