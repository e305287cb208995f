/*
 * Fetches billing addresses for a cius value through the getBillingSequence endpoint
 * asynchronously and passes the decoded body to the listener. When the device is offline nothing
 * is sent and onError is called.
 */
package com.tellazo.whatsup.redwhatsup.preorder.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.constant.IntentConstants;
import com.tellazo.whatsup.redwhatsup.preorder.model.BillingAddressResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerAddressServiceManager {
    public PartnerAddressServiceManager() {
        // Always throws, so the class serves only its static method.
        throw new IllegalStateException(IntentConstants.PREORDR_ADDR);
    }

    public static void partnerAddressServiceCall(Context context , String cius, final ServiceListener listener) {
        if(CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getBillingSequence(cius).enqueue(new Callback<BillingAddressResponse>() {
                @Override
                public void onResponse(Call<BillingAddressResponse> call, Response<BillingAddressResponse> response) {
                    // Retrofit's body() is null for non-2xx responses, so onSuccess may get null
                    // here; onFailure sees only transport or decoding errors.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<BillingAddressResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        }
        else
            listener.onError();
    }
}
