/*
 * Holds a Gson-mapped reply of a message, a list of CustomerInfo entries and a status flag; the
 * field initialisers give an empty message, an empty list and a false status whenever those keys
 * are absent.
 */
package com.privaza.models.Thirdpartybooking;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Customer {

@SerializedName("message")
String message="";
    @SerializedName("customer_info")
    ArrayList <CustomerInfo> customer_info = new ArrayList<>();
    /**
     * Boxed rather than primitive, so setStatus(null) is accepted, and unboxing it later throws
     * NullPointerException.
     */
    @SerializedName("status")
    Boolean status = false;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<CustomerInfo> getCustomer_info() {
        return customer_info;
    }

    public void setCustomer_info(ArrayList<CustomerInfo> customer_info) {
        this.customer_info = customer_info;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
