/*
 * Sends two asynchronous POST requests through a RestClient built with JSON headers: one registers
 * a device from an EmailLoginRequest, and the other validates user access from a
 * UserAccessRequest. Both methods first check network availability through CommonUtils. When the
 * device is offline, the listener's onError runs on the calling thread and no request is made.
 * Otherwise Retrofit's enqueue later hands the parsed body to onSuccess, or the throwable's text
 * to onFailure.
 */
package com.tellazo.whatsup.redwhatsup.login.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.login.model.EmailLoginRequest;
import com.tellazo.whatsup.redwhatsup.login.model.EmailLoginResponse;
import com.tellazo.whatsup.redwhatsup.login.model.LoginResponse;
import com.tellazo.whatsup.redwhatsup.login.model.UserAccessRequest;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginLinkServiceManager {

    /**
     * Constructing an instance always throws IllegalStateException, so both methods are reached
     * statically.
     */
    public LoginLinkServiceManager() {
        throw new IllegalStateException("EMAIL LOGIN");
    }

    public static void registerDeviceServiceCall(EmailLoginRequest emailLoginRequest, Context context, ServiceListener serviceListener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<EmailLoginResponse> call = restClient.postRegisterDevice(emailLoginRequest);
            call.enqueue(new Callback<EmailLoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<EmailLoginResponse> call, @NonNull Response<EmailLoginResponse> response) {
                    // Retrofit's body() is null for non-2xx responses or an empty body, and that
                    // null still goes to onSuccess, so listeners must check it.
                    EmailLoginResponse info = response.body();
                    serviceListener.onSuccess(info);
                }

                @Override
                public void onFailure(@NonNull Call<EmailLoginResponse> call, @NonNull Throwable throwable) {
                    // Only the throwable's toString text reaches the listener, not the throwable
                    // itself.
                    serviceListener.onFailure(throwable.toString());
                }
            });
        } else {
            // In the offline case, onError fires before this method returns and nothing is
            // enqueued.
            serviceListener.onError();
        }
    }

    public static void validateAccessServiceCall(UserAccessRequest emailLoginRequest, Context context, ServiceListener serviceListener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            // The parameter is named emailLoginRequest but is a UserAccessRequest; it is sent as
            // the body of postUserAccess.
            Call<LoginResponse> call = restClient.postUserAccess(emailLoginRequest);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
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
}
