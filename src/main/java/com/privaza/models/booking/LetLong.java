/*
 * Gson model of one drop address: its id, address, coordinates, two mobile numbers and status, all
 * kept as the strings they arrive as in JSON; Serializable lets it be carried in an Intent or
 * Bundle.
 */
package com.privaza.models.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One drop address of a multi-address order (an element of "letlong"). Status "0" is pending,
 * "1" accepted, "3" completed and "-3" rejected.
 */
public class LetLong implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("address")
    private String address;

    /**
     * Maps the JSON "latitude" key; the field and its getter keep the spelling letitude.
     */
    @SerializedName("latitude")
    private String letitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("mobile1")
    private String mobile1;

    /**
     * Compared as a string, so a check must use "1", not the number 1.
     */
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getLetitude() {
        return letitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only setter, so a status change, for example from "0" to "1", can be recorded locally.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
