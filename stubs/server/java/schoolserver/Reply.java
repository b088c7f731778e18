/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The envelope the app's BaseBean reads: {"Code":int,"Message":str,"Target":T,"PagerInfo":{PageIndex,
 * PageSize,RowCount,TotalPages}}. Code 0 = success; negative = failure (the converter throws and the
 * screen shows Message); -1 with Target = {@link SchoolServer#TOKEN_EXPIRED} = token unknown or expired.
 */
public final class Reply {

    public static final String OK_MESSAGE = "操作成功";

    final int code;
    final String message;
    final Object target;
    JsonObject pager;

    private Reply(int code, String message, Object target) {
        this.code = code;
        this.message = message;
        this.target = target;
    }

    public static Reply ok(Object target) {
        return new Reply(0, OK_MESSAGE, target);
    }

    public static Reply ok(Object target, String message) {
        return new Reply(0, message, target);
    }

    public static Reply fail(int code, String message, Object target) {
        return new Reply(code, message, target);
    }

    /** Sets the PagerInfo of this answer. */
    public Reply pager(JsonObject pagerInfo) {
        this.pager = pagerInfo;
        return this;
    }

    /**
     * The envelope as JSON. Lists without a PagerInfo get one covering the whole list. Keys holding null
     * inside Target are left out; Target itself is always written (null when there is none).
     */
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        JsonElement t = Json.withoutNulls(Json.tree(target));
        o.add("Target", t);
        JsonObject p = pager;
        if (p == null) {
            int rows = t.isJsonArray() ? t.getAsJsonArray().size() : (t.isJsonNull() ? 0 : 1);
            p = Call.pagerInfo(1, Math.max(rows, 20), rows);
        }
        o.add("PagerInfo", p);
        return o;
    }
}
