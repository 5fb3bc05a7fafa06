/*
 * Gson fills the outer list and each nested Info from JSON; every value stays a string, and absent
 * keys leave fields null.
 */
package com.privaza.models.salary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the payment_request_history response: one Info per salary or advance request.
 */
public class SalaryRequest {

	@SerializedName("info")
	private List<Info> info;

	/**
	 * Returns null rather than an empty list when the response has no "info" key.
	 */
	public List<Info> getInfo(){
		return info;
	}

	public static class Info {

		@SerializedName("created_date")
		private String createdDate;

		@SerializedName("request_type")
		private String requestType;

		@SerializedName("amount")
		private String amount;

		@SerializedName("status")
		private String status;

		public String getCreatedDate(){
			return createdDate;
		}

		public String getRequestType(){
			return requestType;
		}

		public String getAmount(){
			// The amount arrives as a string, so callers must parse it before doing arithmetic.
			return amount;
		}

		public String getStatus(){
			return status;
		}
	}
}
