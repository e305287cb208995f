/*
 * Reads and writes login, employee, device and session values in one private SharedPreferences
 * file through static methods. loadPreferences must run before any getter or setter, because they
 * all use the static loginPrefs field. Getters return a default per key when nothing is stored.
 * Setters write at once with commit. clearPreferences opens its own editor from a Context and
 * resets most keys to defaults.
 */
package com.tellazo.whatsup.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	
	public static final String PREFS_LOGIN 	 	= "logininfo.prefs";
	public static final String LP_SAP_ID 	 	= "sapid";
	public static final String LP_REMEMBER   	= "remember";
	public static final String LP_USERNAME   	= "username";
	public static final String LP_PASS 	     	= "password";
	public static final String LP_EMAIL      	= "emp_email";
	public static final String LP_EMP_TYPE   	= "empType";
	public static final String LP_EMP_CODE   	= "empCode";
	public static final String LP_EMP_NAME   	= "empName";
	public static final String LP_EMP_STATUS 	= "empStatus";
	public static final String LP_EMP_FLAG   	= "flag";
	public static final String LP_IS_LOGGED_IN	= "isloggedin";
	public static final String LP_MOBILE_NO		= "mobile_no";
	public static final String LP_APP_VER  		= "appVer";
	public static final String LP_APP_VER_CODE 	= "appVerCode";
	public static final String LP_OS_VER 		= "osVer";
	public static final String LP_DEV_MODEL 	= "devModel";
	public static final String LP_BRANCH_JSON   = "branch_json";
	public static final String LP_SIGNATURE_VER = "signature_version";
	public static final String DB_KEY			= "dashboard_key";
	public static final String SHOW_SURVEY      = "show_survey";
	public static final String HASH_KEY         = "hash_key";

	private static final String FB_ID = "firebase_id";

	/**
	 * Null until loadPreferences runs; calling any getter or setter before that throws
	 * NullPointerException.
	 */
	private static SharedPreferences loginPrefs;

	/**
	 * Default returned by most string getters and written back by clearPreferences.
	 */
	private static final String STR_DEFAULT	 = "";

	public static void loadPreferences(Context context) {
		
		loginPrefs   = context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE);

	}

	public static String isLoggedIn(){
		// Returns the stored string, or "" when the key was never written.
		return loginPrefs.getString(LP_IS_LOGGED_IN, STR_DEFAULT);
	}
	
	public static String getFlag(){
		// Returns "N" when the key is absent; after clearPreferences it returns "" because the key
		// holds "" rather than being removed.
		return loginPrefs.getString(LP_EMP_FLAG, "N");
	}
	
	public static String getUserName(){
		return loginPrefs.getString(LP_USERNAME, STR_DEFAULT);
	}
	
	public static String getPassword(){
		return loginPrefs.getString(LP_PASS, STR_DEFAULT);
	}
	
	public static String getRemember(){
		return loginPrefs.getString(LP_REMEMBER, "N");
	}
	
	public static String getEmployeeType(){
		return loginPrefs.getString(LP_EMP_TYPE, STR_DEFAULT);	
	}
	
	public static String getEmployeeCode(){
		return loginPrefs.getString(LP_EMP_CODE, STR_DEFAULT);	
	}
	
	public static String getEmail(){
		return loginPrefs.getString(LP_EMAIL, STR_DEFAULT);	
	}
	
	public static String getSapId(){
		return loginPrefs.getString(LP_SAP_ID, STR_DEFAULT);
	}
	
	public static String getEmployeeName(){
		return loginPrefs.getString(LP_EMP_NAME, STR_DEFAULT);	
	}
	public static String getHashKey(){
		return loginPrefs.getString(HASH_KEY, STR_DEFAULT);
	}
	
	public static String getEmployeeStatus(){
		return loginPrefs.getString(LP_EMP_STATUS, STR_DEFAULT);	
	}

	public static String getAppVersionName(){
		return loginPrefs.getString(LP_APP_VER, STR_DEFAULT);	
	}

	/*The version code is kept as a String in the pref file*/
	public static String getAppVersionCode(){
		return loginPrefs.getString(LP_APP_VER_CODE, STR_DEFAULT);	
	}
	public static String getOsVersion(){
		return loginPrefs.getString(LP_OS_VER, STR_DEFAULT);	
	}
	public static String getDeviceModel(){
		return loginPrefs.getString(LP_DEV_MODEL, STR_DEFAULT);	
	}
	public static String getMobileNo(){
		return loginPrefs.getString(LP_MOBILE_NO, STR_DEFAULT);	
	}

	public static String getBranchJson(){
		// Defaults to "[]" so an unset value reads as an empty JSON array; after clearPreferences
		// the stored "" is returned instead.
		return loginPrefs.getString(LP_BRANCH_JSON, "[]");	
	}

	public static float getSignatureVer(){
		// Stored as a float and defaults to 1.0f when absent.
		return loginPrefs.getFloat(LP_SIGNATURE_VER, 1.0f);	
	}

	public static String getDashboardKey(){
		return loginPrefs.getString(DB_KEY, STR_DEFAULT);	
	}

	public static String getFirebaseId() {
		return loginPrefs.getString(FB_ID, STR_DEFAULT);
	}
	
	public static void setEmployeeName (String val) {
		// commit writes to disk synchronously on the calling thread; its boolean result is ignored
		// here and in the other setters.
		loginPrefs.edit().putString(LP_EMP_NAME, val).commit();
	}

	public static void setBranchJson(String branchJson){
		loginPrefs.edit().putString(LP_BRANCH_JSON, branchJson).commit();
	}

	public static void setHashKey(String hashKey){
		loginPrefs.edit().putString(HASH_KEY, hashKey).commit();
	}

	public static void setDashboardKey(String key){
		loginPrefs.edit().putString(DB_KEY, key).commit();
	}
	
	public static void setSignatureVer(float ver){
		loginPrefs.edit().putFloat(LP_SIGNATURE_VER, ver).commit();
	}

	public static void setFirebaseId(String fbId){
		loginPrefs.edit().putString(FB_ID, fbId).commit();
	}


	public static void setShowSurvey(String show_survey){
		loginPrefs.edit().putString(SHOW_SURVEY, show_survey).commit();
	}

	public static String getShowSurvey(){

		// Defaults to "No" when never set.
		return loginPrefs.getString(SHOW_SURVEY, "No");
	}

	public static void setSapId(String sap_id){
		loginPrefs.edit().putString(LP_SAP_ID, sap_id).commit();
	}
	public static void setEmail(String email){
		loginPrefs.edit().putString(LP_EMAIL, email).commit();
	}



	
	/**
	 * Resets keys by writing default values rather than removing them, and writes through a
	 * Context, so it also works before loadPreferences. SHOW_SURVEY, HASH_KEY, LP_SIGNATURE_VER
	 * and the Firebase ID are left untouched.
	 */
	public static void clearPreferences(Context currContext){
		SharedPreferences.Editor editor = currContext.getSharedPreferences(
				PREFS_LOGIN, Context.MODE_PRIVATE).edit();

		editor.putString(LP_USERNAME, STR_DEFAULT);
		editor.putString(LP_PASS, STR_DEFAULT);
		editor.putString(LP_REMEMBER, "N");
		editor.putString(LP_EMAIL, STR_DEFAULT);
		editor.putString(LP_SAP_ID, STR_DEFAULT);
		editor.putString(LP_EMP_TYPE, STR_DEFAULT);
		editor.putString(LP_EMP_CODE, STR_DEFAULT);
		editor.putString(LP_EMP_NAME, STR_DEFAULT);
		editor.putString(LP_EMP_STATUS, STR_DEFAULT);
		editor.putString(LP_EMP_FLAG, STR_DEFAULT);
		editor.putString(LP_MOBILE_NO, STR_DEFAULT);
		editor.putString(LP_APP_VER, STR_DEFAULT);
		editor.putString(LP_APP_VER_CODE, STR_DEFAULT);
		editor.putString(LP_OS_VER, STR_DEFAULT);
		editor.putString(LP_DEV_MODEL, STR_DEFAULT);
		editor.putString(DB_KEY, STR_DEFAULT);
		editor.putString(LP_BRANCH_JSON, STR_DEFAULT);
		editor.putString(LP_IS_LOGGED_IN, STR_DEFAULT);
		editor.commit();
	}
	

}
