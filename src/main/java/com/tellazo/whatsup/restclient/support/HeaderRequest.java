/*
 * Adds a "base_url" entry to a caller's JSON object: the runtime URL constant when the flag is
 * true, otherwise an empty string.
 */
package com.tellazo.whatsup.restclient.support;

import android.util.Log;

import com.tellazo.whatsup.restclient.constants.ServiceConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderRequest {

    // Default Constructor
    private HeaderRequest() {
        // Throwing here keeps the class usable only through its static method.
        throw new IllegalStateException("Header Request");
    }

    // Method to return header request
    public static JSONObject getHeaderRequest(boolean isLiveOrLocalHost, JSONObject jsonValue) {
        JSONObject jsonObject;
        if (jsonValue != null) {
            try {
                // No copy is made, so the caller's object is changed in place and the same
                // instance is returned.
                jsonObject = jsonValue;
                if (isLiveOrLocalHost) {
                    jsonObject.put("base_url", ServiceConstants.RUNTIME_URL);
                } else {
                    jsonObject.put("base_url", "");
                }
            } catch (JSONException e) {
                // Exception block
                Log.d("dbg", e.getMessage());
            }
            return jsonValue;
        } else {
            return null;
        }
    }
}
