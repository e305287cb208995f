/*
 * Static wrappers around two REST calls for customer block statuses: fetching a customer's block
 * list and sending an unblock request. Each first checks connectivity and reports onError at once
 * when offline, without sending anything. Otherwise it builds JSON headers, gets a RestClient with
 * them and queues the call. A response of any kind goes to onSuccess with the parsed body, and a
 * transport failure goes to onFailure with the throwable's text.
 */
package com.tellazo.whatsup.redwhatsup.customerstatus.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerStatusResponse;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerUnBlockRequest;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerUnBlockResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerStatusServiceManager {

    /**
     * Throws on any construction, so the class is used only through its static methods.
     */
    public CustomerStatusServiceManager() {
        throw new IllegalStateException("CUSTOMER STATUS");
    }

    /**
     * This method is used to call the customer block/unblock list rest client API
     *
     * @param context      is current context
     * @param custCode     is current customer code
     * @param ServiceListner is the interface for listen the current callback method
     */
    public static void getStatusList(Context context, String custCode, final ServiceListener ServiceListner) {
        // Check network is available
        if (CommonUtils.isNetworkAvailable(context)) {

            // Headers are rebuilt on every call and passed to RestClient.getInstance along with
            // the request.
            JSONObject headerRequest = HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders());
            RestClient restClient = RestClient.getInstance(headerRequest);

            Call<CustomerStatusResponse> call = restClient.getCustomerStatus(custCode);
            call.enqueue(new Callback<CustomerStatusResponse>() {
                @Override
                public void onResponse(@NonNull Call<CustomerStatusResponse> call, @NonNull Response<CustomerStatusResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so listeners can receive
                    // onSuccess(null) and must check for it.
                    ServiceListner.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<CustomerStatusResponse> call, @NonNull Throwable t) {
                    // Only the throwable's string reaches the listener, not the exception itself.
                    ServiceListner.onFailure(t.toString());
                }
            });
        } else {
            ServiceListner.onError();
        }
    }

    /**
     * This method is used to call the customer unblock rest client API
     */
    public static void updateCustomerStatus(Context context, CustomerUnBlockRequest param, final ServiceListener ServiceListner) {
        // Check network is available
        if (CommonUtils.isNetworkAvailable(context)) {
            JSONObject headerRequest = HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders());
            RestClient restClient = RestClient.getInstance(headerRequest);

            Call<CustomerUnBlockResponse> call = restClient.updateCustomerStatus(param);
            call.enqueue(new Callback<CustomerUnBlockResponse>() {
                @Override
                public void onResponse(@NonNull Call<CustomerUnBlockResponse> call, @NonNull Response<CustomerUnBlockResponse> response) {
                    ServiceListner.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<CustomerUnBlockResponse> call, @NonNull Throwable t) {
                    ServiceListner.onFailure(t.toString());
                }
            });
        } else {
            ServiceListner.onError();
        }
    }
}
