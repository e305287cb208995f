/*
 * Sends an employee's attendance record to the server through the shared RestClient. The record
 * goes either as a JSON body assembled from separate strings or as an AttendenceRequest model.
 * Both overloads check connectivity first: with no network they call listener.onError and send
 * nothing. Otherwise they enqueue the call and report asynchronously, through onSuccess with the
 * response body or onFailure with the throwable's text.
 */
package com.tellazo.whatsup.redwhatsup.attendence.helper;

import android.content.Context;
import android.util.Log;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.attendence.model.AttendenceRequest;
import com.tellazo.whatsup.redwhatsup.attendence.model.AttendenceResponse;
import com.tellazo.whatsup.restclient.support.HeaderRequest;
import com.tellazo.whatsup.restclient.support.RestClient;
import com.tellazo.whatsup.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInOutServiceManager
{

	// Utility class, not meant to be instantiated
	public CheckInOutServiceManager()
	{
		// Construction always throws, so callers use only the static methods.
		throw new IllegalStateException("ATTENDANCE");
	}

	/**
	 * Posts the attendance details to the server.
	 */
	public static void postAttendanceServiceCall(Context context, String userId, String date, String timeUpdated, String
            latitude, String longitude, String fm, final ServiceListener listener)
	{
		// The listener gets one callback per call: onError when offline, otherwise onSuccess or
		// onFailure from Retrofit.
		if (CommonUtils.isNetworkAvailable(context))
		{
			RestClient.getInstance(HeaderRequest.getHeaderRequest(true,
                    GlobalConstant.getJsonHeaders()))
					.updateAttendanceStatus(getRequestBody(userId, date, timeUpdated, latitude, longitude,fm)).enqueue(new
                                                                                                                               Callback<AttendenceResponse>()
			{

				@Override
				public void onResponse(Call<AttendenceResponse> call, Response<AttendenceResponse> response)
				{
					// Retrofit calls onResponse for any HTTP status, and body() is null for a
					// non-2xx reply, so the listener can receive null.
					listener.onSuccess(response.body());
				}

				@Override
				public void onFailure(Call<AttendenceResponse> call, Throwable t)
				{
					// Only failures with no HTTP response end up here; the listener receives the
					// throwable's toString text.
					listener.onFailure(t.toString());
				}
			});
		} else
		{
			listener.onError();
		}
	}

	/*
	 * Getting request body for service call
     */
	private static RequestBody getRequestBody(String userId, String date, String timeUpdated, String
            latitude, String longitude,String fm)
	{

		// The keys are the field names the server receives; the fm argument is sent under Address.
		JSONObject jsonObject = new JSONObject();
		RequestBody attendanceRequest = null;

		try
		{
			jsonObject.put("Userid", userId);
			jsonObject.put("Date", date);
			jsonObject.put("TimeUpdate", timeUpdated);
			jsonObject.put("Latitude", latitude);
			jsonObject.put("Longitude", longitude);
			jsonObject.put("Address", fm);
			attendanceRequest =
					RequestBody.create(MediaType.parse
							("application/json; charset=utf-8"), jsonObject.toString());
		} catch (Exception e)
		{
			Log.i("dbg", e.getMessage());
		}
		// Null when building the body threw, since the exception is only logged.
		return attendanceRequest;
	}

	/**
	 * Same flow as the string overload, but the caller supplies the request model and no JSON is
	 * built here.
	 */
	public static void postAttendanceServiceCall(Context context, AttendenceRequest request, final ServiceListener
			listener)
	{
		if (CommonUtils.isNetworkAvailable(context))
		{
			RestClient.getInstance(HeaderRequest.getHeaderRequest(true,
					GlobalConstant.getJsonHeaders()))
					.updateAttendanceStatus(request).enqueue(new
                                                                Callback<AttendenceResponse>()
			{

				@Override
				public void onResponse(Call<AttendenceResponse> call, Response<AttendenceResponse> response)
				{
					listener.onSuccess(response.body());
				}

				@Override
				public void onFailure(Call<AttendenceResponse> call, Throwable t)
				{
					listener.onFailure(t.toString());
				}
			});
		} else
		{
			listener.onError();
		}
	}
}
