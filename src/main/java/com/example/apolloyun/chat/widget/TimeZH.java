/*
 * Parses a time string with the caller's pattern and compares it with local midnight to choose a
 * label. Text that does not parse comes back unchanged.
 */
package com.example.apolloyun.chat.widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time the way a conversation row does: today as 14:05, yesterday as 昨天 14:05, older as
 * its date.
 */
public class TimeZH {

    public static String formatDisplayTime(String time, String pattern) {
        Date date;
        try {
            date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            // A string that does not match the pattern is returned as given, so the caller always
            // has something to show.
            return time;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        // Going back a calendar day, rather than subtracting 24 hours of milliseconds, keeps
        // yesterday at midnight across a daylight-saving change.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String hour = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        // Any time after today's midnight, even days ahead, shows as the time alone. Example:
        // 23:59 two days ago falls before yesterday's midnight and is shown as its date.
        if (!date.before(today.getTime())) {
            return hour;
        } else if (!date.before(yesterday.getTime())) {
            return "昨天 " + hour;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
