/*
 * Runs the pin-code search request asynchronously and reports the outcome through a
 * ServiceListener, so callers never handle Retrofit types. With no network it calls onError at
 * once and sends nothing. Otherwise it enqueues the call, then forwards the parsed body to
 * onSuccess or the failure's text to onFailure.
 */
package com.tellazo.whatsup.redwhatsup.pincodesearch.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.pincodesearch.model.PinCodeSearchResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PincodeSearchManager {

    /**
     * Throws on construction, so the class is usable only through its static method.
     */
    public PincodeSearchManager() {
        throw new IllegalStateException("PINCODESEARCH");
    }

    public static void pincodeSearchServiceCall(Context context, String Branch,
                                                String lang, String PICode,
                                                String Ccode, ServiceListener listener){
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient client = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<PinCodeSearchResponse> call = client.getPincodeSearch(Branch,lang,PICode,Ccode);

            call.enqueue(new Callback<PinCodeSearchResponse>() {
                @Override
                public void onResponse(Call<PinCodeSearchResponse> call, Response<PinCodeSearchResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so listeners can receive
                    // null here.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<PinCodeSearchResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
