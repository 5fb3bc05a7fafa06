/*
 * Holds the list of location updates that Gson reads from the "photos" key; the list is null when
 * the key is absent.
 */
package com.privaza.models.updatemylocation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the get_every_photo response.
 */
public class EveryHoursPhotos {

    @SerializedName("photos")
    private List<UpdateLocationPhoto> photos;

    public List<UpdateLocationPhoto> getPhotos() {
        return photos;
    }
}
