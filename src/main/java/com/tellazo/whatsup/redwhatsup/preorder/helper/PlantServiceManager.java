/*
 * Loads the plant list for a cius and lof pair asynchronously and hands the decoded body to the
 * listener. Offline, the request is skipped and onError is called.
 */
package com.tellazo.whatsup.redwhatsup.preorder.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.constant.IntentConstants;
import com.tellazo.whatsup.redwhatsup.preorder.model.PlantResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlantServiceManager {
    public PlantServiceManager() {
        // Always throws, so only the static method is meant to be used.
        throw new IllegalStateException(IntentConstants.PREORDR_ADDR);
    }

    public static void plantServiceCall(Context context , String cius, String lof, final ServiceListener listener) {
        if(CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getPlantList(cius, lof).enqueue(new Callback<PlantResponse>() {
                @Override
                public void onResponse(Call<PlantResponse> call, Response<PlantResponse> response) {
                    // A non-2xx response gives a null body from Retrofit, which still arrives at
                    // onSuccess.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<PlantResponse> call, Throwable t) {
                    // Reached only for transport or decoding errors, reported as the throwable's
                    // toString text.
                    listener.onFailure(t.toString());
                }
            });
        }
        else
            listener.onError();
    }
}
