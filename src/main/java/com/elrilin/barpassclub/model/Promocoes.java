package com.elrilin.barpassclub.model;

/**
 * Element type of the home screen's promotion list, which nothing fills.
 */
public class Promocoes {
}
