package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Backend stand-in: the in-memory data of the stand-in server. The lists come from seed.json on
 * the classpath (the text {base} in it becomes the server's base URL); login tokens, SMS codes,
 * upload tokens and uploaded files are kept beside them.
 */
public class Store {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    JsonObject data;
    final String baseUrl;
    /** Login token -> user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** "countryCode mobile" -> SMS code not yet used. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Upload token -> the key it allows, and its deadline in epoch seconds. */
    final Map<String, String> uploadTokens = new HashMap<>();
    final Map<String, Long> uploadDeadlines = new HashMap<>();
    /** Uploaded files by key, served at /files/{key}. */
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int seq;

    Store(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        reset();
    }

    /** Back to the seed, with no tokens, codes or uploads: tests call it between cases. */
    public synchronized void reset() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/standin/backend/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        }
        tokens.clear();
        smsCodes.clear();
        uploadTokens.clear();
        uploadDeadlines.clear();
        files.clear();
        seq = 0;
    }

    /** A seed list by name (created empty when the seed has none). */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A seed object by name, such as clientSetting. */
    public JsonObject obj(String name) {
        return data.getAsJsonObject(name);
    }

    /** The item of a list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject find(String list, String id) {
        return find(list, "id", id);
    }

    /** The item with this id, or a 404 error. */
    public JsonObject get(String list, String id) {
        JsonObject o = find(list, id);
        if (o == null) {
            throw BackendServer.fail(404, "内容不存在");
        }
        return o;
    }

    /** The items of a list whose fields equal the given values: where("homeworks", "uid", id, ...). */
    public List<JsonObject> where(String list, String... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                match &= fieldValues[i + 1] != null && fieldValues[i + 1].equals(str(e.getAsJsonObject(), fieldValues[i]));
            }
            if (match) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Adds an item to a list, with a new id when it has none, and returns it. */
    public JsonObject add(String list, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", newId(list.substring(0, 1)));
        }
        list(list).add(item);
        return item;
    }

    public String newId(String prefix) {
        return prefix + "n" + (++seq);
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /**
     * One page of items as {"list": [view of each], "nextId": id of the first item of the next
     * page, or ""}. nextId names where the page starts (null or "" for the first page).
     */
    public static JsonObject page(List<JsonObject> items, String nextId, int size, Function<JsonObject, JsonElement> view) {
        int from = 0;
        for (int i = 0; nextId != null && !nextId.isEmpty() && i < items.size(); i++) {
            if (nextId.equals(str(items.get(i), "id"))) {
                from = i;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(view.apply(items.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("nextId", from + size < items.size() ? str(items.get(from + size), "id") : "");
        return o;
    }

    /** Now as ISO-8601 UTC (2024-05-01T08:00:00Z), the form the app's convertIsoDate reads. */
    public static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** True when the time (ISO-8601 or yyyy-MM-dd HH:mm:ss local) lies before now; false when empty. */
    public static boolean past(String time) {
        if (time == null || time.isEmpty()) {
            return false;
        }
        Instant t = time.contains("T") ? Instant.parse(time)
                : LocalDateTime.parse(time, DATE_TIME).atZone(ZoneId.systemDefault()).toInstant();
        return t.isBefore(Instant.now());
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    public static int num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e instanceof JsonNull ? 0 : e.getAsInt();
    }

    public static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && !(e instanceof JsonNull) && e.getAsBoolean();
    }

    /** A new object with the given fields of src (those it has). */
    public static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (src.has(f)) {
                o.add(f, src.get(f).deepCopy());
            }
        }
        return o;
    }

    /** Builds an object from name, value pairs (values through Gson). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
        }
        return o;
    }

    /** A user is a VIP while vip is 2 and vipExpireTime lies ahead (as AccountEntity.isVip reads it). */
    public static boolean isVip(JsonObject user) {
        return user != null && num(user, "vip") == 2 && !past(str(user, "vipExpireTime"))
                && str(user, "vipExpireTime") != null;
    }
}
