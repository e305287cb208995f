/*
 * Extracts a branch code from the last '-'-separated segment of a string, and reformats date
 * strings between SimpleDateFormat patterns, returning an empty string when parsing fails.
 */
package com.tellazo.whatsup.common.method;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    /**
     * Example: "North - 12" splits into "North " and " 12" and returns "12". A string with no '-'
     * is returned whole but trimmed, and an empty string returns "All".
     */
    public static String getBranchCode (String getString) {
        String[] strArray = getString.split("-");
        int arrSize = strArray.length;
        if(getString!=null && getString.length()>0)
            return strArray[arrSize-1].trim();
        return "All";
    }

    public static String formatDate(String dateString, String inputFormat, String outputFormat) {
        // Uses the default locale. parse(String) may stop before the end of the text, and a parse
        // failure leaves the result empty.
        SimpleDateFormat spf = new SimpleDateFormat(inputFormat);
        String formattedDateString = "";

        try {
            Date newDate = spf.parse(dateString);
            spf = new SimpleDateFormat(outputFormat);
            formattedDateString = spf.format(newDate);
        } catch (ParseException e) {}

        return formattedDateString;
    }

    /**
     * The argument order is reversed from the other overload: the input pattern comes first, and
     * the output is always dd/MM/yyyy.
     */
    public static String formatDate(String inputFormat, String dateString) {
        SimpleDateFormat spf = new SimpleDateFormat(inputFormat);
        String formattedDateString = "";

        try {
            Date newDate = spf.parse(dateString);
            spf = new SimpleDateFormat("dd/MM/yyyy");
            formattedDateString = spf.format(newDate);
        } catch (ParseException e) {}

        return formattedDateString;
    }

}
