/*
 * Maps an Android SDK API level to its release version label for display.
 */
package com.tellazo.whatsup.common.method;

public class AppUtils {

    public static String versionNumberFromSdk(int sdkNumber) {

        String osVersion;

        // Example: 28 gives "9.0" and 21 gives "5"; any level without a case, such as 30, falls to
        // the default and gives an empty string.
        switch (sdkNumber) {
            case 29:
                osVersion = "10.0";
                break;
            case 28:
                osVersion = "9.0";
                break;
            case 27:
                osVersion = "8.1";
                break;
            case 26:
                osVersion = "8.0";
                break;
            case 25:
                osVersion = "7.1";
                break;
            case 24:
                osVersion = "7.0";
                break;
            case 23:
                osVersion = "6.0";
                break;
            case 22:
                osVersion = "5.1";
                break;
            case 21:
                osVersion = "5";
                break;
            case 19:
                osVersion = "4.4";
                break;
            default:
                osVersion = "";
                break;
        }
        return osVersion;
    }
}
