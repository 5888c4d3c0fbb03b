package com.elrilin.barpassclub.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats a field as money while the user types: the digits are read as cents, so typing 1, 2, 3
 * shows "R$ 0,01", "R$ 0,12", "R$ 1,23" in pt-BR; a zero amount leaves the field empty.
 * MaskUtil.removeMoneyMask reads the result back.
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText editText;
    private final Locale locale;

    public MoneyTextWatcher(EditText editText, Locale locale) {
        this.editText = editText;
        this.locale = locale;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("[^0-9]", "");
        // Every non-digit is dropped, including the separators from the last format, so the whole
        // text is read again as cents. E.g. "R$ 1,23" followed by a typed 4 becomes 1234 cents,
        // shown as R$ 12,34.
        BigDecimal value = new BigDecimal(digits.isEmpty() ? "0" : digits).movePointLeft(2);
        String formatted =
                value.signum() == 0 ? "" : NumberFormat.getCurrencyInstance(locale).format(value);
        // Removed around setText so the change does not call afterTextChanged again.
        editText.removeTextChangedListener(this);
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }
}
