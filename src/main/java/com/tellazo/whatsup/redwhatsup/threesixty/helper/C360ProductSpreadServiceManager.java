package com.tellazo.whatsup.redwhatsup.threesixty.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ProductSpreadResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

/**
 * Handles three sixty product spread request and response
 */
public class C360ProductSpreadServiceManager {

    /**
     * Utility class, not meant to be instantiated
     */
    @SuppressWarnings("HideUtilityClassConstructor")
    public C360ProductSpreadServiceManager() {
        // The constructor is public, but any call to it throws; use only the static method.
        throw new IllegalStateException("CUSTOMER THREE SIXTY");
    }

    /**
     * Method to get three sixty product spread details
     *
     * @param ctx           context from which the service is called
     * @param memberCode    first request parameter
     * @param financialCode second request parameter
     * @param customerCode  third request parameter
     * @param listener      listener to handle the response
     */
    public static void getProductSpread(final Context ctx, String memberCode, String financialCode,
                                           String customerCode, final ServiceListener listener) {
        // With no network the call is skipped and the listener gets onError instead of onSuccess
        // or onFailure.
        if (CommonUtils.isNetworkAvailable(ctx)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            // The three codes are passed in this order to the client; swapping memberCode,
            // financialCode or customerCode changes the request.
            retrofit2.Call<ProductSpreadResponse> customerKeyInfo = restClient.getC360Spread(memberCode, financialCode, customerCode);
            // The callback runs after this method has returned, on the Android main thread by
            // default.
            customerKeyInfo.enqueue(new retrofit2.Callback<ProductSpreadResponse>() {
                @Override
                public void onResponse(retrofit2.Call<ProductSpreadResponse> call, retrofit2.Response<ProductSpreadResponse> response) {
                    // Non-2xx responses also land here, and body() is then null, so the listener
                    // must handle a null result.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<ProductSpreadResponse> call, Throwable t) {
                    // Network or conversion errors arrive as a Throwable, reduced to its string
                    // form.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
