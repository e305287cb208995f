/*
 * Requests the business list for a user and business type from the REST backend and passes the
 * parsed BusinessAccessResponse to a ServiceListener. When the network check fails it calls
 * onError and makes no request. Otherwise the Retrofit call runs asynchronously and ends in either
 * onSuccess or onFailure.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchServiceManager {

    /**
     * Throws whenever called, so only the static method is meant to be used.
     */
    public BranchServiceManager() {
        throw new IllegalStateException("VISITLOG");
    }


    public static void businessServiceCall(final Context mContext, String user_id, String businessType, final ServiceListener listener) {

        if (CommonUtils.isNetworkAvailable(mContext)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getBussinessList(user_id, businessType)
                    .enqueue(new Callback<BusinessAccessResponse>() {
                        @Override
                        public void onResponse(Call<BusinessAccessResponse> call, Response<BusinessAccessResponse> response) {
                            // Called for error HTTP statuses too, where body() is null and that
                            // null reaches the listener.
                            listener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(Call<BusinessAccessResponse> call, Throwable t) {
                            // getMessage() may be null, in which case the listener gets null
                            // rather than a message.
                            listener.onFailure(t.getMessage());
                        }
                    });
        } else {
            listener.onError();
        }
    }
}
