package com.tellazo.whatsup.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * IntentLaunchManager:
 * An intent launch manager class, class name for readability purpose.
 * Launching of all the intents can be done here.
 * Helper class to navigate between activities like activity to activity,it can be Activity to Service also.
 */

public class IntentLaunchManager 
{
	//Private default constructor.
	private IntentLaunchManager()
	{
		// Blocks instantiation; only the static helpers are meant to be used.
		throw new IllegalStateException();
	}
	
	//Method to navigate Activity to Activity
	public static void routeToActivity(Context context,Class<? extends Activity> afterSecondActivity){
		// Context must be an Activity; any other Context fails the cast after the new activity has
		// already been started.
		context.startActivity(new Intent(context,afterSecondActivity));
		((Activity)context).finish();
	}
	
	//Method to navigate Activity to Activity, it is not closing the context of the activity
	public static void routeToActivityStack(Context context,Class<? extends  Activity> afterSecondActivity){
		// The calling activity stays on the back stack.
		context.startActivity(new Intent(context,afterSecondActivity));
	}
	
	//Method to navigate Activity to Activity with values, it is passed through Bundle
	public static void routeToActivityBundle(Context context, Class<? extends Activity> afterSecondActivity, Bundle bundle){
		// The extras are copied into the new Intent before the caller finishes, so the bundle is
		// not needed after the call.
		context.startActivity(new Intent(context,afterSecondActivity).putExtras(bundle));
		((Activity)context).finish();
	}
	
	//Method to navigate Activity to Activity with values, it is passed through Bundle, it is not closing the context of the activity
	public static void routeToActivityBundleStack(Context context,Class<? extends Activity> afterSecondActivity,Bundle bundle){
		context.startActivity(new Intent(context,afterSecondActivity).putExtras(bundle));
	}

	/**
	 * Method to navigate Activity to Activity with values set to the intent, it is passed through Bundle, it is not closing the context of the activity
	 */
	public static void routeToActivityBundleStack(Context context, Intent intent, Bundle bundle) {
		// Extras are merged into the caller's intent, which is modified in place.
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	//Method to navigate Activity to Service
	public static void routeToService(Context context,Class<? extends Service> afterSecondActivity){
		// Context may be any Context here, since nothing is cast or finished.
		context.startService(new Intent(context,afterSecondActivity));
	}
}
