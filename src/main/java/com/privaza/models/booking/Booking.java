package com.privaza.models.booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this from a trip list response; only the "trips" array is read through it.
 */
public class Booking {

    @SerializedName("trips")
    private List<TripsItem> trips;

    public List<TripsItem> getTrips() {
        return trips;
    }
}
