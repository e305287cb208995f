/*
 * Copies the body of an HTTP response into a local file in 1 MiB chunks and reports success as a
 * boolean instead of throwing. The "directory" argument is opened directly as the output file, so
 * it must be a file path. The connection is wrapped by Firebase Performance monitoring. The
 * private constructor throws, so the class is used only through its static method.
 */
package com.tellazo.whatsup.utils;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    private static final int  MEGABYTE = 1024 * 1024;

    private FileDownloader() {
        throw new IllegalStateException();
    }

    public static boolean downloadFile(String fileUrl, File directory) {
        try {

            URL url = new URL(fileUrl);
            // Wrapping the connection with FirebasePerfUrlConnection.instrument lets Firebase
            // Performance record the request.
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();

            try (FileOutputStream fileOutputStream = new FileOutputStream(directory)) {
                byte[] buffer = new byte[MEGABYTE];
                int bufferLength;
                // read returns -1 at end of stream, which ends the copy; each chunk writes only
                // the bytes actually read.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                fileOutputStream.close();
            }

        } catch (FileNotFoundException e) {
            Log.i("dbg", e.toString());
            return false;
        } catch (MalformedURLException e) {
            Log.i("dbg", e.toString());
            return false;
        } catch (IOException e) {
            Log.i("dbg", e.toString());
            return false;
        }
        // Reached only after the whole stream is copied. HttpURLConnection raises
        // FileNotFoundException for a 404, which is caught above and returns false.
        return true;
    }
}
