/*
 * Sends a sales report request to the server and reports the outcome to a ServiceListener. The
 * request fields are copied into a JSON body and posted through the shared RestClient with JSON
 * headers. The asynchronous Retrofit callback then passes the parsed response, or the error text,
 * to the listener. With no network, onError is called and no request is made.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.helper;

import android.content.Context;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReportRequest;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesReportDataServiceManager {
    /**
     * Construction always throws, so the class is used only through its static methods.
     */
    public SalesReportDataServiceManager(){
        throw new IllegalStateException("SALES REPORT");
    }
    public static void postSalesReportServiceManager(SalesReportRequest request, Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            final Call<SalesReportDataResponse> masterResponseCall = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders())).postSalesReport(getRequestBody(request));
            masterResponseCall.enqueue(new Callback<SalesReportDataResponse>() {
                @Override
                public void onResponse(Call<SalesReportDataResponse> call, Response<SalesReportDataResponse> response) {
                    // Retrofit calls onResponse for any HTTP reply, error statuses included; for
                    // those, body() is null, so the listener can receive null here.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<SalesReportDataResponse> call, Throwable t) {

                    // onFailure covers transport problems such as a lost connection, and also a
                    // response body that cannot be converted.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }

    private static RequestBody getRequestBody(SalesReportRequest request) {
        JSONObject mainObject = new JSONObject();
        RequestBody requestBody=null;
        try {
            // org.json drops a key whose value is null, so request fields that are not set are
            // left out of the body.
            mainObject.put("UserID", request.getUserid());
            mainObject.put("Mode", request.getMode());
            mainObject.put("Type", request.getType());
            mainObject.put("Branch", request.getBranch());
            mainObject.put("Business", request.getBusiness());
            mainObject.put("Group", request.getGroup());
            mainObject.put("Customer", request.getCustomer());
            mainObject.put("SBU", request.getSbu());
            mainObject.put("PageNo", request.getPageNo());
            mainObject.put("PageSize", request.getPageSize());

            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainObject.toString());
        } catch (Exception je) {
            BaseActivity.log(je.getMessage(), BaseActivity.LogLevel.ERROR);
        }
        // If building the JSON fails, the error is logged and null is returned.
        return requestBody;
    }
}
