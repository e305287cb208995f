/*
 * Fetches payment-due details for one order and reports the result through a ServiceListener. When
 * the network is unavailable, listener.onError() is called and no request is made; otherwise a
 * JSON body holding the user id and order number is built and the RestClient call is enqueued with
 * JSON headers. Every HTTP reply reaches onSuccess with response.body(), null for non-2xx
 * statuses, and transport failures reach onFailure with the throwable's text.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueDetailResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentDetailServiceManager {

    private PaymentDetailServiceManager() {
        // Only static methods are offered; throwing blocks instantiation, including through
        // reflection.
        throw new IllegalStateException("PAYMENT DUE");
    }

    /**
     * The context is used only for the connectivity check; the listener gets exactly one of
     * onSuccess, onFailure or onError per call.
     */
    public static void getPaymentDetailServiceCall(String userId, String orderNumber, Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getPaymentDetails(getRequestBody(userId,orderNumber))
                    .enqueue(new Callback<PaymentDueDetailResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<PaymentDueDetailResponse> call, @NonNull Response<PaymentDueDetailResponse> response) {
                            // HTTP error statuses arrive here too, with a null body.
                            listener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(@NonNull Call<PaymentDueDetailResponse> call, @NonNull Throwable t) {
                            listener.onFailure(t.toString());
                        }
                    });
        } else {
            listener.onError();
        }

    }


    /**
     * Produces a body such as {"User_ID":"u1","Order_Number":"123"}; a null argument drops its
     * key, because JSONObject.put with null removes the mapping.
     */
    private static RequestBody getRequestBody(String UserId, String orderNum) {

        JSONObject jsonObject1 = new JSONObject();
        RequestBody requestBody = null;
        try {
            jsonObject1.put("User_ID", UserId);
            jsonObject1.put("Order_Number", orderNum);

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

            requestBody = RequestBody.create(mediaType, jsonObject1.toString());
        } catch (Exception e) {
            // The failure is only logged, and null is returned and then sent as the body.
            BaseActivity.log(e.getMessage(), BaseActivity.LogLevel.ERROR);
        }
        return requestBody;
    }
}
