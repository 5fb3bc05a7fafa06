// Stand-in for the places SDK (com.google.android.libraries.places): the online place search
// cannot be reached here, so the stand-in searches this small fixed table of city places instead.
// It is used by the stand-in AutocompleteActivity (search) and PlacesClient.fetchPlace (lookup by
// id). Not a class of the real SDK.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class KnownPlaces {

    // id, name, address, latitude, longitude
    private static final Object[][] TABLE = {
            {"in-mum-csmia", "Chhatrapati Shivaji Maharaj International Airport", "Andheri East, Mumbai, Maharashtra 400099, India", 19.0896, 72.8656},
            {"in-mum-jnpt", "Jawaharlal Nehru Port", "Sheva, Navi Mumbai, Maharashtra 400707, India", 18.9490, 72.9512},
            {"in-del-cp", "Connaught Place", "New Delhi, Delhi 110001, India", 28.6315, 77.2167},
            {"in-del-azadpur", "Azadpur Mandi", "Azadpur, New Delhi, Delhi 110033, India", 28.7115, 77.1760},
            {"in-blr-mgroad", "MG Road", "Bengaluru, Karnataka 560001, India", 12.9757, 77.6055},
            {"in-blr-peenya", "Peenya Industrial Area", "Peenya, Bengaluru, Karnataka 560058, India", 13.0329, 77.5273},
            {"in-maa-central", "Chennai Central Railway Station", "Park Town, Chennai, Tamil Nadu 600003, India", 13.0827, 80.2757},
            {"in-ccu-howrah", "Howrah Station", "Howrah, West Bengal 711101, India", 22.5839, 88.3425},
            {"in-hyd-charminar", "Charminar", "Ghansi Bazaar, Hyderabad, Telangana 500002, India", 17.3616, 78.4747},
            {"in-pnq-station", "Pune Railway Station", "Agarkar Nagar, Pune, Maharashtra 411001, India", 18.5289, 73.8744},
            {"in-amd-kalupur", "Ahmedabad Junction", "Kalupur, Ahmedabad, Gujarat 380002, India", 23.0265, 72.6013},
            {"in-jai-junction", "Jaipur Junction", "Gopalbari, Jaipur, Rajasthan 302006, India", 26.9196, 75.7878},
    };

    private KnownPlaces() {
    }

    /** Every place whose name or address contains each word of the query (any case); all for an empty query. */
    public static List<Place> search(String query) {
        String[] words = query == null ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Place> found = new ArrayList<>();
        for (Object[] row : TABLE) {
            String text = (row[1] + " " + row[2]).toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : words) {
                if (!word.isEmpty() && !text.contains(word)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.add(toPlace(row));
            }
        }
        return found;
    }

    /** The place with this id, or null when the table has none. */
    public static Place find(String id) {
        for (Object[] row : TABLE) {
            if (row[0].equals(id)) {
                return toPlace(row);
            }
        }
        return null;
    }

    /** A copy of the place holding only the asked-for fields. */
    public static Place withFields(Place place, List<Place.Field> fields) {
        return new Place(
                fields.contains(Place.Field.ID) ? place.getId() : null,
                fields.contains(Place.Field.NAME) ? place.getName() : null,
                fields.contains(Place.Field.ADDRESS) ? place.getAddress() : null,
                fields.contains(Place.Field.LAT_LNG) ? place.getLatLng() : null);
    }

    private static Place toPlace(Object[] row) {
        return new Place((String) row[0], (String) row[1], (String) row[2],
                new LatLng((Double) row[3], (Double) row[4]));
    }
}
