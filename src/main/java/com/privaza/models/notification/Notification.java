/*
 * Gson target holding message and status strings and a list read from JSON key "user".
 */
package com.privaza.models.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification{

	@SerializedName("message")
	public String message;

	@SerializedName("user")
	public List<ResponseItem> response;

	@SerializedName("status")
	public String status;
}
