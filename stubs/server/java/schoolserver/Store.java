/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's data, in memory: named tables of records ({@link JsonObject}s), the settings object and
 * uploaded files. Seeded from one JSON data file (classpath {@value #DATA_RESOURCE}, i.e.
 * stubs/server/resources/schoolserver/school-data.json): every top-level key holding an array is a table,
 * "settings" holds the server's settings, keys starting with "_" (e.g. "_doc") are ignored; the rows of table "files"
 * (Path, Base64) are also stored as files. Relative dates in it are
 * resolved on load (see {@link Dates}).
 * <p>
 * All access happens under the server's lock (one request at a time), so the store is not synchronized
 * itself.
 */
public final class Store {

    public static final String DATA_RESOURCE = "schoolserver/school-data.json";

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Every text value of the data file (see {@link #seedNames}). */
    private final Set<String> seedTexts = new HashSet<>();
    private JsonObject settings = new JsonObject();
    private long nextId = 1;

    private Store() {
    }

    /** Loads the data file: a path, or the classpath resource when file is null. */
    public static Store load(Path file) {
        try {
            if (file != null) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    return fromJson(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA_RESOURCE);
            if (in == null) {
                throw new IllegalStateException("data file not on the class path: " + DATA_RESOURCE);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return fromJson(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the data file " + file, e);
        }
    }

    /** A store from a data object laid out like the data file. */
    public static Store fromJson(JsonObject data) {
        Store store = new Store();
        JsonObject resolved = resolveDates(data.deepCopy()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : resolved.entrySet()) {
            if (entry.getKey().startsWith("_")) {
                continue;
            }
            if ("settings".equals(entry.getKey()) && entry.getValue().isJsonObject()) {
                store.settings = entry.getValue().getAsJsonObject();
            } else if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = store.table(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        rows.add(row.getAsJsonObject());
                    }
                }
            }
        }
        // seeded files (table "files": Path relative to the base URL, Base64 of the bytes), e.g. a pupil's term report
        for (JsonObject f : store.table("files")) {
            store.files.put(Json.str(f, "Path"), Base64.getDecoder().decode(Json.str(f, "Base64")));
        }
        collectTexts(resolved, store.seedTexts);
        Model.prepare(store);
        return store;
    }

    private static void collectTexts(JsonElement e, Set<String> into) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                collectTexts(entry.getValue(), into);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collectTexts(item, into);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            into.add(e.getAsString());
        }
    }

    /** Whether the data file names this path (e.g. a seeded photo "files/photo/stu-1.png"). */
    public boolean seedNames(String path) {
        return seedTexts.contains(path);
    }

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                o.add(key, resolveDates(o.get(key)));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i)));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@")) {
            return new JsonPrimitive(Dates.resolve(e.getAsString()));
        }
        return e;
    }

    /** The live rows of a table (created empty when the data file has none). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row of a table whose "Id" is id, or null. */
    public JsonObject byId(String table, String id) {
        return first(table, "Id", id);
    }

    /** The first row whose key holds value (compared as text), or null. */
    public JsonObject first(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (value.equals(Json.str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose key holds value (compared as text). */
    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        if (value == null) {
            return list;
        }
        for (JsonObject row : table(table)) {
            if (value.equals(Json.str(row, key))) {
                list.add(row);
            }
        }
        return list;
    }

    /** A query over (the live rows of) a table. */
    public Query query(String table) {
        return new Query(table(table));
    }

    /** A new id for a table's row: "&lt;table&gt;-&lt;n&gt;", unique in this store. */
    public String newId(String table) {
        String id;
        do {
            id = table + "-" + (nextId++);
        } while (byId(table, id) != null);
        return id;
    }

    /** Adds a row; gives it a new "Id" when it has none. Returns the stored row. */
    public JsonObject insert(String table, JsonObject row) {
        if (Json.str(row, "Id") == null) {
            row.addProperty("Id", newId(table));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the row with that Id; false when there is none. */
    public boolean delete(String table, String id) {
        JsonObject row = byId(table, id);
        return row != null && table(table).remove(row);
    }

    /** The "settings" object of the data file. */
    public JsonObject settings() {
        return settings;
    }

    /** Stores a file; returns its path relative to the server's base URL ("files/upload/..."). */
    public String putFile(String extension, byte[] data) {
        String ext = extension == null ? "" : (extension.startsWith(".") || extension.isEmpty() ? extension : "." + extension);
        String path = "files/upload/" + newId("file") + ext;
        files.put(path, data);
        return path;
    }

    /** Stores a file under a given path relative to the base URL. */
    public void putFile(String path, byte[] data, boolean replace) {
        if (replace || !files.containsKey(path)) {
            files.put(path, data);
        }
    }

    /** A stored file by its relative path ("files/..."), or null. */
    public byte[] file(String path) {
        return files.get(path);
    }
}
