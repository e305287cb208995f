/*
 * Requests the detail lines of one order and passes the result to a ServiceListener. The public
 * static method checks connectivity, builds a JSON body with the private helper, and enqueues an
 * asynchronous Retrofit call. Exactly one callback fires per request: onError when offline,
 * otherwise onSuccess or onFailure when the call ends. No state is kept.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.helper;

import android.content.Context;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderDetailJsonResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailServiceManager {
    /**
     * Throwing keeps the class a holder of static methods only, even against reflective
     * construction.
     */
    private OrderDetailServiceManager() {
        throw new IllegalStateException("ORDER HISTORY");
    }

    public static void getOrderDetailServiceManager(String userID, String orderNumber, Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {

            Call<OrderDetailJsonResponse> call = RestClient
                    .getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getOrderDetails(getRequestBody(userID, orderNumber));

            call.enqueue(new Callback<OrderDetailJsonResponse>() {
                @Override
                public void onResponse(Call<OrderDetailJsonResponse> call, Response<OrderDetailJsonResponse> response) {
                    // Retrofit calls onResponse for every HTTP status, and body() is null for
                    // non-2xx replies, so onSuccess can receive null.
                    listener.onSuccess(response.body());

                }

                @Override
                public void onFailure(Call<OrderDetailJsonResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }

    private static RequestBody getRequestBody(String userID, String orderNumber) {
        // Stays null if building the JSON throws, and that null is still passed to
        // getOrderDetails.
        RequestBody body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // For userID "u1" and orderNumber "SO1" the body is
            // {"User_ID":"u1","Order_Number":"SO1"}; org.json leaves out a key whose value is
            // null.
            jsonObject.put("User_ID", userID);
            jsonObject.put("Order_Number", orderNumber);
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (Exception e) {
            BaseActivity.log(e.getMessage(), BaseActivity.LogLevel.ERROR);
        }
        return body;
    }

}
