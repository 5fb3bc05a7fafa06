// Stand-in for the company server's home-screen area: online status, the update-location prompt,
// location photos (driver_photo / get_every_photo) and notifications.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.State.get;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;

final class NavbarApi {
    /** A driver must post a location photo at least this often. */
    static final long UPDATE_EVERY_MS = 3600000L;

    static void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        routes.put(StubServer.DRIVER + "driver_status", NavbarApi::status);
        routes.put(StubServer.DRIVER + "driver_offline_online", NavbarApi::setStatus);
        routes.put(StubServer.DRIVER + "driver_have_update_location", NavbarApi::mustUpdate);
        routes.put(StubServer.DRIVER + "driver_photo", NavbarApi::photo);
        routes.put(StubServer.DRIVER + "get_every_photo", NavbarApi::photos);
        routes.put(StubServer.DRIVER + "driver_notification", NavbarApi::notifications);
    }

    private static State st() {
        return StubServer.state();
    }

    static JsonObject status(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        JsonObject o = ok(get(d, "online").equals("1") ? "You are online" : "You are offline");
        o.addProperty("info_status", get(d, "online"));
        return o;
    }

    static JsonObject setStatus(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        if (!r.p("status").equals("1") && !r.p("status").equals("0")) {
            return fail("status must be 1 or 0");
        }
        d.addProperty("online", r.p("status"));
        return ok(r.p("status").equals("1") ? "You are online now" : "You are offline now");
    }

    /** Takes the driver key under driver_id; info_status is in every reply. */
    static JsonObject mustUpdate(StubServer.Req r) {
        JsonObject d = st().driverByKey(r.p("driver_id"));
        if (d == null) {
            JsonObject o = fail("Unknown driver");
            o.addProperty("info_status", false);
            return o;
        }
        long last = 0;
        for (JsonObject p : st().photos()) {
            if (get(p, "driver_key").equals(get(d, "driver_key"))) {
                last = Math.max(last, time(get(p, "created_date")));
            }
        }
        boolean due = System.currentTimeMillis() - last > UPDATE_EVERY_MS;
        JsonObject o = ok(due ? "Please update your location" : "Your location is up to date");
        o.addProperty("info_status", due);
        return o;
    }

    static JsonObject photo(StubServer.Req r) {
        JsonObject d = st().driverByKey(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        if (!r.files.containsKey("evey_hours_pic")) {
            return fail("Please add a photo");
        }
        try {
            Double.parseDouble(r.p("latitude"));
            Double.parseDouble(r.p("longitude"));
        } catch (NumberFormatException e) {
            return fail("Invalid location");
        }
        String pic = r.save("evey_hours_pic");
        if (pic == null) {
            return fail("The photo is empty");
        }
        String voice = r.save("voice_note");
        JsonObject p = new JsonObject();
        p.addProperty("id", st().nextId("photos", "id"));
        p.addProperty("driver_key", get(d, "driver_key"));
        p.addProperty("every_hours_pic", pic);
        p.addProperty("voice_note", voice == null ? "" : voice);
        p.addProperty("text_note", r.p("text_note"));
        p.addProperty("latitude", r.p("latitude"));
        p.addProperty("longitude", r.p("longitude"));
        p.addProperty("title", "");
        p.addProperty("created_date", State.now());
        st().photos().add(p);
        d.addProperty("geo_latitude", r.p("latitude"));
        d.addProperty("geo_longitude", r.p("longitude"));
        return ok("Location updated successfully");
    }

    /** Takes the driver key under driver_id; file names become absolute URLs. */
    static JsonObject photos(StubServer.Req r) {
        JsonObject d = st().driverByKey(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : st().photos()) {
            if (get(p, "driver_key").equals(get(d, "driver_key"))) {
                mine.add(p);
            }
        }
        mine.sort((a, b) -> get(b, "created_date").compareTo(get(a, "created_date")));
        JsonArray list = new JsonArray();
        for (JsonObject p : mine) {
            JsonObject item = p.deepCopy();
            item.addProperty("every_hours_pic", url(get(p, "every_hours_pic")));
            item.addProperty("voice_note", url(get(p, "voice_note")));
            list.add(item);
        }
        JsonObject o = ok(mine.size() + " location updates");
        o.add("photos", list);
        return o;
    }

    static JsonObject notifications(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : st().notifications()) {
            if (get(n, "driver_id").equals(get(d, "driver_id"))) {
                mine.add(n);
            }
        }
        mine.sort((a, b) -> get(b, "created").compareTo(get(a, "created")));
        JsonArray list = new JsonArray();
        mine.forEach(list::add);
        JsonObject o = ok(mine.size() + " notifications");
        o.add("user", list);
        return o;
    }

    static String url(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : StubServer.UPLOAD_URL + name;
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
