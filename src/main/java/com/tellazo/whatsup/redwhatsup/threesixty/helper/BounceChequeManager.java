package com.tellazo.whatsup.redwhatsup.threesixty.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.threesixty.model.BounceChequeResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ChequeRequest;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

/**
 * Handles Bounce cheque request and response
 */
public class BounceChequeManager {

    /**
     * Utility class, not meant to be instantiated
     */
    private BounceChequeManager() {
        // Throwing here means even a reflective call cannot create an instance; every member is
        // static.
        throw new IllegalStateException("COVER CHEQUES");
    }

    /**
     * Method to get Bounce cheque details
     *
     * @param context     context from which the service is called
     * @param request     request object containing request parameters
     * @param listener    listener to handle the response
     */
    public static void getBounceChequeServiceCall(final Context context, ChequeRequest request,
                                                  final ServiceListener listener) {
        // When offline no request is built, and only onError is called, with no argument, so
        // callers cannot tell why.
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            retrofit2.Call<BounceChequeResponse> bounceChequeResponseCall = restClient.getBounceCheques(request);
            // enqueue returns at once; exactly one of the two callbacks runs later, on the Android
            // main thread by default.
            bounceChequeResponseCall.enqueue(new retrofit2.Callback<BounceChequeResponse>() {
                @Override
                public void onResponse(retrofit2.Call<BounceChequeResponse> call, retrofit2.Response<BounceChequeResponse> response) {
                    // Retrofit also routes HTTP error statuses here, with a null body, so
                    // onSuccess can receive null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<BounceChequeResponse> call, Throwable t) {
                    // Only the throwable's text reaches the listener; its type and stack trace are
                    // lost.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
