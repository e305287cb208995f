/*
 * Requests the seat booking history for a floor id from the REST service and passes the parsed
 * response or error to a ServiceListener. Offline, it calls onError and makes no request. Online,
 * Retrofit runs the call in the background and reports through onSuccess or onFailure.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.NetworkUtils;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingHistoryResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeatHistoryServiceManager {

    public SeatHistoryServiceManager() {
        // Throws on any instantiation, so only the static method is used.
        throw new IllegalStateException("SEATBOOKING");
    }

    public static void getSeatHistory(Context context, String floorinfoid, final ServiceListener serviceListener) {
        if (NetworkUtils.isOnline(context)) {
            Call<SeatBookingHistoryResponse> call;
            call = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders())).getSeatBookingHistory(floorinfoid);
            call.enqueue(new Callback<SeatBookingHistoryResponse>() {
                @Override
                public void onResponse(Call<SeatBookingHistoryResponse> call, Response<SeatBookingHistoryResponse> response) {
                    // Reached for any HTTP status. For non-2xx statuses body() is null, and
                    // onSuccess receives that null.
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<SeatBookingHistoryResponse> call, Throwable t) {
                    // Passes only the message, which can be null. The sibling availability manager
                    // passes toString instead.
                    serviceListener.onFailure(t.getMessage());
                }
            });
        } else {
            serviceListener.onError();
        }
    }
}
