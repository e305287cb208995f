/*
 * Fetches region information by posting a one-field JSON body that holds the prmt value and hands
 * the decoded response body to the listener. Offline, no request is sent and onError is called.
 */
package com.tellazo.whatsup.redwhatsup.preorder.helper;

import android.content.Context;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.constant.IntentConstants;
import com.tellazo.whatsup.redwhatsup.preorder.model.RegionResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegionServiceManager {
    /**
     * Private and always throwing, so the class offers only static calls.
     */
    private RegionServiceManager() {
        throw new IllegalStateException(IntentConstants.PREORDR_ADDR);
    }

    public static void getRegionList(Context context, String prmt, final ServiceListener listener) {
        if(CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getRegionInfo(getRequestBody(prmt)).enqueue(new Callback<RegionResponse>() {
                @Override
                public void onResponse(Call<RegionResponse> call, Response<RegionResponse> response) {
                    // Retrofit returns a null body for non-2xx responses, so onSuccess may receive
                    // null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<RegionResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        }
        else
            listener.onError();
    }

    /**
     * Wraps the value as {"PRMT": value}, e.g. "abc" gives {"PRMT":"abc"}. A null prmt makes
     * JSONObject.put drop the key, so the body is {}. Any exception is logged and leaves the body
     * null.
     */
    private static RequestBody getRequestBody(String prmt) {
        JSONObject paramObject = new JSONObject();
        RequestBody requestBody = null;

        try {
            paramObject.put("PRMT",prmt);
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString());
        } catch (Exception e) {
            BaseActivity.log(e.getMessage(), BaseActivity.LogLevel.ERROR);
        }

        return requestBody;
    }
}
