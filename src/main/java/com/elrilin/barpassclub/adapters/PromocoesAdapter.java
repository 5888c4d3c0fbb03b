package com.elrilin.barpassclub.adapters;

/**
 * Adapter type of the home screen's promotion list, which nothing creates.
 */
public class PromocoesAdapter {
}
