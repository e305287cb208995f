package com.tellazo.whatsup.redwhatsup.customerinactive.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.customerinactive.model.CustomerInActiveResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helper that loads one page of the user's inactive customers.
 */
public class CustomerActivityServiceManager {

    /**
     * The constructor always throws IllegalStateException, so the class is used only through its
     * static method.
     */
    public CustomerActivityServiceManager() {
        throw new IllegalStateException("CUSTOMER INACTIVE");
    }

    /**
     * The listener gets exactly one call. onError comes when there is no network, and then no
     * request is sent. onFailure gets the throwable's text when the call fails. onSuccess gets the
     * body in every other case. pageNo and pageSize go out as text.
     */
    public static void getCustomerActivityStatus(Context context, String userId, String pageNo, String pageSize, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<CustomerInActiveResponse> call = restClient.getCustomerInActiveStatus(userId, pageNo, pageSize);
            // enqueue returns at once and the callbacks run later.
            call.enqueue(new Callback<CustomerInActiveResponse>() {
                @Override
                public void onResponse(Call<CustomerInActiveResponse> call, Response<CustomerInActiveResponse> response) {
                    // body() is null for a non-2xx response, so the listener must check it.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<CustomerInActiveResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
