/*
 * Holds one trip payment record as Gson reads it from JSON, each private field bound to a
 * snake_case key by @SerializedName. Gson sets the fields directly by reflection rather than
 * through the setters, so renaming an accessor leaves the JSON mapping alone, while changing an
 * annotation value does not. Keys absent from the JSON leave their field null. Amounts,
 * coordinates and ids are kept as String, and fields whose JSON shape varies are typed Object.
 */
package com.privaza.models.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentInfo {

	/**
	 * Amounts are Strings: Gson keeps a JSON number 250 as the text "250", so arithmetic needs an
	 * explicit parse, which throws on "" or non-numeric text and on null.
	 */
	@SerializedName("discount_amount")
	private String discountAmount;

	@SerializedName("drop_address")
	private String dropAddress;

	@SerializedName("pickup_address")
	private String pickupAddress;

	/**
	 * Typed Object, so Gson picks the Java type from the JSON token: 5 becomes Double 5.0, text a
	 * String, an object a Map, an array a List, and null stays null; check with instanceof before
	 * casting.
	 */
	@SerializedName("penlty_for")
	private Object penltyFor;

	/**
	 * As a String, a value sent as JSON text such as "0427" keeps its leading zero, which an int
	 * field would drop.
	 */
	@SerializedName("trip_otp")
	private String tripOtp;

	/**
	 * A date sent as JSON text arrives here as a String and is left for the caller to parse; the
	 * String-typed created and modified dates need the same.
	 */
	@SerializedName("started_date")
	private Object startedDate;

	@SerializedName("scheduled_date")
	private Object scheduledDate;

	@SerializedName("amount_payable")
	private String amountPayable;

	@SerializedName("collected_total")
	private String collectedTotal;

	/**
	 * Coordinates are text; placing a point needs both latitude and longitude parsed, e.g. "12.97"
	 * gives 12.97, and an absent key leaves null.
	 */
	@SerializedName("drop_latitude")
	private String dropLatitude;

	/**
	 * Being Object, a JSON true arrives as Boolean, 1 as Double 1.0 and "1" as String, so a test
	 * written for one form misses the others.
	 */
	@SerializedName("is_scheduled")
	private Object isScheduled;

	@SerializedName("transaction_id")
	private String transactionId;

	@SerializedName("trip_id")
	private String tripId;

	@SerializedName("pickup_longitude")
	private String pickupLongitude;

	@SerializedName("ended_date")
	private Object endedDate;

	@SerializedName("modified_date")
	private String modifiedDate;

	@SerializedName("estimated_amount")
	private String estimatedAmount;

	@SerializedName("driver_key")
	private String driverKey;

	@SerializedName("time_to_travel")
	private String timeToTravel;

	@SerializedName("pickup_time")
	private Object pickupTime;

	@SerializedName("pay_id")
	private String payId;

	@SerializedName("status")
	private String status;

	@SerializedName("order_from_admin")
	private String orderFromAdmin;

	@SerializedName("trip_unique_id")
	private String tripUniqueId;

	@SerializedName("user_key")
	private String userKey;

	/**
	 * Object-typed like the other loosely shaped fields; a JSON number such as 10 is read as
	 * Double 10.0, not Integer.
	 */
	@SerializedName("arrival_in")
	private Object arrivalIn;

	@SerializedName("vehicle_key")
	private String vehicleKey;

	@SerializedName("trip_type")
	private String tripType;

	@SerializedName("goods_key")
	private String goodsKey;

	@SerializedName("vehicle_icon")
	private String vehicleIcon;

	/**
	 * Numeric text like the amounts; combining it with extra_km or travel_distance needs each
	 * parsed first, and "" fails that parse.
	 */
	@SerializedName("rate_per_km")
	private String ratePerKm;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("pickup_latitude")
	private String pickupLatitude;

	@SerializedName("payment_id")
	private String paymentId;

	@SerializedName("trip_key")
	private String tripKey;

	@SerializedName("extra_km")
	private String extraKm;

	@SerializedName("penlty")
	private Object penlty;

	@SerializedName("pay_type")
	private String payType;

	@SerializedName("drop_longitude")
	private String dropLongitude;

	/**
	 * An id typed Object comes back as Double when the JSON sends a number, so 7 reads as 7.0 and
	 * String.valueOf gives "7.0", not "7".
	 */
	@SerializedName("store_id")
	private Object storeId;

	@SerializedName("extra_charge")
	private String extraCharge;

	@SerializedName("payment_mode")
	private String paymentMode;

	@SerializedName("coupon_code")
	private String couponCode;

	@SerializedName("amount_from_wallet")
	private String amountFromWallet;

	@SerializedName("vehicle_no")
	private String vehicleNo;

	@SerializedName("order_place_type")
	private Object orderPlaceType;

	@SerializedName("comment")
	private Object comment;

	@SerializedName("created_date")
	private String createdDate;

	/**
	 * Same Double behaviour as store_id applies: compare ids only after converting them to one
	 * form.
	 */
	@SerializedName("customer_id")
	private Object customerId;

	@SerializedName("travel_distance")
	private String travelDistance;

	/**
	 * Each setter stores its argument as given and each getter returns it unchanged; there is no
	 * check, so null or empty text is kept.
	 */
	public void setTripOtp(String tripOtp){
		this.tripOtp = tripOtp;
	}

	public String getTripOtp(){
		return tripOtp;
	}

	public void setDiscountAmount(String discountAmount){
		this.discountAmount = discountAmount;
	}

	public String getDiscountAmount(){
		return discountAmount;
	}

	public void setDropAddress(String dropAddress){
		this.dropAddress = dropAddress;
	}

	public String getDropAddress(){
		return dropAddress;
	}

	public void setPickupAddress(String pickupAddress){
		this.pickupAddress = pickupAddress;
	}

	public String getPickupAddress(){
		return pickupAddress;
	}

	/**
	 * Accepts any Object, so a value set here may differ in type from what Gson would read for the
	 * same key, and readers must handle both.
	 */
	public void setPenltyFor(Object penltyFor){
		this.penltyFor = penltyFor;
	}

	public Object getPenltyFor(){
		return penltyFor;
	}

	public void setStartedDate(Object startedDate){
		this.startedDate = startedDate;
	}

	public Object getStartedDate(){
		return startedDate;
	}

	public void setScheduledDate(Object scheduledDate){
		this.scheduledDate = scheduledDate;
	}

	public Object getScheduledDate(){
		return scheduledDate;
	}

	public void setAmountPayable(String amountPayable){
		this.amountPayable = amountPayable;
	}

	public String getAmountPayable(){
		return amountPayable;
	}

	public void setCollectedTotal(String collectedTotal){
		this.collectedTotal = collectedTotal;
	}

	public String getCollectedTotal(){
		return collectedTotal;
	}

	public void setDropLatitude(String dropLatitude){
		this.dropLatitude = dropLatitude;
	}

	public String getDropLatitude(){
		return dropLatitude;
	}

	/**
	 * Setting a Boolean here while Gson may have stored a String or Double leaves mixed types
	 * across instances for the same key.
	 */
	public void setIsScheduled(Object isScheduled){
		this.isScheduled = isScheduled;
	}

	public Object getIsScheduled(){
		return isScheduled;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setTripId(String tripId){
		this.tripId = tripId;
	}

	public String getTripId(){
		return tripId;
	}

	public void setPickupLongitude(String pickupLongitude){
		this.pickupLongitude = pickupLongitude;
	}

	public String getPickupLongitude(){
		return pickupLongitude;
	}

	public void setEndedDate(Object endedDate){
		this.endedDate = endedDate;
	}

	public Object getEndedDate(){
		return endedDate;
	}

	public void setModifiedDate(String modifiedDate){
		this.modifiedDate = modifiedDate;
	}

	public String getModifiedDate(){
		return modifiedDate;
	}

	public void setEstimatedAmount(String estimatedAmount){
		this.estimatedAmount = estimatedAmount;
	}

	public String getEstimatedAmount(){
		return estimatedAmount;
	}

	public void setDriverKey(String driverKey){
		this.driverKey = driverKey;
	}

	public String getDriverKey(){
		return driverKey;
	}

	public void setTimeToTravel(String timeToTravel){
		this.timeToTravel = timeToTravel;
	}

	public String getTimeToTravel(){
		return timeToTravel;
	}

	public void setPickupTime(Object pickupTime){
		this.pickupTime = pickupTime;
	}

	public Object getPickupTime(){
		return pickupTime;
	}

	public void setPayId(String payId){
		this.payId = payId;
	}

	public String getPayId(){
		return payId;
	}

	/**
	 * Status is free text; no value is checked or limited to a fixed set here.
	 */
	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setOrderFromAdmin(String orderFromAdmin){
		this.orderFromAdmin = orderFromAdmin;
	}

	public String getOrderFromAdmin(){
		return orderFromAdmin;
	}

	public void setTripUniqueId(String tripUniqueId){
		this.tripUniqueId = tripUniqueId;
	}

	public String getTripUniqueId(){
		return tripUniqueId;
	}

	public void setUserKey(String userKey){
		this.userKey = userKey;
	}

	public String getUserKey(){
		return userKey;
	}

	public void setArrivalIn(Object arrivalIn){
		this.arrivalIn = arrivalIn;
	}

	public Object getArrivalIn(){
		return arrivalIn;
	}

	public void setVehicleKey(String vehicleKey){
		this.vehicleKey = vehicleKey;
	}

	public String getVehicleKey(){
		return vehicleKey;
	}

	public void setTripType(String tripType){
		this.tripType = tripType;
	}

	public String getTripType(){
		return tripType;
	}

	public void setGoodsKey(String goodsKey){
		this.goodsKey = goodsKey;
	}

	public String getGoodsKey(){
		return goodsKey;
	}

	public void setVehicleIcon(String vehicleIcon){
		this.vehicleIcon = vehicleIcon;
	}

	public String getVehicleIcon(){
		return vehicleIcon;
	}

	public void setRatePerKm(String ratePerKm){
		this.ratePerKm = ratePerKm;
	}

	public String getRatePerKm(){
		return ratePerKm;
	}

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public void setPickupLatitude(String pickupLatitude){
		this.pickupLatitude = pickupLatitude;
	}

	public String getPickupLatitude(){
		return pickupLatitude;
	}

	public void setPaymentId(String paymentId){
		this.paymentId = paymentId;
	}

	public String getPaymentId(){
		return paymentId;
	}

	public void setTripKey(String tripKey){
		this.tripKey = tripKey;
	}

	public String getTripKey(){
		return tripKey;
	}

	public void setExtraKm(String extraKm){
		this.extraKm = extraKm;
	}

	public String getExtraKm(){
		return extraKm;
	}

	public void setPenlty(Object penlty){
		this.penlty = penlty;
	}

	public Object getPenlty(){
		return penlty;
	}

	public void setPayType(String payType){
		this.payType = payType;
	}

	public String getPayType(){
		return payType;
	}

	public void setDropLongitude(String dropLongitude){
		this.dropLongitude = dropLongitude;
	}

	public String getDropLongitude(){
		return dropLongitude;
	}

	/**
	 * Any Object may be stored; passing an Integer 7 keeps Integer, unlike the Double 7.0 Gson
	 * produces from JSON.
	 */
	public void setStoreId(Object storeId){
		this.storeId = storeId;
	}

	public Object getStoreId(){
		return storeId;
	}

	public void setExtraCharge(String extraCharge){
		this.extraCharge = extraCharge;
	}

	public String getExtraCharge(){
		return extraCharge;
	}

	public void setPaymentMode(String paymentMode){
		this.paymentMode = paymentMode;
	}

	public String getPaymentMode(){
		return paymentMode;
	}

	public void setCouponCode(String couponCode){
		this.couponCode = couponCode;
	}

	public String getCouponCode(){
		return couponCode;
	}

	public void setAmountFromWallet(String amountFromWallet){
		this.amountFromWallet = amountFromWallet;
	}

	public String getAmountFromWallet(){
		return amountFromWallet;
	}

	public void setVehicleNo(String vehicleNo){
		this.vehicleNo = vehicleNo;
	}

	public String getVehicleNo(){
		return vehicleNo;
	}

	/**
	 * Object-typed like the fields above, so a caller reading it must cope with whatever type was
	 * stored.
	 */
	public void setOrderPlaceType(Object orderPlaceType){
		this.orderPlaceType = orderPlaceType;
	}

	public Object getOrderPlaceType(){
		return orderPlaceType;
	}

	public void setComment(Object comment){
		this.comment = comment;
	}

	public Object getComment(){
		return comment;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate = createdDate;
	}

	public String getCreatedDate(){
		return createdDate;
	}

	/**
	 * Accepts any Object; mixing Integer from code with Double from JSON makes equals fail, since
	 * Integer 7 does not equal Double 7.0.
	 */
	public void setCustomerId(Object customerId){
		this.customerId = customerId;
	}

	public Object getCustomerId(){
		return customerId;
	}

	/**
	 * Stored as given; a distance such as "5.5" stays text until a caller parses it, and null
	 * stays null.
	 */
	public void setTravelDistance(String travelDistance){
		this.travelDistance = travelDistance;
	}

	public String getTravelDistance(){
		return travelDistance;
	}
}
