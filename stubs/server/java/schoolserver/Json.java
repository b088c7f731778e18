/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Small helpers over Gson's tree model. Records of the stand-in are {@link JsonObject}s whose keys are
 * the JSON keys the app reads (PascalCase as in its beans), so a record can often be answered as it is.
 */
public final class Json {

    /** Gson of the server: keeps nulls out, writes Chinese text as it is. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Gson for the envelope, whose keys are always written (Target may be null). */
    static final Gson ENVELOPE = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Json() {
    }

    /** Any value (record, list, bean, String, number) as a JSON tree; null becomes JsonNull. */
    public static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    /** String value of a key: numbers and booleans as text; null when absent, JSON null or "". */
    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            return s.isEmpty() ? null : s;
        }
        return e.toString();
    }

    /** String value or the fallback. */
    public static String str(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }

    /** Integer value of a key (numbers, numeric text, booleans as 1/0); 0 when absent or not a number. */
    public static int integer(JsonObject o, String key) {
        return (int) Math.round(number(o, key));
    }

    /** Number value of a key; 0 when absent or not a number. */
    public static double number(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull() || !o.get(key).isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive p = o.getAsJsonPrimitive(key);
        if (p.isBoolean()) {
            return p.getAsBoolean() ? 1 : 0;
        }
        try {
            return Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Boolean value: true, 1, "1", "true". */
    public static boolean bool(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = o.getAsJsonPrimitive(key);
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        String s = p.getAsString();
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    /** Object value or null. */
    public static JsonObject obj(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) {
            return null;
        }
        return o.getAsJsonObject(key);
    }

    /** Array value or an empty array (never null). */
    public static JsonArray array(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonArray()) {
            return new JsonArray();
        }
        return o.getAsJsonArray(key);
    }

    /**
     * A list of strings from a key holding an array, or a text of comma-separated values
     * ("a,b" and ["a","b"] give the same). Empty when absent.
     */
    public static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return list;
        }
        JsonElement e = o.get(key);
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive() && !item.getAsString().isEmpty()) {
                    list.add(item.getAsString());
                } else if (item.isJsonObject()) {
                    String id = str(item.getAsJsonObject(), "Id");
                    if (id != null) {
                        list.add(id);
                    }
                }
            }
        } else if (e.isJsonPrimitive()) {
            for (String part : e.getAsString().split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    /** The objects of an array key (non-object items skipped). */
    public static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(o, key)) {
            if (e.isJsonObject()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The tree without members holding JSON null (in objects at any depth). */
    public static JsonElement withoutNulls(JsonElement e) {
        if (e == null) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getValue().isJsonNull()) {
                    out.add(m.getKey(), withoutNulls(m.getValue()));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(withoutNulls(item));
            }
            return out;
        }
        return e;
    }

    /** Deep copy, so an answer can be changed without touching the stored record. */
    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** A new object holding only the given keys of o (those present). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (o != null && o.has(key)) {
                out.add(key, o.get(key).deepCopy());
            }
        }
        return out;
    }

    /** Builds an object from key/value pairs: obj("Id", "1", "Name", "x"). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), tree(keyValues[i + 1]));
        }
        return o;
    }

    /** A JSON array of the given records (copied). */
    public static JsonArray arrayOf(Collection<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement e : items) {
            array.add(e.deepCopy());
        }
        return array;
    }

    /** A JSON array of strings. */
    public static JsonArray stringArray(Collection<String> items) {
        JsonArray array = new JsonArray();
        for (String s : items) {
            array.add(s);
        }
        return array;
    }

    /** True when the key holds a value that counts as "given" in a request: not absent/null/""/0. */
    public static boolean given(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return false;
        }
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                return p.getAsDouble() != 0;
            }
            if (p.isBoolean()) {
                return true;
            }
            return !p.getAsString().isEmpty();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray().size() > 0;
        }
        return true;
    }

    /** Same value in the sense of the app's ids: compares the text forms ("3" equals 3). */
    public static boolean same(JsonElement a, JsonElement b) {
        if (a == null || b == null || a.isJsonNull() || b.isJsonNull()) {
            return false;
        }
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive pa = a.getAsJsonPrimitive();
            JsonPrimitive pb = b.getAsJsonPrimitive();
            if (pa.isNumber() || pb.isNumber()) {
                try {
                    return Double.parseDouble(pa.getAsString()) == Double.parseDouble(pb.getAsString());
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            return pa.getAsString().equals(pb.getAsString());
        }
        return a.equals(b);
    }
}
