/*
 * Sends a user ID and tCode to the REST client's checkTcodeStatus call and reports the reply to a
 * ServiceListener, or calls onError straight away when no network is found.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.dashboard.model.TCodeResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TCodeAuthServiceManager {

    public TCodeAuthServiceManager(){
        throw new IllegalStateException("DASHBOARD");
    }

    public static void getTCodeAuth(Context context, String userID, String tCode, @NonNull ServiceListener serviceListener) {
        if(CommonUtils.isNetworkAvailable(context)){

            // enqueue runs the request off the calling thread, so this method returns before the
            // listener is told anything.
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<TCodeResponse> call= restClient.checkTcodeStatus(userID, tCode);
            call.enqueue(new Callback<TCodeResponse>() {
                @Override
                public void onResponse(Call<TCodeResponse> call, Response<TCodeResponse> response) {
                    // Any HTTP reply lands here; the body may be null for error statuses.
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<TCodeResponse> call, Throwable t) {
                    serviceListener.onFailure(t.toString());
                }
            });
        }else{
            serviceListener.onError();
        }
    }
}
