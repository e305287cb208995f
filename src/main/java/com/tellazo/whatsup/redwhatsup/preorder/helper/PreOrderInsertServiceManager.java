package com.tellazo.whatsup.redwhatsup.preorder.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderInsertRequest;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderInsertResponse;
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
 * Submits a pre-order by serializing the whole request object to JSON and posting it
 * asynchronously, then hands the decoded response body to the listener. Offline, nothing is sent
 * and onError is called.
 */
public class PreOrderInsertServiceManager {
    /**
     * Private and always throwing, so the class is used only through its static methods.
     */
    private PreOrderInsertServiceManager() {
        throw new IllegalStateException("INVOICE COMMITYMENT");
    }

    public static void insertPreorderDetails(Context context, PreOrderInsertRequest request, final ServiceListener listener) {
        if(CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .preOrderRequest(getRequestBody(request)).enqueue(new Callback<PreOrderInsertResponse>() {
                @Override
                public void onResponse(Call<PreOrderInsertResponse> call, Response<PreOrderInsertResponse> response) {
                    // Retrofit's body() is null for non-2xx responses, so the listener can receive
                    // null as a success.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<PreOrderInsertResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        }
        else
            listener.onError();
    }

    /**
     * Gson writes every non-null field of the request, and the text is parsed into a JSONObject
     * and written out again before it becomes the body. If any step throws, for instance when the
     * Gson output is not a JSON object, the error is only logged and null is returned as the body.
     */
    private static RequestBody getRequestBody(PreOrderInsertRequest request) {
        RequestBody requestBody = null;

        try {
            Gson gson = new Gson();

            String requestFormat = gson.toJson(request);
            JSONObject jsonObject = new JSONObject(requestFormat);

            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (Exception e) {
            BaseActivity.log(e.getMessage(), BaseActivity.LogLevel.ERROR);
        }

        return requestBody;
    }
}
