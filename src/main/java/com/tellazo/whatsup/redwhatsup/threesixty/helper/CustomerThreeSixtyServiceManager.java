package com.tellazo.whatsup.redwhatsup.threesixty.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.threesixty.model.KeyInfoResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

/**
 * Handles three sixty request and response
 */
public class CustomerThreeSixtyServiceManager {

    /**
     * Utility class, not meant to be instantiated
     */
    @SuppressWarnings("HideUtilityClassConstructor")
    public CustomerThreeSixtyServiceManager() {
        // Public but always throws, so the class is usable only through its static method.
        throw new IllegalStateException("CUSTOMER THREE SIXTY");
    }

    /**
     * Method to get three sixty details
     *
     * @param ctx          context from which the service is called
     * @param customerCode request parameter
     * @param listener     listener to handle the response
     */
    public static void getCustomerKeyInfo(final Context ctx, String customerCode, final ServiceListener listener) {
        // Offline, the service is not called and the listener's onError fires right away.
        if (CommonUtils.isNetworkAvailable(ctx)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            retrofit2.Call<KeyInfoResponse> customerKeyInfo = restClient.getC360(customerCode);
            // The callbacks run later, on the Android main thread by default.
            customerKeyInfo.enqueue(new retrofit2.Callback<KeyInfoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<KeyInfoResponse> call, retrofit2.Response<KeyInfoResponse> response) {
                    // HTTP error statuses also reach onResponse; body() is null for them.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<KeyInfoResponse> call, Throwable t) {
                    // Transport and parse failures are passed on as text only.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
