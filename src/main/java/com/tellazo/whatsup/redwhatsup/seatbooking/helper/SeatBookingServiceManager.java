/*
 * Submits a seat booking for a user, date and time window as a JSON POST and reports the result to
 * a ServiceListener. postSeatBookingCall checks the network through CommonUtils, builds the body
 * with getRequestBody, then enqueues the Retrofit call. onSuccess or onFailure runs when the call
 * completes. With no network it calls onError and sends nothing.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.helper;

import android.content.Context;
import android.util.Log;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeatBookingServiceManager {

    public SeatBookingServiceManager() {
        // Always throws, so callers use the static methods.
        throw new IllegalStateException("SEATBOOKING");
    }

    public static void postSeatBookingCall(Context context, String userId, String selectedWorkSpaceDate, String startTime, String endTime, final ServiceListener serviceListener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            Call<SeatBookingResponse> call;
            // The body is built before the call is created, so its content is fixed when the
            // request is enqueued.
            call = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders())).postSeatBookingRequest(getRequestBody(userId, selectedWorkSpaceDate, startTime, endTime));
            call.enqueue(new Callback<SeatBookingResponse>() {
                @Override
                public void onResponse(Call<SeatBookingResponse> call, Response<SeatBookingResponse> response) {
                    // This runs for any HTTP status. For non-2xx statuses body() is null and is
                    // passed on as is.
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<SeatBookingResponse> call, Throwable t) {
                    // getMessage can be null for a throwable created without a message.
                    serviceListener.onFailure(t.getMessage());
                }
            });
        } else {
            serviceListener.onError();
        }
    }

    /**
     * Maps the four arguments to the keys UserId, BookDate, FromTime and ToTime, passed as given,
     * for example {"UserId":"u1","BookDate":"d","FromTime":"t1","ToTime":"t2"}. JSONObject.put
     * with a null value removes the key, so a null argument leaves that key out.
     */
    private static RequestBody getRequestBody(String userId, String selectedWorkSpaceDate, String startTime, String endTime) {
        RequestBody mRequestBody = null;
        MediaType mediaType;
        JSONObject mJsonObject;

        try {
            mJsonObject = new JSONObject();
            mJsonObject.put("UserId", userId);
            mJsonObject.put("BookDate", selectedWorkSpaceDate);
            mJsonObject.put("FromTime", startTime);
            mJsonObject.put("ToTime", endTime);
            mediaType = MediaType.parse("application/json; charset=utf-8");
            mRequestBody = RequestBody.create(mediaType, mJsonObject.toString());
        } catch (Exception mE) {
            Log.i("dbg", mE.getMessage());
        }
        return mRequestBody;
    }
}
