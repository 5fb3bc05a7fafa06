// Stand-in for the company server's third-party orders area: customers, pickup and drop photo
// records, and the order lists.
// Order status codes: "1" to pick up, "3" picked up (to drop), "5" delivered.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.State.get;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;

final class ThirdPartyApi {

    static void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        routes.put(StubServer.DRIVER + "Customer", ThirdPartyApi::customers);
        routes.put(StubServer.DRIVER + "History_of_Third_party_Trips", ThirdPartyApi::history);
        routes.put(StubServer.BOOKING + "pickup_order", r -> orders(r, "1"));
        routes.put(StubServer.BOOKING + "drop_order", r -> orders(r, "3"));
        routes.put(StubServer.BOOKING + "completed_order", r -> orders(r, "5"));
        // trip_pikup_photo / trip_drop_photo are routed by BookingApi, which hands orders here.
    }

    private static State st() {
        return StubServer.state();
    }

    /** The app posts driver_id and type (PENDING); a driver_id, when sent, must be known. */
    static JsonObject customers(StubServer.Req r) {
        if (!r.p("driver_id").isEmpty() && st().driverById(r.p("driver_id")) == null) {
            return fail("Unknown driver");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : st().customers()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", get(c, "id"));
            item.addProperty("first_name", get(c, "first_name"));
            item.addProperty("last_name", get(c, "last_name"));
            list.add(item);
        }
        JsonObject o = ok(list.size() + " customers");
        o.add("customer_info", list);
        return o;
    }

    static JsonObject history(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        List<String> codes = r.p("status").equals("PENDING") ? Arrays.asList("1", "3")
                : r.p("status").equals("COMPLETED") ? Arrays.asList("5") : null;
        if (codes == null) {
            return fail("Unknown trip status " + r.p("status"));
        }
        JsonObject o = ok("Third-party trips");
        o.add("trips", BookingApi.mine(st().orders(), d, codes));
        return o;
    }

    static JsonObject orders(StubServer.Req r, String status) {
        JsonObject d = st().driverByKey(r.p("driver_key"));
        if (d == null) {
            return fail("Unknown driver");
        }
        JsonObject o = ok("Orders");
        o.add("goods", BookingApi.mine(st().orders(), d, Arrays.asList(status)));
        return o;
    }

    /** trip_pikup_photo with an order_number: picks up a listed order or records a new one. */
    static JsonObject pickup(StubServer.Req r) {
        JsonObject d = st().driverByKey(r.p("driver_key"));
        if (d == null) {
            return fail("Unknown driver");
        }
        String missing = r.missing("order_number", "pickup_address", "pic_customer_name");
        if (missing != null) {
            return fail("Please send " + missing);
        }
        if (!r.files.containsKey("pikup_pic")) {
            return fail("Please add the pickup photo");
        }
        JsonObject order = byNumberOrKey(r.p("order_number"));
        if (order != null && !get(order, "driver_key").equals(get(d, "driver_key"))) {
            return fail("Order " + r.p("order_number") + " belongs to another driver");
        }
        if (order != null && !get(order, "status").equals("1")) {
            return fail("Order " + r.p("order_number") + " was already picked up");
        }
        String pic = r.save("pikup_pic");
        if (pic == null) {
            return fail("The pickup photo is empty");
        }
        if (order == null) {
            order = newOrder(d, number(r.p("order_number")));
        }
        order.addProperty("pickup_photo", pic);
        order.addProperty("pickup_address", r.p("pickup_address").trim());
        order.addProperty("pickup_customer_name", r.p("pic_customer_name"));
        if (get(order, "name").isEmpty()) {
            order.addProperty("name", r.p("pic_customer_name"));
        }
        if (!r.p("pic_photo_lat").isEmpty() && !r.p("pic_photo_lng").isEmpty()) {
            order.addProperty("pickup_latitude", r.p("pic_photo_lat"));
            order.addProperty("pickup_longitude", r.p("pic_photo_lng"));
        }
        order.addProperty("status", "3");
        order.addProperty("started_date", State.now());
        order.addProperty("modified_date", State.now());
        return ok("Pickup recorded for order #" + get(order, "order_number"));
    }

    /** trip_drop_photo for an order: trip_key is the order's key or its number. */
    static JsonObject drop(StubServer.Req r) {
        JsonObject d = st().driverByKey(r.p("driver_key"));
        if (d == null) {
            return fail("Unknown driver");
        }
        if (r.missing("trip_key") != null) {
            return fail("Please send the order number");
        }
        if (!r.files.containsKey("drop_pic")) {
            return fail("Please add the drop photo");
        }
        JsonObject order = byNumberOrKey(r.p("trip_key"));
        if (order != null && !get(order, "driver_key").equals(get(d, "driver_key"))) {
            return fail("Order " + r.p("trip_key") + " belongs to another driver");
        }
        if (order != null && get(order, "status").equals("5")) {
            return fail("Order " + r.p("trip_key") + " was already delivered");
        }
        String pic = r.save("drop_pic");
        if (pic == null) {
            return fail("The drop photo is empty");
        }
        if (order == null) {
            order = newOrder(d, number(r.p("trip_key")));
        }
        String name = r.p("drop_customer_name").isEmpty() ? r.p("customer_name") : r.p("drop_customer_name");
        order.addProperty("drop_photo", pic);
        order.addProperty("drop_customer_name", name);
        if (!r.p("drop_address").trim().isEmpty()) {
            order.addProperty("drop_address", r.p("drop_address").trim());
        }
        if (!r.p("drop_photo_lat").isEmpty() && !r.p("drop_photo_lng").isEmpty()) {
            order.addProperty("drop_latitude", r.p("drop_photo_lat"));
            order.addProperty("drop_longitude", r.p("drop_photo_lng"));
        }
        order.addProperty("status", "5");
        order.addProperty("ended_date", State.now());
        order.addProperty("modified_date", State.now());
        return ok("Order #" + get(order, "order_number") + " delivered");
    }

    private static String number(String s) {
        return s.trim().replaceFirst("^#", "");
    }

    private static JsonObject byNumberOrKey(String value) {
        JsonObject o = st().find("orders", "trip_key", value);
        return o != null ? o : st().find("orders", "order_number", number(value));
    }

    private static JsonObject newOrder(JsonObject d, String orderNumber) {
        JsonObject o = new JsonObject();
        String id = st().nextId("orders", "trip_id");
        o.addProperty("trip_id", id);
        o.addProperty("trip_key", State.newKey());
        o.addProperty("trip_unique_id", "TP" + (1000 + Long.parseLong(id)));
        o.addProperty("order_number", orderNumber);
        o.addProperty("driver_key", get(d, "driver_key"));
        o.addProperty("order_from_admin", "0");
        o.addProperty("trip_type", "0");
        o.addProperty("created_date", State.now());
        for (String k : new String[]{"name", "first_name", "last_name", "pickup_address", "drop_address", "pickup_latitude",
                "pickup_longitude", "drop_latitude", "drop_longitude", "pickup_customer_name", "drop_customer_name",
                "good_type_name", "travel_distance", "time_to_travel"}) {
            o.addProperty(k, "");
        }
        o.add("letlong", new JsonArray());
        st().orders().add(o);
        return o;
    }
}
