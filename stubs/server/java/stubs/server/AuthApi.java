// Stand-in for the company server's sign-in area: authDriver, fatch_category, DriverDoc, signUp,
// forgotPwd.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.function.Function;

import static stubs.server.State.get;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;

final class AuthApi {
    static final String[] DOCS = {"doc_licence", "doc_pan_card", "doc_permit", "doc_display_card", "doc_pass_book",
            "doc_rc_book", "doc_fc_book", "doc_tax_book", "doc_emission"};
    private static final String[] INFO = {"driver_id", "driver_key", "first_name", "last_name", "email",
            "is_email_verified", "phone", "is_phone_verified", "vehicle_number", "geo_latitude", "geo_longitude", "profile_pic"};

    static void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        routes.put(StubServer.DRIVER + "authDriver", AuthApi::signIn);
        routes.put(StubServer.DRIVER + "fatch_category", AuthApi::categories);
        routes.put(StubServer.DRIVER + "DriverDoc", AuthApi::driverDoc);
        routes.put(StubServer.DRIVER + "signUp", AuthApi::signUp);
        routes.put(StubServer.DRIVER + "forgotPwd", AuthApi::forgotPassword);
    }

    private static State st() {
        return StubServer.state();
    }

    static JsonObject driverInfo(JsonObject d) {
        JsonObject info = new JsonObject();
        for (String k : INFO) {
            info.addProperty(k, get(d, k));
        }
        return info;
    }

    static JsonObject signIn(StubServer.Req r) {
        if (r.missing("user_name", "password") != null) {
            return fail("Please enter your email and password");
        }
        JsonObject d = st().driverByEmail(r.p("user_name"));
        if (d == null) {
            return fail("No driver is registered with " + r.p("user_name"));
        }
        if (!get(d, "password").equals(r.p("password"))) {
            return fail("Wrong password");
        }
        d.addProperty("token", r.p("token"));
        JsonObject o = ok("Welcome " + get(d, "first_name"));
        o.add("driver_info", driverInfo(d));
        return o;
    }

    static JsonObject categories(StubServer.Req r) {
        JsonArray list = new JsonArray();
        st().categories().forEach(list::add);
        JsonObject o = list.size() > 0 ? ok("Vehicle categories") : fail("No vehicle categories");
        o.add("category_info", list);
        return o;
    }

    static JsonObject driverDoc(StubServer.Req r) {
        for (String field : r.files.keySet()) {
            if (field.equals("profile_pic") || field.equals("doc_vehicle") || java.util.Arrays.asList(DOCS).contains(field)) {
                String name = r.save(field);
                if (name == null) {
                    break;
                }
                JsonObject o = ok("Document uploaded");
                o.addProperty("data", name);
                return o;
            }
        }
        JsonObject o = fail(r.files.isEmpty() ? "No document was sent" : "Unknown or empty document " + r.files.keySet());
        o.addProperty("data", "");
        return o;
    }

    static JsonObject signUp(StubServer.Req r) {
        String missing = r.missing("first_name", "last_name", "user_name", "phone", "password", "vehicle_no", "category_id");
        if (missing == null) {
            missing = r.missing(DOCS);
        }
        if (missing != null) {
            return fail("Please send " + missing);
        }
        if (!r.p("user_name").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("Invalid email " + r.p("user_name"));
        }
        if (st().driverByEmail(r.p("user_name")) != null) {
            return fail("This email is already registered");
        }
        if (st().find("categories", "c_id", r.p("category_id")) == null) {
            return fail("Unknown vehicle category " + r.p("category_id"));
        }
        for (String doc : DOCS) {
            if (st().find("uploads", "name", r.p(doc)) == null) {
                return fail("Document " + doc + " was not uploaded");
            }
        }
        if (!r.p("profile_pic").isEmpty() && st().find("uploads", "name", r.p("profile_pic")) == null) {
            return fail("Profile picture was not uploaded");
        }
        JsonArray vehicle;
        try {
            JsonElement e = JsonParser.parseString(r.p("doc_vehicle"));
            vehicle = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return fail("doc_vehicle must be a JSON list of uploaded photos");
        }
        for (JsonElement photo : vehicle) {
            if (st().find("uploads", "name", photo.getAsString()) == null) {
                return fail("Vehicle photo " + photo.getAsString() + " was not uploaded");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("driver_id", st().nextId("drivers", "driver_id"));
        d.addProperty("driver_key", State.newKey());
        d.addProperty("first_name", r.p("first_name"));
        d.addProperty("last_name", r.p("last_name"));
        d.addProperty("email", r.p("user_name").toLowerCase());
        d.addProperty("password", r.p("password"));
        d.addProperty("is_email_verified", "0");
        d.addProperty("phone", r.p("phone"));
        d.addProperty("is_phone_verified", "0");
        d.addProperty("vehicle_number", r.p("vehicle_no"));
        d.addProperty("vehicle_key", State.newKey());
        d.addProperty("category_id", r.p("category_id"));
        d.addProperty("geo_latitude", "0.0");
        d.addProperty("geo_longitude", "0.0");
        d.addProperty("profile_pic", r.p("profile_pic"));
        d.addProperty("online", "0");
        d.addProperty("total_salary", "0");
        d.addProperty("paid_salary", "0");
        for (String doc : DOCS) {
            d.addProperty(doc, r.p(doc));
        }
        d.add("doc_vehicle", vehicle);
        st().drivers().add(d);
        JsonObject o = ok("Registration successful");
        o.add("driver_info", driverInfo(d));
        return o;
    }

    static JsonObject forgotPassword(StubServer.Req r) {
        if (r.missing("email") != null) {
            return fail("Please enter your email");
        }
        JsonObject d = st().driverByEmail(r.p("email"));
        if (d == null) {
            return fail("No driver is registered with " + r.p("email"));
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("kind", "forgotPwd");
        mail.addProperty("driver_id", get(d, "driver_id"));
        mail.addProperty("email", get(d, "email"));
        mail.addProperty("text", "Password reset requested");
        mail.addProperty("created_date", State.now());
        st().messages().add(mail);
        return ok("Password reset instructions have been sent to " + get(d, "email"));
    }
}
