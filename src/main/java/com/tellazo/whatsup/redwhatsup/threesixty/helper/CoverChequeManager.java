package com.tellazo.whatsup.redwhatsup.threesixty.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ChequeRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.CoverChequeResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

/**
 * Handles cover cheque request and response
 */
public class CoverChequeManager {

    /**
     * Utility class, not meant to be instantiated
     */
    private CoverChequeManager() {
        // Throwing blocks creation of instances, including through reflection.
        throw new IllegalStateException("COVER CHEQUES");
    }

    /**
     * Method to get cover cheque details
     *
     * @param context     context from which the service is called
     * @param request     request object containing request parameters
     * @param listener    listener to handle the response
     */
    public static void getCoverChequeServiceCall(final Context context, ChequeRequest request,
                                                 final ServiceListener listener) {
        // No request is sent offline; only onError, with no argument, tells the listener.
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            retrofit2.Call<CoverChequeResponse> coverCheques =
                    restClient.getCoverCheques(request);
            // The request runs asynchronously; this method returns before either callback fires.
            coverCheques.enqueue(new retrofit2.Callback<CoverChequeResponse>() {
                @Override
                public void onResponse(retrofit2.Call<CoverChequeResponse> call, retrofit2.Response<CoverChequeResponse> response) {
                    // This runs for any HTTP response, including error statuses, where body() is
                    // null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<CoverChequeResponse> call, Throwable t) {
                    // Only the throwable's string reaches the listener, not the exception itself.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
