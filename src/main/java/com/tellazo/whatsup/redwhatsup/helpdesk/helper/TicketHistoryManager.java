package com.tellazo.whatsup.redwhatsup.helpdesk.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketHistoryJsonResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helper that loads one page of the user's helpdesk tickets of one type.
 */
public class TicketHistoryManager {

    public TicketHistoryManager() {
        throw new IllegalStateException("TICKET HISTORY");
    }

    public static void getTicketHistoryServiceCall(String userId, String pageNo, String pageSize, String type, Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            RestClient restClient = RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()));
            Call<TicketHistoryJsonResponse> call = restClient.getTicketHistoryList(userId, pageNo, pageSize, type);
            call.enqueue(new Callback<TicketHistoryJsonResponse>() {
                @Override
                public void onResponse(Call<TicketHistoryJsonResponse> call, Response<TicketHistoryJsonResponse> response) {
                    // body() is null for a non-2xx response, so the listener must check it.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<TicketHistoryJsonResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
