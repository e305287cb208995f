/*
 * Posts a visit-log entry, built from a JSONObject, to the REST backend and reports the outcome to
 * a ServiceListener. Connectivity is checked first, and offline yields onError without a request.
 * Otherwise the object is serialised into a JSON request body and sent asynchronously. The parsed
 * ActivitySubmitResponse or the failure message is delivered to the listener later.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivitySubmitResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityServiceManager {

    /**
     * Always throws, keeping the class a holder of static helpers only.
     */
    public ActivityServiceManager() {
        throw new IllegalStateException("VISITLOG");
    }


    public static void submitVisitLogInfo(final Context mContext, JSONObject param, final ServiceListener serviceListener) {

        if (CommonUtils.isNetworkAvailable(mContext)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .postVisitLog(getRequestBody(param)).enqueue(new Callback<ActivitySubmitResponse>() {
                @Override
                public void onResponse(Call<ActivitySubmitResponse> call, Response<ActivitySubmitResponse> response) {
                    // Reached for error HTTP statuses as well, where body() is null and that null
                    // is passed on.
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<ActivitySubmitResponse> call, Throwable t) {
                    // getMessage() can return null, so onFailure may receive null instead of text.
                    serviceListener.onFailure(t.getMessage());
                }
            });
        } else {
            serviceListener.onError();
        }

    }

    /**
     * Serialises the whole object with toString() and labels it as UTF-8 JSON; a null param throws
     * NullPointerException before any request is made.
     */
    private static RequestBody getRequestBody(JSONObject param) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), (param.toString()));
    }

}
