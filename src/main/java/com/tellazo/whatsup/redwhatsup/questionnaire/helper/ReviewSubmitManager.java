/*
 * Sends the user's questionnaire answers to the server and reports the outcome through a
 * ServiceListener. The class is meant to be used only through its static method, since its
 * constructor throws.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerRequest;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewSubmitManager {

    public ReviewSubmitManager() {
        throw new IllegalStateException("USER REVIEW");
    }

    public static void submitQuyalitativeReview(Context ctx, UserAnswerRequest request, ServiceListener listener){
        // With no network, the listener's onError is called and no request is made.
        if (CommonUtils.isNetworkAvailable(ctx)) {
            RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders())).
                    submitReviewAnswers(request).enqueue(new Callback<UserAnswerResponse>() {

                @Override
                public void onResponse(Call<UserAnswerResponse> call, Response<UserAnswerResponse> response) {
                    // Retrofit calls onResponse for any HTTP reply, and body() is null when the
                    // status is not successful, so onSuccess can receive null.
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<UserAnswerResponse> call, Throwable t) {
                    // Reached on transport or conversion errors; only the exception's string form
                    // is passed on.
                    listener.onFailure(t.toString());
                }
            });
        } else {
            listener.onError();
        }
    }
}
