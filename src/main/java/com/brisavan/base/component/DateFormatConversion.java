package com.brisavan.base.component;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are written and read with English digits and month names, in the device's time zone.
 */
public class DateFormatConversion {

    /**
     * Milliseconds since the epoch.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * For example (today, "yyyy-MM-dd") gives "2021-03-05".
     */
    public static String dateToStringConversion(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Reformats a date text, e.g. ("2021-03-05", "yyyy-MM-dd", "dd-MMM-yyyy") gives "05-Mar-2021".
     * Text after the parsed pattern is ignored. Text that does not parse is returned unchanged.
     */
    public static String stringToStringConversion(String date, String inPattern, String outPattern) {
        try {
            Date parsed = new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }
}
