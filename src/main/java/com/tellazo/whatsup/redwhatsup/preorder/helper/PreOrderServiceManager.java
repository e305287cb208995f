package com.tellazo.whatsup.redwhatsup.preorder.helper;

import android.content.Context;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItemRequest;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItemResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a page of pre-order items by building a JSON body from the request's fields and posting it
 * asynchronously. The decoded response body goes to the listener; when offline no call is made and
 * onError fires.
 */
public class PreOrderServiceManager {
    /**
     * Private and always throwing, so only the static methods are used.
     */
    private PreOrderServiceManager() {
        throw new IllegalStateException("INVOICE COMMITYMENT");
    }

    public static void preOrderItemDetails(Context context, PreOrderItemRequest request, final ServiceListener listener) {
        if(CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getPreorderItems(getRequestBody(request)).enqueue(new Callback<PreOrderItemResponse>() {
                @Override
                public void onResponse(Call<PreOrderItemResponse> call, Response<PreOrderItemResponse> response) {
                    // For a non-2xx response the body is null and still reaches onSuccess.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<PreOrderItemResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        }
        else
            listener.onError();
    }

    /**
     * Copies six request fields into a JSON object under the exact key names the service reads,
     * including lowercase "page" beside capitalized keys. JSONObject.put with a null value removes
     * that key, so null fields are left out of the body. If building fails, the error is logged
     * and null is returned.
     */
    private static RequestBody getRequestBody(PreOrderItemRequest request) {
        RequestBody requestBody = null;
        JSONObject paramObject = new JSONObject();

        try {
            paramObject.put("User", request.getUser());
            paramObject.put("CUSN", request.getCusn());
            paramObject.put("ItemGroup", request.getItemGroup());
            paramObject.put("Flag", request.getFlag());
            paramObject.put("Record", request.getRecordNo());
            paramObject.put("page", request.getPageNo());

            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString());
        } catch (Exception e) {
            BaseActivity.log(e.getMessage(), BaseActivity.LogLevel.ERROR);
        }

        return requestBody;
    }
}
