/*
 * One customer row of an analysis reply: sales office, partner profile, credit and insurance
 * limits, and six months each of sales and reversal figures, all held as text. Every field carries
 * @Expose, so Gson includes it even when built with excludeFieldsWithoutExposeAnnotation, and
 * @SerializedName maps each field to its upper-case key.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreeSixtyAnalysisItem {
	@Expose
	@SerializedName("SALESOFFICE")
	private String salesOffice;
	@Expose
	@SerializedName("PARTNERPROFILE")
	private String partnerProfile;
	@Expose
	@SerializedName("CUSTOMERCODE")
	private String customerCode;
	@Expose
	@SerializedName("CUSTOMERNAME")
	private String customerName;
	/**
	 * The limits arrive as strings; callers that compare them with sales figures must parse them
	 * first.
	 */
	@Expose
	@SerializedName("CREDITLIMIT")
	private String creditLimit;
	@Expose
	@SerializedName("INSURANCELIMIT")
	private String insuranceLimit;
	/**
	 * Six separate monthly slots, salesMonth1 to salesMonth6, keyed "SALESMONTH1" to
	 * "SALESMONTH6"; nothing in this class ties an index to a calendar month.
	 */
	@Expose
	@SerializedName("SALESMONTH1")
	private String salesMonth1;
	@Expose
	@SerializedName("SALESMONTH2")
	private String salesMonth2;
	@Expose
	@SerializedName("SALESMONTH3")
	private String salesMonth3;	
	@Expose
	@SerializedName("SALESMONTH4")
	private String salesMonth4;
	@Expose
	@SerializedName("SALESMONTH5")
	private String salesMonth5;
	@Expose
	@SerializedName("SALESMONTH6")
	private String salesMonth6;
	/**
	 * The reversal slots use the salesReversale spelling in field and accessor names, while their
	 * JSON keys are "REVERSALMONTH1" to "REVERSALMONTH6". Index n shares its month number with
	 * salesMonthn.
	 */
	@Expose
	@SerializedName("REVERSALMONTH1")
	private String salesReversale1;
	@Expose
	@SerializedName("REVERSALMONTH2")
	private String salesReversale2;
	@Expose
	@SerializedName("REVERSALMONTH3")
	private String salesReversale3;
	@Expose
	@SerializedName("REVERSALMONTH4")
	private String salesReversale4;
	@Expose
	@SerializedName("REVERSALMONTH5")
	private String salesReversale5;
	@Expose
	@SerializedName("REVERSALMONTH6")
	private String salesReversale6;

	/**
	 * The accessors are in a different order from the fields: customer code and name come before
	 * office and profile.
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

	public String getSalesOffice() {
		return salesOffice;
	}

	public void setSalesOffice(String salesOffice) {
		this.salesOffice = salesOffice;
	}

	public String getPartnerProfile() {
		return partnerProfile;
	}

	public void setPartnerProfile(String partnerProfile) {
		this.partnerProfile = partnerProfile;
	}

	public String getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}

	public String getInsuranceLimit() {
		return insuranceLimit;
	}

	public void setInsuranceLimit(String insuranceLimit) {
		this.insuranceLimit = insuranceLimit;
	}

	/**
	 * Each sales getter returns the stored text, or null if the key was missing; no zero default
	 * is applied.
	 */
	public String getSalesMonth1() {
		return salesMonth1;
	}

	public void setSalesMonth1(String salesMonth1) {
		this.salesMonth1 = salesMonth1;
	}

	public String getSalesMonth2() {
		return salesMonth2;
	}

	public void setSalesMonth2(String salesMonth2) {
		this.salesMonth2 = salesMonth2;
	}

	public String getSalesMonth3() {
		return salesMonth3;
	}

	public void setSalesMonth3(String salesMonth3) {
		this.salesMonth3 = salesMonth3;
	}

	public String getSalesMonth4() {
		return salesMonth4;
	}

	public void setSalesMonth4(String salesMonth4) {
		this.salesMonth4 = salesMonth4;
	}

	public String getSalesMonth5() {
		return salesMonth5;
	}

	public void setSalesMonth5(String salesMonth5) {
		this.salesMonth5 = salesMonth5;
	}

	public String getSalesMonth6() {
		return salesMonth6;
	}

	public void setSalesMonth6(String salesMonth6) {
		this.salesMonth6 = salesMonth6;
	}

	/**
	 * The reversal getters also return raw text, so netting a month means parsing both the sales
	 * value and the reversal value with the same index.
	 */
	public String getSalesReversale1() {
		return salesReversale1;
	}

	public void setSalesReversale1(String salesReversale1) {
		this.salesReversale1 = salesReversale1;
	}

	public String getSalesReversale2() {
		return salesReversale2;
	}

	public void setSalesReversale2(String salesReversale2) {
		this.salesReversale2 = salesReversale2;
	}

	public String getSalesReversale3() {
		return salesReversale3;
	}

	public void setSalesReversale3(String salesReversale3) {
		this.salesReversale3 = salesReversale3;
	}

	public String getSalesReversale4() {
		return salesReversale4;
	}

	public void setSalesReversale4(String salesReversale4) {
		this.salesReversale4 = salesReversale4;
	}

	public String getSalesReversale5() {
		return salesReversale5;
	}

	public void setSalesReversale5(String salesReversale5) {
		this.salesReversale5 = salesReversale5;
	}

	public String getSalesReversale6() {
		return salesReversale6;
	}

	/**
	 * This class defines no constructor, so Gson uses the implicit no-argument one, and every
	 * field stays null until it is filled.
	 */
	public void setSalesReversale6(String salesReversale6) {
		this.salesReversale6 = salesReversale6;
	}
	
	
}
