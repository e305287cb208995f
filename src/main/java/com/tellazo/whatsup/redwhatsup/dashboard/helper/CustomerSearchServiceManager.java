/*
 * Runs a paged customer search against the back end and reports the outcome through a
 * ServiceListener. With no network, onError is called at once and no request is made. Otherwise
 * getRequestBody packs the six arguments into a JSON object and the REST client sends it. The
 * reply arrives later on Retrofit's callback as onSuccess or onFailure.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearchResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerSearchServiceManager {

    /**
     * Always throws, so the class can be used only through its static methods.
     */
    public CustomerSearchServiceManager(){
        throw new IllegalStateException("DASHBOARD");
    }

    public static void getCustomerSearchData(Context context, String userID, String search, String SO, String flag, String pageSize, String pageNo, @NonNull ServiceListener serviceListener) {
        if(CommonUtils.isNetworkAvailable(context)){

            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<CustomerSearchResponse> call= restClient.getCustomerSearch(getRequestBody(userID, search, SO, flag, pageSize, pageNo));
            call.enqueue(new Callback<CustomerSearchResponse>() {
                @Override
                public void onResponse(Call<CustomerSearchResponse> call, Response<CustomerSearchResponse> response) {
                    serviceListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<CustomerSearchResponse> call, Throwable t) {
                    // toString gives the exception class as well as its message, such as
                    // java.net.SocketTimeoutException: timeout.
                    serviceListener.onFailure(t.toString());
                }
            });

        }else{
            serviceListener.onError();
        }
    }

    /**
     * Every value, page size and page number included, is put in as a JSON string. If building the
     * object throws, the stack trace is printed and null is returned in place of a body.
     */
    private static RequestBody getRequestBody(String userID, String search, String SO, String flag, String pageSize, String pageNo) {
        RequestBody requestBody;
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("UserID",userID);
            jsonObject.put("SalesOffice",SO);
            jsonObject.put("Search",search);
            jsonObject.put("Flag",flag);
            jsonObject.put("PageSize",pageSize);
            jsonObject.put("PageNo",pageNo);
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (JSONException e) {
            requestBody = null;
            e.printStackTrace();
        }
        return requestBody;
    }
}
