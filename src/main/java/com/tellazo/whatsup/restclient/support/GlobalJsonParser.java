/*
 * Sends an HTTP POST with a JSON body, or an HTTP GET, and returns the trimmed response body as a
 * String. Each call opens a new connection wrapped by Firebase Performance, with 60-second connect
 * and read timeouts, and reads the body through convertStreamToString. Connectivity is sampled
 * before the request. When no status code was obtained, the result is the marker
 * "NO_INTERNET_CONNECT" if the device was offline, otherwise null. Exceptions are logged and never
 * thrown, so callers only ever see a body, the marker or null.
 */
package com.tellazo.whatsup.restclient.support;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.tellazo.whatsup.util.InternetConectivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;

public class GlobalJsonParser {

    // Class Name
    private static final String TAG = GlobalJsonParser.class.getSimpleName();

    // Application context reference.
    private Context context;

    // Constructor
    public GlobalJsonParser(Context context) {
        // The context is kept only to build InternetConectivity checks before each request.
        this.context = context;
    }

    // Methods.
    // Log Info
    private void logPrint(String message) {
        Log.i("dbg", "Error : " + message);
        if (message == null)
            message = "ERR MSG";
        Log.d(TAG, message);
    }

    // Connection time out
    private int timeOut = (60 * 1000);

    // Post data to server
    public String makeServiceCallPost(String url, String jsonValue) {
        logPrint("URL: " + url); // Debugging
        logPrint("URL: " + jsonValue); // Debugging
        logPrint("JSON: " + jsonValue); // Debugging

        // Sampled before connecting so that a failed request can later be told apart as offline
        // versus other failure.
        boolean isMobileAlive = new InternetConectivity(context).isConnected();

        String response = null;
        // Zero acts as "no status received": any exception before the status is read leaves it at
        // 0.
        int statusCode = 0;

        try {
            URL object = new URL(url);
            // The instrument call returns a plain URLConnection, so the cast is needed to set the
            // HTTP method.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(object.openConnection());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            connection.setDoInput(true);
            // Output must be enabled before getOutputStream, or the JSON body cannot be written.
            connection.setDoOutput(true);
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // The JSON text is sent encoded as UTF-8; a null jsonValue throws and is caught below.
            wr.write(jsonValue.getBytes("UTF-8"));
            wr.flush();
            // The body is flushed and closed before the response is read, which is when the
            // request is completed.
            wr.close();

            // handle the response
            InputStream inputStream;
            // getInputStream throws IOException for error statuses such as 404 or 500, so for
            // those statusCode stays 0 and the result falls to the connectivity branch.
            inputStream = new BufferedInputStream(connection.getInputStream());
            response = convertStreamToString(inputStream);
            statusCode = connection.getResponseCode();
        } catch (MalformedURLException | ProtocolException | SocketException | IllegalStateException e) {
            logPrint("MalformedURLException: " + e.toString());
        } catch (UnknownHostException | NullPointerException | ArrayIndexOutOfBoundsException e) {
            logPrint("UnknownHostException: " + e.toString());
        } catch (IOException e) {
            logPrint("IOException: " + e.toString());
        } catch (Exception e) {
            logPrint("Exception: " + e.toString());
        }

        // Example: offline plus a timeout gives "NO_INTERNET_CONNECT"; online plus a timeout gives
        // null.
        if (statusCode == 0) {
            if (isMobileAlive) {
                return null;
            } else {
                return "NO_INTERNET_CONNECT";
            }
        } else if (statusCode == 200) {
            if (response != null) {
                logPrint("URL: " + response.trim()); // Debugging Purpose
                return response.trim();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    // Retrive data using get Method
    public String makeServiceCallGet(String url) {
        logPrint("URL: " + url); // Debugging

        boolean isMobileAlive = new InternetConectivity(context).isConnected();

        String response = null;
        int statusCode = 0;

        try {
            URL object = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(object.openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);

            // The body is read only for status 200; any other status leaves response null and the
            // method returns null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // handle the response
                InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                response = convertStreamToString(inputStream);
            }
            // A second getResponseCode call returns the value already received rather than
            // contacting the server again.
            statusCode = connection.getResponseCode();
        } catch (MalformedURLException | ProtocolException | SocketException | IllegalStateException e) {
            logPrint("MalformedURLException: " + e.getMessage());
        } catch (UnknownHostException | NullPointerException | ArrayIndexOutOfBoundsException e) {
            logPrint("UnknownHostException: " + e.getMessage());
        } catch (IOException e) {
            logPrint("IOException: " + e.getMessage());
        } catch (Exception e) {
            logPrint("Exception: " + e.getMessage());
        }
        if (statusCode == 0) {
            if (isMobileAlive) {
                return null;
            } else {
                return "NO_INTERNET_CONNECT";
            }
        } else if (statusCode == 200) {
            if (response != null) {
                logPrint("URL: " + response.trim()); // Debugging Purpose
                return response.trim();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    // convert inputStream to String
    private String convertStreamToString(InputStream is) {
        // Without an explicit charset the reader decodes bytes with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // readLine strips line terminators, so lines are joined with nothing between them:
            // "{\n\"a\":1\n}" becomes "{\"a\":1}".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            logPrint("Error - " + e.getMessage());
        } finally {
            try {
                // The stream is closed even if reading fails, and whatever text was read up to
                // then is still returned.
                is.close();
            } catch (IOException e) {
                logPrint("Error - " + e.getMessage());
            }
        }
        return sb.toString();
    }
}
