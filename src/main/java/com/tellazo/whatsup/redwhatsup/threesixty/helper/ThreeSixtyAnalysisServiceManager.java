package com.tellazo.whatsup.redwhatsup.threesixty.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAnalysisResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

/**
 * Handles three sixty analysis request and response
 */
public class ThreeSixtyAnalysisServiceManager {

    /**
     * Utility class, not meant to be instantiated
     */
    @SuppressWarnings("HideUtilityClassConstructor")
    public ThreeSixtyAnalysisServiceManager() {
        // Public, yet any call throws; the class is used only through its static method.
        throw new IllegalStateException("CUSTOMER THREE SIXTY");
    }

    /**
     * Method to get three sixty analysis details
     *
     * @param ctx          context from which the service is called
     * @param customerCode request parameter
     * @param listener     listener to handle the response
     */
    public static void getThreeSixtyAnalysis(final Context ctx, String customerCode, final ServiceListener listener) {
        // Offline, the request is skipped and only onError, with no details, is called.
        if (CommonUtils.isNetworkAvailable(ctx)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            retrofit2.Call<ThreeSixtyAnalysisResponse> customerKeyInfo = restClient.getC360Analysis(customerCode);
            // Asynchronous: this method returns before the response or failure arrives.
            customerKeyInfo.enqueue(new retrofit2.Callback<ThreeSixtyAnalysisResponse>() {
                @Override
                public void onResponse(retrofit2.Call<ThreeSixtyAnalysisResponse> call, retrofit2.Response<ThreeSixtyAnalysisResponse> response) {
                    // Retrofit calls this for error statuses too, with a null body, so onSuccess
                    // may get null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<ThreeSixtyAnalysisResponse> call, Throwable t) {
                    // Exceptions are reduced to their string form before reaching the listener.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
