// Stand-in for the company server's database: named lists of JSON records loaded from
// stubs/server/data.json, plus the uploads directory.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class State {
    public static final Path DATA = Paths.get("stubs/server/data.json");
    public static final Path UPLOAD_DIR = tempDir();
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Pattern DAY = Pattern.compile("\\$\\{today(?:-(\\d+))?\\}");
    private static final Pattern HOUR = Pattern.compile("\\$\\{now(?:-(\\d+)h)?\\}");

    private final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();

    /**
     * Reads data.json. "${today}" / "${today-N}" become the date N days back (yyyy-MM-dd) and
     * "${now}" / "${now-Nh}" the time N hours back, so dated seed records stay fresh. Every name
     * under "images" gets a generated placeholder PNG in the uploads directory.
     */
    static State load() throws IOException {
        String text = Files.readString(DATA);
        long now = System.currentTimeMillis();
        Matcher m = DAY.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long back = m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * 86400000L;
            m.appendReplacement(sb, new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - back)));
        }
        m.appendTail(sb);
        m = HOUR.matcher(sb.toString());
        sb = new StringBuffer();
        while (m.find()) {
            long back = m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * 3600000L;
            m.appendReplacement(sb, format(new Date(now - back)));
        }
        m.appendTail(sb);
        JsonObject root = JsonParser.parseString(sb.toString()).getAsJsonObject();
        State s = new State();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("images")) {
                for (JsonElement name : e.getValue().getAsJsonArray()) {
                    placeholder(name.getAsString());
                }
            } else if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    s.list(e.getKey()).add(item.getAsJsonObject());
                }
            }
        }
        return s;
    }

    /** A live list by name; unknown names give a new empty list. */
    public List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> drivers() {
        return list("drivers");
    }

    public List<JsonObject> categories() {
        return list("categories");
    }

    /** Regular trips (History_of_Trips). */
    public List<JsonObject> trips() {
        return list("trips");
    }

    /** Third-party orders (pickup_order / drop_order / completed_order). */
    public List<JsonObject> orders() {
        return list("orders");
    }

    public List<JsonObject> customers() {
        return list("customers");
    }

    public List<JsonObject> payments() {
        return list("payments");
    }

    public List<JsonObject> salaryRequests() {
        return list("salary_requests");
    }

    public List<JsonObject> notifications() {
        return list("notifications");
    }

    /** Location photos posted through driver_photo. */
    public List<JsonObject> photos() {
        return list("photos");
    }

    public List<JsonObject> cms() {
        return list("cms");
    }

    /** Every stored upload: name, field, filename, content_type, size, created_date. */
    public List<JsonObject> uploads() {
        return list("uploads");
    }

    /** Contact messages, bug reports and password-reset mails: kind, driver_id/email, text. */
    public List<JsonObject> messages() {
        return list("messages");
    }

    /** The first record of the list whose key equals value, or null (also for an empty value). */
    public JsonObject find(String list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : list(list)) {
            if (value.equals(get(o, key))) {
                return o;
            }
        }
        return null;
    }

    public JsonObject driverById(String id) {
        return find("drivers", "driver_id", id);
    }

    public JsonObject driverByKey(String key) {
        return find("drivers", "driver_key", key);
    }

    public JsonObject driverByEmail(String email) {
        for (JsonObject d : drivers()) {
            if (get(d, "email").equalsIgnoreCase(email.trim())) {
                return d;
            }
        }
        return null;
    }

    /** The field as a string, "" when absent or null. */
    public static String get(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One more than the largest numeric value of the field in the list. */
    public String nextId(String list, String field) {
        long max = 0;
        for (JsonObject o : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(get(o, field)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return String.valueOf(max + 1);
    }

    public static String newKey() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    public static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    String saveUpload(String field, StubServer.Part part) {
        String base = Paths.get(part.filename).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
        String name = System.currentTimeMillis() + "_" + SEQ.incrementAndGet() + "_" + (base.isEmpty() ? field : base);
        try {
            Files.write(UPLOAD_DIR.resolve(name), part.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject u = new JsonObject();
        u.addProperty("name", name);
        u.addProperty("field", field);
        u.addProperty("filename", part.filename);
        u.addProperty("content_type", part.contentType);
        u.addProperty("size", part.bytes.length);
        u.addProperty("created_date", now());
        uploads().add(u);
        return name;
    }

    private static void placeholder(String name) throws IOException {
        Path file = UPLOAD_DIR.resolve(name);
        if (Files.exists(file)) {
            return;
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0x7f7f7f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 14, 40, 40);
        g.fillOval(16, 58, 64, 60);
        g.dispose();
        ImageIO.write(img, "png", file.toFile());
    }

    private static Path tempDir() {
        try {
            return Files.createTempDirectory("trucks-uploads").toRealPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
