/*
 * Holds one flat record of customer figures (credit limits by group, ageing of outstanding
 * amounts, sales, bank, mandate and guarantee details) that Gson reads from JSON by matching each
 * field to the upper-case key in its @SerializedName, not to its Java name. Every field is a
 * String, so amounts, counts and dates stay as the text the server sent; no arithmetic, date
 * parsing or cross-checking happens here. The getters and setters only read and replace fields, so
 * any key absent from the reply leaves its field null. @Expose only matters when the Gson instance
 * is built to exclude unannotated fields; every field here carries it, so all are mapped either
 * way.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets the record go through Java object streams with every field, since
 * none is transient; with no declared serialVersionUID the JVM derives one from the class shape,
 * so adding or renaming fields makes streams written before the change fail to read.
 */
public class KeyInfoData implements Serializable {

    /**
     * CUSTOMER_CODE is kept exactly as received: a value sent as the JSON string "00042" keeps its
     * leading zeros because no number conversion takes place.
     */
    @Expose
    @SerializedName("CUSTOMER_CODE")
    private String customerCode;
    @Expose
    @SerializedName("CUSTOMER_NAME")
    private String customerName;
    @Expose
    @SerializedName("STATUS")
    private String status;
    @Expose
    @SerializedName("DSO")
    private String dso;
    /**
     * COVER_CHEQUE is a single text value on this record; nothing in this class ties it to the
     * list held by CoverChequeResponse.
     */
    @Expose
    @SerializedName("COVER_CHEQUE")
    private String coverCheque;
    @Expose
    @SerializedName("CURRENCY")
    private String currency;
    /**
     * The limit keys are stored independently: the class does not check that
     * LIMIT_AVAILABLE_CREDIT_LIMIT equals the limit minus utilised minus open orders, so a reply
     * with 100, 40, 10 and 55 is kept unchanged.
     */
    @Expose
    @SerializedName("INSURANCE_LIMIT")
    private String insuranceLimit;
    @Expose
    @SerializedName("SOFT_LIMIT")
    private String softLimit;
    @Expose
    @SerializedName("LIMIT_UTILISED")
    private String limitUtilised;
    @Expose
    @SerializedName("LIMIT_OPEN_ORDERS")
    private String limitOpenOrders;
    @Expose
    @SerializedName("LIMIT_AVAILABLE_CREDIT_LIMIT")
    private String limitAvailableCreditLimit;
    /**
     * The DBC keys repeat the limit, utilised, open-orders and available pattern for their own
     * group, as do the three groups that follow; each of the four values per group is a separate
     * String.
     */
    @Expose
    @SerializedName("DBC")
    private String dbc;
    @Expose
    @SerializedName("DBC_UTILISED")
    private String dbcUtilised;
    @Expose
    @SerializedName("DBC_OPEN_ORDERS")
    private String dbcOpenOrders;
    @Expose
    @SerializedName("DBC_AVAILABLE_CREDIT_LIMIT")
    private String dbcAvailableCreditLimit;
    /**
     * ADHOC_UTILISED is held in adHocUtlised and read through getAdHocUtlised, spelled as the
     * field is; only the annotation text decides which JSON key fills it.
     */
    @Expose
    @SerializedName("ADHOC_LIMIT")
    private String adHocLimit;
    @Expose
    @SerializedName("ADHOC_UTILISED")
    private String adHocUtlised;
    @Expose
    @SerializedName("ADHOC_OPEN_ORDERS")
    private String adHocOpenOrders;
    @Expose
    @SerializedName("ADHOC_AVAILABLE_CREDIT_LIMIT")
    private String adHocAvailableCreditLimit;
    @Expose
    @SerializedName("CLOUD_CREDIT_LIMIT")
    private String cloudCreditLimit;
    @Expose
    @SerializedName("CLOUD_UTILISED")
    private String cloudUtilised;
    @Expose
    @SerializedName("CLOUD_OPEN_ORDERS")
    private String cloudOpenOrders;
    @Expose
    @SerializedName("CLOUD_AVAILABLE_CREDIT_LIMIT")
    private String cloudAvailableCreditLimit;
    @Expose
    @SerializedName("APPLE_CREDIT_LIMIT")
    private String appleCreditLimit;
    @Expose
    @SerializedName("APPLE_UTILISED")
    private String appleUtilised;
    @Expose
    @SerializedName("APPLE_OPEN_ORDERS")
    private String appleOpenOrders;
    /**
     * This group's fourth key ends in AVAILABLE_LIMIT, not AVAILABLE_CREDIT_LIMIT as in the DBC,
     * ADHOC and CLOUD groups, so a key built from another group's pattern would not match it.
     */
    @Expose
    @SerializedName("APPLE_AVAILABLE_LIMIT")
    private String appleAvailableLimit;
    /**
     * The TOTAL_ keys are read as their own values, not summed from the groups above; a reply
     * whose TOTAL_CREDIT_LIMIT disagrees with the per-group limits is stored as it came.
     */
    @Expose
    @SerializedName("TOTAL_CREDIT_LIMIT")
    private String totalCreditLimit;
    @Expose
    @SerializedName("TOTAL_UTILISED_LIMIT")
    private String totalUtilisedLimit;
    @Expose
    @SerializedName("TOTAL_OPEN_ORDERS")
    private String totalOpenOrders;
    /**
     * TOTAL_AVAILABLE_LIMIT lands in totalAvailableOrders and is reached through
     * getTotalAvailableOrders; Gson goes by the annotation, so the Java name can differ from the
     * key without affecting parsing.
     */
    @Expose
    @SerializedName("TOTAL_AVAILABLE_LIMIT")
    private String totalAvailableOrders;
    /**
     * YRNET_SALES and YRNET_CREDITS are separate strings; no net or difference is derived from
     * them here.
     */
    @Expose
    @SerializedName("YRNET_SALES")
    private String yearNetSales;
    @Expose
    @SerializedName("YRNET_CREDITS")
    private String yearNetCredits;
    /**
     * The annotation text HIGHESH_OS is compared character for character with the JSON key, so it
     * must match what the server sends; the field name highestOs plays no part. This pair and the
     * HIGH_OS pair further down are four distinct keys in four fields, and nothing copies one pair
     * into the other.
     */
    @Expose
    @SerializedName("HIGHESH_OS")
    private String highestOs;
    @Expose
    @SerializedName("HIGHEST_OS_DATE")
    private String highestOsDate;
    /**
     * Dates such as LAST_PAYMENT_DATE keep whatever format the reply used; comparing two of them
     * as strings orders them by date only if that format sorts lexically, as yyyy-MM-dd does and
     * dd-MM-yyyy does not.
     */
    @Expose
    @SerializedName("LAST_PAYMENT_DATE")
    private String lastPaymentDate;
    @Expose
    @SerializedName("LAST_PAYMENT_AMOUNT")
    private String lastPaymentAmount;
    @Expose
    @SerializedName("LAST_SALES_DATE")
    private String lastSalesDate;
    @Expose
    @SerializedName("LAST_SALES_AMOUNT")
    private String lastSalesAmount;
    /**
     * The six ageing keys map to fields named from their digits, for example
     * D8_15_DAYS_OUTSTANDING to d8d15DaysOutstanding; each bucket is stored separately and none is
     * added into NET_OUTSTANDING or TOTAL_OUTSTANDING here.
     */
    @Expose
    @SerializedName("D1_7_DAYS_OUTSTANDING")
    private String d1d7DaysOutstanding;
    @Expose
    @SerializedName("D8_15_DAYS_OUTSTANDING")
    private String d8d15DaysOutstanding;
    @Expose
    @SerializedName("D16_30_DAYS_OUTSTANDING")
    private String d16d30DaysOutstanding;
    @Expose
    @SerializedName("D31_60_DAYS_OUTSTANDING")
    private String d31d60DaysOutstanding;
    @Expose
    @SerializedName("D61_120_DAYS_OUTSTANDING")
    private String d61d120DaysOutstanding;
    @Expose
    @SerializedName("GREATER_THAN_120_DAYS_OUTSTANDING")
    private String d120AboveOutstanding;
    /**
     * NET_OUTSTANDING, TOTAL_OVERDUE and GROUP_OVERDUE are taken as sent; an overdue figure larger
     * than the outstanding one is not rejected or adjusted.
     */
    @Expose
    @SerializedName("NET_OUTSTANDING")
    private String netOutstanding;
    @Expose
    @SerializedName("TOTAL_OVERDUE")
    private String totalOverdue;
    @Expose
    @SerializedName("GROUP_OVERDUE")
    private String groupOverdue;
    /**
     * A JSON number or boolean under any key of this class becomes its text, so 12 is stored as
     * "12" and true as "true", but an object or array under a key makes Gson fail the whole parse
     * instead of skipping that field.
     */
    @Expose
    @SerializedName("AR_ITEMS")
    private String arItems;
    @Expose
    @SerializedName("TOTAL_OUTSTANDING")
    private String totalOutstanding;
    @Expose
    @SerializedName("GROUP_EXPOSURE")
    private String groupExposure;
    /**
     * INTEREST_OUTSTANDING fills intrestOutstanding, reached through getIntrestOutstanding with
     * that same spelling.
     */
    @Expose
    @SerializedName("INTEREST_OUTSTANDING")
    private String intrestOutstanding;
    /**
     * HIGH_OS and HIGH_OS_DATE are held apart from HIGHESH_OS and HIGHEST_OS_DATE above, even
     * though highOutstandingDate's name differs from its key in the same way.
     */
    @Expose
    @SerializedName("HIGH_OS")
    private String highOs;
    @Expose
    @SerializedName("HIGH_OS_DATE")
    private String highOutstandingDate;
    /**
     * Account numbers are held as text, so one sent as a JSON string keeps every digit and leading
     * zero that a numeric field could drop.
     */
    @Expose
    @SerializedName("BANK_ACC_NO")
    private String bankAccountNo;
    @Expose
    @SerializedName("BANK")
    private String bank;
    @Expose
    @SerializedName("IFSC")
    private String ifsc;
    /**
     * REMARK1 and REMARKS further down are different keys with different fields; a reply carrying
     * only one leaves the other null.
     */
    @Expose
    @SerializedName("REMARK1")
    private String remark1;
    /**
     * The CHL_ keys form their own bank, account and limit group; CHL_LIMIT_S is stored under
     * chlLimitS and not compared with any limit above.
     */
    @Expose
    @SerializedName("CHL_BANK")
    private String chlBank;
    @Expose
    @SerializedName("CHL_ACC_NO")
    private String chlAccountNo;
    @Expose
    @SerializedName("CHL_LIMIT_S")
    private String chlLimitS;
    /**
     * The four ACH_ keys are plain text: ACH_EXP_DATE is not parsed or checked against any other
     * date, and ACH_AMOUNT is not compared with any limit.
     */
    @Expose
    @SerializedName("ACH_BANK_NAME")
    private String achBankName;
    @Expose
    @SerializedName("ACH_UMRN")
    private String achUmrn;
    @Expose
    @SerializedName("ACH_EXP_DATE")
    private String achExpDate;
    @Expose
    @SerializedName("ACH_AMOUNT")
    private String achAmount;
    /**
     * SALE_FY, with no digit, is a key apart from SALE_FY1, SALE_FY2 and SALE_FY3; the class keeps
     * all four without relating them to each other or to YRNET_SALES.
     */
    @Expose
    @SerializedName("SALE_FY1")
    private String saleFy1;
    @Expose
    @SerializedName("SALE_FY2")
    private String saleFy2;
    @Expose
    @SerializedName("SALE_FY3")
    private String saleFy3;
    @Expose
    @SerializedName("SALE_FY")
    private String saleFy;
    @Expose
    @SerializedName("BOD_TILL_DT")
    private String bodTillDate;
    /**
     * NO_CHQ_BOUNCE is one value on this record and is not derived from or linked to the list in
     * BounceChequeResponse.
     */
    @Expose
    @SerializedName("NO_CHQ_BOUNCE")
    private String noChqBounce;
    /**
     * BG_AMOUNT and BG_NO are independent strings; a reply with an amount but no number leaves
     * bgNo null without complaint.
     */
    @Expose
    @SerializedName("BG_AMOUNT")
    private String bgAmount;
    @Expose
    @SerializedName("BG_NO")
    private String bgNo;
    @Expose
    @SerializedName("CONTRACT_AMT")
    private String contractAmt;
    @Expose
    @SerializedName("LEGAL_FORM")
    private String legalForm;
    @Expose
    @SerializedName("OWNER")
    private String owner;
    @Expose
    @SerializedName("REMARKS")
    private String remarks;
    /**
     * ZCRTDT maps to zCrtDt, whose accessors are getzCrtDt and setzCrtDt with a lower-case z; Gson
     * uses fields rather than accessors, so this naming does not affect parsing, but code looking
     * for getZCrtDt will not find it.
     */
    @Expose
    @SerializedName("ZCRTDT")
    private String zCrtDt;
    @Expose
    @SerializedName("CATEGORY")
    private String category;

    /**
     * Getters hand back the stored reference and setters replace it with no copy or validation;
     * passing null clears a field, and Gson then leaves that key out on output unless it was built
     * with serializeNulls.
     */
    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDso() {
        return dso;
    }

    public void setDso(String dso) {
        this.dso = dso;
    }

    public String getCoverCheque() {
        return coverCheque;
    }

    public void setCoverCheque(String coverCheque) {
        this.coverCheque = coverCheque;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getInsuranceLimit() {
        return insuranceLimit;
    }

    public void setInsuranceLimit(String insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public String getSoftLimit() {
        return softLimit;
    }

    public void setSoftLimit(String softLimit) {
        this.softLimit = softLimit;
    }

    public String getLimitUtilised() {
        return limitUtilised;
    }

    public void setLimitUtilised(String limitUtilised) {
        this.limitUtilised = limitUtilised;
    }

    public String getLimitOpenOrders() {
        return limitOpenOrders;
    }

    public void setLimitOpenOrders(String limitOpenOrders) {
        this.limitOpenOrders = limitOpenOrders;
    }

    public String getLimitAvailableCreditLimit() {
        return limitAvailableCreditLimit;
    }

    public void setLimitAvailableCreditLimit(String limitAvailableCreditLimit) {
        this.limitAvailableCreditLimit = limitAvailableCreditLimit;
    }

    public String getDbc() {
        return dbc;
    }

    public void setDbc(String dbc) {
        this.dbc = dbc;
    }

    public String getDbcUtilised() {
        return dbcUtilised;
    }

    public void setDbcUtilised(String dbcUtilised) {
        this.dbcUtilised = dbcUtilised;
    }

    public String getDbcOpenOrders() {
        return dbcOpenOrders;
    }

    public void setDbcOpenOrders(String dbcOpenOrders) {
        this.dbcOpenOrders = dbcOpenOrders;
    }

    public String getDbcAvailableCreditLimit() {
        return dbcAvailableCreditLimit;
    }

    public void setDbcAvailableCreditLimit(String dbcAvailableCreditLimit) {
        this.dbcAvailableCreditLimit = dbcAvailableCreditLimit;
    }

    public String getAdHocLimit() {
        return adHocLimit;
    }

    public void setAdHocLimit(String adHocLimit) {
        this.adHocLimit = adHocLimit;
    }

    public String getAdHocUtlised() {
        return adHocUtlised;
    }

    public void setAdHocUtlised(String adHocUtlised) {
        this.adHocUtlised = adHocUtlised;
    }

    public String getAdHocOpenOrders() {
        return adHocOpenOrders;
    }

    public void setAdHocOpenOrders(String adHocOpenOrders) {
        this.adHocOpenOrders = adHocOpenOrders;
    }

    public String getAdHocAvailableCreditLimit() {
        return adHocAvailableCreditLimit;
    }

    public void setAdHocAvailableCreditLimit(String adHocAvailableCreditLimit) {
        this.adHocAvailableCreditLimit = adHocAvailableCreditLimit;
    }

    public String getCloudCreditLimit() {
        return cloudCreditLimit;
    }

    public void setCloudCreditLimit(String cloudCreditLimit) {
        this.cloudCreditLimit = cloudCreditLimit;
    }

    public String getCloudUtilised() {
        return cloudUtilised;
    }

    public void setCloudUtilised(String cloudUtilised) {
        this.cloudUtilised = cloudUtilised;
    }

    public String getCloudOpenOrders() {
        return cloudOpenOrders;
    }

    public void setCloudOpenOrders(String cloudOpenOrders) {
        this.cloudOpenOrders = cloudOpenOrders;
    }

    public String getCloudAvailableCreditLimit() {
        return cloudAvailableCreditLimit;
    }

    public void setCloudAvailableCreditLimit(String cloudAvailableCreditLimit) {
        this.cloudAvailableCreditLimit = cloudAvailableCreditLimit;
    }

    public String getAppleCreditLimit() {
        return appleCreditLimit;
    }

    public void setAppleCreditLimit(String appleCreditLimit) {
        this.appleCreditLimit = appleCreditLimit;
    }

    public String getAppleUtilised() {
        return appleUtilised;
    }

    public void setAppleUtilised(String appleUtilised) {
        this.appleUtilised = appleUtilised;
    }

    public String getAppleOpenOrders() {
        return appleOpenOrders;
    }

    public void setAppleOpenOrders(String appleOpenOrders) {
        this.appleOpenOrders = appleOpenOrders;
    }

    public String getAppleAvailableLimit() {
        return appleAvailableLimit;
    }

    public void setAppleAvailableLimit(String appleAvailableLimit) {
        this.appleAvailableLimit = appleAvailableLimit;
    }

    public String getTotalCreditLimit() {
        return totalCreditLimit;
    }

    public void setTotalCreditLimit(String totalCreditLimit) {
        this.totalCreditLimit = totalCreditLimit;
    }

    public String getTotalUtilisedLimit() {
        return totalUtilisedLimit;
    }

    public void setTotalUtilisedLimit(String totalUtilisedLimit) {
        this.totalUtilisedLimit = totalUtilisedLimit;
    }

    public String getTotalOpenOrders() {
        return totalOpenOrders;
    }

    public void setTotalOpenOrders(String totalOpenOrders) {
        this.totalOpenOrders = totalOpenOrders;
    }

    /**
     * Returns the value read from TOTAL_AVAILABLE_LIMIT, despite the method's wording.
     */
    public String getTotalAvailableOrders() {
        return totalAvailableOrders;
    }

    public void setTotalAvailableOrders(String totalAvailableOrders) {
        this.totalAvailableOrders = totalAvailableOrders;
    }

    public String getYearNetSales() {
        return yearNetSales;
    }

    public void setYearNetSales(String yearNetSales) {
        this.yearNetSales = yearNetSales;
    }

    public String getYearNetCredits() {
        return yearNetCredits;
    }

    public void setYearNetCredits(String yearNetCredits) {
        this.yearNetCredits = yearNetCredits;
    }

    /**
     * Returns the value read from the HIGHESH_OS key.
     */
    public String getHighestOs() {
        return highestOs;
    }

    public void setHighestOs(String highestOs) {
        this.highestOs = highestOs;
    }

    public String getHighestOsDate() {
        return highestOsDate;
    }

    public void setHighestOsDate(String highestOsDate) {
        this.highestOsDate = highestOsDate;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public String getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(String lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public String getLastSalesDate() {
        return lastSalesDate;
    }

    public void setLastSalesDate(String lastSalesDate) {
        this.lastSalesDate = lastSalesDate;
    }

    public String getLastSalesAmount() {
        return lastSalesAmount;
    }

    public void setLastSalesAmount(String lastSalesAmount) {
        this.lastSalesAmount = lastSalesAmount;
    }

    public String getD1d7DaysOutstanding() {
        return d1d7DaysOutstanding;
    }

    public void setD1d7DaysOutstanding(String d1d7DaysOutstanding) {
        this.d1d7DaysOutstanding = d1d7DaysOutstanding;
    }

    public String getD8d15DaysOutstanding() {
        return d8d15DaysOutstanding;
    }

    public void setD8d15DaysOutstanding(String d8d15DaysOutstanding) {
        this.d8d15DaysOutstanding = d8d15DaysOutstanding;
    }

    public String getD16d30DaysOutstanding() {
        return d16d30DaysOutstanding;
    }

    public void setD16d30DaysOutstanding(String d16d30DaysOutstanding) {
        this.d16d30DaysOutstanding = d16d30DaysOutstanding;
    }

    public String getD31d60DaysOutstanding() {
        return d31d60DaysOutstanding;
    }

    public void setD31d60DaysOutstanding(String d31d60DaysOutstanding) {
        this.d31d60DaysOutstanding = d31d60DaysOutstanding;
    }

    public String getD61d120DaysOutstanding() {
        return d61d120DaysOutstanding;
    }

    public void setD61d120DaysOutstanding(String d61d120DaysOutstanding) {
        this.d61d120DaysOutstanding = d61d120DaysOutstanding;
    }

    public String getD120AboveOutstanding() {
        return d120AboveOutstanding;
    }

    public void setD120AboveOutstanding(String d120AboveOutstanding) {
        this.d120AboveOutstanding = d120AboveOutstanding;
    }

    public String getNetOutstanding() {
        return netOutstanding;
    }

    public void setNetOutstanding(String netOutstanding) {
        this.netOutstanding = netOutstanding;
    }

    public String getTotalOverdue() {
        return totalOverdue;
    }

    public void setTotalOverdue(String totalOverdue) {
        this.totalOverdue = totalOverdue;
    }

    public String getGroupOverdue() {
        return groupOverdue;
    }

    public void setGroupOverdue(String groupOverdue) {
        this.groupOverdue = groupOverdue;
    }

    public String getArItems() {
        return arItems;
    }

    public void setArItems(String arItems) {
        this.arItems = arItems;
    }

    public String getTotalOutstanding() {
        return totalOutstanding;
    }

    public void setTotalOutstanding(String totalOutstanding) {
        this.totalOutstanding = totalOutstanding;
    }

    public String getGroupExposure() {
        return groupExposure;
    }

    public void setGroupExposure(String groupExposure) {
        this.groupExposure = groupExposure;
    }

    public String getIntrestOutstanding() {
        return intrestOutstanding;
    }

    public void setIntrestOutstanding(String intrestOutstanding) {
        this.intrestOutstanding = intrestOutstanding;
    }

    public String getHighOs() {
        return highOs;
    }

    public void setHighOs(String highOs) {
        this.highOs = highOs;
    }

    public String getHighOutstandingDate() {
        return highOutstandingDate;
    }

    public void setHighOutstandingDate(String highOutstandingDate) {
        this.highOutstandingDate = highOutstandingDate;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getChlBank() {
        return chlBank;
    }

    public void setChlBank(String chlBank) {
        this.chlBank = chlBank;
    }

    public String getChlAccountNo() {
        return chlAccountNo;
    }

    public void setChlAccountNo(String chlAccountNo) {
        this.chlAccountNo = chlAccountNo;
    }

    public String getChlLimitS() {
        return chlLimitS;
    }

    public void setChlLimitS(String chlLimitS) {
        this.chlLimitS = chlLimitS;
    }

    public String getAchBankName() {
        return achBankName;
    }

    public void setAchBankName(String achBankName) {
        this.achBankName = achBankName;
    }

    public String getAchUmrn() {
        return achUmrn;
    }

    public void setAchUmrn(String achUmrn) {
        this.achUmrn = achUmrn;
    }

    public String getAchExpDate() {
        return achExpDate;
    }

    public void setAchExpDate(String achExpDate) {
        this.achExpDate = achExpDate;
    }

    public String getAchAmount() {
        return achAmount;
    }

    public void setAchAmount(String achAmount) {
        this.achAmount = achAmount;
    }

    public String getSaleFy1() {
        return saleFy1;
    }

    public void setSaleFy1(String saleFy1) {
        this.saleFy1 = saleFy1;
    }

    public String getSaleFy2() {
        return saleFy2;
    }

    public void setSaleFy2(String saleFy2) {
        this.saleFy2 = saleFy2;
    }

    public String getSaleFy3() {
        return saleFy3;
    }

    public void setSaleFy3(String saleFy3) {
        this.saleFy3 = saleFy3;
    }

    public String getSaleFy() {
        return saleFy;
    }

    public void setSaleFy(String saleFy) {
        this.saleFy = saleFy;
    }

    public String getBodTillDate() {
        return bodTillDate;
    }

    public void setBodTillDate(String bodTillDate) {
        this.bodTillDate = bodTillDate;
    }

    public String getNoChqBounce() {
        return noChqBounce;
    }

    public void setNoChqBounce(String noChqBounce) {
        this.noChqBounce = noChqBounce;
    }

    public String getBgAmount() {
        return bgAmount;
    }

    public void setBgAmount(String bgAmount) {
        this.bgAmount = bgAmount;
    }

    public String getBgNo() {
        return bgNo;
    }

    public void setBgNo(String bgNo) {
        this.bgNo = bgNo;
    }

    public String getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(String contractAmt) {
        this.contractAmt = contractAmt;
    }

    public String getLegalForm() {
        return legalForm;
    }

    public void setLegalForm(String legalForm) {
        this.legalForm = legalForm;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the ZCRTDT text unchanged; any date format inside it is left for the caller to
     * interpret.
     */
    public String getzCrtDt() {
        return zCrtDt;
    }

    public void setzCrtDt(String zCrtDt) {
        this.zCrtDt = zCrtDt;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Setters are public and unsynchronized, so a record shared between threads needs outside
     * coordination while any of them writes.
     */
    public void setCategory(String category) {
        this.category = category;
    }
}
