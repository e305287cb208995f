/*
 * Performs a password login by building a JSON body by hand and reporting the parsed LoginResponse
 * through a ServiceListener. getLoginServiceCall checks connectivity, builds the body with
 * getRequestBody and enqueues postLoginRequest on a RestClient with JSON headers. The callbacks
 * follow the network outcome: the body goes to onSuccess, the throwable text to onFailure, and a
 * missing network to onError.
 */
package com.tellazo.whatsup.redwhatsup.login.helper;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.login.model.LoginResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginServiceManager {

    /**
     * This constructor is private and throws, so even reflective instantiation fails.
     */
    private LoginServiceManager() {
        throw new IllegalStateException("LOGIN");
    }

    public static void getLoginServiceCall(String useId, String password, String deviceId, String imeiNumber, String appVersion, String mobile,
                                           Context context, ServiceListener serviceListener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            // getRequestBody returns null when building fails, and that null is passed on
            // unchanged.
            RequestBody requestData = getRequestBody(useId, password, deviceId, imeiNumber, appVersion, mobile);
            Call<LoginResponse> call = restClient.postLoginRequest(requestData);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                    // body() is null for non-2xx responses and is still passed to onSuccess.
                    LoginResponse info = response.body();
                    serviceListener.onSuccess(info);
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable throwable) {
                    serviceListener.onFailure(throwable.toString());
                }
            });
        } else {
            serviceListener.onError();
        }
    }

    /**
     * The keys must match the server's field names exactly, and Source is always "ANDROID". With
     * org.json, putting a null value removes the key, so a null mobile leaves "Mobile" out of the
     * body. On any exception the message is logged and null is returned.
     */
    private static RequestBody getRequestBody(String useId, String password, String deviceId, String imeiNumber, String appVersion, String mobile) {
        RequestBody body = null;
        try {
            JSONObject params = new JSONObject();
            params.put("UsersID", useId);
            params.put("Password", password);
            params.put("Deviceid", deviceId);
            params.put("IMEI_number", imeiNumber);
            params.put("Source", "ANDROID");
            params.put("App_Version", appVersion);
            params.put("Mobile", mobile);

            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        } catch (Exception e) {
            Log.i("dbg", e.getMessage());
        }
        return body;
    }
}
