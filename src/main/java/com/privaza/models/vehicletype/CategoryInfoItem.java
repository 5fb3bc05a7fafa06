/*
 * Holds one category entry read by Gson, each private String field bound to its JSON key by
 * @SerializedName, with keys missing from the JSON leaving their field null. The get and set pairs
 * store and return values unchecked, and Gson fills the fields directly instead of through them.
 */
package com.privaza.models.vehicletype;

import com.google.gson.annotations.SerializedName;

public class CategoryInfoItem{

	/**
	 * Bound to JSON key "c_id"; the accessors are named setCId and getCId, and renaming them does
	 * not change that key.
	 */
	@SerializedName("c_id")
	private String cId;

	@SerializedName("capacity")
	private String capacity;

	@SerializedName("category")
	private String category;

	@SerializedName("category_key")
	private String categoryKey;

	@SerializedName("created_date")
	private String createdDate;

	@SerializedName("icon")
	private String icon;

	@SerializedName("instructions")
	private String instructions;

	@SerializedName("modified_date")
	private String modifiedDate;

	/**
	 * Numeric values stay text here, so a caller must parse them; "" throws NumberFormatException
	 * and null throws NullPointerException in Double.parseDouble.
	 */
	@SerializedName("rate_per_km")
	private String ratePerKm;

	@SerializedName("space")
	private String space;

	@SerializedName("status")
	private String status;

	public void setInstructions(String instructions){
		this.instructions = instructions;
	}

	public String getInstructions(){
		return instructions;
	}

	public void setCategoryKey(String categoryKey){
		this.categoryKey = categoryKey;
	}

	public String getCategoryKey(){
		return categoryKey;
	}

	public void setRatePerKm(String ratePerKm){
		this.ratePerKm = ratePerKm;
	}

	public String getRatePerKm(){
		return ratePerKm;
	}

	public void setIcon(String icon){
		this.icon = icon;
	}

	public String getIcon(){
		return icon;
	}

	public void setCId(String cId){
		this.cId = cId;
	}

	public String getCId(){
		return cId;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate = createdDate;
	}

	public String getCreatedDate(){
		return createdDate;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return category;
	}

	public void setModifiedDate(String modifiedDate){
		this.modifiedDate = modifiedDate;
	}

	public String getModifiedDate(){
		return modifiedDate;
	}

	public void setSpace(String space){
		this.space = space;
	}

	public String getSpace(){
		return space;
	}

	public void setCapacity(String capacity){
		this.capacity = capacity;
	}

	public String getCapacity(){
		return capacity;
	}

	/**
	 * Status is kept as whatever text was given, with no fixed set of values enforced.
	 */
	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
