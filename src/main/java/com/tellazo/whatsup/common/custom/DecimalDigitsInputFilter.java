package com.tellazo.whatsup.common.custom;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for amounts: at most digitsBefore digits before the point and digitsAfter after
 * it. An edit that would break that is refused.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBefore, int digitsAfter) {
        // With (5, 2), "12345.67", "12." and ".5" pass, while "123456" and "1.234" are refused.
        // The empty string also matches, so clearing the field is allowed.
        pattern = Pattern.compile("[0-9]{0," + digitsBefore + "}(\\.[0-9]{0," + digitsAfter + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the text as it would read after the edit, so the whole value is checked and not
        // only the typed characters.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Null keeps the edit as typed; "" drops it.
        return pattern.matcher(result).matches() ? null : "";
    }
}
