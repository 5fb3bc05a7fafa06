package com.privaza.models.payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the whole driver_payment response: the day's payment records and their total.
 */
public class DriverPayment {

	@SerializedName("info")
	private List<PaymentInfo> info;

	@SerializedName("total")
	private String total;

	public List<PaymentInfo> getInfo(){
		return info;
	}

	public String getTotal(){
		return total;
	}
}
