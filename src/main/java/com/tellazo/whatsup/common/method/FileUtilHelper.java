/*
 * Stores small text files in a "subdir" folder under either the app's internal files directory or
 * its external files directory; reading is offered only for internal storage. The write and read
 * helpers report failure through return values (0/-1, an empty string, false) instead of throwing.
 * The GUID helpers apply these with the fixed UUID_FILE name on internal storage, so a stored GUID
 * remains until clearGuid deletes it.
 */
package com.tellazo.whatsup.common.method;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtilHelper {
    private static final String DIR = "subdir";
    /**
     * These are selector values for fileExists and deleteFile; any value other than STORAGE_INT
     * selects external storage.
     */
    public static final int STORAGE_INT = 1;
    public static final int STORAGE_EXT = 2;
    public static final String UUID_FILE = "app_uuid.val";

    public static int writeFileOnInternalStorage(Context mcoContext, String sFileName, String sBody) {
        // mkdir creates only the last level, which is enough because getFilesDir is the app's own
        // existing directory.
        File dir = new File(mcoContext.getFilesDir(), DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }

        try {
            File gpxfile = new File(dir, sFileName);
            // FileWriter without the append flag truncates the file, so each call replaces the
            // whole file; append here just writes sBody.
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            // Returns 0 on success and -1 on any exception caught while opening or writing the
            // file.
            return 0;

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int writeFileOnExternalStorage(Context mcoContext, String sFileName, String sBody) {
        // Same steps as the internal write, but under the app-specific external files directory.
        File dir = new File(mcoContext.getExternalFilesDir(null), DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }

        try {
            File gpxfile = new File(dir, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            return 0;

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    public static String readFileOnInternalStorage(Context mcoContext, String fName) {
        File dir = new File(mcoContext.getFilesDir(), DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, fName);
        // The result stays empty when the file is missing or unreadable, because
        // FileNotFoundException is an IOException, so callers cannot tell a missing file from an
        // empty one.
        String val = "";
        try {
            val = readFileAsString(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return val;
    }

    public static boolean fileExists(Context mcoContext, String fileName, int STORAGE) {
        File dir;
        if (STORAGE == STORAGE_INT)
            dir = new File(mcoContext.getFilesDir(), DIR);
        else
            dir = new File(mcoContext.getExternalFilesDir(null), DIR);

        // A missing folder means nothing was written there, so this returns without creating the
        // folder.
        if (!dir.exists()) {
            return false;
        }

        File file = new File(dir, fileName);
        return file.exists() ? true : false;
    }

    public static boolean deleteFile(Context mcoContext, String fName, int STORAGE) {
        File dir;
        if (STORAGE == STORAGE_INT)
            dir = new File(mcoContext.getFilesDir(), DIR);
        else
            dir = new File(mcoContext.getExternalFilesDir(null), DIR);

        // Unlike fileExists, this creates the folder when it is absent; File.delete then returns
        // false for a file that does not exist.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, fName);
        return file.delete();
    }

    /**
     * Lines are rejoined with the platform line separator, which normalises line endings, and then
     * one trailing character is removed. With a "\n" separator, "a\nb\n" reads as "a" and "b",
     * builds "a\nb\n" and returns "a\nb"; "a\nb" without a final newline gives the same result.
     */
    public static String readFileAsString(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        String ls = System.getProperty("line.separator");
        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line);
            stringBuilder.append(ls);
        }
        // drop the trailing line separator
        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        reader.close();
        return stringBuilder.toString();
    }

    /**
     * Returns an empty string when no GUID file has been written.
     */
    public static String getGuid(Context mcoContext) {
        return readFileOnInternalStorage(mcoContext, UUID_FILE);
    }

    /**
     * Overwrites any existing GUID and returns 0 or -1, as writeFileOnInternalStorage does.
     */
    public static int setGuid(Context mcoContext, String guid) {
        return writeFileOnInternalStorage(mcoContext, UUID_FILE, guid);
    }

    public static boolean isGuidExists(Context mcoContext) {
        return fileExists(mcoContext, UUID_FILE, STORAGE_INT);
    }

    public static boolean clearGuid(Context mcoContext) {
        return deleteFile(mcoContext, UUID_FILE, STORAGE_INT);
    }

}
