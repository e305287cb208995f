package com.tellazo.whatsup.common.method;

import android.content.Context;

import com.tellazo.whatsup.utils.CommonUtils;

/**
 * Static network check for the helpers that name it; the check itself is CommonUtils'.
 */
public class NetworkUtils {

    private NetworkUtils() {
        // Throws even when reached through reflection; only the static method is meant for use.
        throw new IllegalStateException("Utility Exception");
    }

    public static boolean isOnline(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }
}
