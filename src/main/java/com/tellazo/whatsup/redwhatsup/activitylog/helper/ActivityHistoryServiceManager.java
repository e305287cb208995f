/*
 * Fetches one page of a user's visit-log history from the REST backend and hands the parsed result
 * to a ServiceListener. The static call checks connectivity first. When offline it reports onError
 * at once and sends nothing. Otherwise it enqueues an asynchronous Retrofit call, and the outcome
 * arrives later through onSuccess or onFailure.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.NetworkUtils;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogHistoryResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHistoryServiceManager {

    /**
     * Throws on any instantiation, so the class is used only through its static method.
     */
    public ActivityHistoryServiceManager() {
        throw new IllegalStateException("VISITLOG");
    }

    public static void getVisitLogHistory(final Context mContext, String userID, String page, String rowNum,
                                          String nature, final ServiceListener serviceListener) {

        if (NetworkUtils.isOnline(mContext)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getVisitLogHistory(userID, page, rowNum, nature).enqueue(new Callback<ActivityLogHistoryResponse>() {
                @Override
                public void onResponse(Call<ActivityLogHistoryResponse> call, Response<ActivityLogHistoryResponse> response) {
                    // Retrofit lands here for every HTTP reply, error statuses included; for those
                    // body() is null, so the listener receives null.
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<ActivityLogHistoryResponse> call, Throwable t) {
                    serviceListener.onFailure(t.getMessage());
                }
            });
        } else {
            serviceListener.onError();
        }

    }

}
