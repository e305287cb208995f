/*
 * Holds fixed strings: customer, user and material codes, user names and mail addresses, Y and N
 * flags, and JSON texts in two shapes, an authentication-style reply and a pre-order address form.
 * Every field is public static final, so the class keeps no changing state and needs no call
 * order. Java copies compile-time constant strings into each class that reads them, so a changed
 * value reaches only code that is recompiled. NULL is the one exception, because a null field is
 * not a compile-time constant.
 */
package com.tellazo.whatsup.constant;

/**
 * Only static fields and the implicit public no-argument constructor; an instance could be created
 * but would hold nothing of its own.
 */
public class HDC {
    public static final String USER_ID = "S10145";
    public static final String CHQ_CUST_CODE = "N10064";
    /**
     * Equals Customer_Code, Delivery_Sequence and partnerCodse inside PRE_ORDER_ADDRESS_DATA, so
     * changing only one side leaves the two disagreeing.
     */
    public static final String CUSTOMER_CODE = "W20010";
    public static final String MTR_CODE = "APMCMBA001";
    public static final String USR_NM = "";
    public static final String PSWD = "";
    /**
     * USER_NAME and SAPID_FIXED hold the same value, which is also the Employee_Name in the first
     * response text below; SAPID_FIXED_BALA and SAPID_FIXED_VJ likewise equal the Employee_Name in
     * the fifth and sixth texts.
     */
    public static final String USER_NAME = "TESTUSERA";
    public static final String SAPID_FIXED = "TESTUSERA";
    public static final String SAPID_FIXED_BALA = "TESTUSERB";
    public static final String SAPID_FIXED_VJ = "TESTUSERC";
    /**
     * Unlike the fixed IDs, this value matches no Employee_Name in the response texts below.
     */
    public static final String SAPID_FAKE = "asdf";
    /**
     * The three fixed addresses share their suffixes with the three SAPID_FIXED constants above.
     */
    public static final String EMAIL_FIXED = "usera@company.example";
    public static final String EMAIL_FIXED_BALA = "userb@company.example";
    public static final String EMAIL_FIXED_VJ = "userc@company.example";
    public static final String EMAIL_FAKE = "testmail@company.example";


    /**
     * Holds a null reference, so calling any method on it throws NullPointerException, and it is
     * read at run time rather than inlined.
     */
    public static final String NULL = null;

    /**
     * Same single-letter form as the Flag field of the response texts, where both Y and N occur.
     */
    public static final String TXT_N = "N";
    public static final String TXT_Y = "Y";
    public static final String EMP_CD = "";
    public static final String EMP_NM = "TESTUSERH";

    /**
     * One JSON object with flat form fields plus two nested objects, bai and dai, whose address,
     * customer and payment entries are identical. A parser must match keys exactly as spelled, and
     * numbers such as region, pincode and Payment_Days are quoted strings.
     */
    public static final String PRE_ORDER_ADDRESS_DATA = "{\"addr1\":\"sfgg\",\"addr2\":\"\",\"addr3\":\"\",\"bai\":{\"Address1\":\"PLOT NO.1, SAMPLE STREET\",\"Address2\":\"EXAMPLE PARK\",\"Address3\":\"PHASE-X, DEMO AREA\",\"Address4\":\"PUNE\",\"Address5\":\"Maharashtra\",\"Customer_Code\":\"W20010\",\"Customer_Name\":\"EXAMPLE CORP PVT\",\"Delivery_Sequence\":\"W20010\",\"Location_Code\":\"PUN1\",\"PIN_Code\":\"411000\",\"Payment_Days\":\"0\",\"Payment_Method\":\"In - Open Credit (OEM/LFR/NOC)\"},\"billingType\":\"CGST\",\"branch\":\"Pune - W2\",\"business\":\"ACOM- Avaya Com\",\"city\":\"CHENNAI\",\"custName\":\"dgjk\",\"dai\":{\"Address1\":\"PLOT NO.1, SAMPLE STREET\",\"Address2\":\"EXAMPLE PARK\",\"Address3\":\"PHASE-X, DEMO AREA\",\"Address4\":\"PUNE\",\"Address5\":\"Maharashtra\",\"Customer_Code\":\"W20010\",\"Customer_Name\":\"EXAMPLE CORP PVT\",\"Delivery_Sequence\":\"W20010\",\"Location_Code\":\"PUN1\",\"PIN_Code\":\"411000\",\"Payment_Days\":\"0\",\"Payment_Method\":\"In - Open Credit (OEM/LFR/NOC)\"},\"despatchMethod\":\"AIR\",\"district\":\"\",\"email\":\"dff@dfg.hj\",\"empCode\":\"00003648\",\"incoterms\":\"AIR\",\"itemGrp\":\"ACOM\",\"location\":\"MUB1\",\"mobile\":\"\",\"orderType\":\"ZBQT\",\"other\":\"\",\"partnerCodse\":\"W20010\",\"paymentMethod\":\"A\",\"pincode\":\"555555\",\"plant\":\"MUMBAI\",\"region\":\"33\",\"searchGroup\":\"ACOM\",\"state\":\"Tamil Nadu\",\"title\":\"\"}";

    /**
     * Each USER_ text is one reply: Status_Code is the string 200, and Data.EmployeeStatus holds
     * Employee_Code, Employee_Name, an unquoted numeric Type and a Y or N Flag. Data.Branch is a
     * list of code and name pairs. Type values across the seven texts run from 1 to 5, with 2 and
     * 4 each used twice.
     */
    public static final String USER_SAKSHI="{\"Status_Message\":\"Success\",\"Status_Code\":\"200\",\"Description\":\"Authentication Success\",\"SOSStatus\":\"\",\"SOSDescription\":\"App is blocked!!!\",\"Data\":{\"EmployeeStatus\":{\"Status\":\"\",\"Employee_Code\":\"00002346\",\"Employee_Name\":\"TESTUSERA\",\"Type\":1,\"Flag\":\"Y\"},\"Branch\":[{\"Branch_Code\":\"W1\",\"Branch_Name\":\"WASDFGH\"}]}}";
    public static final String USER_SUBASHT="{\"Status_Message\":\"Success\",\"Status_Code\":\"200\",\"Description\":\"\",\"SOSStatus\":\"\",\"SOSDescription\":\"\",\"Data\":{\"EmployeeStatus\":{\"Status\":\"\",\"Employee_Code\":\"00012548\",\"Employee_Name\":\"TESTUSERD\",\"Type\":2,\"Flag\":\"N\"},\"Branch\":[{\"Branch_Code\":\"CO\",\"Branch_Name\":\"Corporate\"}]}}";
    public static final String USER_GHIMANSHU="{\"Status_Message\":\"Success\",\"Status_Code\":\"200\",\"Description\":\"\",\"SOSStatus\":\"\",\"SOSDescription\":\"\",\"Data\":{\"EmployeeStatus\":{\"Status\":\"\",\"Employee_Code\":\"00008881\",\"Employee_Name\":\"TESTUSERE\",\"Type\":4,\"Flag\":\"N\"},\"Branch\":[{\"Branch_Code\":\"W7\",\"Branch_Name\":\"Indore\"}]}}";
    public static final String USER_JIJU="{\"Status_Message\":\"Success\",\"Status_Code\":\"200\",\"Description\":\"\",\"SOSStatus\":\"\",\"SOSDescription\":\"\",\"Data\":{\"EmployeeStatus\":{\"Status\":\"\",\"Employee_Code\":\"00003482\",\"Employee_Name\":\"TESTUSERF\",\"Type\":2,\"Flag\":\"N\"},\"Branch\":[{\"Branch_Code\":\"CO\",\"Branch_Name\":\"Corporate\"}]}}";
    public static final String USER_BALA="{\"Status_Message\":\"Success\",\"Status_Code\":\"200\",\"Description\":\"DEVICE REGISTERED SUCESSFULLY\",\"SOSStatus\":\"\",\"SOSDescription\":\"\",\"Data\":{\"EmployeeStatus\":{\"Status\":\"\",\"Employee_Code\":\"00012666\",\"Employee_Name\":\"TESTUSERB\",\"Type\":3,\"Flag\":\"N\"},\"Branch\":[{\"Branch_Code\":\"S1\",\"Branch_Name\":\"Chennai\"}]}}";
    /**
     * Branch lists hold one entry in the first five texts; this text holds three and the next
     * holds twelve, so code reading them must not assume a single branch.
     */
    public static final String USER_VIJAY="{\"Status_Message\":\"Success\",\"Status_Code\":\"200\",\"Description\":\"Authentication Success\",\"SOSStatus\":\"\",\"SOSDescription\":\"\",\"Data\":{\"EmployeeStatus\":{\"Status\":\"\",\"Employee_Code\":\"00004675\",\"Employee_Name\":\"TESTUSERC\",\"Type\":5,\"Flag\":\"Y\"},\"Branch\":[{\"Branch_Code\":\"N6\",\"Branch_Name\":\"Jaipur\"},{\"Branch_Code\":\"S1\",\"Branch_Name\":\"Chennai\"},{\"Branch_Code\":\"S2\",\"Branch_Name\":\"Bangalore\"}]}}";
    /**
     * All twelve branch codes begin with W, and W2 also appears in the branch field of
     * PRE_ORDER_ADDRESS_DATA.
     */
    public static final String USER_VINODP="{\"Status_Message\":\"Success\",\"Status_Code\":\"200\",\"Description\":\"Authentication Success\",\"SOSStatus\":\"\",\"SOSDescription\":\"\",\"Data\":{\"EmployeeStatus\":{\"Status\":\"\",\"Employee_Code\":\"00008778\",\"Employee_Name\":\"TESTUSERG\",\"Type\":4,\"Flag\":\"Y\"},\"Branch\":[{\"Branch_Code\":\"W2\",\"Branch_Name\":\"Pune\"},{\"Branch_Code\":\"W3\",\"Branch_Name\":\"Ahmedabad\"},{\"Branch_Code\":\"W4\",\"Branch_Name\":\"Baroda\"},{\"Branch_Code\":\"W5\",\"Branch_Name\":\"Nagpur\"},{\"Branch_Code\":\"W6\",\"Branch_Name\":\"Goa\"},{\"Branch_Code\":\"W7\",\"Branch_Name\":\"Indore\"},{\"Branch_Code\":\"W8\",\"Branch_Name\":\"Raipur\"},{\"Branch_Code\":\"W9\",\"Branch_Name\":\"Surat\"},{\"Branch_Code\":\"WA\",\"Branch_Name\":\"Bhopal\"},{\"Branch_Code\":\"WB\",\"Branch_Name\":\"Nasik\"},{\"Branch_Code\":\"WC\",\"Branch_Name\":\"Rajkot\"},{\"Branch_Code\":\"WD\",\"Branch_Name\":\"Jabalpur\"}]}}";


/**
 * The PartnerCode query value is fixed in the literal; this class offers no way to build the
 * address with a different code.
 */
public static final String PARTNER_URL = "https://edi.partner-portal.example/PartnerContact/Update/ByPartner?PartnerCode=PARTNER_CODE_PLACEHOLDER";


}
