// Stand-in for the maps distance-matrix and directions web services (maps.googleapis.com): great-circle distance
// between the points in the query, a duration at a set speed, and an encoded polyline along the
// great circle.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

final class MapsApi {
    static final double EARTH_RADIUS_M = 6371008.8;
    /**
     * Every duration is the straight-line distance covered at this fixed speed. The real service
     * instead uses road routes and the travel mode, and this stub ignores any mode parameter.
     */
    static final double SPEED_KMH = 40;
    static final int SEGMENTS = 16;

    static void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        routes.put("/maps/api/distancematrix/json", MapsApi::distanceMatrix);
        routes.put("/maps/api/directions/json", MapsApi::directions);
    }

    static JsonObject distanceMatrix(StubServer.Req r) {
        JsonObject refused = check(r, "origins", "destinations");
        if (refused != null) {
            return refused;
        }
        boolean imperial = r.p("units").equals("imperial");
        // Only "lat,lng" points are accepted, and check refuses anything else; the real service
        // also takes addresses and place IDs. The returned origin and destination addresses echo
        // the query text, where the real service returns geocoded addresses.
        String[] origins = r.p("origins").split("\\|");
        String[] destinations = r.p("destinations").split("\\|");
        JsonObject o = new JsonObject();
        JsonArray originNames = new JsonArray();
        JsonArray destinationNames = new JsonArray();
        JsonArray rows = new JsonArray();
        for (String d : destinations) {
            destinationNames.add(d);
        }
        for (String from : origins) {
            originNames.add(from);
            JsonArray elements = new JsonArray();
            for (String to : destinations) {
                double metres = distance(point(from), point(to));
                JsonObject e = new JsonObject();
                e.add("distance", distanceValue(metres, imperial));
                e.add("duration", durationValue(metres));
                // Every pair gets status OK here, whereas the real service can report NOT_FOUND or
                // ZERO_RESULTS for a single element.
                e.addProperty("status", "OK");
                elements.add(e);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        o.add("destination_addresses", destinationNames);
        o.add("origin_addresses", originNames);
        o.add("rows", rows);
        o.addProperty("status", "OK");
        return o;
    }

    static JsonObject directions(StubServer.Req r) {
        JsonObject refused = check(r, "origin", "destination");
        if (refused != null) {
            return refused;
        }
        double[] a = point(r.p("origin"));
        double[] b = point(r.p("destination"));
        double metres = distance(a, b);
        boolean imperial = r.p("units").equals("imperial");
        // The one leg built here has no steps array, unlike the real service's legs. Waypoints and
        // alternatives are ignored, so the reply always holds exactly one route with one leg.
        JsonObject leg = new JsonObject();
        leg.add("distance", distanceValue(metres, imperial));
        leg.add("duration", durationValue(metres));
        leg.addProperty("start_address", r.p("origin"));
        leg.addProperty("end_address", r.p("destination"));
        leg.add("start_location", latLng(a));
        leg.add("end_location", latLng(b));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", latLng(new double[]{Math.max(a[0], b[0]), Math.max(a[1], b[1])}));
        bounds.add("southwest", latLng(new double[]{Math.min(a[0], b[0]), Math.min(a[1], b[1])}));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(path(a, b)));
        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        // This summary is a fixed text, where the real service names the main roads of the route.
        route.addProperty("summary", "Great circle");
        route.add("warnings", new JsonArray());
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject o = new JsonObject();
        o.add("routes", routes);
        o.addProperty("status", "OK");
        return o;
    }

    /** The maps service's refusals: no key, or points that are not "lat,lng". */
    private static JsonObject check(StubServer.Req r, String from, String to) {
        String status = null;
        String message = null;
        if (r.p("key").isEmpty()) {
            status = "REQUEST_DENIED";
            message = "You must use an API key to authenticate each request.";
        } else {
            try {
                for (String p : (r.p(from) + "|" + r.p(to)).split("\\|")) {
                    point(p);
                }
            } catch (RuntimeException e) {
                status = "INVALID_REQUEST";
                message = "Invalid '" + from + "' or '" + to + "' parameter: expected lat,lng.";
            }
        }
        if (status == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("error_message", message);
        o.add(from.equals("origin") ? "routes" : "rows", new JsonArray());
        o.addProperty("status", status);
        return o;
    }

    static double[] point(String s) {
        String[] parts = s.split(",");
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        if (parts.length != 2 || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new IllegalArgumentException(s);
        }
        return new double[]{lat, lng};
    }

    /** Haversine distance in metres. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static JsonObject distanceValue(double metres, boolean imperial) {
        String text;
        if (imperial) {
            double miles = metres / 1609.344;
            text = miles < 0.1 ? Math.round(metres / 0.3048) + " ft" : oneDecimal(miles) + " mi";
        } else {
            text = metres < 1000 ? Math.round(metres) + " m" : oneDecimal(metres / 1000) + " km";
        }
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", Math.round(metres));
        return o;
    }

    private static JsonObject durationValue(double metres) {
        long seconds = Math.round(metres / (SPEED_KMH / 3.6));
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        minutes %= 60;
        String text = hours == 0 ? minutes + (minutes == 1 ? " min" : " mins")
                : hours + (hours == 1 ? " hour" : " hours") + (minutes == 0 ? "" : " " + minutes + (minutes == 1 ? " min" : " mins"));
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", seconds);
        return o;
    }

    private static String oneDecimal(double v) {
        return v >= 100 ? String.valueOf(Math.round(v)) : String.format(Locale.ROOT, "%.1f", v);
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** SEGMENTS + 1 points along the great circle from a to b. */
    static double[][] path(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lng1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[0]);
        double lng2 = Math.toRadians(b[1]);
        double d = distance(a, b) / EARTH_RADIUS_M;
        if (d < 1e-9) {
            return new double[][]{a, b};
        }
        double[][] points = new double[SEGMENTS + 1][];
        for (int i = 0; i <= SEGMENTS; i++) {
            double f = (double) i / SEGMENTS;
            double ka = Math.sin((1 - f) * d) / Math.sin(d);
            double kb = Math.sin(f * d) / Math.sin(d);
            double x = ka * Math.cos(lat1) * Math.cos(lng1) + kb * Math.cos(lat2) * Math.cos(lng2);
            double y = ka * Math.cos(lat1) * Math.sin(lng1) + kb * Math.cos(lat2) * Math.sin(lng2);
            double z = ka * Math.sin(lat1) + kb * Math.sin(lat2);
            points[i] = new double[]{Math.toDegrees(Math.atan2(z, Math.hypot(x, y))), Math.toDegrees(Math.atan2(y, x))};
        }
        return points;
    }

    /** The maps service's encoded polyline format (precision 1e5). */
    static String encode(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, sb);
            encode(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encode(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
