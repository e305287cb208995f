/*
 * Holds the JSON field names used to read and build bodies for status results, business codes,
 * seat booking, feedback tickets and customer visits, kept as compile-time string constants
 * grouped by feature. The class carries only constants, has no state or behaviour, and cannot be
 * instantiated.
 */
package com.tellazo.whatsup.constant;

public final class GlobalJsonString {
    /*
     * Common
     * */
    public static final String COMMON_STATUS_CODE = "Status_Code";
    /**
     * JSON object names are matched exactly. The underscores, spaces and letter case that differ
     * from group to group are part of each key and must stay as written.
     */
    public static final String COMMON_STATUS_MSG = "Status_Message";
    /**
     * Same text as JHP_TICKET_DESC, so both constants address the same field in any one object.
     */
    public static final String COMMON_DESCRIPTION = "Description";
    public static final String COMMON_DATA = "Data";

    /*
     * Business Code
     * */
    public static final String BIZ_CODE = "Business_Code";
    public static final String BIZ_DESC = "Business_Description";

    /*
     * Seat Booking
     * */
    public static final String SEAT_USER_ID = "UserId";
    /**
     * These hold the same text as SEAT_AVAIL_FRM_TIME and SEAT_AVAIL_TO_TIME, so either pair reads
     * the same FromTime and ToTime fields.
     */
    public static final String SEAT_FRM_TIME = "FromTime";
    public static final String SEAT_TO_TIME = "ToTime";


    public static final String SEAT_AVAIL_FRM_TIME = "FromTime";
    public static final String SEAT_AVAIL_TO_TIME = "ToTime";
    public static final String SEAT_AVAIL_WORK_SEAT_NO = "WorkstationSeatNo";

    public static final String SEAT_BOOK_DT = "BookDate";
    /**
     * The SEAT_FRAG keys use spaces and title case ("Booking Reference", "From Time"). They do not
     * match the earlier seat keys such as FromTime.
     */
    public static final String SEAT_FRAG_BOOK_REF = "Booking Reference";
    public static final String SEAT_FRAG_REF_NO = "RefNumber";
    public static final String SEAT_FRAG_WORK_STATION_SEAT = "Workstation Seat";
    public static final String SEAT_FRAG_FRM_TIME = "From Time";
    public static final String SEAT_FRAG_TO_TIME = "To Time";
    public static final String SEAT_FRAG_FLOOR = "Floor";
    public static final String SEAT_FRAG_SEAT = "Seat";
    public static final String SEAT_FRAG_BOOK_DT = "Booking Date";
    public static final String SEAT_FRAG_MESSAGE = "Message";


    public static final String JHP_FEEDBACK = "Feedback";
    public static final String JHP_TICKET_APP_VERSION = "AppVersion";
    public static final String JHP_TICKET_OS_VERSION = "OSVersion";
    public static final String JHP_TICKET_DEVICE_ID = "DeviceID";
    public static final String JHP_RATING = "Rating";
    public static final String JHP_SRC = "Source";
    public static final String JHP_USERID = "UserID";
    public static final String JHP_TICKET_DESC = "Description";
    public static final String JHP_TICKET_UPLOAD_IMAGE = "UploadImage";
    public static final String JHP_MOBILE_NO = "MobileNo";
    public static final String JHP_TICKET_NUMBER = "Ticket_Number";

    /*
     * Visit in
     * */
        public static final String VISIT_VISIT_ID = "VisitId";
        /**
         * Same text as VISIT_DESC below. Visit-in keys are upper case except VISIT_VISIT_ID,
         * VISIT_IN_NATURE and VISIT_IN_TIME_UPDATE, and that mixed case must be kept.
         */
        public static final String VISIT_IN_DESC = "DESIGNATION";
        public static final String VISIT_IN_CUST_CODE = "CUSTOMERCODE";
        public static final String VISIT_IN_BIZ_CODE = "BUSINESSCODE";
        public static final String VISIT_IN_NAME = "NAME";
        public static final String VISIT_IN_PLACE = "PLACE";
        public static final String VISIT_IN_PINCODE = "PINCODE";
        public static final String VISIT_IN_AREA = "AREA";
        public static final String VISIT_IN_DT_OF_VISIT = "DATEOFVISIT";
        public static final String VISIT_IN_FRM_TIME = "FROMTIME";
        public static final String VISIT_IN_TO_TIME = "TOTIME";
        public static final String VISIT_IN_MEET_DESC = "MEETINGDESCRIPTION";
        public static final String VISIT_IN_TYPE = "TYPE";
        public static final String VISIT_IN_NATURE = "Nature";
        public static final String VISIT_IN_MET_WHOM = "METWHOM";
        public static final String VISIT_IN_PHONE = "PHONENUMBER";
        public static final String VISIT_IN_MAIL = "MAILID";
        public static final String VISIT_IN_LAT = "LATITUDE";
        public static final String VISIT_IN_LONG = "LONGITUDE";
        public static final String VISIT_IN_TIME_UPDATE = "TimeUpdate";
        public static final String VISIT_IN_USER_UPDATE = "USERUPDATE";
        public static final String VISIT_IN_DT_UPDATE = "DATEUPDATE";
        public static final String VISIT_IN_BIZ_CODE_1 = "BUSINESSCODE1";
        public static final String VISIT_IN_BIZ_CODE_2 = "BUSINESSCODE2";
        public static final String VISIT_IN_BIZ_CODE_3 = "BUSINESSCODE3";
        public static final String VISIT_IN_BIZ_CODE_4 = "BUSINESSCODE4";

    /*
     * Visit view
     * */

        public static final String VISIT_STATUS = "Status";
        /**
         * View keys put spaces between words, so "PHONE NUMBER" and "MAIL ID" do not match the
         * visit-in keys PHONENUMBER and MAILID.
         */
        public static final String VISIT_PHONE_NO = "PHONE NUMBER";
        public static final String VISIT_MAIL = "MAIL ID";
        public static final String VISIT_DESC = "DESIGNATION";
        public static final String VISIT_MET_WHOM = "MET WHOM";


    private GlobalJsonString() {
        // Throwing, not just being private, makes creation through reflection fail as well.
        throw new IllegalStateException("Utility Exception");
    }
}
