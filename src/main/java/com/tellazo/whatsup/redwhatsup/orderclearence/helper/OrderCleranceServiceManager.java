/*
 * Fetches one of five kinds of order-hold lists from the backend and reports the outcome to a
 * ServiceListener. The single static method first checks network availability and builds a JSON
 * header object. It then switches on the request's type to pick which RestClient call to enqueue,
 * always passing the same request object. Each asynchronous Retrofit callback forwards either the
 * parsed body to onSuccess or the throwable's text to onFailure, so the caller must cast the
 * received object to the response class that matches the type it sent.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.helper;

import android.content.Context;

import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BranchHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BusinessHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.CreditHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.LfrOemHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.OrderClearanceRequest;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.TaxationHoldResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCleranceServiceManager {

    /**
     * Every construction throws, so the class can only be used through its static method.
     */
    public OrderCleranceServiceManager() {
        throw new IllegalStateException("ORDER CLERANCE");
    }


    /**
     * Returns at once, and results arrive later through the listener. For the five handled types
     * exactly one of onSuccess, onFailure or onError eventually fires. Any other type value falls
     * to the default branch, and then no callback fires at all. A null type makes the switch throw
     * NullPointerException before any request is sent.
     */
    public static void getOrderCleranceServiceManager(OrderClearanceRequest orderClearanceRequest, Context context, final ServiceListener listener) {
        if (CommonUtils.isNetworkAvailable(context)) {
            // The header object is built once per call and handed to RestClient.getInstance, so
            // whichever hold request is chosen carries headers derived from GlobalConstant's JSON
            // headers.
            JSONObject jsonHeaderRequest = HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders());
            BaseActivity.ORD_CLR_FLAGS type = orderClearanceRequest.getType();
            switch (type) {
                case BUSINESS:
                    RestClient.getInstance(jsonHeaderRequest).getBusinessHold(orderClearanceRequest).enqueue(new Callback<BusinessHoldResponse>() {
                        // Retrofit calls onResponse for every HTTP reply, including error statuses
                        // where body() is null, so onSuccess can receive null.
                        @Override
                        public void onResponse(Call<BusinessHoldResponse> call, Response<BusinessHoldResponse> response) {
                            listener.onSuccess(response.body());
                        }

                        // Only the throwable's toString text reaches the listener, typically the
                        // exception class name followed by its message; the stack trace is not
                        // passed on.
                        @Override
                        public void onFailure(Call<BusinessHoldResponse> call, Throwable t) {
                            listener.onFailure(t.toString());
                        }
                    });
                    break;
                case BRANCH:
                    RestClient.getInstance(jsonHeaderRequest).getBranchHold(orderClearanceRequest).enqueue(new Callback<BranchHoldResponse>() {
                        @Override
                        public void onResponse(Call<BranchHoldResponse> call, Response<BranchHoldResponse> response) {
                            listener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(Call<BranchHoldResponse> call, Throwable t) {
                            listener.onFailure(t.toString());
                        }
                    });
                    break;
                case CREDIT:
                    RestClient.getInstance(jsonHeaderRequest).getCreditHold(orderClearanceRequest).enqueue(new Callback<CreditHoldResponse>() {
                        @Override
                        public void onResponse(Call<CreditHoldResponse> call, Response<CreditHoldResponse> response) {
                            listener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(Call<CreditHoldResponse> call, Throwable t) {
                            listener.onFailure(t.toString());
                        }
                    });
                    break;
                case TAX:
                    RestClient.getInstance(jsonHeaderRequest).getTaxHold(orderClearanceRequest).enqueue(new Callback<TaxationHoldResponse>() {
                        @Override
                        public void onResponse(Call<TaxationHoldResponse> call, Response<TaxationHoldResponse> response) {
                            listener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(Call<TaxationHoldResponse> call, Throwable t) {
                            listener.onFailure(t.toString());
                        }
                    });
                    break;
                case LFR_OEM:
                    RestClient.getInstance(jsonHeaderRequest).getLfrOemHold(orderClearanceRequest).enqueue(new Callback<LfrOemHoldResponse>() {
                        @Override
                        public void onResponse(Call<LfrOemHoldResponse> call, Response<LfrOemHoldResponse> response) {
                            listener.onSuccess(response.body());
                        }

                        @Override
                        public void onFailure(Call<LfrOemHoldResponse> call, Throwable t) {
                            listener.onFailure(t.toString());
                        }
                    });
                    break;
                // Types not listed above send nothing and notify no one.
                default:
                    break;
            }
        } else {
            // Without a network no request is built, and the listener gets onError with no
            // details. This is separate from onFailure, which reports a transport error after a
            // request was attempted.
            listener.onError();
        }
    }
}
