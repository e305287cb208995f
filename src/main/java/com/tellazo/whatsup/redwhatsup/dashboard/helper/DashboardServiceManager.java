/*
 * Fetches dashboard data for a user and sales office and hands it to a ServiceListener. When no
 * network is found, onError is called at once. Otherwise the call is queued, and Retrofit later
 * calls onSuccess with the parsed body or onFailure with the error text.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DashboardResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardServiceManager {

    /**
     * Always throws, so only the static method can be used.
     */
    public DashboardServiceManager(){
        throw new IllegalStateException("DASHBOARD");
    }

    public static void getDashboardService(Context context, String userId, String salesOffice, @NonNull ServiceListener serviceListener){

        if (CommonUtils.isNetworkAvailable(context)){

            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<DashboardResponse> call = restClient.getDashboardResponse(userId, salesOffice);

            call.enqueue(new Callback<DashboardResponse>() {
                @Override
                public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<DashboardResponse> call, Throwable t) {
                    // Passes getMessage rather than toString, so only the message text arrives,
                    // without the exception class, and that text can be null.
                    serviceListener.onFailure(t.getMessage());
                }
            });

        } else
            serviceListener.onError();
    }

}
