/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One request to an endpoint: its JSON body, the user of its token, the data, and the answer's
 * PagerInfo/Message. Handed to {@link Endpoint#handle}.
 */
public final class Call {

    private final SchoolServer server;
    private final String path;
    private final JsonElement json;
    private final JsonObject body;
    private final JsonObject user;
    private final String token;
    JsonObject pager;
    String message;

    Call(SchoolServer server, String path, JsonElement json, JsonObject user, String token) {
        this.server = server;
        this.path = path;
        this.json = json;
        this.body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        this.user = user;
        this.token = token;
    }

    /** The endpoint's path, e.g. "v1/auth/login". */
    public String path() {
        return path;
    }

    /** The request body when it is an object, else an empty object. */
    public JsonObject body() {
        return body;
    }

    public SchoolServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    /** Lookups and views of the school data (users, classes, terms...). */
    public Model model() {
        return server.model();
    }

    /** The server's base URL ("http://127.0.0.1:port/"). */
    public String baseUrl() {
        return server.baseUrl();
    }

    /** An absolute URL for a path relative to the server (photos, covers); absolute ones stay. */
    public String url(String relative) {
        return server.url(relative);
    }

    // ---- request values ----

    public String str(String key) {
        return Json.str(body, key);
    }

    public String str(String key, String fallback) {
        return Json.str(body, key, fallback);
    }

    public int integer(String key) {
        return Json.integer(body, key);
    }

    public double number(String key) {
        return Json.number(body, key);
    }

    public boolean bool(String key) {
        return Json.bool(body, key);
    }

    public List<String> strings(String key) {
        return Json.strings(body, key);
    }

    public JsonObject obj(String key) {
        return Json.obj(body, key);
    }

    public List<JsonObject> objects(String key) {
        return Json.objects(body, key);
    }

    /** True when the request gives the key (not absent, null, "" or 0). */
    public boolean given(String key) {
        return Json.given(body, key);
    }

    /** The first given key's text value among the names (for keys the app spells in several ways). */
    public String first(String... keys) {
        for (String key : keys) {
            String v = str(key);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The value of a key that must be given; a failure "缺少参数 key" otherwise. */
    public String require(String key) {
        String v = str(key);
        if (v == null) {
            throw new ApiError("缺少参数 " + key);
        }
        return v;
    }

    // ---- who calls ----

    /** The token sent with the request (null when the body has none). */
    public String token() {
        return token;
    }

    /** The user of the request's live token, or null (no token in the body, or an open endpoint). */
    public JsonObject user() {
        return user;
    }

    /**
     * The calling user: the token's user, else the user named by the body's UserId / userId /
     * CreateUserId, else null.
     */
    public JsonObject currentUser() {
        if (user != null) {
            return user;
        }
        return model().user(first("UserId", "userId", "CreateUserId"));
    }

    /** {@link #currentUser()} or a failure "用户不存在". */
    public JsonObject requireUser() {
        JsonObject u = currentUser();
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        return u;
    }

    /** The school of the request: its SchoolId / AreaSchoolId / OrganizationId..., else the caller's school. */
    public String schoolId() {
        String id = first("SchoolId", "AreaSchoolId", "AreaProvinceSchoolId", "AreaOrSchoolId", "OrganizationId");
        if (id != null && model().school(id) != null) {
            return id;
        }
        JsonObject u = currentUser();
        return u != null ? model().schoolIdOf(u) : model().defaultSchoolId();
    }

    // ---- answer ----

    /** Sets the answer's Message (default "操作成功"). */
    public Call message(String text) {
        this.message = text;
        return this;
    }

    /**
     * One page of rows as the request's PagerInfo asks (PageIndex counts from 1; 0 or less reads as 1;
     * PageSize 0 or less reads as 20; no PagerInfo = all rows), and sets the answer's PagerInfo
     * (RowCount = all rows, TotalPages). Returns the page as an array.
     */
    public JsonArray page(List<? extends JsonElement> rows) {
        JsonObject asked = obj("PagerInfo");
        int index = 1;
        int size = rows.size();
        if (asked != null) {
            index = Math.max(1, Json.integer(asked, "PageIndex"));
            size = Json.integer(asked, "PageSize");
            if (size <= 0) {
                size = 20;
            }
        }
        JsonArray page = new JsonArray();
        int from = (index - 1) * Math.max(size, 1);
        for (int i = from; i < rows.size() && i < from + size; i++) {
            page.add(rows.get(i));
        }
        pager = pagerInfo(index, asked == null ? Math.max(size, 20) : size, rows.size());
        return page;
    }

    /** A PagerInfo object. */
    static JsonObject pagerInfo(int index, int size, int rowCount) {
        JsonObject p = new JsonObject();
        p.addProperty("PageIndex", index);
        p.addProperty("PageSize", size);
        p.addProperty("RowCount", rowCount);
        p.addProperty("TotalPages", size <= 0 ? 0 : (rowCount + size - 1) / size);
        return p;
    }
}
