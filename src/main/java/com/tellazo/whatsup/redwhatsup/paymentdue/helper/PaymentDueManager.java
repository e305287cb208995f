package com.tellazo.whatsup.redwhatsup.paymentdue.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helper that loads a customer's payment dues, for all weeks ("") or for one week.
 */
public class PaymentDueManager {

    /**
     * The constructor always throws, so no instance is ever made; call the static method instead.
     */
    public PaymentDueManager() {
        throw new IllegalStateException("PAYMENT DUE");
    }

    /**
     * Each call reaches the listener exactly once. onError fires when offline, and then no request
     * is made. Otherwise onSuccess or onFailure comes from the Retrofit callback. Pass "" as week
     * for all weeks.
     */
    public static void getPaymentDueServiceCall(String customerCode, String week, Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<PaymentDueResponse> call = restClient.getPayment(customerCode, week);
            // enqueue runs the request off the main thread. On Android, Retrofit delivers these
            // callbacks on the main thread.
            call.enqueue(new Callback<PaymentDueResponse>() {
                @Override
                public void onResponse(Call<PaymentDueResponse> call, Response<PaymentDueResponse> response) {
                    // body() is null for a non-2xx response, so the listener must check it.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<PaymentDueResponse> call, Throwable t) {
                    // Only t.toString() is passed on, which holds the exception class and message.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
