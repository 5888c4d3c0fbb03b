package com.elrilin.barpassclub.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The dates of the coming week for the discount schedule.
 */
public class CustomCalendar {

    /**
     * Seven labels such as "9 - março", Monday first (0 Segunda ... 6 Domingo): each is the date
     * of that weekday's next occurrence, today included.
     */
    public List<String> getCalendar() {
        SimpleDateFormat format = new SimpleDateFormat("d - MMMM", new Locale("pt", "BR"));
        String[] labels = new String[7];
        Calendar day = Calendar.getInstance();
        // The seven days from today cover each weekday once, so every slot is filled. E.g. on a
        // Wednesday, slot 2 is today and slot 0 is the coming Monday.
        for (int i = 0; i < 7; i++) {
            // Calendar numbers the days from Sunday (1); shifting by five puts Monday at 0.
            labels[(day.get(Calendar.DAY_OF_WEEK) + 5) % 7] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Arrays.asList(labels);
    }
}
