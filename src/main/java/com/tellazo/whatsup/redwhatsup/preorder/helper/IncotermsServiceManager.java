/*
 * Requests the incoterm list for a cius value asynchronously and hands the decoded body to the
 * listener. Without a network connection no call is made and onError fires.
 */
package com.tellazo.whatsup.redwhatsup.preorder.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.constant.IntentConstants;
import com.tellazo.whatsup.redwhatsup.preorder.model.IncoTermResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncotermsServiceManager {
    public IncotermsServiceManager() {
        // Always throws, so only the static method is used.
        throw new IllegalStateException(IntentConstants.PREORDR_ADDR);
    }

    public static void incotermsServiceCall(Context context , String cius, final ServiceListener listener) {
        if(CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getIncotermList(cius).enqueue(new Callback<IncoTermResponse>() {
                @Override
                public void onResponse(Call<IncoTermResponse> call, Response<IncoTermResponse> response) {
                    // For a non-2xx response Retrofit's body() is null, and that null reaches
                    // onSuccess.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<IncoTermResponse> call, Throwable t) {
                    // Only transport or decoding errors arrive here, passed on as the throwable's
                    // toString text.
                    listener.onFailure(t.toString());
                }
            });
        }
        else
            listener.onError();
    }
}
