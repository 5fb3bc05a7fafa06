package com.privaza.models.Thirdpartybooking;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of "customer_info". The names start as "" so "first last" of the local "Other" entry
 * trims to "Other".
 */
public class CustomerInfo {

    @SerializedName("id")
    String id = "";
    @SerializedName("first_name")
    String first_name = "";
    @SerializedName("last_name")
    String last_name = "";

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
