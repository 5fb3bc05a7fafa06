package com.privaza.models.vehicletype;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the vehicle category list; a missing key leaves its field null (false for status).
 */
public class VehicleType{

	@SerializedName("status")
	private boolean status;

	@SerializedName("message")
	private String message;

	@SerializedName("category_info")
	private List<CategoryInfoItem> categoryInfo;

	public boolean isStatus(){
		return status;
	}

	public String getMessage(){
		return message;
	}

	public List<CategoryInfoItem> getCategoryInfo(){
		return categoryInfo;
	}
}
