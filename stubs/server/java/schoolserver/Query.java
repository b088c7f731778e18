/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Filters and sorts rows for a read. The rows stay the stored ones: copy (or map to a view) before
 * changing them for an answer.
 * <pre>
 *   List&lt;JsonObject&gt; rows = call.store().query("lostFound")
 *           .match(call, "TermId", "VerifyStatus")          // request key = row key, only when given
 *           .eq("SchoolId", call.schoolId())
 *           .between("CreateTime", call.str("BeginDate"), call.str("EndDate"))
 *           .search(call.str("SearchName"), "Content")
 *           .newestFirst("CreateTime")
 *           .list();
 * </pre>
 */
public final class Query {

    private List<JsonObject> rows;

    public Query(Collection<JsonObject> rows) {
        this.rows = new ArrayList<>(rows);
    }

    /** Keeps the rows the predicate accepts. */
    public Query filter(Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (keep.test(row)) {
                out.add(row);
            }
        }
        rows = out;
        return this;
    }

    /** Keeps rows whose key equals value (as text); no filter when value is null or "". */
    public Query eq(String key, String value) {
        if (value == null || value.isEmpty()) {
            return this;
        }
        return filter(row -> value.equals(Json.str(row, key)));
    }

    /** Keeps rows whose key equals value; no filter when value is 0 (the app's "all"). */
    public Query eq(String key, int value) {
        if (value == 0) {
            return this;
        }
        return filter(row -> Json.integer(row, key) == value);
    }

    /** Keeps rows whose key (a value, an array or a comma text) holds one of the values; none = no filter. */
    public Query in(String key, Collection<String> values) {
        if (values == null || values.isEmpty()) {
            return this;
        }
        return filter(row -> {
            for (String v : Json.strings(row, key)) {
                if (values.contains(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * For each "RequestKey" or "RequestKey=RowKey": when the request gives that key (not absent, "", 0),
     * keeps the rows whose row key holds the same value (a row key holding an array or a comma text
     * matches when it contains the value).
     */
    public Query match(Call call, String... keys) {
        for (String spec : keys) {
            int eq = spec.indexOf('=');
            String requestKey = eq < 0 ? spec : spec.substring(0, eq);
            String rowKey = eq < 0 ? spec : spec.substring(eq + 1);
            if (!call.given(requestKey)) {
                continue;
            }
            JsonElement wanted = call.body().get(requestKey);
            filter(row -> {
                JsonElement have = row.get(rowKey);
                if (have == null || have.isJsonNull()) {
                    return false;
                }
                if (have.isJsonArray() || (have.isJsonPrimitive() && have.getAsJsonPrimitive().isString()
                        && have.getAsString().contains(","))) {
                    return Json.strings(row, rowKey).contains(wanted.getAsString());
                }
                return Json.same(have, wanted);
            });
        }
        return this;
    }

    /** Keeps rows whose date key lies in [from, to] (empty bounds are open; a bare day covers the day). */
    public Query between(String dateKey, String from, String to) {
        if ((from == null || from.isEmpty()) && (to == null || to.isEmpty())) {
            return this;
        }
        return filter(row -> Dates.within(Json.str(row, dateKey), from, to));
    }

    /** Keeps rows where one of the keys contains the text; no filter when text is empty. */
    public Query search(String text, String... keys) {
        if (text == null || text.trim().isEmpty()) {
            return this;
        }
        String t = text.trim();
        return filter(row -> {
            for (String key : keys) {
                String v = Json.str(row, key);
                if (v != null && v.contains(t)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Sorts by a date key, newest first (stable). */
    public Query newestFirst(String dateKey) {
        rows.sort((a, b) -> Dates.compare(Json.str(b, dateKey), Json.str(a, dateKey)));
        return this;
    }

    /** Sorts by a date key, oldest first (stable). */
    public Query oldestFirst(String dateKey) {
        rows.sort((a, b) -> Dates.compare(Json.str(a, dateKey), Json.str(b, dateKey)));
        return this;
    }

    /** Sorts by a number key ascending (e.g. OrderNumber). */
    public Query byNumber(String key) {
        rows.sort(Comparator.comparingDouble(r -> Json.number(r, key)));
        return this;
    }

    /** Sorts with any comparator. */
    public Query sort(Comparator<JsonObject> comparator) {
        rows.sort(comparator);
        return this;
    }

    /** The rows (a new list holding the stored rows). */
    public List<JsonObject> list() {
        return new ArrayList<>(rows);
    }

    /** The rows mapped to views (e.g. copies with names added). */
    public List<JsonObject> map(Function<JsonObject, JsonObject> view) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(view.apply(row));
        }
        return out;
    }

    /** The first row or null. */
    public JsonObject first() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count() {
        return rows.size();
    }

    /** Sum of a number key. */
    public double sum(String key) {
        double s = 0;
        for (JsonObject row : rows) {
            s += Json.number(row, key);
        }
        return s;
    }
}
