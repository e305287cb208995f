package com.tellazo.whatsup.common.method;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.tellazo.whatsup.common.activity.BaseActivity;

/**
 * Static checks of what the user types in forms.
 */
public class ValidationUtils {

    private ValidationUtils() {
        throw new IllegalStateException("Utility Exception");
    }

    /**
     * An empty address is not valid.
     */
    public static boolean isValidEmail(String email) {
        // The address is trimmed before matching, so leading and trailing spaces are accepted.
        // Null or "" returns false.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Six digits.
     */
    public static boolean isValidPinCode(String pinCode) {
        // Surrounding spaces are ignored. Null returns false, and so do five or seven digits.
        return pinCode != null && pinCode.trim().matches("[0-9]{6}");
    }

    /**
     * 0 for a ten digit number, 1 for anything else typed, 2 when nothing was typed.
     */
    public static int isValidMobile(String mobile) {
        // Null and spaces-only input both count as nothing typed.
        if (mobile == null || mobile.trim().length() == 0) {
            return 2;
        }
        return mobile.trim().matches("[0-9]{10}") ? 0 : 1;
    }

    /**
     * 0 for a code of letters and digits; otherwise the reason is shown and 1 (empty) or 2
     * (invalid) returned.
     */
    public static int isValidCustomerCode(Context context, String customerCode) {
        if (customerCode == null || customerCode.trim().length() == 0) {
            BaseActivity.shortToast(context, "Please enter the customer code");
            return 1;
        }
        // Only ASCII letters and digits pass, so a space inside the code returns 2.
        if (!customerCode.trim().matches("[a-zA-Z0-9]+")) {
            BaseActivity.shortToast(context, "Invalid customer code");
            return 2;
        }
        return 0;
    }
}
