package com.privaza.models.salary;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the payment_salary response. Absent keys leave fields null.
 */
public class SalaryDetails {

	@SerializedName("info")
	private Info info;

	public Info getInfo(){
		return info;
	}

	public static class Info {

		@SerializedName("paid_salary")
		private String paidSalary;

		@SerializedName("total_salary")
		private String totalSalary;

		public String getPaidSalary(){
			return paidSalary;
		}

		public String getTotalSalary(){
			return totalSalary;
		}
	}
}
