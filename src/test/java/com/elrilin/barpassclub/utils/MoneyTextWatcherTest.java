/*
 * Robolectric test that MoneyTextWatcher reads typed digits as cents in pt-BR currency, that the
 * result parses back with removeMoneyMask, and that a text shrunk to "R$ 0,0" empties the field.
 */
package com.elrilin.barpassclub.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoneyTextWatcherTest {

    @Test
    public void typedDigitsAreCentsShownAsRealsAndReadBackByRemoveMoneyMask() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new MoneyTextWatcher(field, new Locale("pt", "BR")));
        // Digits fill from the right as cents: after "123456" the field shows 1.234,56.
        for (char c : "123456".toCharArray()) {
            field.append(String.valueOf(c));
        }
        String text = field.getText().toString();
        assertTrue(text, text.startsWith("R$") && text.endsWith("1.234,56"));
        assertEquals(1234.56, MaskUtil.removeMoneyMask(text), 0);

        // The text left after deleting one digit from "R$ 0,00" clears the field.
        field.setText("R$ 0,0");
        assertEquals("", field.getText().toString());
    }
}
