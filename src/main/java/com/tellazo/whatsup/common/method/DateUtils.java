/*
 * Converts an eight-digit yyyyMMdd string to yyyy-MM-dd, and returns "-" for any input it rejects
 * or cannot parse.
 */
package com.tellazo.whatsup.common.method;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Each instance owns its formatters, and SimpleDateFormat is not thread-safe, so one DateUtils
     * instance should not be shared across threads.
     */
    SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    public String getDateString(String dateStrVal) {
        // Accepts only eight characters whose numeric value exceeds 9999999, so a value with a
        // leading zero such as "01234567" (1234567) returns "-".
        if (dateStrVal != null && dateStrVal.length() == 8 && Integer.valueOf(dateStrVal.trim()) > 9999999) {
            try {
                Date date = sdfIn.parse(dateStrVal);
                return sdfOut.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return "-";
            }
        } else
            return "-";
    }
}
