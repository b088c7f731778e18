/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The server's endpoints by path. Paths are the app's ApiService paths without the leading "/"
 * ("v1/auth/login", "v1/album/a_AlbumRequest", "v1/common/getmessagelist").
 * <ul>
 *   <li>{@link #post}: the request's "token" (which every body extending the app's BaseRequest carries)
 *   must be a live token, else the answer is Code -1 with the expired-token text; a body without a
 *   "token" key (bodies that do not extend BaseRequest, e.g. HomeworkBean, UploadBean) passes.</li>
 *   <li>{@link #open}: no token check (login, getToken, getVersion and what runs before login).</li>
 * </ul>
 * A path registered twice stops the server from starting.
 */
public final class Routes {

    /** One registered endpoint. */
    static final class Route {
        final String path;
        final boolean open;
        final Endpoint endpoint;
        final String group;

        Route(String path, boolean open, Endpoint endpoint, String group) {
            this.path = path;
            this.open = open;
            this.endpoint = endpoint;
            this.group = group;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private String currentGroup = "?";

    void enter(String group) {
        currentGroup = group;
    }

    /** An endpoint that needs a live token (when the body carries one). */
    public Routes post(String path, Endpoint endpoint) {
        return add(path, false, endpoint);
    }

    /** An endpoint without token check. */
    public Routes open(String path, Endpoint endpoint) {
        return add(path, true, endpoint);
    }

    private Routes add(String path, boolean open, Endpoint endpoint) {
        String p = normalize(path);
        Route old = routes.get(p);
        if (old != null) {
            throw new IllegalStateException("path " + p + " registered twice: " + old.group + " and " + currentGroup);
        }
        routes.put(p, new Route(p, open, endpoint, currentGroup));
        return this;
    }

    Route find(String path) {
        return routes.get(normalize(path));
    }

    /** Every registered path. */
    public Set<String> paths() {
        return Collections.unmodifiableSet(routes.keySet());
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }
}
