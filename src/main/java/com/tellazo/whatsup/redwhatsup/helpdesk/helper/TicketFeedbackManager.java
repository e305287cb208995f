package com.tellazo.whatsup.redwhatsup.helpdesk.helper;

import android.content.Context;
import android.util.Log;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.constant.GlobalJsonString;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketFeedbackResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helper that sends the star rating and feedback for a completed ticket.
 */
public class TicketFeedbackManager {

    /**
     * The constructor always throws IllegalStateException, so the class is used only through its
     * static method.
     */
    public TicketFeedbackManager() {
        throw new IllegalStateException("TICKET FEEDBACK");
    }

    /**
     * customerCode is the user the ticket belongs to (TicketHistoryAdapter passes the user id as
     * the "CustomerCode" extra).
     */
    public static void getTicketFeedbackCall(String customerCode, String ticketNum, String rating, String feedback, Context context, final ServiceListener listener) {
        // With no network, onError is called and no body is built or sent.
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            // The body is built before the call, with all four values as JSON strings.
            Call<TicketFeedbackResponse> call = restClient.getTicketFeedback(getRequestBody(customerCode, ticketNum, rating, feedback));
            call.enqueue(new Callback<TicketFeedbackResponse>() {
                @Override
                public void onResponse(Call<TicketFeedbackResponse> call, Response<TicketFeedbackResponse> response) {
                    // body() is null for a non-2xx response, so the listener must check it.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<TicketFeedbackResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }

    private static RequestBody getRequestBody(String customerCode, String ticketNum, String rating, String feedback) {
        // Android's JSONObject.put removes the key when the value is null, so a null rating or
        // feedback is left out of the body.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = null;
        try {
            // customerCode is sent under the user id key.
            jsonObject.put(GlobalJsonString.JHP_USERID, customerCode);
            jsonObject.put(GlobalJsonString.JHP_TICKET_NUMBER, ticketNum);
            jsonObject.put(GlobalJsonString.JHP_RATING, rating);
            jsonObject.put(GlobalJsonString.JHP_FEEDBACK, feedback);
            // The UTF-8 charset in the media type makes non-ASCII feedback text encode as UTF-8.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (Exception e) {
            Log.i("dbg", String.valueOf(e.getMessage()));
        }
        // This is null when an exception stopped the build before create ran.
        return requestBody;
    }
}
