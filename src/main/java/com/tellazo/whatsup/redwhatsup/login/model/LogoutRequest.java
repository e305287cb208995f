/*
 * A logout request body with an email and a logout flag, which Gson writes under the keys
 * "LogoutFlag" and "EmailID".
 */
package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {

	@SerializedName("LogoutFlag")
	private String logoutFlag;

	@SerializedName("EmailID")
	private String emailId;

	public LogoutRequest() {
	}

	/**
	 * The arguments come email first, then flag, which is the reverse of the field order.
	 */
	public LogoutRequest(String email, String logoutFlag) {
		this.emailId = email;
		this.logoutFlag = logoutFlag;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getLogoutFlag() {
		return logoutFlag;
	}

	public void setLogoutFlag(String logoutFlag) {
		this.logoutFlag = logoutFlag;
	}
}
