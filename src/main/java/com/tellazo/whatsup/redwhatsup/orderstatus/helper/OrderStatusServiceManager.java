/*
 * Sends two order-status requests through static methods that share one pattern. Each checks
 * connectivity, builds a Retrofit call through RestClient with JSON headers, enqueues it, and
 * routes the outcome to a ServiceListener as onSuccess, onFailure, or onError when offline. The
 * paged list request sends a five-field JSON body built by the private helper, while the per-order
 * info request hands the sales order number straight to the client method.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.helper;

import android.content.Context;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderStatusInfoResponse;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderStatusJsonResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderStatusServiceManager {

    private OrderStatusServiceManager() {
        throw new IllegalStateException("ORDER DETAIL");
    }

    /**
     * All date and paging arguments are strings and are sent as JSON strings unchanged, so their
     * format must already match what the service reads.
     */
    public static void getOrderStatusServiceManager(String userID, String fromDate,String toDate, String pageNo,String recordNo, Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {


            Call<OrderStatusJsonResponse> call = RestClient
                    .getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getOrderStatusService(getRequestBody(userID,fromDate, toDate,pageNo,recordNo));

            call.enqueue(new Callback<OrderStatusJsonResponse>() {
                @Override
                public void onResponse(Call<OrderStatusJsonResponse> call, Response<OrderStatusJsonResponse> response) {
                    // Retrofit routes non-2xx replies here too, so body() can be null.
                    listener.onSuccess(response.body());

                }

                @Override
                public void onFailure(Call<OrderStatusJsonResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            // Offline means nothing is enqueued, and onError is the only callback.
            listener.onError();
        }
    }

    private static RequestBody getRequestBody(String userID, String fromDate,String toDate,String pageNo, String recordNo) {
        // Returned as null if any put or create throws, after the exception message is logged.
        RequestBody body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // With userID "u1", fromDate "d1", toDate "d2", pageNo "1" and recordNo "10", the body
            // carries User_ID "u1", FromDate "d1", ToDate "d2", PageNo "1" and RecordNo "10".
            jsonObject.put("User_ID", userID);
            jsonObject.put("FromDate", fromDate);
            jsonObject.put("ToDate", toDate);
            jsonObject.put("PageNo", pageNo);
            jsonObject.put("RecordNo", recordNo);
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (Exception e) {
            BaseActivity.log(e.getMessage(), BaseActivity.LogLevel.ERROR);
        }
        return body;
    }

    public static void getOrderStatusInfo(Context context, String salesOrderNo, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            // No JSON body is built here; the raw sales order number goes to getOrderStatusInfo,
            // and RestClient decides how it is placed in the request.
            Call<OrderStatusInfoResponse> call = RestClient
                    .getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getOrderStatusInfo(salesOrderNo);

            call.enqueue(new Callback<OrderStatusInfoResponse>() {
                @Override
                public void onResponse(Call<OrderStatusInfoResponse> call, Response<OrderStatusInfoResponse> response) {
                    listener.onSuccess(response.body());

                }

                @Override
                public void onFailure(Call<OrderStatusInfoResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
