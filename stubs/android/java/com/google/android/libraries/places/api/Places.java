// Stand-in for the places SDK (com.google.android.libraries.places.api.Places), which no
// registry serves here. initialize keeps the API key; createClient gives a PlacesClient whose
// fetchPlace looks the id up in the stand-in's table (KnownPlaces) and completes a real
// play-services Task: with the place holding the asked-for fields, or with an ApiException
// (CommonStatusCodes.ERROR) for an id the table does not have. Unlike the real SDK, createClient
// does not require initialize first (the app never calls it).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.KnownPlaces;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (context == null || key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Places needs a context and a non-empty API key");
        }
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        return new PlacesClient() {
            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
                Place place = KnownPlaces.find(request.getPlaceId());
                if (place != null) {
                    source.setResult(FetchPlaceResponse.newInstance(
                            KnownPlaces.withFields(place, request.getPlaceFields())));
                } else {
                    source.setException(new ApiException(new Status(CommonStatusCodes.ERROR,
                            "Place not found: " + request.getPlaceId())));
                }
                return source.getTask();
            }
        };
    }
}
