/*
 * Fetches seat availability for a floor and date from the REST service and hands the result to a
 * ServiceListener. Connectivity is checked first. When offline it calls onError and makes no
 * request. Otherwise the Retrofit call runs asynchronously and its outcome arrives through
 * onSuccess or onFailure.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.NetworkUtils;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingAvailabilityResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeatAvailabilityServiceManager {

    public SeatAvailabilityServiceManager() {
        // Throws on any instantiation, so the class serves only to hold its static method.
        throw new IllegalStateException("SEATBOOKING");
    }

    public static void getSeatAvailability(Context context, String floorinfoid, String date, final ServiceListener serviceListener) {
        if (NetworkUtils.isOnline(context)) {
            Call<SeatBookingAvailabilityResponse> call;
            call = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders())).getSeatBookingAvailability(floorinfoid, date);
            call.enqueue(new Callback<SeatBookingAvailabilityResponse>() {
                @Override
                public void onResponse(Call<SeatBookingAvailabilityResponse> call, Response<SeatBookingAvailabilityResponse> response) {
                    // Retrofit calls onResponse for any HTTP status. For non-2xx statuses body()
                    // is null, and onSuccess receives that null.
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<SeatBookingAvailabilityResponse> call, Throwable t) {
                    // toString gives the throwable's class name as well as its message.
                    serviceListener.onFailure(t.toString());
                }
            });
        } else {
            serviceListener.onError();
        }
    }
}
