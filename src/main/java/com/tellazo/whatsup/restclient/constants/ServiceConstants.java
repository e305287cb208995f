/*
 * Gathers the server addresses, relative endpoint paths, response-format flags, status codes and a
 * logging switch for the REST client. Each path is meant to be appended to a base address, and
 * USER_QUESTIONS belongs under USER_BASE, not BASE_URL. RUNTIME_URL is the only non-final field:
 * it starts equal to BASE_URL, and any assignment to it changes the base seen by code that reads
 * it afterwards. Status codes are stored as strings, so they only match string values.
 */
package com.tellazo.whatsup.restclient.constants;

/**
 * Constants for server communication
 */
public class ServiceConstants {

    /**
     * URL related definitions
     */
    public static final String BASE_URL_EXT = "https://edi-gateway.example/WhatsUP_v6/api/";
    /**
     * Differs from BASE_URL_EXT only in the case of "V6", and URL paths can be case-sensitive, so
     * the two are not interchangeable.
     */
    public static final String BASE_URL = "https://edi-gateway.example/WhatsUP_V6/api/";
    public static final String USER_BASE = "https://edi-gateway.example/SAP_PartnersQAS/api/";
    /**
     * Being non-final, this is read at run time, while the final String constants are copied into
     * the classes that use them.
     */
    public static String RUNTIME_URL = BASE_URL;
    public static final String BASE_URL_KEY = "base_url";
    public static final String PRODUCT_BASE_URL = "";

    /**
     * APIs under USER Base
     */
    public static final String USER_QUESTIONS   = "QualitativeFactor/ListAll";
    /**
     * APIs under BASE
     */

    /**
     * 1. User end Calls
     */
    public static final String UR_DASHBOARD             = "User/Dashboard";
    public static final String UR_ATD_CHK              = "User/Attendancecheck";
    public static final String LOC_STBK                 = "Location/SeatBooking";
    public static final String LOC_STBK_AV              = "Location/SeatBookingAvalibility";
    public static final String LOC_STBK_HS              = "Location/SeatBookingHistory";
    public static final String UR_WEEK_PROJECTION       = "User/WeeklyProjection";
    public static final String UR_PROJECTION            = "User/ProjectionOfTheDay";
    public static final String UR_BRANCH_ACCESS         = "User/BusinessAccess";
    public static final String UR_USER_ACCESS           = "User/UserAccess";
    public static final String UR_CUST_ACTIVITY         = "User/CustomerInActive";
    public static final String LOC_GPS                  = "Location/GPSUpdation";
    public static final String SALES_REPORT            = "User/SalesDetailsReport";
    public static final String SALES_REPORT_POST        = "User/SalesDetails";
    public static final String QT_SALES_DETAILS         = "User/QuarterlySalesDetails";
    public static final String YR_SALES_DETAILS         = "User/YearlySalesDetails";
    public static final String SALES_DETAILS            = "User/Daily_Monthly_SalesDetails";
    public static final String TICKET_HISTORY           = "User/GetTickets";
    public static final String TICKET_FEEDBACK          = "User/TicketFeedBack";
    public static final String TICKET_SUBMIT            = "User/TicketSubmission";
    public static final String CHEQUE_REPORT            = "User/GetChequePending";
    public static final String GET_ORDER_STATUS         = "User/GetOrderStatus";
    public static final String PR_ATD_UPDATE            = "Partner/AttendanceUpdation";
    public static final String PR_VST_LOG_INFO          = "Partner/VisitLogLattest";
    public static final String PR_VST_LOG_SUBMIT        = "Partner/VisitLogSubmission";
    public static final String PR_VST_LOG_HISTORY       = "Partner/VisitLogHistory";
    public static final String PR_VST_LOG_DTL           = "Partner/VisitLogByID";
    public static final String PR_VST_LOG_UPDATE        = "Partner/CustomerVisitLogUpdate";
    public static final String CUST_BRDTH               = "Customer/BreathDetails";
    public static final String PAYMENT_DUES             = "Partner/GetPaymentDues";
    /**
     * PAYMENT_DETAILS, GET_ORDERS_LIST, GET_ORDERS_DETAIL and CP_DETAILS below all hold
     * "Partner/GetOrders"; changing one of them leaves the others unchanged.
     */
    public static final String PAYMENT_DETAILS             = "Partner/GetOrders";
    public static final String GET_ORDERS_LIST             = "Partner/GetOrders";
    public static final String GET_ORDERS_DETAIL             = "Partner/GetOrders";

    public static final String INV_COMMIT = "Invoice/InvoiceCommitment";
    /**
     * 2. Partner end Calls
      */
    public static final String CP_DETAILS               = "Partner/GetOrders";
    public static final String PINCODE_SEARCH           = "Partner/PinCodeSearch";
    public static final String CUSTOMER_SEARCH          = "Partner/CustomerSearch";
    public static final String STOCK_ENQ                = "Partner/GetStock";
    public static final String CHEQUE_PENDING           = "Partner/GetChequePending";
    public static final String TSV_COVER_LIST           = "Partner/CoverCheque";
    public static final String TSV_BOUNCE_LIST          = "Partner/BounceCheque";
    /**
     * Response format info, calls which have RF_POJO are used to parse to a POJO
     * Rest are parsed to string and passed to user
     */
    public static final int RF_POJO     = 1;
    /**
     * Same values as RF_POJO and RF_STRING in Constants, so a flag taken from either class
     * compares equal.
     */
    public static final int RF_STRING   = 2;
    /**
     * Codes are strings, so compare them with equals: "201".equals(EMPTY_CODE) is true, while an
     * int 201 never equals it.
     */
    public static final String EMPTY_CODE = "201";
    public static final String SUCCESS_CODE = "200";
    public static final String SERVER_ERROR_CODE= "500";
    public static final String URL_ERROR_CODE = "404";
    public static final String FAILURE_CODE = "401";


    /**
     * Upper-case words, so a case-sensitive comparison fails on "Success" or "failed".
     */
    public static final String FAILURE_TEXT = "FAILED";
    public static final String SUCCESS_TEXT = "SUCCESS";


    /**
     * As a compile-time constant its value is copied into every class that reads it, so a change
     * takes effect only once those classes are rebuilt.
     */
    public static final boolean SHOULD_LOG = false;
}
