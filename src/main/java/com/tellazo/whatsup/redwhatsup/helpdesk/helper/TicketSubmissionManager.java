package com.tellazo.whatsup.redwhatsup.helpdesk.helper;

import android.content.Context;
import android.util.Log;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.constant.GlobalJsonString;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketSubmissionJsonResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helper that raises a new helpdesk ticket.
 */
public class TicketSubmissionManager {

    public TicketSubmissionManager() {
        throw new IllegalStateException("TICKET SUBMISSION");
    }

    /**
     * The list holds, in this order: user, mobile number, description, device model, OS version,
     * app version, image, category and source (HelpDeskDialog.loadTicketSubmission).
     */
    public static void getTicketSubmissionCall(ArrayList<String> data, Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<TicketSubmissionJsonResponse> call = restClient.getTicketSubmit(getRequestBody(data));
            call.enqueue(new Callback<TicketSubmissionJsonResponse>() {
                @Override
                public void onResponse(Call<TicketSubmissionJsonResponse> call, Response<TicketSubmissionJsonResponse> response) {
                    // body() is null for a non-2xx response, so the listener must check it.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<TicketSubmissionJsonResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }

    private static RequestBody getRequestBody(ArrayList<String> data) {
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = null;
        try {
            jsonObject.put(GlobalJsonString.JHP_USERID, data.get(0));
            jsonObject.put(GlobalJsonString.JHP_MOBILE_NO, data.get(1));
            jsonObject.put(GlobalJsonString.JHP_TICKET_DESC, data.get(2));
            jsonObject.put(GlobalJsonString.JHP_TICKET_DEVICE_ID, data.get(3));
            jsonObject.put(GlobalJsonString.JHP_TICKET_OS_VERSION, data.get(4));
            jsonObject.put(GlobalJsonString.JHP_TICKET_APP_VERSION, data.get(5));
            jsonObject.put(GlobalJsonString.JHP_TICKET_UPLOAD_IMAGE, data.get(6));
            jsonObject.put("Category", data.get(7));
            jsonObject.put(GlobalJsonString.JHP_SRC, data.get(8));
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        } catch (Exception e) {
            Log.i("dbg", String.valueOf(e.getMessage()));
        }
        return requestBody;
    }
}
