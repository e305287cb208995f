/*
 * Sends an invoice commitment to the server and reports the outcome through a ServiceListener.
 * When the network is unavailable, listener.onError() is called and no request is made; otherwise
 * getRequestBody turns the InvoiceCommitRequest into a JSON body and the RestClient call is
 * enqueued with JSON headers. Any HTTP response, error statuses included, reaches onSuccess with
 * response.body(), which Retrofit leaves null for non-2xx replies, and transport failures reach
 * onFailure with the throwable's text.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitRequest;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceCommitmentServiceManager {

    private InvoiceCommitmentServiceManager() {
        // Throwing here stops instantiation even through reflection, since the class only offers
        // static methods.
        throw new IllegalStateException("INVOICE COMMITYMENT");
    }

    public static void invoiceCommitmentService(InvoiceCommitRequest req, final Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
                    .invoiceCommitmentRequest(getRequestBody(req))
                    .enqueue(new Callback<InvoiceCommitResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<InvoiceCommitResponse> call, @NonNull Response<InvoiceCommitResponse> response) {
                            // No status check is made, so the listener must handle a null body.
                            listener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(@NonNull Call<InvoiceCommitResponse> call, @NonNull Throwable t) {
                            listener.onFailure(t.toString());
                        }
                    });
        } else {
            listener.onError();
        }

    }


    private static RequestBody getRequestBody(InvoiceCommitRequest request) {

        JSONObject jsonObject1 = new JSONObject();
        // Stays null if any step below throws; the exception is only logged and the null is still
        // returned to the caller, which sends it as the body.
        RequestBody requestBody = null;
        try {
            // JSONObject.put with a null value removes the key, so a null getter result leaves
            // that field out of the body.
            jsonObject1.put("UserID", request.getUserID());
            jsonObject1.put("Date", request.getDate());
            jsonObject1.put("Amount", request.getAmount());
            jsonObject1.put("Transaction_ID", request.getTransaction_ID());
            jsonObject1.put("Status", request.getStatus());
            jsonObject1.put("Remarks", request.getRemarks());
            jsonObject1.put("TransactionReceived", request.getTransactionReceived());

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // RequestBody.create encodes the string with the charset named in the media type, here
            // UTF-8.
            requestBody = RequestBody.create(mediaType, jsonObject1.toString());
        } catch (Exception e) {
            BaseActivity.log(e.getMessage(), BaseActivity.LogLevel.ERROR);
        }
        return requestBody;
    }

}
