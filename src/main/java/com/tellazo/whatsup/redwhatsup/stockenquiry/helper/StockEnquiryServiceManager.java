/*
 * Fetches stock enquiry data for a sales office, product and dealer through the shared REST
 * client, and reports the outcome to a ServiceListener. The single static method checks
 * connectivity first. It then enqueues an asynchronous Retrofit call whose callbacks pass the
 * parsed body or the failure text to the listener.
 */
package com.tellazo.whatsup.redwhatsup.stockenquiry.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.stockenquiry.model.StockEnquiryResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockEnquiryServiceManager {

    public StockEnquiryServiceManager() {
        // This utility class is not meant to be instantiated
        throw new IllegalStateException("STOCK ENQUIRY");
    }

    public static void getStockEnquiry(String salesOffice, String Product, String dealerId, final Context context, final ServiceListener serviceListener) {

        // Without a network connection no request is built, and the listener only gets onError.
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<StockEnquiryResponse> call = restClient.getStockEnquiry(salesOffice, Product, dealerId);
            call.enqueue(new Callback<StockEnquiryResponse>() {
                @Override
                public void onResponse(Call<StockEnquiryResponse> call, Response<StockEnquiryResponse> response) {
                    // Retrofit leaves body() null for non-2xx replies, so listeners must handle a
                    // null result here.
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<StockEnquiryResponse> call, Throwable t) {
                    serviceListener.onFailure(t.toString());
                }
            });
        } else {
            serviceListener.onError();
        }
    }
}
