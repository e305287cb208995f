/*
 * Loads the details of one visit by its id and forwards the parsed ActivityLogDetailResponse to a
 * ServiceListener. Connectivity is checked through NetworkUtils first, and offline gives onError
 * with no request. Online, an asynchronous Retrofit call is enqueued, and its result or failure
 * arrives through the listener callbacks.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.NetworkUtils;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogDetailResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitDetailServiceManager {

    /**
     * Throws on construction; the class serves only its static method.
     */
    public VisitDetailServiceManager() {
        throw new IllegalStateException("VISITLOG");
    }

    public static void getVisitDetail(Context mContext, String visitId, final ServiceListener serviceListener) {

        if (NetworkUtils.isOnline(mContext)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getVisitDetail(visitId)
                    .enqueue(new Callback<ActivityLogDetailResponse>() {
                        @Override
                        public void onResponse(Call<ActivityLogDetailResponse> call, Response<ActivityLogDetailResponse> response) {
                            // Runs for any HTTP reply; with an error status body() is null and
                            // that null is forwarded.
                            serviceListener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(Call<ActivityLogDetailResponse> call, Throwable t) {
                            // Passes t.toString(), which holds the exception class name plus any
                            // message, so the text is never null.
                            serviceListener.onFailure(t.toString());
                        }
                    });
        } else {
            serviceListener.onError();
        }

    }

}
