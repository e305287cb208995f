/*
 * Fetches the delivery sequence for a cius value asynchronously through the shared RestClient with
 * JSON headers and passes the decoded body to the listener. Offline, no request is sent and
 * onError is called instead.
 */
package com.tellazo.whatsup.redwhatsup.preorder.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.constant.IntentConstants;
import com.tellazo.whatsup.redwhatsup.preorder.model.DeliveryAddressResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliverySequenceServiceManager {
    /**
     * Always throws, so the class is used only through its static method.
     */
    public DeliverySequenceServiceManager() {
        throw new IllegalStateException(IntentConstants.PREORDR_ADDR);
    }

    public static void deliverySequenceServiceCall(Context context , String cius, final ServiceListener listener) {
        if(CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getDeliverySequence(cius).enqueue(new Callback<DeliveryAddressResponse>() {
                @Override
                public void onResponse(Call<DeliveryAddressResponse> call, Response<DeliveryAddressResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so the listener can
                    // receive null here; onFailure covers only transport or decoding errors.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<DeliveryAddressResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        }
        else
            listener.onError();
    }
}
