/*
 * Checks that CustomCalendar gives seven labels, Monday first, each starting with the day of the
 * month on which that weekday next falls, counting today as its own weekday.
 */
package com.elrilin.barpassclub.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomCalendarTest {

    /**
     * indexOf turns a Calendar weekday into its label position: Monday 0 through Sunday 6.
     */
    private static final List<Integer> MONDAY_FIRST = Arrays.asList(Calendar.MONDAY,
            Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
            Calendar.SATURDAY, Calendar.SUNDAY);

    @Test
    public void labelsAreMondayFirstWithEachWeekdaysNextDate() {
        List<String> labels = new CustomCalendar().getCalendar();
        assertEquals(7, labels.size());
        Calendar day = Calendar.getInstance();
        // Walks today and the next six days; for example, if today is Wednesday the 10th, label 2
        // must start "10 - " and label 0 (Monday) "15 - ".
        for (int i = 0; i < 7; i++) {
            String label = labels.get(MONDAY_FIRST.indexOf(day.get(Calendar.DAY_OF_WEEK)));
            assertTrue(label, label.startsWith(day.get(Calendar.DAY_OF_MONTH) + " - "));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
