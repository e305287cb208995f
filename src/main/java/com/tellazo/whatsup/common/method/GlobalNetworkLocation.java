/*
 * Reports device connectivity from ConnectivityManager's NetworkInfo: whether Wi-Fi or mobile data
 * is connected, whether any active network is connected, and a readable label for the active
 * network's type and mobile generation. Each query fetches the system service again, so nothing is
 * cached between calls. The stored context serves every lookup and is also handed to GlobalMath,
 * whose logPrintD receives the Wi-Fi, mobile and label results.
 */
package com.tellazo.whatsup.common.method;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class GlobalNetworkLocation {

    private Context context;
    private GlobalMath globalMath;
    /**
     * These private keys are only compared inside isNetworkTypes and are never returned to
     * callers.
     */
    private static final String IS_WIFI = "WIFI";
    private static final String IS_MOBILE = "MOBILES";

    public GlobalNetworkLocation(Context context) {
        this.context = context;
        this.globalMath = new GlobalMath(context);
    }

    public boolean isWIFIConnect() {

        // The state is queried once for the log and again for the return value, so the logged and
        // returned values can differ if connectivity changes in between.
        globalMath.logPrintD("Wifi connected: "+isNetworkTypes(IS_WIFI));
        return isNetworkTypes(IS_WIFI);
    }

    public boolean isMobileConnect() {

        // Like the Wi-Fi check, this queries twice, once for logging and once for the result.
        globalMath.logPrintD("Mobile connected: "+isNetworkTypes(IS_MOBILE));
        return isNetworkTypes(IS_MOBILE);
    }

    /**
     * Despite its name, this returns a label such as "WIFI", "Mobile Network 3G", "Unknown
     * Network" or "No Network Connected".
     */
    public  String isConnect() {

        globalMath.logPrintD("Mobile Types: "+isMobileNetworkTypes(context));
        return isMobileNetworkTypes(context);
    }

    public boolean isOnline() {

        // A missing service or no active network counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = (connectivityManager != null)
                ? connectivityManager.getActiveNetworkInfo() : null;

        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * getNetworkInfo can return null on devices lacking that transport, which is reported as false;
     * unknown type keys return false.
     */
    private boolean isNetworkTypes(String IS_TYPES) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service reports false for either type.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = null;
            if (IS_TYPES.equals(IS_WIFI))
                networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            else if (IS_TYPES.equals(IS_MOBILE))
                networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    /**
     * Maps the active network to a label. Wi-Fi gives "WIFI", and a mobile network is grouped by
     * its subtype, so TelephonyManager.NETWORK_TYPE_HSPA gives "Mobile Network 3G". A disconnected
     * or absent network gives "No Network Connected".
     */
    private  String isMobileNetworkTypes(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = (cm != null)
                ? cm.getActiveNetworkInfo() : null;

        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Subtypes without a case, such as TelephonyManager.NETWORK_TYPE_UNKNOWN,
                    // return "Unknown Network".
                    switch (activeNetwork.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return "Mobile Network 2G";
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return "Mobile Network 3G";
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                        case 19:    //TelephonyManager.NETWORK_TYPE_LTE_CA
                            return "Mobile Network 4G / LTE";
                        default:
                            return "Unknown Network";
                    }
                }
            } else {
                return "No Network Connected";
            }
        } else {
            return "No Network Connected";
        }
        // Reached only when a connected active network is neither Wi-Fi nor mobile, for example
        // Ethernet.
        return "Unknown Network";
    }

}
