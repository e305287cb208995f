/*
 * Fetches target-versus-achieved detail data for a map of parameters and reports the outcome
 * through a ServiceListener. Retrofit's enqueue runs the request asynchronously, so the listener
 * is called later on one of two paths: onSuccess with the parsed body or onFailure with the
 * throwable's text. Without a network, no request is made and onError is called at once.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargetDetailResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TargetDetailServiceManager {
    /**
     * Always throws, so the class is used only through its static method.
     */
    public TargetDetailServiceManager() {
        throw new IllegalStateException("TARGET VS ACHIEVED");
    }

    /**
     * params go unchanged to the REST client's getTargetDetails; the caller builds the whole
     * parameter set.
     */
    public static void getTargetDetails(Context context, HashMap<String, String> params, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            Call<TargetDetailResponse> call =
                    RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                            .getTargetDetails(params);

            call.enqueue(new Callback<TargetDetailResponse>() {
                @Override
                public void onResponse(Call<TargetDetailResponse> call, Response<TargetDetailResponse> resp) {
                    // Retrofit's body() is null when the HTTP status is not successful, so
                    // onSuccess can receive null.
                    TargetDetailResponse response = resp.body();
                    listener.onSuccess(response);
                }

                @Override
                public void onFailure(Call<TargetDetailResponse> call, Throwable th) {
                    listener.onFailure(th.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
