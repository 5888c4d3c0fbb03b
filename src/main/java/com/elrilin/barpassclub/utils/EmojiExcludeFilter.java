/*
 * Walks the inserted range by code point and keeps each one whose Unicode type is neither
 * SURROGATE nor OTHER_SYMBOL. It returns the kept text only when something was dropped, so
 * ordinary input passes through untouched.
 */
package com.elrilin.barpassclub.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other symbol characters from typed or pasted text.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int type = Character.getType(codePoint);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                dropped = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            // Advancing by charCount steps over both halves of a surrogate pair, which is 2 for a
            // code point above U+FFFF.
            i += Character.charCount(codePoint);
        }
        // null keeps the input unchanged
        return dropped ? kept.toString() : null;
    }
}
