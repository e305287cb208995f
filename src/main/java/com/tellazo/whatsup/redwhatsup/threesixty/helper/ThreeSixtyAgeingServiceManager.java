package com.tellazo.whatsup.redwhatsup.threesixty.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAgeingResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

/**
 * Handles three sixty ageing request and response
 */
public class ThreeSixtyAgeingServiceManager {

    /**
     * Utility class, not meant to be instantiated
     */
    @SuppressWarnings("HideUtilityClassConstructor")
    public ThreeSixtyAgeingServiceManager() {
        // Any call to this public constructor throws; use the static method only.
        throw new IllegalStateException("CUSTOMER THREE SIXTY");
    }

    /**
     * Method to get three sixty ageing details
     *
     * @param ctx          context from which the service is called
     * @param customerCode request parameter
     * @param listener     listener to handle the response
     */
    public static void getThreeSixtyAgeing(final Context ctx, String customerCode, final ServiceListener listener) {
        // Without a network, onError fires immediately and no request is queued.
        if (CommonUtils.isNetworkAvailable(ctx)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            retrofit2.Call<ThreeSixtyAgeingResponse> customerKeyInfo = restClient.getC360Ageing(customerCode);
            // enqueue returns at once; a callback fires later, on the Android main thread by
            // default.
            customerKeyInfo.enqueue(new retrofit2.Callback<ThreeSixtyAgeingResponse>() {
                @Override
                public void onResponse(retrofit2.Call<ThreeSixtyAgeingResponse> call, retrofit2.Response<ThreeSixtyAgeingResponse> response) {
                    // Also reached for HTTP error statuses, where the body handed to onSuccess is
                    // null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<ThreeSixtyAgeingResponse> call, Throwable t) {
                    // Transport and parse errors reach the listener only as the throwable's text.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
