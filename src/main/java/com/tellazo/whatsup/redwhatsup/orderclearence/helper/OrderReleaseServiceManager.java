/*
 * Submits an order release decision to the backend and reports the result to a ServiceListener.
 * The static entry method checks the network, builds headers, turns the request model into a JSON
 * body through getRequestBody, and enqueues submitOrderRelease. Its callbacks forward the body or
 * the error text the same way the hold list calls do.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.helper;

import android.content.Context;
import android.util.Log;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.OrderReleaseRequest;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.OrderReleaseResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderReleaseServiceManager {

  public OrderReleaseServiceManager() {
    throw new IllegalStateException("ORDER RELEASE");
  }


  public static void getOrderReleaseServiceManager(OrderReleaseRequest orderReleaseRequest, Context context, final ServiceListener listener) {
    if (CommonUtils.isNetworkAvailable(context)) {
      JSONObject jsonHeaderRequest = HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders());
      RestClient.getInstance(jsonHeaderRequest).submitOrderRelease(getRequestBody(orderReleaseRequest)).enqueue(new Callback<OrderReleaseResponse>() {
        // As with the hold lists, onResponse also runs for HTTP error statuses, and there body()
        // is null.
        @Override
        public void onResponse(Call<OrderReleaseResponse> call, Response<OrderReleaseResponse> response) {
          listener.onSuccess(response.body());
        }

        @Override
        public void onFailure(Call<OrderReleaseResponse> call, Throwable t) {
          listener.onFailure(t.toString());
        }
      });
    } else {
      listener.onError();
    }
  }

  /**
   * Copies five request fields into a JSON object under the server's key names, for example the
   * order number under "OrderNumber" and the approval status under "Approval_STS". It then wraps
   * the object as a UTF-8 JSON request body. If any step throws, the exception message is logged
   * and null is returned, and that null is what the caller hands to submitOrderRelease.
   */
  private static RequestBody getRequestBody(OrderReleaseRequest params){
    RequestBody body = null;
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("OrderNumber", params.getOrderNo());
      jsonObject.put("UserID", params.getUserId());
      jsonObject.put("Reason",params.getReason());
      jsonObject.put("HoldType", params.getHoldType());
      jsonObject.put("Approval_STS", params.getApprovalStatus());
      body = RequestBody.create(
              MediaType.parse("application/json; charset=utf-8"),(jsonObject.toString()));
    } catch (Exception e) {
      Log.i("dbg",e.getMessage());
    }
    return body;
  }
}
