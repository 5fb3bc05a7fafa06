// Stand-in for the company server's trips area: trip lists, accept/reject (whole trip or one
// address), trip stages, pickup/drop photos, trip info and OTP check.
// Trip status codes: "0" pending, "1"/"2" accepted (to pick up / to drop), "3" picked up,
// "4" in transit, "5" completed, "-3" rejected by the driver, "-2" cancelled.
// Address (letlong) status codes: "0" pending, "1" accepted, "3" completed, "-3" rejected.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.State.get;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;

final class BookingApi {
    static final Map<String, List<String>> LISTS = new HashMap<>();
    static final List<String> RUNNING = Arrays.asList("1", "2", "3", "4");

    static {
        LISTS.put("PENDING", Arrays.asList("0"));
        LISTS.put("CONFIRMED", RUNNING);
        LISTS.put("COMPLETED", Arrays.asList("5"));
        LISTS.put("REJECTED", Arrays.asList("-3", "-2"));
    }

    static void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        String b = StubServer.DRIVER;
        routes.put(b + "History_of_Trips", BookingApi::history);
        routes.put(b + "acceptTrip", BookingApi::accept);
        routes.put(b + "Reject_trip", BookingApi::reject);
        routes.put(b + "Accept_by_address", r -> address(r, "1"));
        routes.put(b + "Reject_by_address", r -> address(r, "-3"));
        routes.put(b + "Update_trip", BookingApi::update);
        routes.put(b + "Complete_trip", BookingApi::complete);
        routes.put(b + "Complate_by_address", BookingApi::completeAddress);
        routes.put(b + "tripInfo", BookingApi::tripInfo);
        routes.put(b + "validateTripOTP", BookingApi::validateOtp);
        // Regular trips post their photos here (multipart); third-party orders post to the same
        // names under BookingServices. Both bases take both kinds.
        for (String base : new String[]{StubServer.DRIVER, StubServer.BOOKING}) {
            routes.put(base + "trip_pikup_photo", r -> r.params.containsKey("order_number") ? ThirdPartyApi.pickup(r) : photo(r, "pikup_pic", "pickup"));
            routes.put(base + "trip_drop_photo", r -> st().find("trips", "trip_key", r.p("trip_key")) != null ? photo(r, "drop_pic", "drop") : ThirdPartyApi.drop(r));
        }
    }

    private static State st() {
        return StubServer.state();
    }

    static JsonObject history(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        List<String> codes = LISTS.get(r.p("status"));
        if (codes == null) {
            return fail("Unknown trip status " + r.p("status"));
        }
        JsonObject o = ok("Trips");
        o.add("trips", mine(st().trips(), d, codes));
        return o;
    }

    /** The driver's records of the list whose status is one of codes, newest first. */
    static JsonArray mine(List<JsonObject> records, JsonObject driver, List<String> codes) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : records) {
            if (get(t, "driver_key").equals(get(driver, "driver_key")) && codes.contains(get(t, "status"))) {
                found.add(t);
            }
        }
        found.sort((a, b) -> get(b, "created_date").compareTo(get(a, "created_date")));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    static JsonObject accept(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        JsonObject t = st().find("trips", "trip_key", r.p("booking_id"));
        if (d == null || t == null) {
            return fail(d == null ? "Unknown driver" : "Unknown trip");
        }
        if (!get(t, "driver_key").equals(get(d, "driver_key"))) {
            return fail("This trip is not offered to you");
        }
        if (!get(t, "status").equals("0")) {
            return fail("This trip is no longer pending");
        }
        setStatus(t, "1");
        for (JsonElement a : addresses(t)) {
            if (get(a.getAsJsonObject(), "status").equals("0")) {
                a.getAsJsonObject().addProperty("status", "1");
            }
        }
        return ok("Trip accepted");
    }

    static JsonObject reject(StubServer.Req r) {
        JsonObject t = st().find("trips", "trip_id", r.p("trip_id"));
        if (t == null) {
            return fail("Unknown trip");
        }
        if (!get(t, "status").equals("0")) {
            return fail("This trip is no longer pending");
        }
        setStatus(t, "-3");
        return ok("Trip rejected");
    }

    /** Accept_by_address (to "1") and Reject_by_address (to "-3") of one pending address. */
    static JsonObject address(StubServer.Req r, String to) {
        JsonObject t = st().find("trips", "trip_id", r.p("order_id"));
        if (t == null || !get(t, "trip_key").equals(r.p("trip_key"))) {
            return fail("Unknown trip");
        }
        if (to.equals("1") && !get(t, "driver_key").equals(r.p("driver_id"))) {
            return fail("This trip is not offered to you");
        }
        JsonObject a = address(t, r.p("id"));
        if (a == null) {
            return fail("Unknown address");
        }
        if (!get(a, "status").equals("0")) {
            return fail("This address is no longer pending");
        }
        a.addProperty("status", to);
        if (count(t, "0") == 0) {
            setStatus(t, count(t, "1") > 0 ? "1" : "-3");
        }
        return ok(to.equals("1") ? "Address accepted" : "Address rejected");
    }

    static JsonObject update(StubServer.Req r) {
        JsonObject t = st().find("trips", "trip_id", r.p("trip_id"));
        if (t == null) {
            return fail("Unknown trip");
        }
        String to = r.p("status");
        if (!to.equals("3") && !to.equals("4")) {
            return fail("status must be 3 or 4");
        }
        if (!RUNNING.contains(get(t, "status"))) {
            return fail("This trip is not running");
        }
        if (to.equals("3") && get(t, "pickup_photo").isEmpty()) {
            return fail("Please upload the pickup photo first");
        }
        setStatus(t, to);
        return ok(to.equals("3") ? "Goods picked up" : "Trip in transit");
    }

    static JsonObject complete(StubServer.Req r) {
        JsonObject t = st().find("trips", "trip_id", r.p("trip_id"));
        if (t == null) {
            return fail("Unknown trip");
        }
        if (!RUNNING.contains(get(t, "status"))) {
            return fail("This trip is not running");
        }
        finish(t);
        return ok("Trip completed");
    }

    static JsonObject completeAddress(StubServer.Req r) {
        JsonObject t = st().find("trips", "trip_id", r.p("order_id"));
        if (t == null) {
            return fail("Unknown trip");
        }
        JsonObject a = address(t, r.p("id"));
        if (a == null) {
            return fail("Unknown address");
        }
        if (!get(a, "status").equals("1")) {
            return fail("This address is not accepted");
        }
        a.addProperty("status", "3");
        if (count(t, "1") == 0) {
            finish(t);
        }
        return ok("Address completed");
    }

    /** Pickup or drop photo of a regular trip. */
    static JsonObject photo(StubServer.Req r, String field, String side) {
        JsonObject d = st().driverByKey(r.p("driver_key"));
        JsonObject t = st().find("trips", "trip_key", r.p("trip_key"));
        if (d == null || t == null) {
            return fail(d == null ? "Unknown driver" : "Unknown trip");
        }
        if (!get(t, "driver_key").equals(get(d, "driver_key"))) {
            return fail("This trip is not yours");
        }
        if (!RUNNING.contains(get(t, "status"))) {
            return fail("This trip is not running");
        }
        String lat = r.p(side.equals("pickup") ? "pic_photo_lat" : "drop_photo_lat");
        String lng = r.p(side.equals("pickup") ? "pic_photo_lng" : "drop_photo_lng");
        String name = r.save(field);
        if (name == null) {
            return fail("Please add the " + side + " photo");
        }
        t.addProperty(side + "_photo", name);
        t.addProperty(side + "_photo_lat", lat);
        t.addProperty(side + "_photo_lng", lng);
        return ok(side.equals("pickup") ? "Pickup photo uploaded" : "Drop photo uploaded");
    }

    /** GET tripInfo/<trip_key>. */
    static JsonObject tripInfo(StubServer.Req r) {
        JsonObject t = st().find("trips", "trip_key", r.tail);
        if (t == null) {
            return fail("Unknown trip");
        }
        JsonObject d = st().driverByKey(get(t, "driver_key"));
        JsonObject i = new JsonObject();
        i.addProperty("trip_unique_id", get(t, "trip_unique_id"));
        i.addProperty("u_first_name", get(t, "first_name"));
        i.addProperty("u_last_name", get(t, "last_name"));
        i.addProperty("u_phone", get(t, "mobile"));
        i.addProperty("vehicle_key", d == null ? "" : get(d, "vehicle_key"));
        i.addProperty("vehicle_number", d == null ? "" : get(d, "vehicle_number"));
        i.addProperty("pickup_latitude", get(t, "pickup_latitude"));
        i.addProperty("pickup_longitude", get(t, "pickup_longitude"));
        i.addProperty("geo_latitude", get(t, "drop_latitude"));
        i.addProperty("geo_longitude", get(t, "drop_longitude"));
        i.addProperty("phone", get(t, "phone"));
        i.addProperty("rating", get(t, "rating").isEmpty() ? "0" : get(t, "rating"));
        i.addProperty("rate_count", get(t, "rate_count").isEmpty() ? "0" : get(t, "rate_count"));
        i.addProperty("profile_pic", get(t, "profile_pic"));
        JsonArray list = new JsonArray();
        list.add(i);
        JsonObject o = ok("Trip info");
        o.add("trip_info", list);
        return o;
    }

    static JsonObject validateOtp(StubServer.Req r) {
        JsonObject t = st().find("trips", "trip_key", r.p("trip_key"));
        if (t == null) {
            return fail("Unknown trip");
        }
        if (r.missing("otp") != null) {
            return fail("Please enter the OTP");
        }
        if (!RUNNING.contains(get(t, "status"))) {
            return fail("This trip is not running");
        }
        if (!get(t, "trip_otp").equals(r.p("otp").trim())) {
            return fail("Wrong OTP");
        }
        t.addProperty("otp_verified", "1");
        return ok("OTP verified");
    }

    static JsonArray addresses(JsonObject t) {
        return t.has("letlong") && t.get("letlong").isJsonArray() ? t.getAsJsonArray("letlong") : new JsonArray();
    }

    static JsonObject address(JsonObject t, String id) {
        for (JsonElement a : addresses(t)) {
            if (get(a.getAsJsonObject(), "id").equals(id) && !id.isEmpty()) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(JsonObject t, String status) {
        int n = 0;
        for (JsonElement a : addresses(t)) {
            n += get(a.getAsJsonObject(), "status").equals(status) ? 1 : 0;
        }
        return n;
    }

    private static void setStatus(JsonObject t, String status) {
        t.addProperty("status", status);
        t.addProperty("modified_date", State.now());
    }

    /** Completes the trip and books its payment for today. */
    private static void finish(JsonObject t) {
        setStatus(t, "5");
        t.addProperty("ended_date", State.now());
        JsonObject d = st().driverByKey(get(t, "driver_key"));
        JsonObject p = new JsonObject();
        for (String k : new String[]{"trip_id", "trip_key", "trip_unique_id", "trip_type", "driver_key", "pickup_address",
                "drop_address", "pickup_latitude", "pickup_longitude", "drop_latitude", "drop_longitude", "travel_distance",
                "time_to_travel", "order_from_admin", "vehicle_no", "category_id", "rate_per_km"}) {
            p.addProperty(k, get(t, k));
        }
        double estimated = number(get(t, "estimated_amount"));
        double discount = number(get(t, "discount_amount"));
        double wallet = number(get(t, "amount_from_wallet"));
        p.addProperty("estimated_amount", money(estimated));
        p.addProperty("discount_amount", money(discount));
        p.addProperty("amount_from_wallet", money(wallet));
        p.addProperty("collected_total", money(estimated - discount - wallet));
        p.addProperty("payment_mode", get(t, "payment_mode").isEmpty() ? "cash" : get(t, "payment_mode"));
        p.addProperty("pay_id", st().nextId("payments", "pay_id"));
        p.addProperty("status", "5");
        p.addProperty("driver_id", d == null ? "" : get(d, "driver_id"));
        p.addProperty("created_date", State.now());
        st().payments().add(p);
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
