/*
 * Holds the exact JSON key strings used to read or build server messages, grouped by feature:
 * common status fields, SOS data, customer plan fields, ticket details, app update checks and the
 * handy plug-in feedback. A key that differs from the JSON in spelling or case will not match it.
 */
package com.tellazo.whatsup.restclient.constants;

/**
 * Constants for Json communication with the server
 */
public class JsonConstants {

    /**
     * Common status msgs
     */
    public static final String STS_CD = "Status_Code";
    public static final String STS_MSG = "Status_Message";
    public static final String STS_DESC = "Description";

    /**
     * WhatsUp related values
     */
    public static final String SOS_STS = "SOSStatus";
    public static final String SOS_DSC = "SOSDescription";
    public static final String DATA = "Data";

    /**
     * Customer plan related data Holder
     */
    public static final String J_CP_CC = "CustomerCode";
    /**
     * JSON keys are case-sensitive, so these mixed-case names and the upper-case ticket names
     * below must stay exactly as written.
     */
    public static final String J_CP_PN = "PageNo";
    public static final String J_CP_RN = "RecordNo";

    /**
     * Ticket Information related data holder
     */
    public static final String J_TI_DESC = "DESCRIPTION";
    /**
     * Ticket keys are all upper case with underscores, unlike every other group in this class.
     */
    public static final String J_TI_FB_CMT = "FEEDBACK_COMMENTS";
    public static final String J_TI_FB_STAR = "FEEDBACK_STAR";
    public static final String J_TI_HD_CMT = "HELPDESK_COMMENTS";
    public static final String J_TI_STS = "STATUS";
    public static final String J_TI_TKT_NO = "TICKETNO";
    public static final String J_TI_TKT_RD = "TICKET_RISEDATE";
    public static final String J_TI_PHNO = "PHONE_NUMBER";

    /**
     *Update App keys
     */
    public static final String J_UA_ECD = "Employee_Code";
    public static final String J_UA_ENM = "Employee_Name";
    /**
     * "Status" here and "STATUS" for tickets differ only by case, so they are two separate keys
     * and cannot stand in for each other.
     */
    public static final String J_UA_STS = "Status";
    public static final String J_UA_VCD = "Version_Code";
    public static final String J_UA_VER = "Version";
    public static final String J_UA_FLAG = "Flag";
    public static final String J_UA_TYPE = "Type";

    /**
     * Handy Plug - in constants
     */
    public static final String JHP_FEEDBACK = "Feedback";
    public static final String JHP_RATING = "Rating";
    public static final String JHP_MOBILE_NO = "MobileNo";
    /**
     * Ticket number is spelled "Ticket_Number" here but "TICKETNO" in the ticket group, so each
     * constant fits only its own group's JSON.
     */
    public static final String JHP_TICKET_NUMBER = "Ticket_Number";
    public static final String JHP_USERID = "UserID";


}
