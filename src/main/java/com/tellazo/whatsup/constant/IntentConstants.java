/*
 * Holds int request numbers and string values: lowercase words shaped like keys, and uppercase
 * phrases shaped like titles. The ints are distinct, but several strings repeat, so two constants
 * can be equal by value. All fields are static and most are final. The last two are mutable, and
 * they are the only shared state here that can change.
 */
package com.tellazo.whatsup.constant;

/**
 * Only static fields and the implicit public constructor, so an instance carries no data.
 */
public class IntentConstants {

    /**
     * The four codes are distinct: 100, 200, 111 and 107. Code comparing a returned number against
     * them can tell them apart only while that holds, so a new code must avoid these values.
     */
    public static final int REQUEST_CAMERA = 100, SELECT_FILE = 200,
            HOLD_UPDATE_REQUEST = 111,EDM_FEEDBACK_INTENT=107;
    /**
     * BIS_DTL and SO_DTL are both so_details, so a map keyed by either one reads and overwrites
     * the same entry.
     */
    public static final String DATA = "data",
            BIS_DTL = "so_details",
            BR_NAME = "branch_name",
            BR_CODE = "branch_code",
            USER_ID = "UserId",
            CUST_CODE = "CustomerCode",
            CUST_NAME = "CustomerName",
            QTR = "quarter",
            WEEK = "week",
            FYR = "financial_year",
            SPREAD_LIST = "spread_list",
            CUST_CRD_SMRY = "CUSTOMER CREDIT SUMMARY",
            CUSTOMER_THREE_SIXTY = "CUSTOMER THREE SIXTY",
            CUST_DTL = "cust_detaiols",
            CUSTOMER_STATUS = "CUSTOMER STATUS",
            CUSTOMER_STATUS_UPD = "CUSTOMER STATUS UPDATE",
            SO_DTL = "so_details",
            KEY_DATA = "key_info_list",
            CUST_SRCH = "CUSTOMER SEARCH",
            SAL_DTL = "sales_details",
            COL_DTL = "collection_details",
            SAL_OFF = "sales_office",
            SAL_EXT = "sales_extra",
            GRP_DTL = "grp_details",
            SBU_DTL = "sbu_details";
    /**
     * TRGT_DETAILS holds the same text as TRGT_QTRS further down, so a comparison by value cannot
     * tell the two apart.
     */
    public static final String SUMMARY = "summary";
    public static final String CUR_YR_SALES = "CURRENT YEAR SALES";
    public static final String PREV_YR_SALES = "PREVIOUS YEAR SALES";
    public static final String TRGT_DETAILS = "TARGET VS ACHIEVED";
    public static final String QT_SALES_DETAILS = "QUARTERLY SALES";
    public static final String YR_SALES_DETAILS = "YEARLY SALES";
    public static final String PAYMENTDUE_TITLE = "PAYMENT DUES";
    public static final String DAILY_PROJECTION = "DAILY PROJECTION";
    public static final String WEEKLY_PROJECTION = "WEEKLY PROJECTION";

    public static final String CHEQUEPENDING_TITLE = "PENDING CHEQUES";
    /**
     * A single non-ASCII character, so source files and any output must use an encoding that
     * carries it, such as UTF-8.
     */
    public static final String RUPEES = "₹";
    public static final String TITLE = "title";
    public static final String SALES = "sales";
    public static final String HDRS = "headders";
    public static final String TOT_PG = "total_pages";
    public static final String WEEKVALUE = "weekValue";
    public static final String WEEKNAME = "weekName";
    /**
     * The two SOS values use the same wording as the SOSStatus and SOSDescription fields in the
     * response texts held by HDC.
     */
    public static final String SOS_STATUS_KEY = "sos_ststus";
    public static final String SEL_CUSTS = "selected_customers";
    public static final String SOS_DESC_KEY = "sos_description";
    public static final String COVER_CHQ = "COVER CHEQUES";
    public static final String BOUNCE_CHQ = "BOUNCED CHEQUES";

    /**
     * Uppercase titles, except ORDERNUM, which is the lowercase word order. CHEQUEPENDING has no
     * space and differs from CHEQUEPENDING_TITLE above, so the two are separate values.
     */
    public static final String LOGIN = "LOGIN",
            COLLECTION_DTLS = "COLLECTION DETAILS",
            SALES_REPORT = "SALES REPORT",
            LOC_UPDATE = "LOCATION UPDATE",
            PARTNER_CONTACT = "PARTNER CONTACT",
            ATTENDANCE = "ATTENDANCE",
            USR_RVW = "USER REVIEW",
            INVOICELIST = "OVERDUE INVOICE",
            DASHBOARD = "DASHBOARD",
            ORDERHISTORY = "ORDER HISTORY",
            ORDERDETAIL = "ORDER DETAIL",
            ORDERNUM = "order",
            TICKETHISTORY = "TICKET HISTORY",
            HELPDESK = "HELPDESK",
            HELPDESK_CREATE = "HELPDESK TICKET",
            HELPDESKSTATUS = "HELPDESK STATUS",
            PINCODE_SEARCH = "PINCODESEARCH",
            SALESDETAILS = "DAILY DETAILS",
            MONTHLYSALES = "MONTHLY DETAILS",
            PAYMENTDUE = "PAYMENT DUE",
            VISITLOG = "VISITLOG",
            SEATBOOKING = "SEATBOOKING",
            EMAIL_LOGIN = "EMAIL LOGIN",
            INV_COMMIT = "INVOICE COMMITYMENT",
            PAYMENTCOMMIT = "PAYMENT COMMITMENT",
            TRGT_QTRS = "TARGET VS ACHIEVED",
            CHEQUEPENDING = "CHEQUEPENDING",
            CHEQUEPENDING_DETAILS = "CHEQUEPENDING DETAILS",
            PREORDR_PRD_SRCH = "PREORDER PRODUCT SEARCH",
            ORD_RLS = "ORDER RELEASE",
            ORD_CLR = "ORDER CLERANCE",
            ITEMENQ ="ITEM SEARCH",
            STOCKENQ ="STOCK ENQUIRY";
    /**
     * Not final, so both fields can be reassigned at run time, each read sees the current value,
     * and neither can be a switch case label. Both start as PREORDER, so until one is changed they
     * compare equal.
     */
    public static String PREORDR_CONFIRM = "PREORDER";
    public static String PREORDR_ADDR = "PREORDER";
}
