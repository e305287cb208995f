/*
 * Fetches the questionnaire for one participant and hands the parsed UserQuestionResponse to a
 * ServiceListener. It follows the same pattern as the submit helper: static use only, a network
 * check first, then an asynchronous Retrofit call, here built with the runtime URL constant as a
 * second argument.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserQuestionResponse;
import com.tellazo.whatsup.restclient.constants.ServiceConstants;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserReviewManager {

    public UserReviewManager() {
        throw new IllegalStateException("USER REVIEW");
    }

    public static void getUserReviewServiceCall(Context ctx, String participantId, ServiceListener listener){
        // When offline, onError is called and nothing is fetched.
        if (CommonUtils.isNetworkAvailable(ctx)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()),
                    ServiceConstants.RUNTIME_URL).
                    fetchUserQuestions(participantId).enqueue(new Callback<UserQuestionResponse>() {

                @Override
                public void onResponse(Call<UserQuestionResponse> call, Response<UserQuestionResponse> response) {
                    // Non-successful HTTP replies also arrive here with a null body, so onSuccess
                    // must handle null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<UserQuestionResponse> call, Throwable t) {
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
