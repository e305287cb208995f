/*
 * Names the app's SharedPreferences files and their keys, and gives static access to them through
 * nested classes grouped by file: login data, attendance, customer search, FCM data and mobile
 * permission. Building a SetSP with a Context opens all five files and stores the handles in
 * static fields that every nested class shares, so it must happen before any getter runs. Until
 * then a getter calls a method on a null field and throws NullPointerException. Getters return a
 * fixed default when a key is absent, and CallLoginData also has two writers that commit
 * synchronously.
 */
package com.tellazo.whatsup.constant;

import android.content.Context;
import android.content.SharedPreferences;

public final class GlobalSharedString {

    /**
     * Shared by all Call* classes. They stay null until a SetSP is built, and each later SetSP
     * replaces all five, so the most recent Context's files are the ones read.
     */
    private static SharedPreferences baseCustSearch,baseMobilePermission,baseAttendance,baseLoginData,baseFCM;
    public static final String INTERNET_CHECK = "check";
    /**
     * SP_* values are file names passed to getSharedPreferences. The DATA_* and THREE_60_* values
     * that the getters below read are keys inside those files.
     */
    public static final String SP_INTERNET = "INTERNET_CHECK";
    public static final String SP_LOGIN_DATA = "LoginData";
    public static final String SP_CUSTOMER_SEARCH = "CustSearch";
    /**
     * A separate file from SP_LOGIN_DATA ("LoginData") despite the similar name. CallAttendance
     * reads its keys from this file, not from the login file.
     */
    public static final String SP_ATTENDANCE = "LoginDatas";
    public static final String SP_FCM = "FCMDATAWHATSUP";
    public static final String SP_MOBILE_PERMISSION = "MobilePermission";

    /**
     * Keys inside the SP_FCM file, read by CallFcmData.
     */
    public static final String DATA_FIRE_TITLE = "FCM_TITILE";
    public static final String DATA_FIRE_BODY = "FCM_BODY";
    public static final String DATA_FIRE_IMAGE = "FCM_IMAGE";
    public static final String DATA_FIRE_URL = "FCM_URL";
    public static final String DATA_FIRE_TYPES = "FCM_types";
    public static final String DATA_FIRE_DEVICE_ID = "DEVICEID";

    /**
     * Stored as a boolean and read by getDataFlag. Every key from here to DATA_IS_LOGIN that
     * CallLoginData reads comes from the login file.
     */
    public static final String DATA_FLAG = "LOGINFLAG";
    public static final String DATA_CUST_CD_CODE = "CUSTCREDITCODE";
    public static final String DATA_LAST_COMMIT_AMT = "LASTCOMMITTEDAMT";
    public static final String DATA_TOTAL_INV_VAL = "TOTALINVOICEVALUE";
    public static final String DATA_TOTAL_COMMIT_AMT = "TOTALCOMMITTEDAMT";
    public static final String DATA_USER_NAME = "USERNAME";
    public static final String DATA_PASS = "PASSWORD";
    public static final String DATA_EMP_TYPES = "EMPTYPES";
    public static final String DATA_EMP_STATUS = "EMPSTATUS";
    public static final String DATA_NAME = "NAME";
    public static final String DATA_VERSION_NAME = "VERSIONNAME";
    /**
     * Read with getInt, so the value must be stored as an int. A value of another type under this
     * key makes getVersionCode throw ClassCastException.
     */
    public static final String DATA_VERSION_CODE = "VERSIONCODE";
    public static final String DATA_AUTHORIZED = "AUTHORIZED";
    public static final String DATA_REMEMBER_ME = "REMEMBERME";
    public static final String DATA_NOTIFY_EX_CODE = "NOTIFYEXCODE";
    public static final String DATA_NOTIFY_EX_VAL = "NOTIFYEXVAL";
    public static final String DATA_NOTIFY_INV_NO = "NOTIFYINVNO";
    public static final String DATA_NOTIFY_INV_DT = "NOTIFYINVDT";
    public static final String DATA_NOTIFY_ALERT = "NOTIFYALERT";
    public static final String DATA_NOTIFY_REMAKE = "NOTIFYREMAKE";

    public static final String DATA_TICKET_NO = "TICKET_NUMBER";
    public static final String DATA_TICKET_ISSUE_NO = "TICKET_ISSUE_NO";
    public static final String DATA_TICKET_ISSUE_STATUS = "J_TI_STS";
    public static final String DATA_TICKET_ISSUE_CAT = "TICKET_ISSUE_CAT";
    public static final String DATA_TICKET_ISSUE_FEEDBACK = "TICKET_ISSUE_FEEDBACK";
    public static final String DATA_TICKET_ISSUE_FEEDBACK_STAR = "J_TI_FB_STAR";
    public static final String DATA_TICKET_ISSUE_DES = "TICKET_ISSUE_DES";
    public static final String DATA_TICKET_ISSUE_MOBILE_NO = "J_TI_PHNO";
    public static final String DATA_TICKET_ISSUE_HELP_DESK = "TICKET_ISSUE_HELP_DESK";
    public static final String DATA_ADDRESS_INDEX = "ADDRESSINDEX";
    public static final String DATA_STOCK_ROOM_SELECTED = "STOCKROOMSELECTED";
    public static final String DATA_STOCK_ROOM_BACK = "STOCKROOMBACK";
    public static final String DATA_STOCK_ROOM = "STOCKROOM";
    public static final String DATA_ORDER_NO = "ORDERNO";

    public static final String DATA_ATTENDANCE_STATUS = "ATTENDANCESTATUS";
    public static final String DATA_ATTENDANCE_TIME = "ATTENDANCETIME";
    public static final String DATA_ATTENDANCE_STATUS_DT = "ATTENDANCESTATUS_DATE";
    public static final String DATA_ATTENDANCE_DT = "ATTENDANCEDATE";
    /**
     * getSeatAvailable reads this key from the login file, not the attendance file, even though it
     * sits among the attendance keys.
     */
    public static final String DATA_SEAT_AVAILABLE = "SEATAVALIBILITYDATE";
    public static final String DATA_CUST_S = "CustS";
    public static final String DATA_CUST_S_NAME = "CustSNAME";

    public static final String THREE_60_CUST_CODE = "CUSTOMERCODETHREESIXTY";
    public static final String THREE_60_ADDRESS_CODE = "ADDRESSCODE";
    public static final String THREE_60_AGEING_MONTH = "AGEINGMONTH";
    public static final String THREE_60_AGEING_YEAR = "AGEINGYEAR";
    public static final String DATA_HISTORY_CODE = "HISTORYCODE";
    public static final String DATA_BREADTH_CODE = "BREADTHCODE";
    /**
     * getSoPage returns the page as a string, "" when absent. Any numeric parse of its result must
     * handle that empty case, for example when no page has been stored yet.
     */
    public static final String DATA_SO_ORDER_FRM = "order_from";
    public static final String DATA_SO_ORDER_TO = "order_to";
    public static final String DATA_SO_ORDER_CODE = "order_code";
    public static final String DATA_SO_PAGE = "PAGE";
    public static final String DATA_NOTIFY_CUST_NAME = "NOTIFYCUSTOMERNAME";
    public static final String DATA_BRANCH_JSON = "BranchJson";
    public static final String DATA_OS_VERSION_CODE = "OSVERSIONCODE";
    public static final String DATA_DEVICE_MODEL = "DeviceModel";
    public static final String DATA_EMP_CODE = "EMPCODE";
    public static final String DATA_IS_LOGIN = "ISLOGGEDIN";

    /**
     * Boolean key in the SP_MOBILE_PERMISSION file. DATA_MOBILE_PERMISSION_ID in the same file
     * holds a string.
     */
    public static final String DATA_MOBILE_PERMISSION = "MobilePermissionEnable";
    public static final String DATA_MOBILE_PERMISSION_ID = "MobilePermissionID";

    /*
     *   VisitLog -> ViewVisit
     * */

    public static final String VISIT_LOG_CUST_CODE = "visitcustomercode";
    public static final String VISIT_LOG_BRANCH = "visitBranch";

    private GlobalSharedString() {
        // Blocks instantiation, including through reflection. Only the nested classes and
        // constants are used.
        throw new IllegalStateException();
    }

    /**
     * Must be constructed with a Context before any Call* getter runs. Its only effect beyond that
     * is to reopen the five files for the shared static fields.
     */
    public static class SetSP{

        /**
         * Must be set before any getBase* call, because each of them dereferences it.
         */
        private Context context;

        public SetSP(Context context) {
            this.context = context;
            // context is assigned first because each getBase* call reads it. These five
            // assignments overwrite the outer class's static handles for everyone.
            baseLoginData = getBaseLoign();
            baseCustSearch = getBaseCustSearch();
            baseAttendance = getBaseAttendance();
            baseMobilePermission = getBaseMobilePermission();
            baseFCM = getBaseFCM();
        }

        public SharedPreferences getBaseLoign() {
                // MODE_PRIVATE restricts the file to this app. Android returns the same
                // SharedPreferences instance for a given name within a process, so repeated calls
                // do not reload the file.
                return context.getSharedPreferences(SP_LOGIN_DATA, Context.MODE_PRIVATE);
            }

        public SharedPreferences getBaseCustSearch() {
            return context.getSharedPreferences(SP_CUSTOMER_SEARCH, Context.MODE_PRIVATE);
        }

        public SharedPreferences getBaseFCM() {
            return context.getSharedPreferences(SP_FCM, Context.MODE_PRIVATE);
        }

        public SharedPreferences getBaseAttendance() {
            return context.getSharedPreferences(SP_ATTENDANCE, Context.MODE_PRIVATE);
        }

        public SharedPreferences getBaseMobilePermission() {
            return context.getSharedPreferences(SP_MOBILE_PERMISSION, Context.MODE_PRIVATE);
        }
    }

    /**
     * Unlike its sibling classes this one has no private constructor. The default public one is
     * what lets callers make the instance that getOsVersionCode and getDeviceModel need.
     */
    public static final class CallLoginData {

        public static String getIsLogin() {
            // Returns a string flag, "N" when the key is absent, so callers compare text rather
            // than a boolean.
            return baseLoginData.getString(DATA_IS_LOGIN,"N");
        }

        public static Boolean getDataFlag() {
            // getBoolean yields a primitive that is boxed here, so the result is never null and is
            // false when unset.
            return baseLoginData.getBoolean(DATA_FLAG, false);
        }

        public static String getUserName() {
            return baseLoginData.getString(DATA_USER_NAME, "");
        }

        public static void  setUserName(String s) {
            // commit writes to disk on the calling thread before returning, so a getter called
            // afterwards sees the new value. The boolean that commit returns is not checked.
            baseLoginData.edit().putString(DATA_USER_NAME,s).commit();
        }

        public static String getPassWord() {
            return baseLoginData.getString(DATA_PASS, "");
        }

        public static String getEmpTypes() {
            return baseLoginData.getString(DATA_EMP_TYPES, "");
        }

        public static String getName() {
            return baseLoginData.getString(DATA_NAME, "");
        }

        public static void setName(String s) {
           baseLoginData.edit().putString(DATA_NAME,s).commit();
        }

        public static String getMobileNo() {
            // Returns whatever is stored under DATA_NOTIFY_ALERT ("NOTIFYALERT"), or "" when
            // absent.
            return baseLoginData.getString(DATA_NOTIFY_ALERT, "");
        }

        public static String getVersionName() {
            return baseLoginData.getString(DATA_VERSION_NAME, "");
        }

        public static int getVersionCode() {
            // 0 when the key is absent.
            return baseLoginData.getInt(DATA_VERSION_CODE,0);
        }

        public static String getRemember() {
            // Like getIsLogin, a string flag that defaults to "N".
            return baseLoginData.getString(DATA_REMEMBER_ME,"N");
        }

        public static String getEmpCode() {
            return baseLoginData.getString(DATA_EMP_CODE,"");
        }

        public static String getBreadthCode() {
            return baseLoginData.getString(DATA_BREADTH_CODE,"");
        }

        public static String getThree60CustCode() {
            return baseLoginData.getString(THREE_60_CUST_CODE,"");
        }

        public static String getThree60AddressCode() {
            return baseLoginData.getString(THREE_60_ADDRESS_CODE,"");
        }
        public static String getThree60AgeingMonth() {
            return baseLoginData.getString(THREE_60_AGEING_MONTH,"");
        }

        public static String getThree60AgeingYear() {
            return baseLoginData.getString(THREE_60_AGEING_YEAR,"");
        }

        public static String getSeatAvailable() {
            return baseLoginData.getString(DATA_SEAT_AVAILABLE,"");
        }

        public static String getHistoryCode() {
            return baseLoginData.getString(DATA_HISTORY_CODE, "");
        }

        public static String getSoPage() {
            return baseLoginData.getString(DATA_SO_PAGE, "");
        }

        public static String getSoOrderFrm() {
            return baseLoginData.getString(DATA_SO_ORDER_FRM, "");
        }

        public static String getSoOrderTo() {
            return baseLoginData.getString(DATA_SO_ORDER_TO, "");
        }

        public static String getSoOrderCode() {
            return baseLoginData.getString(DATA_SO_ORDER_CODE, "");
        }

        public static String getNotifyExCode() {
            return baseLoginData.getString(DATA_NOTIFY_EX_CODE, "");
        }

        public static String getNotifyExVal() {
            return baseLoginData.getString(DATA_NOTIFY_EX_VAL, "");
        }

        public static String getNotifyInvNo() {
            return baseLoginData.getString(DATA_NOTIFY_INV_NO, "");
        }

        public static String getNotifyInvDt() {
            return baseLoginData.getString(DATA_NOTIFY_INV_DT, "");
        }

        public static String getNotifyRemake() {
            return baseLoginData.getString(DATA_NOTIFY_REMAKE, "");
        }

        public static String getTicketNo() {
            return baseLoginData.getString(DATA_TICKET_NO, "");
        }
        public static String getTicketIssueNo() {
            return baseLoginData.getString(DATA_TICKET_ISSUE_NO, "");
        }

        public static String getTicketIssueStatus() {
            return baseLoginData.getString(DATA_TICKET_ISSUE_STATUS, "");
        }

        public static String getTicketIssueCat() {
            return baseLoginData.getString(DATA_TICKET_ISSUE_CAT, "");
        }

        public static String getTicketIssueFeedback() {
            return baseLoginData.getString(DATA_TICKET_ISSUE_FEEDBACK, "");
        }

        public static String getTicketIssueFeedbackStar() {
            return baseLoginData.getString(DATA_TICKET_ISSUE_FEEDBACK_STAR, "");
        }

        public static String getTicketIssueDes() {
            return baseLoginData.getString(DATA_TICKET_ISSUE_DES, "");
        }

        public static String getTicketIssueMobileNo() {
            return baseLoginData.getString(DATA_TICKET_ISSUE_MOBILE_NO, "");
        }

        public static String getTicketIssueHelpDesk() {
            return baseLoginData.getString(DATA_TICKET_ISSUE_HELP_DESK, "");
        }

        public static String getAddressIndex() {
            return baseLoginData.getString(DATA_ADDRESS_INDEX, "");
        }

        public static String getStockRoomSelected() {
            return baseLoginData.getString(DATA_STOCK_ROOM_SELECTED, "");
        }

        public static String getStockRoomBack() {
            return baseLoginData.getString(DATA_STOCK_ROOM_BACK, "");
        }

        public static String getStockRoom() {
            return baseLoginData.getString(DATA_STOCK_ROOM, "");
        }

        public static String getOrderNo() {
            return baseLoginData.getString(DATA_ORDER_NO, "");
        }

        public static String getNotifyCustName() {
            return baseLoginData.getString(DATA_NOTIFY_CUST_NAME, "");
        }

        public static String getBranchJson() {
            return baseLoginData.getString(DATA_BRANCH_JSON, "");
        }

        /**
         * Instance methods, unlike the rest of the class, so they must be called on a
         * CallLoginData object. They still read the shared static handle.
         */
        public String getOsVersionCode() {
            return baseLoginData.getString(DATA_OS_VERSION_CODE, "");
        }

        public String getDeviceModel() {
            return baseLoginData.getString(DATA_DEVICE_MODEL, "");
        }

    }

    public static final class CallAttendance {
        /**
         * A private throwing constructor here and in the other Call* classes limits them to static
         * use.
         */
        private CallAttendance() {
            throw new IllegalStateException();
        }

        public static String getAttendanceDt() {
            // Attendance getters read baseAttendance, the "LoginDatas" file, and return "" for any
            // key not yet stored.
            return baseAttendance.getString(DATA_ATTENDANCE_DT, "");
        }

        public static String getAttendanceStatus() {
            return baseAttendance.getString(DATA_ATTENDANCE_STATUS, "");
        }

        public static String getAttendanceTime() {
            return baseAttendance.getString(DATA_ATTENDANCE_TIME, "");
        }
        public static String getAttendanceStatusDt() {
            return baseAttendance.getString(DATA_ATTENDANCE_STATUS_DT, "");
        }
    }

    public static final class CallCustSearch {
        private CallCustSearch() {
            throw new IllegalStateException();
        }

        public static String getCustS() {
            // Reads the "CustSearch" file and returns "" when nothing has been stored under the
            // key.
            return baseCustSearch.getString(DATA_CUST_S, "");
        }

        public static String getCustSName() {
            return baseCustSearch.getString(DATA_CUST_S_NAME, "");
        }
    }

    public static final class CallFcmData {
        private CallFcmData() {
            throw new IllegalStateException();
        }

        public static String getFireTitel() {
            // FCM getters read the SP_FCM file, and each returns "" for a key not yet stored.
            return baseFCM.getString(DATA_FIRE_TITLE, "");
        }
        public static String getFireBody() {
            return baseFCM.getString(DATA_FIRE_BODY, "");
        }
        public static String getFireImage() {
            return baseFCM.getString(DATA_FIRE_IMAGE, "");
        }
        public static String getFireUrl() {
            return baseFCM.getString(DATA_FIRE_URL, "");
        }
        public static String getFireTypes() {
            return baseFCM.getString(DATA_FIRE_TYPES, "");
        }
        public static String getFireDeviceId() {
            return baseFCM.getString(DATA_FIRE_DEVICE_ID, "");
        }
    }

    public static final class CallMobilePerission {
        private CallMobilePerission() {
            throw new IllegalStateException();
        }

        public static String getMobilePermissionID() {
            // Returns "" when no ID has been stored.
            return baseMobilePermission.getString(DATA_MOBILE_PERMISSION_ID, "");
        }
        public static Boolean getMobilePermission() {
            // Defaults to false when unset. A non-boolean value stored under this key makes
            // getBoolean throw ClassCastException.
            return baseMobilePermission.getBoolean(DATA_MOBILE_PERMISSION, false);
        }
    }


}
