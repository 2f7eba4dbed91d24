package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** The stand-in server's data: the seed file's collections, changed by the calls, and the tokens. */
public class Store {

    private final JsonObject root;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Supplier<JsonArray>> views = new HashMap<>();

    Store(JsonObject root) {
        this.root = root;
    }

    /**
     * Loads the named *.json files of the folder (all of them when none is named); a collection
     * found in several files is joined.
     */
    public static Store load(Path folder, String... names) throws IOException {
        JsonObject root = new JsonObject();
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(folder, "*.json")) {
            for (Path file : stream) {
                String name = file.getFileName().toString().replace(".json", "");
                if (names.length == 0 || Arrays.asList(names).contains(name)) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files);
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    if (root.has(entry.getKey()) && entry.getValue().isJsonArray()) {
                        root.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                    } else {
                        root.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return new Store(root);
    }

    /** The records of one collection, e.g. "users"; an unknown name is an empty new collection. */
    public JsonArray all(String collection) {
        if (!root.has(collection)) {
            root.add(collection, new JsonArray());
        }
        return root.getAsJsonArray(collection);
    }

    /** A collection that is read from other records each time, such as the follow-ups' review slots. */
    public void view(String collection, Supplier<JsonArray> records) {
        views.put(collection, records);
    }

    public List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : views.containsKey(collection) ? views.get(collection).get() : all(collection)) {
            if (test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    public JsonObject find(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = where(collection, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String collection, int id) {
        return find(collection, o -> o.has("id") && o.get("id").getAsInt() == id);
    }

    /** Adds a record with the next free id and returns it. */
    public JsonObject insert(String collection, JsonObject record) {
        int max = 0;
        for (JsonElement element : all(collection)) {
            JsonObject o = element.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        record.addProperty("id", max + 1);
        all(collection).add(record);
        return record;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public void revokeToken(String authorization) {
        tokens.remove(bare(authorization));
    }

    public JsonObject userByToken(String authorization) {
        Integer id = tokens.get(bare(authorization));
        return id == null ? null : byId("users", id);
    }

    private static String bare(String authorization) {
        if (authorization == null) {
            return "";
        }
        return authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
    }

    /** The field as text: "" when it is missing, null or not a plain value. */
    public static String str(JsonObject record, String key) {
        JsonElement value = record == null ? null : record.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    /** The field as a whole number: 0 when it is missing or not a number. */
    public static int num(JsonObject record, String key) {
        return num(str(record, key));
    }

    /** The text as a whole number ("12", "12.0"): 0 when it is empty or not a number. */
    public static int num(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static String nickname(JsonObject user) {
        return str(user.getAsJsonObject("userInfo"), "nickname");
    }

    /** The user's role key, such as "sales_manager". */
    public static String role(JsonObject user) {
        return str(user.getAsJsonObject("userInfo").getAsJsonObject("current_role"), "role_key");
    }

    /** Whether the user sees the whole store's records: a sales manager or an administrator. */
    public static boolean manages(JsonObject user) {
        return "sales_manager".equals(role(user)) || "administrator".equals(role(user));
    }

    /** One page of a list in the app's {list, page: {totalCount, ...}} form. */
    public static JsonObject page(List<JsonObject> items, StubServer.Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        int size = call.intParam("pageSize", call.intParam("per_page", call.intParam("count", 20)));
        if ("0".equals(call.param("pagination"))) {
            size = Math.max(1, items.size());
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            list.add(items.get(i));
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalCount", items.size());
        info.addProperty("currentPage", page);
        info.addProperty("pageSize", size);
        info.addProperty("pageCount", (items.size() + size - 1) / size);
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.add("page", info);
        return result;
    }
}
