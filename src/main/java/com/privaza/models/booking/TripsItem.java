/*
 * Holds one trip record as Gson maps it from JSON, with each key bound to a field through its
 * SerializedName. Every value except the letlong list is kept as a String, so amounts,
 * coordinates, dates and yes/no flags reach callers as text they must parse themselves. The class
 * has no constructor of its own and no field initialisers, so Gson builds it through the implicit
 * no-argument constructor and any key missing from the JSON leaves its field null. The getters and
 * setters only read and write the fields, with no checks or conversion. Implementing Serializable
 * lets a whole record be written with Java serialization, as long as the LetLong list and its
 * elements are serializable too.
 */
package com.privaza.models.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TripsItem implements Serializable {

    /**
     * Every money value here, like the other amount, discount, gst and wallet fields, arrives as
     * text, and nothing in this class adds or subtracts them. A caller totalling a trip must parse
     * each one, for example Double.parseDouble("150.00") minus Double.parseDouble("20.00") gives
     * 130.0, and must check for null first because an absent key leaves the field null.
     */
    @SerializedName("amount_from_wallet")
    private String amountFromWallet;

    @SerializedName("amount_payable")
    private String amountPayable;

    @SerializedName("arrival_in")
    private String arrivalIn;

    @SerializedName("booking_id")
    private String bookingId;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("comment")
    private String comment;

    @SerializedName("coupon_code")
    private String couponCode;

    /**
     * This and the ended, modified, scheduled and started dates are stored exactly as sent, with
     * no format parsed or checked, so ordering them as strings only matches time order if the
     * server uses a fixed-width sortable format.
     */
    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("discount_amount")
    private String discountAmount;

    /**
     * The key fields for driver, goods, trip, type, user and vehicle sit beside separate id
     * fields; each maps from its own JSON key, and the setters never keep a key and its matching
     * id in step.
     */
    @SerializedName("driver_key")
    private String driverKey;
    @SerializedName("drop_address")
    private String dropAddress;
    @SerializedName("drop_customer_name")
    private String dropCustomerName;
    /**
     * Coordinates are strings too: Double.parseDouble("12.97") gives 12.97, a null field throws
     * NullPointerException, and text that is not a number throws NumberFormatException, so code
     * using them must guard each of the four pickup and drop values.
     */
    @SerializedName("drop_latitude")
    private String dropLatitude;

    @SerializedName("drop_longitude")
    private String dropLongitude;

    @SerializedName("email")
    private String email;

    @SerializedName("ended_date")
    private String endedDate;

    @SerializedName("estimated_amount")
    private String estimatedAmount;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("good_type_name")
    private String goodTypeName;

    @SerializedName("goods_key")
    private String goodsKey;

    @SerializedName("gst")
    private String gst;

    @SerializedName("gt_id")
    private String gtId;

    /**
     * The verified and scheduled flags are strings rather than booleans, and this class does not
     * say which text means yes, so callers must compare against the values the JSON actually
     * sends.
     */
    @SerializedName("is_email_verified")
    private String isEmailVerified;

    @SerializedName("is_phone_verified")
    private String isPhoneVerified;

    @SerializedName("is_scheduled")
    private String isScheduled;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("modified_date")
    private String modifiedDate;

    /**
     * This name sits beside first_name, last_name and the pickup and drop customer names; nothing
     * in the class joins them or derives one from another, so each is filled only if its own JSON
     * key is present.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("order_from_admin")
    private String  orderFromAdmin;
    /**
     * Order number, trip unique id, booking id, request id and payment id are independent strings;
     * none is checked here for being present or unique.
     */
    @SerializedName("order_number")
    private String orderNumber;

    /**
     * Password and token are ordinary fields, so Gson's toJson writes them out and Java
     * serialization includes them along with everything else, since neither is marked transient.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("payment_id")
    private String paymentId;

    @SerializedName("payment_mode")
    private String paymentMode;

    @SerializedName("phone")
    private String phone;

    @SerializedName("pickup_address")
    private String pickupAddress;

    @SerializedName("pickup_customer_name")
    private String pickupCustomerName;

    @SerializedName("pickup_latitude")
    private String pickupLatitude;

    @SerializedName("pickup_longitude")
    private String pickupLongitude;

    @SerializedName("profile_pic")
    private String profilePic;

    @SerializedName("rate_per_km")
    private String ratePerKm;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("scheduled_date")
    private String scheduledDate;

    @SerializedName("started_date")
    private String startedDate;

    /**
     * Status holds whatever text the server sends; no set of allowed values or transitions is
     * enforced here, and status_apply_on is stored alongside it with no link between the two.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("status_apply_on")
    private String statusApplyOn;

    @SerializedName("time_to_travel")
    private String timeToTravel;

    @SerializedName("token")
    private String token;

    @SerializedName("travel_distance")
    private String travelDistance;

    @SerializedName("trip_id")
    private String tripId;

    @SerializedName("trip_key")
    private String tripKey;
    /**
     * Keeping the OTP as a String preserves leading zeros, so "0421" stays "0421", where an int
     * field would turn it into 421.
     */
    @SerializedName("trip_otp")
    private String tripOtp;

    @SerializedName("trip_type")
    private String tripType;

    @SerializedName("trip_unique_id")
    private String tripUniqueId;

    /**
     * Type, trip_type and type_key each bind to their own JSON key and are not linked to one
     * another in this class.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("type_key")
    private String typeKey;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_key")
    private String userKey;

    @SerializedName("vehicle_icon")
    private String vehicleIcon;

    @SerializedName("vehicle_id")
    private String vehicleId;

    @SerializedName("vehicle_key")
    private String vehicleKey;

    @SerializedName("vehicle_no")
    private String vehicleNo;

    @SerializedName("wallet_amount")
    private String walletAmount;
    /**
     * The JSON key is spelled letlong and must match exactly for Gson to fill this list. Gson
     * reads the LetLong element type from the generic declaration and, for a List field, builds an
     * ArrayList, while a missing key leaves the field null.
     */
    @SerializedName("letlong")
    private List<LetLong> letLong;

    /**
     * Gson reads and writes the fields directly rather than through these accessors, so renaming a
     * getter or setter leaves the JSON mapping unchanged, while changing a SerializedName value
     * changes which key fills the field.
     */
    public String getPickupCustomerName() {
        return pickupCustomerName;
    }

    public void setPickupCustomerName(String pickupCustomerName) {
        this.pickupCustomerName = pickupCustomerName;
    }

    public String getDropCustomerName() {
        return dropCustomerName;
    }

    public void setDropCustomerName(String dropCustomerName) {
        this.dropCustomerName = dropCustomerName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * The accessors do no parsing or validation, so any string, including null or an empty one, is
     * stored and returned as given.
     */
    public void setIsPhoneVerified(String isPhoneVerified){
        this.isPhoneVerified = isPhoneVerified;
    }

    public String getIsPhoneVerified(){
        return isPhoneVerified;
    }

    public void setTripOtp(String tripOtp) {
        this.tripOtp = tripOtp;
    }

    public String getTripOtp() {
        return tripOtp;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getGst() {
        return gst;
    }

    public void setStartedDate(String startedDate) {
        this.startedDate = startedDate;
    }

    public String getStartedDate() {
        return startedDate;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setAmountPayable(String amountPayable) {
        this.amountPayable = amountPayable;
    }

    public String getAmountPayable() {
        return amountPayable;
    }

    public void setStatusApplyOn(String statusApplyOn) {
        this.statusApplyOn = statusApplyOn;
    }

    public String getStatusApplyOn() {
        return statusApplyOn;
    }

    /**
     * Setting the password only replaces the field; nothing here transforms the value, and the
     * getter returns the same string.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setDropLatitude(String dropLatitude) {
        this.dropLatitude = dropLatitude;
    }

    public String getDropLatitude() {
        return dropLatitude;
    }

    public void setIsScheduled(String isScheduled) {
        this.isScheduled = isScheduled;
    }

    public String getIsScheduled() {
        return isScheduled;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setPickupLongitude(String pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public String getPickupLongitude() {
        return pickupLongitude;
    }

    public void setEndedDate(String endedDate) {
        this.endedDate = endedDate;
    }

    public String getEndedDate() {
        return endedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Phone and mobile are separate fields filled from separate keys; reading one never falls back
     * to the other when it is null.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setEstimatedAmount(String estimatedAmount) {
        this.estimatedAmount = estimatedAmount;
    }

    public String getEstimatedAmount() {
        return estimatedAmount;
    }

    public void setDriverKey(String driverKey) {
        this.driverKey = driverKey;
    }

    public String getDriverKey() {
        return driverKey;
    }

    public void setTimeToTravel(String timeToTravel) {
        this.timeToTravel = timeToTravel;
    }

    public String getTimeToTravel() {
        return timeToTravel;
    }

    /**
     * Changing the status through this setter does not touch statusApplyOn or any date field, so
     * callers updating a trip's state must set those themselves if they need them to agree.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setTripUniqueId(String tripUniqueId) {
        this.tripUniqueId = tripUniqueId;
    }

    public String getTripUniqueId() {
        return tripUniqueId;
    }

    public void setIsEmailVerified(String isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public String getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setGtId(String gtId) {
        this.gtId = gtId;
    }

    public String getGtId() {
        return gtId;
    }

    public void setArrivalIn(String arrivalIn) {
        this.arrivalIn = arrivalIn;
    }

    public String getArrivalIn() {
        return arrivalIn;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setVehicleKey(String vehicleKey) {
        this.vehicleKey = vehicleKey;
    }

    public String getVehicleKey() {
        return vehicleKey;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getTripType() {
        return tripType;
    }

    public void setGoodsKey(String goodsKey) {
        this.goodsKey = goodsKey;
    }

    public String getGoodsKey() {
        return goodsKey;
    }

    public void setVehicleIcon(String vehicleIcon) {
        this.vehicleIcon = vehicleIcon;
    }

    public String getVehicleIcon() {
        return vehicleIcon;
    }

    /**
     * The rate per km and the travel distance are both strings, so a fare check such as a rate of
     * 12 times a distance of 5.5, giving 66.0, needs both parsed first; the class keeps no
     * computed fare.
     */
    public void setRatePerKm(String ratePerKm) {
        this.ratePerKm = ratePerKm;
    }

    public String getRatePerKm() {
        return ratePerKm;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setPickupLatitude(String pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public String getPickupLatitude() {
        return pickupLatitude;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setTripKey(String tripKey) {
        this.tripKey = tripKey;
    }

    public String getTripKey() {
        return tripKey;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setDropLongitude(String dropLongitude) {
        this.dropLongitude = dropLongitude;
    }

    public String getDropLongitude() {
        return dropLongitude;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setAmountFromWallet(String amountFromWallet) {
        this.amountFromWallet = amountFromWallet;
    }

    public String getAmountFromWallet() {
        return amountFromWallet;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public void setGoodTypeName(String goodTypeName) {
        this.goodTypeName = goodTypeName;
    }

    public String getGoodTypeName() {
        return goodTypeName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setTravelDistance(String travelDistance) {
        this.travelDistance = travelDistance;
    }

    public String getTravelDistance() {
        return travelDistance;
    }

    public String getOrderFromAdmin() {
        return orderFromAdmin;
    }

    public void setOrderFromAdmin(String orderFromAdmin) {
        this.orderFromAdmin = orderFromAdmin;
    }

    /**
     * Returns the stored list itself, which is null if the letlong key was absent, so callers must
     * check before iterating; any change made to the returned list alters this object's list.
     */
    public List<LetLong> getLetLong() {
        return letLong;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through getLetLong, and passing null clears the field.
     */
    public void setLetLong(List<LetLong> letLong) {
        this.letLong = letLong;
    }
}
