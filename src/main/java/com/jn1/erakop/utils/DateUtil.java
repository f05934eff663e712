/*
 * Reads date-time text in one fixed pattern through the private parse step and builds labels from
 * the resulting Calendar fields. Every public formatter calls parse first and returns early when
 * it gives null. The two month tables are indexed by Calendar.MONTH, which counts from 0, while
 * getMonth takes a month counted from 1 and so subtracts one before indexing.
 */
package com.jn1.erakop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Turns the server's date-time text ("yyyy-MM-dd HH:mm:ss") into labels with Indonesian month
 * names. Text that does not parse gives null (0 for StringDateToMilis).
 */
public class DateUtil {

    /**
     * Parsed with Locale.US so the digits read the same whatever the device language;
     * SimpleDateFormat is lenient by default, so "2026-13-01 00:00:00" rolls over to January 2027
     * instead of failing.
     */
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String[] MONTHS = {"Januari", "Februari", "Maret", "April", "Mei", "Juni",
            "Juli", "Agustus", "September", "Oktober", "November", "Desember"};

    private static final String[] SHORT_MONTHS = {"Jan", "Feb", "Mar", "Apr", "Mei", "Jun",
            "Jul", "Agu", "Sep", "Okt", "Nov", "Des"};

    private static Calendar parse(String date) {
        try {
            // A new Calendar and formatter are made on each call, so no formatter state is shared
            // between callers; both use the device's default time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Month name for 1 to 12, e.g. 3 gives "Maret".
     */
    public static String getMonth(int month) {
        // Only 1 to 12 are valid: 0 asks for index -1 and 13 for index 12, and both throw
        // ArrayIndexOutOfBoundsException.
        return MONTHS[month - 1];
    }

    /**
     * "2026-03-15 09:00:00" gives the epoch milliseconds of that local time.
     */
    public static long StringDateToMilis(String date) {
        Calendar calendar = parse(date);
        return calendar == null ? 0 : calendar.getTimeInMillis();
    }

    /**
     * "2026-03-15 09:00:00" gives "15 Mar".
     */
    public static String StringToDateMonth(String date) {
        Calendar calendar = parse(date);
        if (calendar == null) return null;
        // March parses to Calendar.MONTH 2, which picks "Mar"; the day has no leading zero, so the
        // 5th gives "5 Mar".
        return calendar.get(Calendar.DAY_OF_MONTH) + " " + SHORT_MONTHS[calendar.get(Calendar.MONTH)];
    }

    /**
     * "2026-03-15 09:00:00" gives "15 Maret 09:00".
     */
    public static String StringToDateAndMonth(String date) {
        Calendar calendar = parse(date);
        if (calendar == null) return null;
        return calendar.get(Calendar.DAY_OF_MONTH) + " " + MONTHS[calendar.get(Calendar.MONTH)]
                + " " + time(calendar);
    }

    /**
     * "2026-03-15 09:00:00" gives "15 Maret 2026".
     */
    public static String StringToDateMonthYear(String date) {
        Calendar calendar = parse(date);
        if (calendar == null) return null;
        return calendar.get(Calendar.DAY_OF_MONTH) + " " + MONTHS[calendar.get(Calendar.MONTH)]
                + " " + calendar.get(Calendar.YEAR);
    }

    /**
     * "2026-03-15 09:00:00" gives "Maret 2026".
     */
    public static String StringToMonthYear(String date) {
        Calendar calendar = parse(date);
        if (calendar == null) return null;
        return MONTHS[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR);
    }

    /**
     * "2026-03-15 09:05:00" gives "09:05".
     */
    public static String StringToTime(String date) {
        Calendar calendar = parse(date);
        if (calendar == null) return null;
        return time(calendar);
    }

    private static String time(Calendar calendar) {
        // HOUR_OF_DAY is the 24-hour clock, so 21:05 stays "21:05", and %02d pads 9 to "09".
        return String.format(Locale.US, "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }
}
