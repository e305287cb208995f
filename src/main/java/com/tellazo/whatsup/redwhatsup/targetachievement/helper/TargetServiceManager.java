/*
 * Requests the target-versus-achievement summary and reports the result through a ServiceListener.
 * The request runs asynchronously via Retrofit's enqueue, and the listener later receives either
 * onSuccess with the parsed body or onFailure with the throwable's text. When the network is
 * unavailable, nothing is sent and onError is called immediately.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargertAchievementResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TargetServiceManager {
    /**
     * Always throws, so callers use only the static method.
     */
    public TargetServiceManager() {
        throw new IllegalStateException("TARGET VS ACHIEVED");
    }

    public static void getTargetQuarters(Context context, String quarter, String f_year, String sales_office, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            Call<TargertAchievementResponse> call =
                    RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                            .getTargetAchievemet();

            call.enqueue(new Callback<TargertAchievementResponse>() {
                @Override
                public void onResponse(Call<TargertAchievementResponse> call, Response<TargertAchievementResponse> resp) {
                    // body() is null for a non-successful HTTP status, and that null still reaches
                    // onSuccess.
                    TargertAchievementResponse response = resp.body();
                    listener.onSuccess(response);
                }

                @Override
                public void onFailure(Call<TargertAchievementResponse> call, Throwable th) {
                    listener.onFailure(th.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
