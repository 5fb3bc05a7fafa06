// Stand-in for the company server's payments area: daily trip payments, salary summary, salary
// request history and advance salary requests.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.State.get;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;

final class PaymentApi {

    static void register(Map<String, Function<StubServer.Req, JsonObject>> routes) {
        routes.put(StubServer.DRIVER + "driver_payment", PaymentApi::payments);
        routes.put(StubServer.DRIVER + "payment_salary", PaymentApi::salary);
        routes.put(StubServer.DRIVER + "payment_request_history", PaymentApi::requests);
        routes.put(StubServer.DRIVER + "driver_advance_salary", PaymentApi::advance);
    }

    private static State st() {
        return StubServer.state();
    }

    static JsonObject payments(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        if (!r.p("date").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return fail("date must be yyyy-MM-dd");
        }
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject p : st().payments()) {
            if (get(p, "driver_id").equals(get(d, "driver_id")) && get(p, "created_date").startsWith(r.p("date"))) {
                list.add(p);
                total += BookingApi.number(get(p, "collected_total"));
            }
        }
        JsonObject o = ok(list.size() + " payments on " + r.p("date"));
        o.addProperty("total", BookingApi.money(total));
        o.add("info", list);
        return o;
    }

    /** Takes the driver key under "key". */
    static JsonObject salary(StubServer.Req r) {
        JsonObject d = st().driverByKey(r.p("key"));
        if (d == null) {
            return fail("Unknown driver");
        }
        JsonObject info = new JsonObject();
        info.addProperty("paid_salary", get(d, "paid_salary"));
        info.addProperty("total_salary", get(d, "total_salary"));
        JsonObject o = ok("Salary");
        o.add("info", info);
        return o;
    }

    static JsonObject requests(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject q : st().salaryRequests()) {
            if (get(q, "driver_id").equals(get(d, "driver_id"))) {
                mine.add(q);
            }
        }
        // Oldest first: the app lists them in reverse, so the newest shows on top.
        mine.sort((a, b) -> get(a, "created_date").compareTo(get(b, "created_date")));
        JsonArray list = new JsonArray();
        mine.forEach(list::add);
        JsonObject o = ok(mine.size() + " requests");
        o.add("info", list);
        return o;
    }

    static JsonObject advance(StubServer.Req r) {
        JsonObject d = st().driverById(r.p("driver_id"));
        if (d == null) {
            return fail("Unknown driver");
        }
        if (r.missing("request_type", "amount") != null) {
            return fail("Please enter the request type and amount");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount").trim());
        } catch (NumberFormatException e) {
            return fail("Invalid amount " + r.p("amount"));
        }
        double unpaid = BookingApi.number(get(d, "total_salary")) - BookingApi.number(get(d, "paid_salary"));
        if (amount <= 0 || amount > unpaid) {
            return fail("The amount must be between 1 and " + BookingApi.money(unpaid));
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", st().nextId("salary_requests", "id"));
        q.addProperty("driver_id", get(d, "driver_id"));
        q.addProperty("created_date", State.now());
        q.addProperty("request_type", r.p("request_type").trim());
        q.addProperty("amount", BookingApi.money(amount));
        q.addProperty("status", "Pending");
        st().salaryRequests().add(q);
        return ok("Request sent");
    }
}
