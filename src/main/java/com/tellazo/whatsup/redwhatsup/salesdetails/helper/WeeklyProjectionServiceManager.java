/*
 * Requests weekly projection data and delivers the result to a ServiceListener. It checks the
 * network first and calls onError right away when offline. Otherwise it enqueues a Retrofit call
 * with JSON headers, and later either onSuccess receives the response body or onFailure receives
 * the error text.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.WeeklyProjectionResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeeklyProjectionServiceManager {

    /**
     * Constructing throws IllegalStateException, so the class is used only through its static
     * method.
     */
    public WeeklyProjectionServiceManager() {
        throw new IllegalStateException("DAILY DETAILS");
    }

    public static void getWeeklyProjection(SalesRequest salesRequest, final Context mContext, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getWeeklyProjection(salesRequest).enqueue(new Callback<WeeklyProjectionResponse>() {
                @Override
                public void onResponse(Call<WeeklyProjectionResponse> call, Response<WeeklyProjectionResponse> response) {
                    // Error HTTP statuses also reach this callback, and body() is then null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<WeeklyProjectionResponse> call, Throwable t) {
                    // Called without an HTTP reply; the listener receives only the throwable's
                    // toString text.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
