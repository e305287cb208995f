/*
 * Fetches visit information for a customer code and delivers the parsed CustomerVisitInfoResponse
 * to a ServiceListener. Offline devices get onError at once without a request. Otherwise an
 * asynchronous Retrofit call is enqueued, and its outcome is reported later through onSuccess or
 * onFailure.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.NetworkUtils;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.activitylog.model.CustomerVisitInfoResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitInfoServiceManager {

    /**
     * Throws if called, leaving the static getVisitInfo as the sole entry point.
     */
    public VisitInfoServiceManager() {
        throw new IllegalStateException("VISITLOG");
    }

    public static void getVisitInfo(Context mContext, String customerCode, final ServiceListener serviceListener) {

        if (NetworkUtils.isOnline(mContext)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getVisitInfo(customerCode)
                    .enqueue(new Callback<CustomerVisitInfoResponse>() {
                        @Override
                        public void onResponse(Call<CustomerVisitInfoResponse> call, Response<CustomerVisitInfoResponse> response) {
                            // Runs for any HTTP reply; with an error status body() is null and
                            // that null is passed on.
                            serviceListener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(Call<CustomerVisitInfoResponse> call, Throwable t) {
                            // toString() gives the exception class name with any message, so the
                            // listener never gets null here.
                            serviceListener.onFailure(t.toString());
                        }
                    });
        } else {
            serviceListener.onError();
        }

    }

}
