/*
 * Starts asynchronous Retrofit requests for the cheque pending list and the cheque report, and
 * passes each outcome to a caller-supplied ServiceListener. Both static methods follow one path:
 * check connectivity, build a RestClient with JSON headers, enqueue the call, then forward the
 * parsed body to onSuccess or the error text to onFailure. When no network is available, onError
 * is called at once and no request is made.
 */
package com.tellazo.whatsup.redwhatsup.chequepending.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequePendingJsonResponse;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequeReportResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Provides methods for calling Cheque Pending  services.
 */
public class ChequePendingServiceManager {

    /**
     * Throwing here blocks instantiation, even through reflection; every member of the class is
     * static.
     */
    private ChequePendingServiceManager() {
        throw new IllegalStateException("CHEQUEPENDING");
    }

    /**
     * get Cheque Pending report through a service call
     *
     * @param userId : user id for the service
     */
    public static void getChequePendingServiceCall(String userId, String startDate, String endDate,
                                                   final Context context,
                                                   final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {

            // The user id and the two dates go straight into getChequesList unchanged; no
            // formatting or validation happens here.
            Call<ChequePendingJsonResponse> responseCall = RestClient.getInstance(
                    HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getChequesList(userId, startDate, endDate);
            // enqueue returns immediately, so the listener is called later, after this method has
            // already returned.
            responseCall.enqueue(new Callback<ChequePendingJsonResponse>() {
                @Override
                public void onResponse(Call<ChequePendingJsonResponse> call,
                                       Response<ChequePendingJsonResponse> response) {
                    // Every HTTP response lands here, including error statuses; Retrofit gives a
                    // null body for unsuccessful responses, so onSuccess can receive null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<ChequePendingJsonResponse> call, Throwable t) {
                    // Only the Throwable's toString text reaches the listener, such as an
                    // exception class name followed by its message.
                    listener.onFailure(t.toString());
                }
            });
        } else
            listener.onError();
    }

    /**
     * get Cheque Pending report  through a service call
     *
     * @param userId : user id for the service
     */
    public static void getChequeReportServiceCall(final Context context,
                                                  String userId, String startDate, String endDate,
                                                  final ServiceListener listener) {
        // Same flow as the list call, though here the context comes first in the parameter list.
        if (CommonUtils.isNetworkAvailable(context)) {

            Call<ChequeReportResponse> responseCall = RestClient.getInstance(
                    HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .getChequeReportUrl(userId, endDate, startDate);
            responseCall.enqueue(new Callback<ChequeReportResponse>() {
                @Override
                public void onResponse(Call<ChequeReportResponse> call, Response<ChequeReportResponse> response) {
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<ChequeReportResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else
            listener.onError();
    }

}
