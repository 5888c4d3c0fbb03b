/*
 * Plain JUnit checks of Core helpers: a response body passes validar unless its erro is true, CPFs
 * need eleven bare digits with both check digits right, weekdays follow Calendar numbering, and
 * prices format in Brazilian style and read back through MaskUtil.removeMoneyMask.
 */
package com.elrilin.barpassclub.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CoreTest {

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    @Test
    public void validarAcceptsOnlyABodyWhoseErroIsNotTrue() {
        assertFalse(Core.validar(null, null));
        assertFalse(Core.validar(null, json("{\"erro\":true,\"message\":\"x\"}")));
        assertTrue(Core.validar(null, json("{\"erro\":false,\"data\":[]}")));
        // A body with no erro field counts as valid.
        assertTrue(Core.validar(null, json("{\"message\":\"ok\"}")));
    }

    @Test
    public void cpfNeedsElevenDigitsWithBothCheckDigitsRight() {
        assertTrue(Core.isValidCpf("52998224725"));
        assertTrue(Core.isValidCpf("11144477735"));
        // Only the first check digit is wrong here; the next case breaks only the second.
        assertFalse(Core.isValidCpf("52998224715"));
        assertFalse(Core.isValidCpf("52998224724"));
        // Rejected even though all-equal digits satisfy the check-digit arithmetic.
        assertFalse(Core.isValidCpf("11111111111"));
        assertFalse(Core.isValidCpf("529982247"));
        // Punctuation is not stripped, so a masked CPF must be unmasked first.
        assertFalse(Core.isValidCpf("529.982.247-25"));
    }

    @Test
    public void todayIsNumberedLikeCalendarFromSundayOne() {
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), Core.whatDayIsIt());
    }

    @Test
    public void pricesAreBrazilianAndReadBackByTheMoneyMask() {
        String price = Core.doubleToPrice(1234.5);
        assertTrue(price, price.startsWith("R$") && price.endsWith("1.234,50"));
        // Delta 0: the parsed value must equal 1234.5 exactly.
        assertEquals(1234.5, MaskUtil.removeMoneyMask(price), 0);
    }
}
