/*
 * Holds one customer's collection summary as Gson parses it from a JSON object. The summary has
 * totals, four weekly buckets (each with an amount, a collection and a balance), a bucket for
 * amounts beyond four weeks, and an expected collection, all kept as raw strings. Gson writes the
 * fields directly by reflection, so the setters do not run during parsing. Instead, every amount
 * getter passes its stored string through CommonMethod.handleRightMinus on each read. Customer
 * code, customer name and total invoice value are returned unchanged.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

public class CollectionHeadder {
    @SerializedName("CustomerCode")
    private String customerCode;
    @SerializedName("CustomerName")
    private String customerName;
    /**
     * Returned exactly as stored, unlike the other amount fields, whose getters go through
     * CommonMethod.handleRightMinus.
     */
    @SerializedName("TotalInvoiceValue")
    private String totalInvoiceValue;
    @SerializedName("BalanceOutstanding")
    private String balanceOutstanding;
    @SerializedName("NotYetDue")
    private String notYetDue;
    @SerializedName("OutstandingBalance")
    private String outstandingBalance;
    @SerializedName("TotalOverDue")
    private String totalOverDue;

    /**
     * Each weekly group reads three keys: the week amount, its collection and its balance. The
     * balance keys use a lower-case b, as in Week1balance, and Gson matches names
     * case-sensitively, so the annotation text must match the server spelling exactly.
     */
    @SerializedName("Week1")
    private String week1;
    @SerializedName("Week1Collection")
    private String week1Collection;
    @SerializedName("Week1balance")
    private String week1balance;

    @SerializedName("Week2")
    private String week2;
    @SerializedName("Week2Collection")
    private String week2Collection;
    @SerializedName("Week2balance")
    private String week2balance;

    @SerializedName("Week3")
    private String week3;
    @SerializedName("Week3Collection")
    private String week3Collection;
    @SerializedName("Week3balance")
    private String week3balance;

    @SerializedName("Week4")
    private String week4;
    @SerializedName("Week4Collection")
    private String week4Collection;
    @SerializedName("Week4balance")
    private String week4balance;

    /**
     * The amount key says WeekGreater4 but its collection and balance keys say WeekGreater1month.
     * Renaming these Java fields leaves parsing unchanged, while editing the annotation strings
     * changes which JSON values are read.
     */
    @SerializedName("WeekGreater4")
    private String weekGreater4;
    @SerializedName("WeekGreater1monthCollection")
    private String weekGreater4Collection;
    @SerializedName("WeekGreater1monthBalance")
    private String weekGreater4balance;
    /**
     * Filled only from the upper-case WEEK key; a key spelled Week would not reach this field.
     */
    @SerializedName("WEEK")
    private String week;

    /**
     * Unlike its siblings, this field name starts with a capital letter, which is why its setter
     * can assign it without this: the lower-case parameter does not shadow it.
     */
    @SerializedName("ExpectedCollection")
    private String ExpectedCollection;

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

    public String getTotalInvoiceValue() {
        return totalInvoiceValue;
    }

    public void setTotalInvoiceValue(String totalInvoiceValue) {
        this.totalInvoiceValue = totalInvoiceValue;
    }

    /**
     * Each amount getter from here on re-applies CommonMethod.handleRightMinus to the stored
     * string on every call. Callers therefore see the handled form while the field keeps the text
     * as received.
     */
    public String getExpectedCollection() {
        return CommonMethod.handleRightMinus(ExpectedCollection);
    }

    public void setExpectedCollection(String expectedCollection) {
        ExpectedCollection = expectedCollection;
    }

    public String getBalanceOutstanding() {
        return CommonMethod.handleRightMinus(balanceOutstanding);
    }

    public void setBalanceOutstanding(String balanceOutstanding) {
        this.balanceOutstanding = balanceOutstanding;
    }

    public String getNotYetDue() {
        return CommonMethod.handleRightMinus(notYetDue);
    }

    public void setNotYetDue(String notYetDue) {
        this.notYetDue = notYetDue;
    }

    public String getOutstandingBalance() {
        return CommonMethod.handleRightMinus(outstandingBalance);
    }

    /**
     * Unlike the other setters, this one stores the already handled value, and
     * getOutstandingBalance applies handleRightMinus to it again. A value set here therefore goes
     * through that call twice, whereas a value parsed by Gson goes through it once.
     */
    public void setOutstandingBalance(String outstandingBalance) {
        this.outstandingBalance = CommonMethod.handleRightMinus(outstandingBalance);
    }

    public String getTotalOverDue() {
        return CommonMethod.handleRightMinus(totalOverDue);
    }

    public void setTotalOverDue(String totalOverDue) {
        this.totalOverDue = totalOverDue;
    }

    public String getWeek() {
        return CommonMethod.handleRightMinus(week);
    }

    public void setWeek(String week) {
        this.week = week;
    }


    public String getWeek1() {

        return CommonMethod.handleRightMinus(week1);
    }

    public void setWeek1(String week1) {
        this.week1 = week1;
    }

    public String getWeek1Collection() {

        return CommonMethod.handleRightMinus(week1Collection);
    }

    public void setWeek1Collection(String week1Collection) {
        this.week1Collection = week1Collection;
    }

    public String getWeek1balance() {

        return CommonMethod.handleRightMinus(week1balance);
    }

    public void setWeek1balance(String week1balance) {
        this.week1balance = week1balance;
    }

    public String getWeek2() {

        return CommonMethod.handleRightMinus(week2);
    }

    public void setWeek2(String week2) {
        this.week2 = week2;
    }

    public String getWeek2Collection() {

        return CommonMethod.handleRightMinus(week2Collection);
    }

    public void setWeek2Collection(String week2Collection) {
        this.week2Collection = week2Collection;
    }

    public String getWeek2balance() {

        return CommonMethod.handleRightMinus(week2balance);
    }

    public void setWeek2balance(String week2balance) {
        this.week2balance = week2balance;
    }

    public String getWeek3() {

        return CommonMethod.handleRightMinus(week3);
    }

    public void setWeek3(String week3) {
        this.week3 = week3;
    }

    public String getWeek3Collection() {

        return CommonMethod.handleRightMinus(week3Collection);
    }

    public void setWeek3Collection(String week3Collection) {
        this.week3Collection = week3Collection;
    }

    public String getWeek3balance() {

        return CommonMethod.handleRightMinus(week3balance);
    }

    public void setWeek3balance(String week3balance) {
        this.week3balance = week3balance;
    }

    public String getWeek4() {

        return CommonMethod.handleRightMinus(week4);
    }

    public void setWeek4(String week4) {
        this.week4 = week4;
    }

    public String getWeek4Collection() {

        return CommonMethod.handleRightMinus(week4Collection);
    }

    public void setWeek4Collection(String week4Collection) {
        this.week4Collection = week4Collection;
    }

    public String getWeek4balance() {

        return CommonMethod.handleRightMinus(week4balance);
    }

    public void setWeek4balance(String week4balance) {
        this.week4balance = week4balance;
    }

    /**
     * Amount for the bucket beyond four weeks; its collection and balance partners are filled from
     * the WeekGreater1month keys.
     */
    public String getWeekGreater4() {

        return CommonMethod.handleRightMinus(weekGreater4);
    }

    public void setWeekGreater4(String weekGreater4) {
        this.weekGreater4 = weekGreater4;
    }

    public String getWeekGreater4Collection() {

        return CommonMethod.handleRightMinus(weekGreater4Collection);
    }

    public void setWeekGreater4Collection(String weekGreater4Collection) {
        this.weekGreater4Collection = weekGreater4Collection;
    }

    public String getWeekGreater4balance() {

        return CommonMethod.handleRightMinus(weekGreater4balance);
    }

    public void setWeekGreater4balance(String weekGreater4balance) {
        this.weekGreater4balance = weekGreater4balance;
    }
}
