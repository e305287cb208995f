package com.tellazo.whatsup.util;

import android.content.Context;

import com.tellazo.whatsup.common.method.GlobalNetworkLocation;

/**
 * Instance form of the network check; GlobalNetworkLocation does the check.
 */
public class InternetConectivity {

    private final Context context;

    public InternetConectivity(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        // A new GlobalNetworkLocation is made on every call, and nothing is cached here.
        return new GlobalNetworkLocation(context).isOnline();
    }
}
