/*
 * Fetches and updates partner contact data over REST and reports each outcome to a
 * ServiceListener. Both static methods follow the same flow: check network availability, get a
 * RestClient configured with JSON headers, enqueue the call asynchronously, then pass the response
 * body, the failure text or a no-network signal to the listener.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataUpdateRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.PartnerDataUpdateResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

public class PartnerContactServiceManager {

    @SuppressWarnings("HideUtilityClassConstructor")
    public PartnerContactServiceManager() {
        // The constructor is public but always throws IllegalStateException, so any attempt to
        // instantiate the class fails at runtime.
        throw new IllegalStateException("PARTNER CONTACT");
    }

    public static void getPartnerContactDetails(final Context ctx, PartnerDataRequest partnerDataRequest,
                                                final ServiceListener listener) {
        // When offline, no request is built and onError runs at once on the caller's thread.
        if (CommonUtils.isNetworkAvailable(ctx)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            retrofit2.Call<PartnerDataResponse> partnerDataResponseCall = restClient.getPartnerData(partnerDataRequest);
            // enqueue returns immediately, so the listener is called later from Retrofit's
            // callback, after this method has returned.
            partnerDataResponseCall.enqueue(new retrofit2.Callback<PartnerDataResponse>() {
                @Override
                public void onResponse(retrofit2.Call<PartnerDataResponse> call, retrofit2.Response<PartnerDataResponse> response) {
                    // Retrofit calls onResponse for any HTTP status, and body() is null for
                    // non-2xx replies, so the listener may get null here.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<PartnerDataResponse> call, Throwable t) {
                    // Only the throwable's toString() text reaches the listener, not its stack
                    // trace.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }

    /**
     * Follows the same flow as getPartnerContactDetails and differs only in its request and
     * response types.
     */
    public static void updatePartnerContactDetails(final Context ctx, PartnerDataUpdateRequest partnerDataUpdateRequest,
                                                   final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(ctx)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            retrofit2.Call<PartnerDataUpdateResponse> partnerDataUpdateResponseCall = restClient.updatePartnerData(partnerDataUpdateRequest);
            partnerDataUpdateResponseCall.enqueue(new retrofit2.Callback<PartnerDataUpdateResponse>() {
                @Override
                public void onResponse(retrofit2.Call<PartnerDataUpdateResponse> call,
                                       retrofit2.Response<PartnerDataUpdateResponse> response) {
                    // As with the fetch, a non-2xx reply passes a null body to onSuccess.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(retrofit2.Call<PartnerDataUpdateResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
