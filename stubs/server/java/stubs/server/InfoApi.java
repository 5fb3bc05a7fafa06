// Stand-in for the company server's info area: CMS pages, contact messages, bug reports and
// password change.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

import static stubs.server.State.get;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;

final class InfoApi {

    static void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        routes.put(StubServer.DRIVER + "cms", InfoApi::cms);
        routes.put(StubServer.DRIVER + "contact", r -> message(r, "contact"));
        routes.put(StubServer.DRIVER + "BugReport", r -> message(r, "BugReport"));
        routes.put(StubServer.DRIVER + "updatePass", InfoApi::updatePassword);
    }

    private static State st() {
        return StubServer.state();
    }

    static JsonObject cms(StubServer.Req r) {
        JsonObject page = st().find("cms", "type", r.p("type"));
        if (page == null) {
            return fail("No page named " + r.p("type"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("text", get(page, "text"));
        JsonObject o = ok(r.p("type"));
        o.add("data", data);
        return o;
    }

    /** contact and BugReport: driver_id and text. */
    static JsonObject message(StubServer.Req r, String kind) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        if (r.missing("text") != null) {
            return fail("Please write your message");
        }
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("driver_id", get(d, "driver_id"));
        m.addProperty("text", r.p("text"));
        m.addProperty("created_date", State.now());
        st().messages().add(m);
        return ok(kind.equals("contact") ? "Message sent" : "Bug report sent");
    }

    static JsonObject updatePassword(StubServer.Req r) {
        JsonObject d = st().driverByKey(r.p("user_key"));
        if (d == null) {
            return fail("Unknown driver");
        }
        if (r.missing("old_password", "password") != null) {
            return fail("Please enter the old and the new password");
        }
        if (!get(d, "password").equals(r.p("old_password"))) {
            return fail("The old password is wrong");
        }
        d.addProperty("password", r.p("password"));
        return ok("Password updated");
    }
}
