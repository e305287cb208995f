/*
 * Fetches one page of a customer's credit summary over Retrofit and reports the outcome through a
 * ServiceListener. When the network check passes, the request runs asynchronously with enqueue,
 * and every HTTP response, success or error status alike, is handed on as its parsed body.
 * Transport failures reach onFailure as text. With no network, onError is called at once and no
 * request is made.
 */
package com.tellazo.whatsup.redwhatsup.creditsummary.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.creditsummary.models.CreditSummaryResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditSummaryServiceManager {

    /**
     * Any call to this constructor throws, so the class is used only through its static method.
     */
    public CreditSummaryServiceManager(){
        throw new IllegalStateException("CUSTOMER CREDIT SUMMARY");
    }

    public static void getCustomerCreditSummary(Context mContext, String modFlag, String customerCode, String currentPage, String totalPage, ServiceListener serviceListener) {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders())).getCreditSummary(modFlag, customerCode, currentPage, totalPage).enqueue(new Callback<CreditSummaryResponse>() {

                @Override
                public void onResponse(Call<CreditSummaryResponse> call, Response<CreditSummaryResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so the listener must
                    // handle a null object as well as a CreditSummaryResponse.
                    serviceListener.onSuccess(response.body());
                }
                @Override
                public void onFailure(Call<CreditSummaryResponse> call, Throwable t) {
                    serviceListener.onFailure(t.toString());
                }
            });
        } else {
            serviceListener.onError();
        }
    }
}
