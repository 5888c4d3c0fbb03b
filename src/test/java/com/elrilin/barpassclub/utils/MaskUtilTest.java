/*
 * Robolectric tests of MaskUtil: static formatting with a # pattern, the watchers that format an
 * EditText as digits are typed, the phone mask that widens for an eleventh digit, and splitting a
 * card expiry. Digits are appended one at a time so each watcher runs as it would for a keystroke.
 */
package com.elrilin.barpassclub.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MaskUtilTest {

    /**
     * Appends each character separately so the watcher fires after every one and sees the field's
     * masked text.
     */
    private static EditText type(EditText field, String digits) {
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
        return field;
    }

    private static EditText field() {
        return new EditText(RuntimeEnvironment.getApplication());
    }

    @Test
    public void addMaskFillsHashesWithDigitsAndStopsAtTheLastDigit() {
        assertEquals("(11) 98765-4321", MaskUtil.addMask("11987654321", "(##) #####-####"));
        // Formatting stops after the last digit, so the dot after "123.4" is never added.
        assertEquals("123.4", MaskUtil.addMask("1234", "###.###.###-##"));
        assertEquals("12345678909", MaskUtil.unmask("123.456.789-09"));
    }

    @Test
    public void insertFormatsWhileTypingAndLetsTheLastDigitBeDeleted() {
        EditText cpf = field();
        cpf.addTextChangedListener(MaskUtil.insert("###.###.###-##", cpf));
        // Twelve digits into an eleven-digit mask: the extra one is dropped.
        assertEquals("123.456.789-09", type(cpf, "123456789091").getText().toString());

        cpf.setText("");
        type(cpf, "1234");
        // Deletes the trailing "4" of "123.4"; the watcher then also drops the dot, leaving "123".
        cpf.getText().delete(4, 5);
        assertEquals("123", cpf.getText().toString());
    }

    @Test
    public void phoneMaskTakesANinthDigitAfterTen() {
        EditText phone = field();
        phone.addTextChangedListener(MaskUtil.insertMaskPhone(phone));
        assertEquals("(11) 3456-7890", type(phone, "1134567890").getText().toString());
        // The eleventh digit moves the hyphen, giving a five-digit first part.
        assertEquals("(11) 34567-8901", type(phone, "1").getText().toString());
    }

    @Test
    public void cardDateSplitsIntoMonthAndYear() {
        assertEquals("07", MaskUtil.splitMonth("07/2027"));
        assertEquals("2027", MaskUtil.splitYear("07/2027"));
    }
}
