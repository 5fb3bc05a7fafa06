/*
 * Retrofit service with three POST endpoints, each sending a request body built by the caller and
 * returning the raw JSON reply as a Gson JsonElement.
 */
package com.privaza.network;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIinterface {
    @POST("driver_photo")
    Call<JsonElement> updateLocation(@Body RequestBody jsonRequest);
    @POST("trip_pikup_photo")
    Call<JsonElement> uploadPickPhoto(@Body RequestBody jsonRequest);

    @POST("trip_drop_photo")
    Call<JsonElement> uploadDropPhoto(@Body RequestBody jsonRequest);

}
