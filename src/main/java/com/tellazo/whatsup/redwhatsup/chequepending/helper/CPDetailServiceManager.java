package com.tellazo.whatsup.redwhatsup.chequepending.helper;

import android.content.Context;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequePendingDetailResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Provides methods for calling Cheque Pending  services.
 */
public class CPDetailServiceManager {

    /**
     * Only static methods are meant to be used, so construction throws to stop instances being
     * made, even by reflection.
     */
    private CPDetailServiceManager() {
        throw new IllegalStateException("CHEQUEPENDING");
    }

    /**
     * get Cheque Pending report Details through a service call
     *
     * @param userId : user id for the service
     */
    public static void getChequePendingDetailServiceCall(String userId, String orderNumber, final Context context,
                                                         final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {

            Call<ChequePendingDetailResponse> responseCall = RestClient.getInstance(
                    HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getCPDetails(getRequestBody(userId, orderNumber));
            responseCall.enqueue(new Callback<ChequePendingDetailResponse>() {
                @Override
                public void onResponse(Call<ChequePendingDetailResponse> call, Response<ChequePendingDetailResponse>
                        response) {
                    // This runs for any HTTP reply, including error codes, so the body can be null
                    // and the listener must handle that.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<ChequePendingDetailResponse> call, Throwable t) {
                    // Only transport-level failures reach here; the listener gets only the
                    // throwable's text, not the throwable itself.
                    listener.onFailure(t.toString());
                }
            });
        } else
            listener.onError();
    }

    /**
     * get Cheque Pending Detail Json Body to put in Request Body of list Retrofit call.
     *
     * @param userId : user id for the service
     *               return RequestBody in format MediaType
     */
    private static RequestBody getRequestBody(String userId, String orderNumber) {
        // Stays null if building the JSON throws, so the caller then passes a null body to
        // getCPDetails.
        RequestBody body = null;
        //jsonobject to hold data for the request
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("User_ID", userId);
            jsonObject.put("Order_Number", orderNumber);
            // The keys User_ID and Order_Number must match the names the service expects, and they
            // are case-sensitive.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (Exception e) {
            BaseActivity.log(e.getMessage(), BaseActivity.LogLevel.ERROR);
        }
        return body;
    }


}
