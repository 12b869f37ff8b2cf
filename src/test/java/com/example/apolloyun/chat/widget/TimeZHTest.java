/*
 * Checks TimeZH.formatDisplayTime on times built relative to the current day. Today shows only
 * HH:mm and yesterday shows 昨天 with HH:mm, seconds dropped. Two days back shows the yyyy-MM-dd
 * date alone, and text that does not parse comes back unchanged.
 */
package com.example.apolloyun.chat.widget;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class TimeZHTest {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static String daysAgo(int days, String time) {
        // Calendar.add rolls over month and year ends, so one day back from the 1st gives the last
        // day of the previous month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + time;
    }

    @Test
    public void showsTodayYesterdayAndOlderTimes() {
        assertEquals("00:05", TimeZH.formatDisplayTime(daysAgo(0, "00:05:00"), PATTERN));
        assertEquals("昨天 23:59", TimeZH.formatDisplayTime(daysAgo(1, "23:59:59"), PATTERN));
        String older = daysAgo(2, "23:59:59");
        assertEquals(older.substring(0, 10), TimeZH.formatDisplayTime(older, PATTERN));
        assertEquals("soon", TimeZH.formatDisplayTime("soon", PATTERN));
    }
}
