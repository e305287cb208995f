package com.tellazo.whatsup.redwhatsup.preorder.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchRequest;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static-only helper; constructing it always throws.
 */
public class PreorderSearchManager {
    public PreorderSearchManager() {
        throw new IllegalStateException("PREORDER PRODUCT SEARCH");
    }

    /**
     * Sends the search request object directly to getPreorderSearch. Offline, it calls onError.
     * Error statuses arrive in onSuccess with a null body.
     */
    public static void productSearchServiceCall(Context context, PreOrderSearchRequest request, final ServiceListener listener) {
        if(CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getPreorderSearch(request).enqueue(new Callback<PreOrderSearchResponse>() {
                @Override
                public void onResponse(Call<PreOrderSearchResponse> call, Response<PreOrderSearchResponse> response) {
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<PreOrderSearchResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        }
        else
            listener.onError();
    }
}
