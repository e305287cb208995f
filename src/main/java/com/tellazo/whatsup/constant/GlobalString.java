/*
 * Keeps the app's shared text in one place: regular expressions for checking input, messages shown
 * to the user, log prefixes, key and code strings, and date patterns, all as public static final
 * String fields that other classes read directly. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it, and a changed value only takes effect in
 * classes recompiled against it. Several fields in different groups hold identical values, so
 * equality checks treat them as interchangeable. The nested CallPojo class adds two factory
 * methods that build a fresh SimpleDateFormat on each call. Both classes have private constructors
 * that throw, so neither can be instantiated, not even through reflection.
 */
package com.tellazo.whatsup.constant;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 *  Description of the variables
 */

public final class GlobalString {

    /**
     * Global Strings Declaration here
     */
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=";
    /**
     * Character class meant for whole-input matching: letters, digits, space, parentheses, comma,
     * hyphen, period, apostrophe and %+!@#$&*. The ",-." inside the brackets is a range from comma
     * to period, which covers exactly comma, hyphen and period, so the hyphen is allowed without
     * being escaped. The trailing + needs at least one character, so String.matches rejects empty
     * input. For example, "Rs 50, A-1 (new)" passes, while "a;b" fails on the semicolon.
     */
    public static final String DIGITS_NUMBER_CHAR_ALL_SP = "[a-zA-Z0-9 (),-.'%+!@#$&*]+";
    /**
     * Narrower than the pattern above: it keeps letters, digits, space, parentheses, the
     * comma-to-period range, apostrophe, %, + and *, but drops !@#$&. So "50% off" matches both
     * patterns, while "a@b" matches only the wider one.
     */
    public static final String DIGITS_NUMBER_CHAR_SP = "[a-zA-Z0-9 (),-.'%+*]+";
    private static final String PLS = "Please";
    private static final String CONFIRM = "Confirm";


    /**
     * Only Numbers
     * Regular expression for digit checking
     */
    public static final String DIGITS_NUMBER = "[0-9]+";

    /**
     * Only Decimal
     * Regular expression for decimal checking
     */
    public static final String DIGITS_DECIMAL = "[0-9.]+";

    /**
     * Numbers and Character
     * Regular expression for digit with lower & upper character checking
     */
    public static final String DIGITS_NUMBER_CHAR = "[a-zA-Z0-9 ]+";

    /**
     * Only Character
     * Regular expression for char checking
     */
    public static final String DIGITS_CHAR = "[a-zA-Z ]+";

    /**
     * Numbers and Character
     * Regular expression for digit and char without space checking
     * */
    public static final String DIGITS_NUMBER_CHAR_NOSAPCE = "[a-zA-Z0-9]+";

    /**
     * Fraction value checking
     */
    public static final String DIGITS_FRACTION_LEAVE = "^([0-9]{0,2})(\\.[0-9])?$";

    /**
     * Email ID Validation & Space checking
     * */
    public static final String EMAIL_INPUT_PATTERN = "[a-zA-Z0-9@._%+-]+";

    /**
     * Capital and Number
     */
    public static final String DIGITS_NUMBER_CHAR_CAPS_NOSAPCE = "[A-Z0-9]+";


    /**
     * Exception Strings
     */
    public static final String INVALID_CREDENTIALS = "Invalid credentials";
    public static final String NO_DATA_AVAILABLE = "No Data Available";
    public static final String NO_DATA_FOUND = "No data found, Please try with different one";
    public static final String NO_CUSTOMER = "Customer not found, Please try with different one";
    /**
     * Ends with a period, while USER_NOT_AUTHORIZED further down holds the same words without one,
     * so the two are not equal under String.equals; code that compares messages must use the same
     * field on both sides.
     */
    public static final String NOT_AUTHORIZED = "You are Not Authorized.";

    public static final String NO_INTERNET = "No Internet Connection.!";
    public static final String FETCHING_LOCATION = "Fetching your location";
    public static final String LOCATION_FAILED = "Fetching Location Failed! Pls try again.";
    public static final String LOCATION_SERACH = "Location..";
    public static final String MOBILE_NUMBER_UPDATE_LOG = "Update your Mobile Number";
    /**
     * Padded so the colon lines up with PINCODE_TOST. "Area" plus four spaces and "Pincode" plus
     * one space are both eight characters before ": ", so in a monospaced font the values appended
     * after each label start in the same column.
     */
    public static final String AREA_TOST = "Area    : ";
    public static final String PINCODE_TOST = "Pincode : ";
    public static final String GOTO_SETTINGS = "Goto Settings";
    public static final String NO_RECORD_FOUND = "No Records Found";
    public static final String VALID_PDF = "Not a valid PDF.";
    public static final String NOT_PDF = "Failed to fetch PDF. Please try again.";
    /**
     * Log prefixes that end in " - " already carry their separator and are meant to be
     * concatenated with the detail, e.g. LOG_ERROR + "timeout" gives "Error - timeout".
     */
    public static final String LOG_DEBUG = "Debug - ";
    public static final String LOG_ERROR = "Error - ";
    public static final String LOG_DEVICE = "DeviceId - ";
    public static final String LOG_LOCATION_ERR = "Location error  - ";
    public static final String FAILED_IMAGE_UPLOAD = "Image Uploaded Failed";
    /**
     * Ends in three periods as part of the text; callers add nothing to it.
     */
    public static final String PLS_WAIT = "Please wait...";
    public static final String SUBMISSION_FAILED = "Submission Failed, Please Try Again.!";
    public static final String UPDATE_FAILED = "Update Failed";
    public static final String UPDATE_SUCCESS = "Updated Successfully!";
    public static final String ADDED_SUCCESSFULLY = "Added Successfully";
    public static final String ADDPLS_TRY_AGAIN = "Please Try Again.";
    public static final String ADD_SUCCESSFULLY_CANCEL = "Successfully Cancel!!";
    public static final String NO_BIZ_CODE_FOUND = "No Business code found";
    public static final String RETRY = "RETRY";
    /**
     * A single fixed sentence with the outage hours written into the text. Nothing here computes
     * or checks that time window, so changing the schedule means editing this literal.
     */
    public static final String SERVERBACKUP = "Northwind Whatsup will be taking offline daily for up to six hours as part of essential maintenance for server backup and day end activities hence system is unreachable from 12 AM till 7 AM (IST), Pls. try connecting after few hours.";

    public static final String ASK_PERMISSION = "Ask Permission";
    public static final String PERMISSION_GRANTED = "Permission Granted";
    public static final String PERMISSION_DENIED = "Some Permission is Denied";
    /**
     * An exception's simple class name followed by ": ", the same shape as the exception prefixes
     * further down, e.g. ARRAY_INDEX_OUT_OF_BOUNDS_EXCEPTION + "5" gives
     * "ArrayIndexOutOfBoundsException: 5". It is only a label; the compiler does not link it to
     * the exception type.
     */
    public static final String ARRAY_INDEX_OUT_OF_BOUNDS_EXCEPTION = "ArrayIndexOutOfBoundsException: ";
    /**
     * FILE_PDF and FILE_PDF_SUB are distinct names, so two documents can exist side by side. Both
     * already include the ".pdf" extension, unlike GET_PDF, which holds only the extension.
     */
    public static final String FILE_PDF = "referencepdf.pdf";
    public static final String FILE_PDF_SUB = "SubReferencepdf.pdf";
    /**
     * "application/pdf" is the standard MIME type string for PDF content, in the form Android
     * intent and content APIs take for a type.
     */
    public static final String APPLICATION_PDF = "application/pdf";
    public static final String APPLICATION_HTML = "application/html";
    /**
     * Two distinct tags that differ only after the underscore; comparisons are exact and
     * case-sensitive, so "login_default" would match neither.
     */
    public static final String LOGIN_DEFAULT = "Login_Default";
    public static final String LOGIN_FIRE_BASE = "Login_FireBase";
    public static final String NOTIFICATION_ID = "Redington.Whatsup";
    public static final String NOTIFICATION_NAME = "Northwind Whatsup";
    public static final String BUNDLE_DASHBOARD = "MainDashboard";
    public static final String FIRE_TYPES_EVENT = "Event";
    public static final String FIRE_TYPES_IMAGE = "Image";
    public static final String LOG_PERMISSION = "Permission - ";
    public static final String FOLDER_PDF = "NorthwindReference";
    public static final String SHARE_PAGE = "PAGE";
    public static final String APP_PACKAGE_CRATIO = "com.cratio.salescrm.lite";
    public static final String GPS = "GPS";
    public static final String GPS_DISABLED = "GPS is disabled in your device. Please enable it!";
    /**
     * The embedded "\n" splits the message onto two lines when shown, and the space after it makes
     * the second line begin with a space.
     */
    public static final String NETWORK_LOCATION_FAILED = "Your current feasible location is not accurate. \n Please try agian (or) Try different Location";
    public static final String NOT_AUTHORIZED_OPT = "You are not authorized for this option.";
    public static final String MALFORMED_URLEXCEPTION = "MalformedURLException: ";
    public static final String IOEXCEPTION = "IOException: ";
    public static final String UNKNOWN_HOST_EXCEPTION = "UnknownHostException: ";
    public static final String SOCKET_EXCEPTION = "SocketException: ";
    public static final String RUNTIME_EXCEPTION = "RuntimeException: ";
    public static final String NULL_POINTER_EXCEPTION = "NullPointerException: ";
    public static final String PROTOCOL_EXCEPTION = "ProtocolException: ";
    public static final String ILLEGAL_STATE_EXCEPTION = "IllegalStateException: ";
    /**
     * Catch-all prefix in the same "Name: " form as the specific exception prefixes above, for
     * exceptions that have no prefix of their own.
     */
    public static final String EXCP = "Exception: ";
    public static final String ANDORID = "ANDROID";

    /**
     * A charset name in the form the standard Java APIs accept, e.g. URLEncoder.encode(text,
     * SET_UTF8) or new String(bytes, SET_UTF8). Those overloads throw UnsupportedEncodingException
     * for unknown names, but every Java platform must support UTF-8.
     */
    public static final String SET_UTF8 = "UTF-8";
    /**
     * One-letter flag values that compare case-sensitively, so "y" does not equal SET_Y.
     * SET_SLASH_Y and SET_SLASH_N further down are different values because they include the
     * quotes.
     */
    public static final String SET_N = "N";
    public static final String SET_Y = "Y";
    public static final String SET_NA = "N/A";


    public static final String TARGET_BIZ = "Business Wise";
    public static final String TARGET_YTD = "YTD (Year To Date)";
    public static final String TARGET_OVERALL = "Overall Achievement";
    /**
     * Begins with a space so it can follow a number directly, e.g. "3" + OVERDUE_TEXT gives "3
     * Month Summary".
     */
    public static final String OVERDUE_TEXT = " Month Summary";

    public static final String USER_NOT_AUTHORIZED = "You are Not Authorized";

    /**
     * BIO_LEAVE_YEAR and BIO_LEAVE_MONTH differ from BIO_YEAR and BIO_MONTH, so a value stored
     * under one name is not found under the other. SV_SLIP_MONTH and SV_SLIP_YEAR hold the same
     * text as BIO_MONTH and BIO_YEAR.
     */
    public static final String BIO_TIME = "Time";
    public static final String BIO_MONTH = "Month";
    public static final String BIO_YEAR = "Year";
    public static final String BIO_LEAVE_YEAR = "LeaveYear";
    public static final String BIO_LEAVE_MONTH = "LeaveMonth";


    /*
     * DATE SET UP
     *
     * */


    public static final class CallPojo {
        /**
         * Blocks instantiation of this holder of static factories. The constructor is private, and
         * throwing also stops reflective creation.
         */
        private CallPojo() {
            throw new IllegalStateException("Utility class");
        }

        /**
         * Builds a new formatter on every call because SimpleDateFormat keeps mutable state and is
         * not thread-safe; each caller gets its own instance, so no two threads share one.
         * Locale.US keeps the digits and symbols ASCII whatever the device locale is. The pattern
         * matches SET_DATE_FORMATE: a four-digit year, two-digit month and two-digit day joined by
         * hyphens.
         */
        public static SimpleDateFormat getSimpleDate() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }


        /**
         * Uses the same layout as SET_DATE_TIME_FORMATE. The quoted 'T' is written and expected as
         * a literal letter between date and time, HH is the 24-hour clock, and no zone or fraction
         * of a second appears, so formatting and parsing both use the formatter's default time
         * zone. Like getSimpleDate, each call returns a fresh instance.
         */
        public static SimpleDateFormat getSimpleTime() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        }

    }

    /*
     * Firebase Set Value
     *
     * */

    public static final String FIRE_NOTIFY_BODY = "Message Notification Body: ";

    /**
     * Log keys
     */
    public static final String LOG_JSON = "JSON: ";
    public static final String LOG_URL = "URL: ";
    /**
     * These uppercase codes are distinct from the display texts with similar words, e.g. LOST_DATA
     * is "NO_DATA_FOUND" while NO_DATA_FOUND holds a full sentence, so a code compared against a
     * message never matches.
     */
    public static final String LOST_DATA = "NO_DATA_FOUND";
    public static final String LOST_SERVER = "SERVER_ERROR";
    public static final String INTERNET_EXCP = "NO_INTERNET_CONNECT";

    /*
     * Set Up Strings
     *
     * */
    public static final String SET_SLASH = "/";
    public static final String SET_SELECT = "Select";
    public static final String SET_BACK = "Back";
    /**
     * Mixed-case "No"/"Yes" and uppercase "NO"/"YES" are separate constants because String.equals
     * is case-sensitive; equalsIgnoreCase would treat each pair as equal.
     */
    public static final String SET_NO = "No";
    public static final String SET_YES = "Yes";
    public static final String SET_NO_CAP = "NO";
    public static final String SET_YES_CAP = "YES";
    public static final String SET_BLANK = "";
    public static final String SET_ORDER = "Order";
    public static final String SET_OPEN = "Open";
    public static final String SET_STOP = "STOP";
    public static final String SET_PLACED = "Placed";
    public static final String SPC_NOIS_EMPTY = "SPC Number is Empty. \n Please Submit Again.";
    public static final String SET_COMMA = ",";
    /**
     * Escaped for regular-expression APIs such as String.split, where a bare "." matches any
     * character. For example, "12.50".split(SET_DOT) gives ["12", "50"], but split(".") gives an
     * empty array. SET_DOT_INDEX is the plain dot for indexOf or contains.
     */
    public static final String SET_DOT = "\\.";
    public static final String SET_DOT_INDEX = ".";
    public static final String SET_COLON = ":";
    public static final String SET_AT_SIGN = "@";
    public static final String SET_ALL = "All";
    public static final String SET_MB = "MB";
    /**
     * The four-letter text "Null", not a null reference; a null String never equals it.
     */
    public static final String SET_NULL = "Null";
    /**
     * A lone "%" is fine when concatenated, but passed as a String.format pattern it throws,
     * because a percent sign must be followed by a conversion.
     */
    public static final String SET_PERCENTAGE = "%";
    public static final String SET_LINE_SPACE = " - ";
    public static final String SET_ADD = "add";
    public static final String SET_ADDED = "added";
    public static final String SET_NOTIFY = "Notify";
    public static final String SET_OK = "OK";
    public static final String SET_CANCEL = "Cancel";
    public static final String SET_LINE = "-";
    public static final String SET_OOPS = "oops!";
    /**
     * Comma plus space, for joining list items, e.g. "A" + SET_COMMA_SPCE + "B" gives "A, B";
     * SET_COMMA is the bare comma.
     */
    public static final String SET_COMMA_SPCE = ", ";
    public static final String SET_M = "M";
    public static final String SET_I = "I";
    public static final String SET_D = "D";
    public static final String SET_O = "O";
    public static final String SET_F = "F";
    public static final String SET_T = "T";
    public static final String SET_Q = "Q";
    public static final String SET_U = "U";
    public static final String SET_R = "R";
    public static final String SET_A = "A";
    public static final String SET_B = "B";
    /**
     * The percent-encoded form of a space, as used in URLs, so replacing " " with SET_SPACE turns
     * "New Delhi" into "New%20Delhi".
     */
    public static final String SET_SPACE = "%20";
    public static final String SET_UNDERSCORE = "-";
    /**
     * Holds the quote characters too, so its length is 3; it equals the JSON text of the string Y,
     * not the bare flag SET_Y.
     */
    public static final String SET_SLASH_Y = "\"Y\"";
    public static final String SET_SLASH_N = "\"N\"";
    /**
     * Includes the leading dot, so a base name plus SET_JPG forms the full file name without
     * adding a separator.
     */
    public static final String SET_JPG = ".jpg";
    public static final String SET_WHATSUP = "WHATSUP";
    /**
     * "lookupbranch" begins with "lookup", so a startsWith or contains test against SHARE_LOOKUP
     * also matches this value; only equals tells them apart.
     */
    public static final String SHARE_LOOKUP_BRANCH = "lookupbranch";
    public static final String SHARE_LOOKUP = "lookup";
    public static final String SET_JBA = "JBA";
    /**
     * Pattern strings for SimpleDateFormat. Uppercase MM is the month and lowercase mm is minutes,
     * so SET_DATE_FORMATE_MM shows hours and minutes after the date. SET_DATE_TIME_FORMATE is the
     * same pattern that CallPojo.getSimpleTime uses.
     */
    public static final String SET_DATE_FORMATE = "yyyy-MM-dd";
    public static final String SET_DATE_FORMATE_MM = "yyyy-MM-dd HH:mm";
    public static final String SET_DATE_TIME_FORMATE = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String SET_BLANK_SPACE = " ";
    public static final String SET_DATA = "data";
    public static final String SET_REMARKS = "Remarks";
    public static final String SET_REASON = "Reason";
    /**
     * The trailing space lets a noun follow directly, e.g. SET_YOUR + "Order" gives "Your Order".
     */
    public static final String SET_YOUR = "Your ";

    /**
     * Bundle Keys Global Fixed
     */
    public static final String BUNDLE_INV_NO_VAL = "INVNO";
    /**
     * Same value as CUTOMER_SEARCH_ORDER_ENQUIRY_ACT, just as BUNDLE_PRE_ORDER_HISTORY equals
     * CUTOMER_SEARCH_HISTORY, so code that checks one name also accepts values set through the
     * other.
     */
    public static final String BUNDLE_ORDER_ENQUIRY = "OrderEnquiryAct";
    public static final String BUNDLE_SO_NO_VAL = "SONO";
    public static final String BUNDLE_PRE_ORDER_HISTORY = "history";
    /**
     * Key text used exactly as spelled; lookups match only through this constant or an identical
     * literal.
     */
    public static final String BUNDLE_KEY_INFO = "KeyInfomation";

    /*
     * Alert Message Show
     *
     * */
    public static final String ALERT_FAILED = "Failed";
    public static final String PRODUCT_WANT_CANCEL = "Do you want to cancel order?";
    public static final String ALERT_NOTIFY = "Alert.!";
    /**
     * Same value as BUNDLE_DASHBOARD, so the two fields are interchangeable in comparisons.
     */
    public static final String MP_DASHBOARD = "MainDashboard";
    public static final String PERMISSION_GRANT = "Some Permission is Allow";


    /*
     * Speak Something
     *
     * */
    public static final String ALERT_SPEAK_NOT_SUPPORT = "Sorry! Speech recognition is not supported in this device.";
    public static final String ALERT_SPEAK_SOMETHING = "Speak something...";


    /**
     * Dialog Headings
     */
    public static final String DIALOG_BRANCHES = "Branches";
    public static final String DIALOG_VISTI_NATURE = "Visit Nature";
    public static final String DIALOG_CASH_DISCOUNT = "Cash Discount";
    public static final String DIALOG_DIALOG_PROGRASS = "DialogPrograss";
    public static final String DIALOG_ORDER_END_LIST = "Order_End_List";
    public static final String DIALOG_SKU_END_LIST = "SKU_End_List";
    public static final String DIALOG_PAYMENT_MATH = "Payment Method";
    public static final String DIALOG_DESPATCH_METHOD = "Despatch Method";
    public static final String DIALOG_DESPATCH_CITY = "Despatch City";
    public static final String DIALOG_INVOICE_CITY = "Invoice City";
    public static final String DIALOG_STOCK_ROOM = "Stock Room";
    public static final String DIALOG_VENDOR_CODE = "Vendor_code";
    public static final String DIALOG_VERTICAL_LIST = "Vertical List";
    public static final String DIALOG_CITY_SEARCH = "City Location Search";
    public static final String DIALOG_PRICE_APP_TYPE = "Price App Type";
    public static final String DIALOG_SPC_END_CUST_CITY = "SPC_End_Cust City";
    public static final String DIALOG_SPC_POS_ID = "Apple POS ID";
    public static final String DIALOG_CISCO_EOP_ENQ = "Cisco EOP Enquiry";
    public static final String DIALOG_SPC_CART_ADDED = "Your Cart is Added Sucessfully.";
    public static final String DIALOG_ITEM_CODE = "PreOrderRequestItem Code";
    public static final String VISIT_DIALOG_METWHOM = "Met Whom";
    public static final String VISIT_DIALOG_MOBILE = "Mobile Number";

    /*
     * Expected value validation
     *
     * */
    public static final String EXPECTED_VAL = "Please enter Expected value";
    /**
     * Validation texts only; the checks they describe (not zero, not above the total invoice
     * value) are done by the callers, not here.
     */
    public static final String EXPECTED_G_TOT_INV_VAL = "Expected value should not be greater than Total Invoice Value";
    public static final String EXPECTED_COL_DT = "Please enter Expected Collection Date";
    public static final String EXPECTED_0 = "Expected value should not be 0";
    public static final String EXPECTED_POINT5 = "Please enter either .5 (or) No.of days";

    /*
     * Decimal format
     *  0.00
     *
     * */
    public static final String GET_AFTER_DOT = "%.2f";
    /**
     * Gives the same two-decimal shape that the "%.2f" format above produces:
     * String.format("%.2f", 5.0) yields "5.00", the same as "5" + PERMISSION_DOT_0. Note that %.2f
     * rounds, e.g. 1.5 becomes "1.50".
     */
    public static final String PERMISSION_DOT_0 = ".00";

    /*
     * PARTNER
     * */
    public static final String PARTNER_PARTNERSHIP_DEED = "Confirm Partnership Deed";
    /**
     * Each of these confirmation labels begins with "Confirm " followed by the document name.
     */
    public static final String PARTNER_PAN_PROOF = "Confirm PAN Proof";
    public static final String PARTNER_DEALER_REG = "Confirm  Dealer Registration";
    public static final String PARTNER_MDA = "Confirm MDA";
    public static final String PARTNER_CETIFY_INCORPORATION = "Confirm Certification of Incorporation";
    public static final String PARTNER_TIN_PROOF = "Confirm TIN Proof";
    public static final String PARTNER_AOA = "Confirm AOA";
    public static final String PARTNER_REMARK = "Confirm Remarks";
    public static final String PARTNER_BANK_STATE = "Confirm Bank Statement";
    public static final String PARTNER_FINANCIAL = "Confirm Financials";
    public static final String PARTNER_RES_PRO_PART_DIRECTOR = "Confirm Residence / Proprietor / partners / Director";
    public static final String PARTNER_NI = "NI";
    public static final String PARTNER_IT = "IT";
    public static final String PARTNER_YOUR_REF_NO = "Your Reference Number";
    public static final String PARTNERS_REF_NO = "Reference No";

    /**
     * Search By Date || Customer
     */
    public static final String TO_DT_LESS_FRM_DT = "To Date is less than From Date";

    /**
     * Customer Search
     */
    public static final String CUTOMER_SEARCH_HISTORY = "history";
    /**
     * Lowercase tokens compared case-sensitively; "history" is also the value of
     * BUNDLE_PRE_ORDER_HISTORY.
     */
    public static final String CUTOMER_SEARCH_PREORDER = "preorder";
    public static final String CUTOMER_SEARCH_CUSTOMER_CODE = "customercode";
    public static final String CUTOMER_SEARCH_THREE = "three";
    public static final String CUTOMER_SEARCH_VISITCUSTSERACH = "visitcustserach";
    public static final String CUTOMER_SEARCH_ORDER_ENQUIRY_ACT = "OrderEnquiryAct";

    /*
     * Permission
     *
     * */

    public static final String PERMISSION_0 = "0";
    /**
     * Numeric codes kept as strings, so comparisons are textual: "0", "00" and "000" are three
     * unequal values, and "9" sorts after "10" under compareTo. Use Integer.parseInt where numeric
     * order matters.
     */
    public static final String PERMISSION_9 = "9";
    public static final String PERMISSION_00 = "00";
    public static final String PERMISSION_1 = "1";
    public static final String PERMISSION_2 = "2";
    public static final String PERMISSION_3 = "3";
    public static final String PERMISSION_4 = "4";
    public static final String PERMISSION_5 = "5";
    public static final String PERMISSION_6 = "6";
    public static final String PERMISSION_7 = "7";
    public static final String PERMISSION_8 = "8";
    public static final String PERMISSION_10 = "10";
    public static final String PERMISSION_23 = "23";
    public static final String PERMISSION_30 = "30";
    public static final String PERMISSION_31 = "31";
    public static final String PERMISSION_48 = "48";
    public static final String PERMISSION_000 = "000";
    /**
     * User messages that accompany the input patterns; the special characters they list are shown
     * to the user, so editing a pattern's allowed set changes what these texts need to say.
     */
    public static final String PATTERN_SPECIAL_CHRACTER_EMAIL = "User can allowed to type only Characters, Numbers \n and these special characters(. _ % + - )";
    public static final String PATTERN_DIGITS_NUMBER_CHAR_ALL_SP = "User can allowed to type only Characters, Numbers \n and these special characters(,-.'%+!@#$&*)";
    public static final String PATTERN_DIGITS_NUMBER_CHAR_SP = "User can allowed to type only Characters, Numbers \n and these special characters(,-.'%+*)";
    public static final String PATTERN_DEFAULT_MSG = "User may not allow to use this input keys";
    public static final String PATTERN_NUMBERS_ONLY = "User can allowed only Numbers";
    public static final String PATTERN_DECIMAL_ONLY = "User can allowed only Decimal value";
    public static final String PATTERN_CHARACTERS_NUMBERS_SPACE = "User can allowed to type only Characters and Numbers in without space";
    public static final String PATTERN_CHARACTERS_NUMBERS_ONLY = "User can allowed to type only Characters and Numbers";
    public static final String PATTERN_CHARACTERS_ONLY = "User can allowed to type only characters";
    /**
     * Length rules stated as text only; the six- or eight-character minimum is counted by the
     * caller.
     */
    public static final String MIN_6_DIGIT = "Minimum 6 digits required";
    public static final String MIN_8_DIGIT = "Minimum 8 digits required";

    /*
     * Product order
     *
     * */
    public static final String PRE_ORDER_TYP_NORMAL = "NORMAL";
    /**
     * Same value as PRE_ORDER_TYP_NORMAL, so either field matches an order type of "NORMAL";
     * PRODUCT_NORMAL_SEARCH is a different value that merely starts with it.
     */
    public static final String PRODUCT_NORMAL = "NORMAL";
    public static final String PRODUCT_BACKTOBACK = "BACKTOBACK";
    public static final String PRODUCT_NORMAL_SEARCH = "NORMALSEARCH";
    public static final String PRODUCT_PRICE_NOT_ZERO = "Price shouldn't be zero";
    public static final String PRODUCT_CREDIT_DAYS_NOT_ZERO = "Credit days shouldn't zero";
    /**
     * A message only; no numeric limit is enforced by this constant.
     */
    public static final String PRODUCT_MAX_P_999 = "Maximum price is up to 9999999999999.99";
    public static final String PRODUCT_MIN_5_CHAR_REQ = "Minimum 5 characters required";
    /**
     * Ends with a space so a count follows directly, e.g. PRODUCT_TOTAL_RESULT + 12 gives "Total :
     * 12".
     */
    public static final String PRODUCT_TOTAL_RESULT = "Total : ";

    /**
     * Common Title
     *
     * */
    public static final String MOBILE_NUMBER = "Mobile Number";

    /*
     * Tab Title
     *
     * */
    public static final String PRODUCT_CONFIRMATION = "Confirmation";
    public static final String PRODUCT_SPC_NO = "SPC Number";
    public static final String SPC_SELECT_SKU = "Select SKU";
    public static final String SPC_NO_SHORT = "SPC No";
    public static final String SPC_CUST_CODE_SHORT = "Cust Code";
    public static final String SPC_VENDOR_REF = "Vendor Reference No";

    /**
     * Seat Booking
     */
    public static final String TAB_SEATS = "Seat Booking";

    /**
     * Please Enter Value
     */
    public static final String ENTER_MOBILE_NO = "Please enter the Mobile Number";
    /**
     * The "Please enter the ..." prompts are complete sentences; ENTER_FAX_NO, ENTER_PHONE_NO,
     * ENTER_EMAIL_ID and the other "valid" variants word a format failure rather than an empty
     * field.
     */
    public static final String ENTER_ORDER_AMT = "Please enter the Order Amount";
    public static final String ENTER_CUST_PO_NO = "Please enter the Customer PO No";
    public static final String ENTER_INV_CUST_NAME = "Please enter the Invoice Cust Name";
    public static final String ENTER_DESPATACH_CUST_NAME = "Please enter the Despatach Cust Name";
    public static final String ENTER_END_CUST_NAME = "Please enter the End Customer Name";
    public static final String ENTER_INV_CITY = "Please enter the Invoice City";
    public static final String ENTER_INV_PIN_CODE = "Please enter the Invoice Pin Code";
    public static final String ENTER_FAX_NO = "Please enter the valid Fax Number";
    public static final String ENTER_PHONE_NO = "Please enter the valid Phone Number";
    public static final String ENTER_EMAIL_ID = "Please enter the valid  Email ID";
    public static final String ENTER_COMPANY_ADDRESS = "Please enter the Company Address";
    public static final String ENTER_COMPANY_CITY = "Please enter the Company City";
    public static final String ENTER_COMPANY_POSTAL_CODE = "Please enter the Company Postal Code";
    public static final String ENTER_DESIGNATION = "Please enter the Designation";
    public static final String ENTER_NAME = "Please enter the name";
    public static final String ENTER_CONTACT_NAME = "Please enter the Contact Name";
    public static final String ENTER_RES_1_ADDRESS = "Please enter the Residence 1 Address";
    public static final String ENTER_RES_1_CITY = "Please enter the Residence 1 City";
    public static final String ENTER_CITY = "Please enter the City";
    public static final String ENTER_AREA = "Please enter the Area";
    public static final String ENTER_CLOSUREDAYS = "Please enter the Closure days";
    public static final String ENTER_CREDIT_AMT = "Please enter the Credit Amount";
    public static final String ENTER_CREDIT_LIMIT = "Please enter the Credit Limit";
    public static final String ENTER_BILLING_AMT = "Please enter the Billing Amount";
    public static final String ENTER_CREDITDAYS = "Please enter the Credit days";
    public static final String ENTER_ITEMCODE = "Please enter the PreOrderRequestItem code";
    public static final String ENTER_DESC = "Please enter the Description";
    public static final String ENTER_MEETING_DESC = "Please enter the Meeting Description";
    public static final String ENTER_ACTIVITY = "Please enter the activity";
    public static final String ENTER_DATE = "Please enter the date";
    public static final String ENTER_REASON = "Please enter the Reason";
    public static final String ENTER_MET_WHOM = "Please enter the Met Whom";
    public static final String ENTER_PASSWORD = "Please enter the Password";
    public static final String ENTER_QUANTITY = "Please enter the quantity";
    public static final String ENTER_PRODUCT_NAME = "Please enter the product name";
    public static final String ENTER_PRICE = "Please enter the price";
    public static final String ENTER_VALID_PRICE = "Please enter the valid price";
    public static final String ENTER_VALID_CREDIT_DAYS = "Please enter the valid Credit Days";
    public static final String ENTER_TELEPHONE_NUMBER = "Please enter the Telephone Number";
    public static final String ENTER_VENDOR_REF_NO = "Please enter the Vendor Reference No";
    public static final String ENTER_PIN_CODE = "Please enter the valid pin code";
    public static final String ENTER_GST = "Please enter the valid GST";
    public static final String ENTER_PAN_NO = "Please enter the valid PAN Number";
    public static final String ENTER_VENDOR = "Please enter the Vendor";
    public static final String ENTERCUSTOMER_NAME = "Please enter the CUSTOMER name";
    public static final String ENTERCUSTOMER_CODE = "Please enter the CUSTOMER code";
    public static final String ENTER_WARRANTY = "Please enter the Warranty";
    public static final String ENTER_VALIDITY = "Please enter the Validity";
    public static final String ENTER_BIZ_CODE = "Please enter the Business code";
    public static final String ENTER_VERTICAL = "Please enter the Vertical";
    /**
     * Prompts for a case where either of two fields is enough; the either-or check itself is done
     * by the caller.
     */
    public static final String ENTER_EITHER_SPC_CUST_CODE = "Please enter either SPC Number (or) Customer Code";
    public static final String ENTER_USER_NAME = "Please enter the User Name";
    public static final String ENTER_PLAYMENT_DAYS = "Please enter the Playment Days";
    public static final String PLS_CHECK_HRS_MIN = "Please check the Hours and  minutes";
    public static final String PLS_FEED_BACK_RATING = "Please give feedback rating";

    /**
     * BAKOFF ADD
     */
    public static final String BRANCH_PARTNER_REGISTRATION = "PartnerRegistration";

    /**
     * Visit Log
     */
    public static final String VISIT_L_FAILED_RESULT = "Visit Log is Failed, Please Try Again.";
    /**
     * VISIT_L_VAL_TO_TIME and VISIT_L_VAL_TO_TIME_NOT state opposite orderings of the same two
     * times, so each belongs to a different check.
     */
    public static final String VISIT_L_VAL_TO_TIME = "To-Time should be greater than from From-time";
    public static final String VISIT_L_VAL_TO_TIME_NOT = "To time should not be greater than from time";
    public static final String VISIT_L_SUCCES_RESULT = "Activity Log is Successfully Updated";
    /**
     * The trailing space lets the id be appended directly, e.g. VISIT_L_ID + "42" gives "Activity
     * Id is 42".
     */
    public static final String VISIT_L_ID = "Activity Id is ";
    public static final String VISIT_L_TY_BAKOFF = "Back Office";
    public static final String VISIT_L_TY_CUST = "Customer";
    public static final String VISIT_L_TY_PROSPECT = "Prospect";
    public static final String VISIT_L_TY_VENDOR = "Vendor";


    /*
     * SO INV
     *
     * */
    public static final String SO_INV_DELIVERED = "DELIVERED";
    /**
     * Uppercase status words that compare case-sensitively, so "Dispatched" does not equal
     * SO_INV_DISPATCHED.
     */
    public static final String SO_INV_DISPATCHED = "DISPATCHED";
    public static final String SO_INV_VALIDATION = "Enter Customer Code (or) SO Number (or) Invoice Number";
    public static final String SO_INV_SEARCH_FIELD = "Pls Enter any one search field";
    public static final String SO_INV_INVALID_INV_NO = "Invaid Invoice Number";
    /**
     * Label prefixes ending in ": " for building notification lines, e.g. NOTIFY_INV_NO_VALI +
     * number.
     */
    public static final String NOTIFY_INV_DT_VALI = "Invoice Date : ";
    public static final String NOTIFY_INV_NO_VALI = "Invoice No : ";

    /**
     * Chart ranges
     */
    public static final String CHART_0_TO_30 = "0-30";
    /**
     * Together with CHART_0_TO_30 above, these labels name contiguous whole-number ranges 0-30,
     * 31-60, 61-90 and 91-120, plus ">120", so each whole number from 0 upward falls under exactly
     * one label. The bucketing itself happens elsewhere.
     */
    public static final String CHART_31_TO_60 = "31-60";
    public static final String CHART_61_TO_90 = "61-90";
    public static final String CHART_91_TO_120 = "91-120";
    public static final String CHART_GREATER_120 = ">120";
    /**
     * A display cap label, shown in place of counts too large to print in full.
     */
    public static final String COUNT_99_P = "99+";
    public static final String PARTNER_DIALOG_CONCERN = "Type of Concern";
    public static final String PARTNER_DIALOG_CITY = "City";
    public static final String PARTNER_DIALOG_RES_2_CITY = "Residence 2 City";
    public static final String PARTNER_DIALOG_RES_1_CITY = "Residence 1 City";
    public static final String PARTNER_DIALOG_PROFILE = "Profile";

    /*
     * Location String
     *
     * */
    public static final String G_LOC_POLITICAL = "political";
    /**
     * Lowercase type names compared as exact text, so the case and the underscores must match the
     * incoming value.
     */
    public static final String G_LOC_SUBLOCALITY_LEVEL_1 = "sublocality_level_1";
    public static final String G_LOC_POSTAL_CODE = "postal_code";

    /*
     * Ticket Raise
     *
     * */
    public static final String ALREADY_EXIST = "Already Exist";
    public static final String TICKET_PICK_PHOTO = "Pick Your Photo...";
    public static final String TICKET_CHOOSE_GALLERY = "Choose from Gallery";
    public static final String TICKET_TAKE_PHOTE = "Take Photo";
    /**
     * Ticket status words in title case; "Closed" and "closed" are unequal under equals.
     */
    public static final String TICKET_ISUUE_CLOSED = "Closed";
    public static final String TICKET_ISUUE_COMPLETED = "Completed";
    public static final String TICKET_ISUUE_PENDING = "Pending";
    /**
     * Ends with a space so the ticket number can be appended, e.g. TICKET_SUCCESS_PALCED + "T100".
     */
    public static final String TICKET_SUCCESS_PALCED = "Your Ticket is placed successfully, Your Ticket number is ";
    public static final String PRODUCT_YOUR_ORDER_PLACED = "Your Order has been placed successfully!!";

    /*
     * Dialog Box
     *
     * */
    public static final String SELECT_CUST_CODE = "Please Select the Customer Code";
    /**
     * The "Please Select ..." prompts pair with choices picked from a list, while the "Please
     * enter ..." prompts pair with typed fields.
     */
    public static final String SELECT_BIZ_CODE = "Please Select the Business Code";
    public static final String SELECT_INDUSTRY_SEGMENT = "Please Select the Industry Segment";
    public static final String SELECT_DESPATCH_METHOD = "Please Select the Despatch Method";
    public static final String SELECT_PROFILE = "Please Select the Profile";
    public static final String SELECT_STOCK_ROOM = "Please Select the Stock Room";
    public static final String SELECT_MONTH = "Please Select the Month";
    public static final String SELECT_YEAR = "Please Select the Year";
    public static final String SELECT_REMARKS = "Please Select the Remarks";
    public static final String SELECT_TYP_CONCERN = "Please Select the Type of concern";
    public static final String SELECT_AUTHORIZER = "Please Select the  Authorizer";
    public static final String SELECT_HOURS = "Please Select the  Hours";
    public static final String SELECT_MINUTES = "Please Select the  Minutes";
    public static final String SELECT_PASSWORD = "Please Select the Password";
    public static final String SELECT_BRANCH = "Please Select any Branch";
    public static final String SELECT_ITEM_CODE = "Please Select the PreOrderRequestItem code";
    public static final String SELECT_TICKET_CAT = "Please Select the Ticket Category";

    /**
     * My Cart
     */
    public static final String PREORDER_MYCART_AVAILABLE = "Available - ";

    /*
     * Screen rotation key
     *
     * */
    public static final String ROTATION = "rotation";

    /*
     * Network location and app store
     *
     * */
    public static final String NETWORK_FAILED_TYPES = " location is not accurate.\n Please try agian.";
    public static final String PLS_APPLY_MLIN_JBA = "Please apply the ml in JBA";
    /**
     * Each "\n" starts a new display line, and the spaces around it are kept in the output.
     */
    public static final String NETWORK_SWITCH_STATE = "WIFI Network location is not accurate. \nPlease switch to Mobile Network";
    public static final String NETWORK_WIFI_FAILED = "Can not fetch your current location in WIFI network. \n Please Switch to Mobile network.";
    public static final String NETWORK_MOBILE_FAILED = "Can not fetch your current location. \n Please try again!.";
    public static final String G_PLAY_NOT_FOUND = "Google Play Market not found!";
    /**
     * Ends in "id=", so a package name must be appended to form a complete link, e.g.
     * APP_MARKET_DETAILS + APP_PACKAGE.
     */
    public static final String APP_MARKET_DETAILS = "market://details?id=";
    /**
     * The app's own package name as a string; it has to stay equal to the real application id
     * wherever it is used to build links or provider names.
     */
    public static final String APP_PACKAGE = "com.tellazo.whatsup";
    public static final String INTENT_SUMMARY_COMMIT_CREDIT = "CustomerCredit";

    /*
     * Dashboard and app codes
     *
     * */
    public static final String BRANCH_ALL = "All";
    /**
     * Mixed-case codes compared exactly, so "chequepending" does not match.
     */
    public static final String BRANCH_CHEQUE_PEND = "ChequePending";
    public static final String DASH_BRANCH = "Branch";
    public static final String DASH_NOTIFY = "Notify";
    public static final String DASH_OVER = "Over";
    public static final String DASH_TARGET = "Target";
    public static final String DASH_BREATH = "Breath";
    public static final String CHQ_CODE = "Customer Code";
    public static final String CHQ_BIZ_CODE = "Biz Code";
    public static final String NOTIFY_MOBILE_NO_UPDATE = "Mobile Number Update";
    public static final String NOTIFY_ALERT_MOBILE_NO = "Click here to update your Mobile Number";
    public static final String NOTIFY_OVER_CHEQ_COLLECTION = "Overdue cheque collection";
    /**
     * Four-letter codes, each distinct, compared as exact uppercase text.
     */
    public static final String APP_SPOT = "SPOT";
    public static final String APP_PABR = "PABR";
    public static final String APP_PARP = "PARP";
    public static final String APP_CSHD = "CSHD";
    public static final String APP_SPEC = "SPEC";
    public static final String APP_SPST = "SPST";
    public static final String APP_DIST = "DIST";
    /**
     * Same value as SET_WHATSUP, so either field can be used in comparisons.
     */
    public static final String APP_UNID = "WHATSUP";
    public static final String BRANCH_ALL_BRANCH = "All Branch";
    public static final String APP_MODE = "mode";
    public static final String APP_VR = "VR";
    public static final String DIALOG_BIZ_CODE = "Business code";
    /**
     * MAX_5_BIZ and BOD_MAX_5_BIZ differ only by the final period, so they are unequal strings
     * although they read the same.
     */
    public static final String MAX_5_BIZ = "Max 5 Business can be choosen.";
    public static final String BOD_MAX_5_BIZ = "Max 5 Business can be choosen";
    public static final String PREORDER_ADD_ORDER_PLACED = "Your order placed successfully, Your order number is ";
    public static final String PREORDER_ADD_ORDER_NO = "Your Order number is ";
    public static final String NO_PERMISSION = "Permission not Applied";
    /**
     * Upper-case permission group names meant to follow GRANT_ACCESS, e.g. GRANT_ACCESS +
     * ALLOW_CAMERA gives "You need to grant access to CAMERA".
     */
    public static final String ALLOW_PHONE = "PHONE";
    public static final String ALLOW_STORAGE = "STORAGE";
    public static final String ALLOW_CAMERA = "CAMERA";
    public static final String ALLOW_CONTACT = "CONTACT";
    public static final String ALLOW_LOCATION = "LOCATION";
    public static final String ALLOW_PHONE_STATE = "PHONE STATE";
    public static final String GRANT_ACCESS = "You need to grant access to ";
    /**
     * Plain-language explanations of each permission group, one sentence or two per group, shown
     * as is.
     */
    public static final String SET_PERMISSION_PHONE = "Allows the app to access the phone features of the device. This permission allows the app to determine the phone number and device IDs.";
    public static final String SET_PERMISSION_STORAGE = "Allows the app to read and write the contents of your internal storage.";
    public static final String SET_PERMISSION_PICTURE = "Allows the app to take pictures and videos with the camera. This permission allows the app to use the camera at any time without your confirmation.";
    public static final String SET_PERMISSION_CONTACT = "Allows the app to read data about your contacts stored on your phone.";
    public static final String SET_PERMISSION_LOCATION = "Allows the app to get your precise location using the Global Positioning System(GPS) or network location.";
    public static final String ATTENDANCE_SUCCESSFULLY = "Attendance is successfully updated.";
    public static final String ATTENDANCE_CLOCK_IN_FAILED = "Clock In failed, Please try again!!";
    public static final String ATTENDANCE_MARK_ALREADY = "Sorry, Your attendance has been marked already";
    /**
     * Begins with a dot, so it is a suffix to append, e.g. APP_PACKAGE + APP_FILE_PROVIDER gives
     * "com.tellazo.whatsup.provider".
     */
    public static final String APP_FILE_PROVIDER = ".provider";
    public static final String SERVER_DELAY = "Delay in server response";
    public static final String OLD_UPDATE_APP = "Please update the latest version of WhatsUP. Old version app may display inaccurate Data.";
    public static final String BOD_REF_NO = "BOD Reference No";
    public static final String ECB_REF_NO = "ECB Reference No";
    public static final String DBC_REF_NO = "DBC Reference No";
    public static final String LATER_NOTIFY = "Later";
    /**
     * Three-digit, zero-padded codes held as text, so "004" does not equal "4" and leading zeros
     * must be kept when building or comparing codes.
     */
    public static final String BIZ_004 = "004";
    public static final String BIZ_012 = "012";
    public static final String BIZ_045 = "045";
    public static final String BIZ_155 = "155";
    public static final String BIZ_159 = "159";
    public static final String BIZ_171 = "171";
    public static final String BIZ_303 = "303";
    public static final String BIZ_ALREADY_EXIST = "Business code is already Exist";
    public static final String MYCART_NO_ITEM_CART = "No items in cart";
    public static final String MYCART_QTY_NOT_ZERO = "Quantity shouldn't be zero";
    public static final String PREORDER_MENU_1 = "Pre-Order Entry";
    public static final String PREORDER_MENU_2 = "BOD Entry Option";
    public static final String PREORDER_MENU_3 = "ECB Entry Option";
    public static final String PREORDER_MENU_4 = "DBC Entry Option";
    public static final String PREORDER_MENU_5 = "SPC Entry Option";
    public static final String ALERT_SUCCESS = "Success";
    public static final String BRANCHES_NOTIFY = "Branches";
    public static final String UPDATE_NOTIFY = "Update";
    /**
     * PROGRESS and ANI_OBJ differ only in case, which keeps them distinct under equals.
     */
    public static final String PROGRESS = "Progress";
    public static final String ANI_OBJ = "PROGRESS";
    public static final String BACKTO_EXIT = "Please click back again to exit application";
    public static final String BACK_TO_HOME = "Back to Home";
    public static final String PRODUCT_NORMAL_ORDER = "Normal Order";
    public static final String PRODUCT_B_2_B_ORDER = "Back to Back Order";
    public static final String PRODUCT_NORMAL_B_2_B = "Order can be placed either with Normal or Back to Back!";
    public static final String PRODUCT_SAME_STOCK_ROOM = "Stock room should be same";
    public static final String PRODUCT_UPLOAD_IMAGE = "Please Upload an Image";
    public static final String PRODUCT_ORDER_CONFIRM = "Are you sure want to place order ?";
    public static final String IMG_NOT_FOUND = "Image Not Found";
    /**
     * HTTP status codes as strings (200 OK, 201 Created, 401 Unauthorized), compared against text,
     * so an int status needs String.valueOf before comparison.
     */
    public static final String STATUS_401 = "401";
    public static final String STATUS_200 = "200";
    public static final String STATUS_201 = "201";
    public static final String HRD_MENU_1 = "Leave / Permission";
    public static final String HRD_MENU_1_LEAVE = "Leave";
    public static final String HRD_MENU_2 = "Leave Approval";
    public static final String HRD_MENU_3 = "Biometric Enquiry";
    /**
     * Same value as HRD_PERMISSION_PERMISSION, so the two are interchangeable in comparisons.
     */
    public static final String HRD_MENU_1_PERMISSION = "Permission";
    public static final String HRD_PERMISSION_PERMISSION = "Permission";
    public static final String HRD_PERMISSION_STATUS_CANCEL = "Permission Status Enquiry and Cancellation";
    public static final String HRD_PERMISSION_APP_NO = "Permission Application No";
    /**
     * A leading space so the unit follows a number, e.g. "2" + HRD_PERMISSION_HOURS gives "2
     * Hours".
     */
    public static final String HRD_PERMISSION_HOURS = " Hours";
    public static final String HRD_PERMISSION_MINUTES = " Minutes";
    public static final String HRD_MENU_4 = "Salary PAYSLIP";
    public static final String HRD_MENU_5 = "Variable PAYSLIP";
    /**
     * A leading space so the type name comes first: HRD_SALARY + HRD_PAYSLIP gives "Salary
     * PAYSLIP", equal to HRD_MENU_4, and HRD_VARIABLE + HRD_PAYSLIP equals HRD_MENU_5.
     */
    public static final String HRD_PAYSLIP = " PAYSLIP";
    public static final String HRD_SALARY = "Salary";
    public static final String HRD_VARIABLE = "Variable";
    public static final String SV_SLIP_MONTH = "Month";
    public static final String SV_SLIP_QUARTER = "Quarter";
    public static final String SV_SLIP_YEAR = "Year";
    public static final String SV_SLIP_PASS_WORD = "Password";
    /**
     * Begins with a space so the payslip type precedes it, e.g. HRD_SALARY +
     * SV_SLIP_PAYSLIP_SUCCESSFULLY.
     */
    public static final String SV_SLIP_PAYSLIP_SUCCESSFULLY = " PAYSLIP has been sent successfully to your mail.";
    public static final String SV_SLIP_LEAVE_NO_SUCCESS = "Your Permission application is placed successfully, Your Permission Number is ";
    public static final String ENTER_MATERNITY_LEAVE = "Please enter either maternity Leave or other Leaves";
    public static final String HRD_LEAVE_APP_NO = "Leave Application No";
    public static final String HRD_LEAVE_STATUS_CANCEL = "Leave Status Enquiry and Cancellation";
    /**
     * Ends with "from " so a date or period can be appended.
     */
    public static final String HRD_LEAVE_LEAVE_BALANCE = "Leave balance subject to adjustment of leave availed from ";
    public static final String HRD_LEAVE_LEAVE_APP_SUCCESSFULLY = "Your Leave application is placed successfully, Your Leave Number is ";
    /**
     * "Select" and "enter" versions of the same field prompts, and the spellings "From Time" and
     * "From-time", give distinct strings for different inputs.
     */
    public static final String SELECT_FRM_DT = "Please Select the From Date";
    public static final String ENTER_FRM_DT = "Please enter the From Date";
    public static final String SELECT_TO_DT = "Please Select the To Date";
    public static final String ENTER_TO_DT = "Please enter the To Date";
    public static final String SELECT_FROM_TIME = "Please Select the From Time";
    public static final String ENTER_FRM_TIME = "Please enter the From-time";
    public static final String SELECT_TO_TIME = "Please Select the To Time";
    public static final String ENTER_TO_TIME = "Please enter the To-time";
    public static final String SELECT_LOCATION = "Please Select the Location";
    public static final String SELECT_NATURE = "Please Select the Nature";
    public static final String SELECT_BOOKING_DT = "Please Select the Booking Date";
    public static final String SELECT_ORDER_TYPE = "Please Select the Order Type";
    public static final String SELECT_BUSINESS = "Please Select the Business";
    public static final String SELECT_ADDRESS = "Please Select the address";
    public static final String SELECT_DEAL_START_DT = "Please Select the Deal start date";
    public static final String LOG_LOGTEST = "Log Test";
    public static final String LOG_EXCEPTIONS = "API EXCEPTION Logs";
    /**
     * Only the extension, with its dot, for appending to a base name or testing with endsWith.
     */
    public static final String GET_PDF = ".pdf";
    /**
     * Case matters here: "Unapproved" contains "approved" but not "Approved", so a
     * case-insensitive contains test would match both statuses.
     */
    public static final String SPC_APPROVED = "Approved";
    public static final String SPC_PT_NO_EOP = "No EOP exist for this item. Contact Business";
    public static final String SPC_PT_LBO = "LBO";
    public static final String SPC_UNAPPROVED = "Unapproved";

    public static final String SPC_EN_CUST_UPDATE_FAIL = "End Customer Details Update Failed";


    /**
     * The private constructor throws so that this constant holder can never be instantiated, even
     * reflectively; all members are static.
     */
    private GlobalString() {
        throw new IllegalStateException("Utility Exception");
    }

}
