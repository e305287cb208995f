package com.tellazo.whatsup.redwhatsup.locationupdate.helper;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.locationupdate.model.LocationUpdateResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helper that posts one device location of the signed-in user (Location/GPSUpdation); used
 * by LocationJobService and LocationReceiver.
 */
public class LocationUpdateServiceManager {

    public LocationUpdateServiceManager() {
        throw new IllegalStateException("LOCATION UPDATE");
    }

    public static void postLocationUpdate(Context context, String userId, Location location, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<LocationUpdateResponse> call = restClient.locationUpdateRequest(getRequestBody(userId, location));
            call.enqueue(new Callback<LocationUpdateResponse>() {
                @Override
                public void onResponse(Call<LocationUpdateResponse> call, Response<LocationUpdateResponse> response) {
                    // body() is null for a non-2xx response, so the listener must check it.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<LocationUpdateResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }

    /*
     * Body keys follow the attendance post: user, date, time and the position.
     */
    private static RequestBody getRequestBody(String userId, Location location) {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = null;
        Date now = new Date();
        try {
            jsonObject.put("UserID", userId);
            jsonObject.put("Date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now));
            jsonObject.put("TimeUpdate", new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now));
            jsonObject.put("Latitude", String.valueOf(location.getLatitude()));
            jsonObject.put("Longitude", String.valueOf(location.getLongitude()));
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (Exception e) {
            Log.i("dbg", String.valueOf(e.getMessage()));
        }
        return requestBody;
    }
}
