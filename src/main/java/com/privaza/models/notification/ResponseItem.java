/*
 * One entry of Notification's list; Gson reads JSON "text" into notification and "driver_id" into
 * driverId.
 */
package com.privaza.models.notification;

import com.google.gson.annotations.SerializedName;

public class ResponseItem{

	@SerializedName("created")
	public String created;

	@SerializedName("driver_id")
	public String driverId;

	@SerializedName("id")
	public String id;

	@SerializedName("text")
	public String notification;
}
