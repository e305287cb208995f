/*
 * Asks the server for an employee's check-in status and relays the outcome to a ServiceListener.
 * When NetworkUtils reports no connection, the listener gets onError and no request is made.
 * Otherwise the call is enqueued, and Retrofit later reports onSuccess with the parsed
 * CheckInResponse or onFailure with the throwable's message.
 */
package com.tellazo.whatsup.redwhatsup.attendence.helper;

import android.content.Context;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.NetworkUtils;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.attendence.model.CheckInResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusCheckServiceManager
{

  // Utility class, not meant to be instantiated
  public StatusCheckServiceManager()
  {
    // Construction always throws, so only the static call is used.
    throw new IllegalStateException("ATTENDANCE");
  }

  /**
   * Fetches the check-in status of the given employee.
   */
  public static void getStatusCheckServiceCall(Context context, String employeeId,
                                               final ServiceListener listener)
  {
    if (NetworkUtils.isOnline(context))
    {
      RestClient.getInstance(HeaderRequest.getHeaderRequest(true, GlobalConstant.getJsonHeaders()))
          .getCheckInStatus(employeeId).enqueue(new Callback<CheckInResponse>()
      {

        @Override
        public void onResponse(Call<CheckInResponse> call, Response<CheckInResponse> response)
        {

          // Passes body() as it is, which is null when the server answers with a non-2xx status.
          listener.onSuccess(response.body());
        }

        @Override
        public void onFailure(Call<CheckInResponse> call, Throwable t)
        {

          listener.onFailure(t.getMessage());
        }
      });
    }

    else
    {
      listener.onError();
    }

  }
}
