package com.tellazo.whatsup.restclient.constants;

/**
 * Everything needed from server under constant file
 */
public class Constants {

    /**
     * Holds the path prefix that relative endpoint names are appended to, so it keeps its trailing
     * slash.
     */
    public static final String BASE_URL = "https://edi-gateway.example/WhatsUP/api/";

    /**
     * Response format info, calls which have RF_POJO are used to parse to a POJO
     * Rest are parsed to string and passed to user
     */
    public static final int RF_POJO     = 1;
    public static final int RF_STRING   = 2;
}
