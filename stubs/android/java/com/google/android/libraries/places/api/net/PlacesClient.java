// Stand-in for the places SDK (com.google.android.libraries.places): the client made by
// Places.createClient. fetchPlace answers from the stand-in's table of known places; an unknown
// id fails the Task with an ApiException.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
