package com.elrilin.barpassclub.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input masks where '#' stands for a digit, e.g. "###.###.###-##" for a CPF, and the money and
 * card-date parsing that goes with the app's masked fields.
 */
public class MaskUtil {

    private static final String PHONE = "(##) ####-####";
    private static final String CELL_PHONE = "(##) #####-####";

    /**
     * Keeps the field formatted with the mask while the user types.
     */
    public static TextWatcher insert(final String mask, final EditText editText) {
        return new MaskWatcher(editText) {
            @Override
            String maskFor(String digits) {
                return mask;
            }
        };
    }

    /**
     * A phone mask that takes a ninth digit once the number is longer than a landline's ten.
     */
    public static TextWatcher insertMaskPhone(final EditText editText) {
        return new MaskWatcher(editText) {
            @Override
            String maskFor(String digits) {
                // Counts digits, not the masked text. Ten digits fill PHONE, and an eleventh
                // switches to CELL_PHONE.
                return digits.length() > 10 ? CELL_PHONE : PHONE;
            }
        };
    }

    /**
     * The digits alone.
     */
    public static String unmask(String value) {
        return value.replaceAll("[^0-9]", "");
    }

    /**
     * Fills the mask with the value's digits. A separator is written only when a digit follows
     * it, and digits beyond the mask are dropped.
     */
    public static String addMask(String value, String mask) {
        // E.g. "1234" with "(##) ####-####" gives "(12) 34". "12" gives "(12", without the closing
        // parenthesis.
        String digits = unmask(value);
        StringBuilder masked = new StringBuilder();
        int i = 0;
        for (char m : mask.toCharArray()) {
            if (i >= digits.length()) {
                break;
            }
            masked.append(m == '#' ? digits.charAt(i++) : m);
        }
        return masked.toString();
    }

    /**
     * A money text such as "R$ 1.234,56" as a number (1234.56).
     */
    public static Double removeMoneyMask(String value) {
        // Keeps the digits and the comma, so '.' thousands separators go, then the comma becomes
        // the decimal point: "R$ 1.234,56" becomes "1234,56" and then 1234.56. Empty or digitless
        // text throws NumberFormatException.
        return Double.valueOf(value.replaceAll("[^0-9,]", "").replace(',', '.'));
    }

    /**
     * The month of a "MM/yyyy" card date.
     */
    public static String splitMonth(String date) {
        // When date has no '/', splitMonth returns the whole text and splitYear throws
        // ArrayIndexOutOfBoundsException.
        return date.split("/")[0];
    }

    /**
     * The year of a "MM/yyyy" card date.
     */
    public static String splitYear(String date) {
        return date.split("/")[1];
    }

    private abstract static class MaskWatcher implements TextWatcher {
        private final EditText editText;
        /**
         * Stops the setText below from formatting again when it calls afterTextChanged.
         */
        private boolean updating;

        MaskWatcher(EditText editText) {
            this.editText = editText;
        }

        abstract String maskFor(String digits);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (updating) {
                return;
            }
            String masked = addMask(s.toString(), maskFor(unmask(s.toString())));
            // Skipping equal text avoids moving the cursor on every keystroke.
            if (!masked.equals(s.toString())) {
                updating = true;
                editText.setText(masked);
                // The cursor always goes to the end, even after an edit in the middle.
                editText.setSelection(masked.length());
                updating = false;
            }
        }
    }
}
