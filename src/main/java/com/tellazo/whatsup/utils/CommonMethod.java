/*
 * Static helpers that turn user-entered or server-supplied text into numbers, check numeric and
 * alphanumeric strings, format amounts with en-IN grouping, and check that Gson-serialized
 * response objects carry status fields. The parse helpers send their text through handleRightMinus
 * first, so "12-" becomes "-12" before it reaches Double or Integer parsing. getValidDouble in
 * turn feeds formatLargeDouble(String) and getCalculatedUnitPrice. The only instance state is the
 * flag that the timer in listAccess toggles; the constructor just logs the simple class name of
 * the context it is given.
 */
package com.tellazo.whatsup.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.common.activity.BaseActivity;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonMethod {
	
	/**
	 * Set to false on every tick of the listAccess timer and to true when that timer finishes;
	 * listAccess returns its current value.
	 */
	private Boolean intervalBoolean=true;
	/**
	 * Total length of the listAccess countdown, in milliseconds.
	 */
	private static final int INTERVAL_COUNTDOWN = 1000;
	public CommonMethod(Context context){
		BaseActivity.log(context.getClass().getSimpleName());
	}
	
	/** Value of negative sign should be from left */
	public static Double getValidDouble(String val){
		// Stays "0" for null or blank input, so that input yields 0.0 instead of an exception.
		String strVal = "0";

		if(val!=null && val.trim().length()>0){

			// Completes a bare dot on either side, for example "5." becomes "5.0" and ".5" becomes
			// "0.5".
			if(val.endsWith("."))
				val += "0";

			if(val.startsWith("."))
				val = "0"+val;

			val = val.trim();
			// Moves a trailing sign to the front, for example "3.5-" becomes "-3.5"; text that is
			// still not numeric reaches parseDouble and throws NumberFormatException.
			strVal = CommonMethod.handleRightMinus(val);  
		}

		return Double.parseDouble(strVal);
	}

	/**
	 * Null or blank input gives 0; otherwise "7-" gives -7, while a decimal such as "7.5" throws
	 * NumberFormatException from Integer.parseInt.
	 */
	public static Integer getValidInt(String val){

		if(val!=null && val.trim().length()>0) {
			val = val.trim();
			val = CommonMethod.handleRightMinus(val);
		}else {
			val  = ("0");
		}

		return Integer.parseInt(val);
	}

	/**
	 * Same parsing as the one-argument form, but null or blank input returns defVal instead of 0.
	 */
	public static Integer getValidInt(String val, int defVal){
		Integer retVal = defVal;

		if(val!=null && val.trim().length()>0) {
			val = val.trim();
			val = CommonMethod.handleRightMinus(val);
			return Integer.parseInt(val);
		}

		return retVal;
	}

	/** Value of negative sign should be from left */

	public static String getValidDoubleString(String val){
		// Returns normalized text without parsing it, so non-numeric input passes through
		// unchanged; null or blank input gives "0.0".
		String strVal = "0.0";

		if(val!=null && val.trim().length()>0) {
			val = val.trim();
			strVal = CommonMethod.handleRightMinus(val);
			return strVal;
		}


		return strVal;
	}

	/**
	 * Integer counterpart of getValidDoubleString; null or blank input gives "0".
	 */
	public static String getValidIntString(String val){
		String strVal = "0";

		if(val!=null && val.trim().length()>0) {
			val = val.trim();
			strVal = CommonMethod.handleRightMinus(val);
			return strVal;
		}

		return strVal;
	}

	/**
	 * Grouping and the number of fraction digits come from the default NumberFormat of the given
	 * locale; input goes through getValidDouble first, so "" formats as 0.
	 */
	public static String formatLargeDouble(String doubleStr, String language, String country){
		Locale locale = new Locale(language, country);
		NumberFormat  numberFormat = NumberFormat.getInstance(locale);
		return numberFormat.format(getValidDouble(doubleStr));
	}

	public static String formatLargeDouble(String doubleStr){ //For Indian Rupees.		
		return formatLargeDouble(doubleStr,"en","in");
	}

	/**
	 * Always prints exactly two decimals with half-up rounding and en-IN grouping, for example
	 * 3.456 gives "3.46" and 2.5 gives "2.50".
	 */
	public static String formatLargeDouble(Double doubleStr){ //For Indian Rupees.
		Locale locale = new Locale("en","in");
		NumberFormat  numberFormat = NumberFormat.getInstance(locale);
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);
		numberFormat.setRoundingMode(RoundingMode.HALF_UP);
		return numberFormat.format(doubleStr);
	}

	/**
	 * Returns true only when every char is a digit, so "-1", "1.5" and "" all return false;
	 * Character.isDigit also accepts non-ASCII digits.
	 */
	public static boolean isNumber(String val){

		if(val==null)
			return false;

		char[] arr=val.toCharArray();
		int count = 0;
		if(arr!=null && arr.length>0){
			for(char ch: arr){
				if(Character.isDigit(ch))
					count++;
			}
		}else
			return false;

		if(count==arr.length)	
			return true;

		return false;
	}

	/**
	 * Accepts digits plus at most one dot, so "1.2.3" and "" return false while "." returns true;
	 * val must not be null.
	 */
	public static boolean isValidIntOrDecimal(String val){//Can Enter Integer or Decimal (Only one decimal point)
		char[] arr=val.toCharArray();
		int dotCount = 0;
		if(arr!=null && arr.length>0){
			for(char ch: arr){
				if(Character.isDigit(ch) || ch=='.'){
					if(ch=='.') dotCount++;
				}else
					return false; //If any other char other than digit is found.
			}
		}else
			return false;

		if(dotCount>1)
			return false;

		return true;
	}

	/**
	 * Round-trips the object through Gson JSON into org.json and needs all four keys; a
	 * JSONException, for example when the object serializes to something other than a JSON object,
	 * yields false.
	 */
	public static boolean isValidStructure(Object object){

		Gson gson = new Gson();

		String response =  gson.toJson(object);
		JSONObject val;

		try {
			val = new JSONObject(response);

			if (val.has("Status_Code") && val.has("Status_Message") &&
					val.has("Description") && val.has("Data"))
				return true;

			return false;

		} catch (JSONException e ) {
			e.printStackTrace();
			return false;
		}
	}

	public Boolean listAccess(){
		// The timer runs for one second with a 1 ms tick interval; the method starts it and
		// returns the flag right away, so the value reflects what earlier timers from this
		// instance left behind.
		CountDownTimer myCountDown = new CountDownTimer(INTERVAL_COUNTDOWN, 1) {
			public void onTick(long millisUntilFinished) {
				intervalBoolean=false;
			}	
			public void onFinish() {
				intervalBoolean=true;
			}
		};
		myCountDown.start();
		return intervalBoolean;
	}

	public static boolean isValidResponse(Object object) {
		Gson gson = new GsonBuilder().create();
		// Gson's getAsJsonObject throws IllegalStateException when the object does not serialize
		// to a JSON object.
		JsonObject jsonObject = gson.toJsonTree(object).getAsJsonObject();
		final String[] TAGS = {"Status_Code",
							   "Status_Message"};
		boolean validStructure;
		validStructure = CommonMethod.isValidResponse(jsonObject, TAGS);

		return validStructure;
	}

	/**
	 * Stops at the first missing tag; an empty tags array returns true.
	 */
	public static boolean isValidResponse(JsonObject jsonObject, String[] tags) {
		boolean contains = true;

		for(String tag : tags){
			if(!jsonObject.has(tag)){
				contains = false;
				break;
			}
		}

		return contains;
	}

	public static String getOnlyAlphabets(String str) {
		// The negated class deletes everything except ASCII letters and spaces, for example "Ab1
		// c!" becomes "Ab c".
		final String  ALLOWED_CHARS = "[^a-z A-Z]";
		return getOnlyAlphabets(str, ALLOWED_CHARS);
	}

	/**
	 * allowedChars is a regex whose matches are deleted, so the caller passes the characters to
	 * remove.
	 */
	public static String getOnlyAlphabets(String str, String allowedChars){
		Pattern pt = Pattern.compile(allowedChars);
		Matcher match= pt.matcher(str);
		String validStr = match.replaceAll("");

		return validStr;
	}

	/*Moves a trailing minus sign to the front. */
	public static String handleRightMinus(final String str) {
		// Only a single trailing '-' is moved, so "5--" becomes "-5-"; null or blank input gives
		// "0.0".
		String res = "0.0";
		if(str != null && str.trim().length()>0) {
			StringBuilder stringBuilder = new StringBuilder(str.trim());
			char lastChar = stringBuilder.charAt(stringBuilder.length()-1);
			if(lastChar == '-'){
				stringBuilder.deleteCharAt(stringBuilder.length()-1);
				stringBuilder.insert(0, '-');
			}
			res = stringBuilder.toString();
		}
		return res;
	}

	/* Flow is blocked only when the flag is "Y". */
	public  static boolean allowApplicationFlow(String flowStrFlag){
		// Null and any value other than "Y" or "y" allow the flow.
		boolean allow = true;
		if(flowStrFlag==null)
			return true;

		if(flowStrFlag.equalsIgnoreCase("Y"))
			allow = false;

		return allow;
	}

	public  static boolean allowApplicationFlow(String flowStrFlag, boolean removeMerusActivity){
		if(removeMerusActivity)
			return true;

		return false;
	}


	/**
	 * Maps null to ""; any other value, including "", is returned unchanged.
	 */
	public static String getValidStatusCode(String code){
		String validStausCode = "";
		if(code == null)
			return validStausCode;
		else
			return code;
	}

	/**
	 * For example, qty "4" and totalAmount "10" give 2.5, formatted as "2.50"; a zero or negative
	 * value on either side leaves "0.00".
	 */
	public static String getCalculatedUnitPrice(String qty, String totalAmount){
		String unitPrice = "0.00";

		Double quantity = getValidDouble(qty);
		Double totalValue = getValidDouble(totalAmount);

		if(quantity>0 && totalValue>0){
			Double caluUnitPrice = totalValue/quantity;
			if(caluUnitPrice>0)
				unitPrice = formatLargeDouble(caluUnitPrice);					
		}

		return unitPrice;
	}

	/**
	 * Uses the default locale's separators with no grouping and two fixed decimals. FLOOR rounds
	 * toward negative infinity, so 2.999 gives "2.99" and -1.001 gives "-1.01".
	 */
	public static NumberFormat getCustomFormatter(){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		nf.setRoundingMode(RoundingMode.FLOOR);

		return nf;
	}

	/*A trailing '-' is moved to the left*/
	public static Double getForcedDouble(String strVal){

		// Never throws: input that fails validation returns 0.0, for example "abc", "" or a lone
		// "-".
		Double res = 0.0;

		String temp = null;

		if(strVal!=null)
			temp = strVal.replaceAll("\\s",""); //removes all white spaces(vertical,horizontal and more)

		// Whitespace is stripped anywhere, so " 1 2.5- " becomes "12.5-". One trailing '-' is
		// dropped only for the validity check, and the strVal.trim check is safe here because temp
		// is non-null only when strVal is.
		if(temp !=null && isValidIntOrDecimal(temp.endsWith("-") ? temp.substring(0, temp.length()-1) : temp) && strVal.trim().length()>0){

			if(temp.length() == 0)
				temp = "0.0";

			// Turns a lone "." into "0." here and then into "0.0" below, so parseDouble gets a
			// number.
			if(temp.startsWith("."))
				temp = "0"+temp;

			if(temp.endsWith("."))
				temp += "0";

			if(temp.endsWith("-")){
				StringBuilder stringBuilder = new StringBuilder(temp);
				stringBuilder.deleteCharAt(stringBuilder.length()-1);
				stringBuilder.insert(0, '-');
				temp = stringBuilder.toString();
				stringBuilder.setLength(0);//free the object
			}
			res = Double.parseDouble(temp);
		}
		return res;
	}

	/**
	 * Parses as a double and truncates toward zero, so "7.9" gives 7 and "-7.9" gives -7. A
	 * trailing minus is not moved, so "7-" throws NumberFormatException.
	 */
	public static int getIntFromString(String val){
		if(val==null){
			return 0; 
		}else if(val.trim().length()==0){
			return 0;
		}else{
			return ((int) Double.parseDouble(val.trim()));
		}

	}

	/**
	 * Joins the strings with no separator and trims only the joined result; a null element is
	 * appended as "null".
	 */
	public static String mergeStrings(ArrayList<String> strList){
		StringBuilder mainString =  new StringBuilder();
		for( String text : strList ){
			mainString.append(text) ;
		}
		String merges = mainString.toString();

		return (merges!=null ? merges.trim() : "");
	}

	/** Removes all kind of special characters like '$','@',':','#' etc. And returns pure alphabetical string*/
	public static String removeAllSpecialChars(String val){
		// Keeps only ASCII letters and spaces, for example "R2-D2 x" becomes "RD x".
		return val.replaceAll("[^a-zA-Z ]", "");//also removes numberic values from the strings
	}

	/**
	 * Null, blank, or any whitespace or punctuation inside gives false; Character.isAlphabetic and
	 * isDigit also accept non-ASCII letters and digits.
	 */
	public static boolean isValidAlphaNumeric(String str){
		if(str == null || str.trim().length() == 0)
			return false;

		char ch[]= str.toCharArray();

		for(char c : ch) {

			if(!(Character.isAlphabetic(c) || Character.isDigit(c))) {
				return false;
			}
		}
		return true;
	}
}
