/*
 * Stands in for: the school's backend server (the host behind the app's Retrofit ApiService, the
 * `url` preferences' baseUrl, and the user's WebFilePath file host), which cannot be had here.
 */
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.imageio.ImageIO;

/**
 * The stand-in of the school's backend: an HTTP server on 127.0.0.1 answering the app's
 * {@code POST v1/<group>/<method>} calls (JSON body) in the BaseBean envelope from data held in memory,
 * seeded from one data file ({@link Store}). Endpoint groups live in package {@code schoolserver.groups}
 * (see {@link Group}); {@code GET files/...} and {@code oldtech/...} (term reports) serve stored files (uploads) and plain placeholder images
 * for the seed's photo/cover paths.
 * <ul>
 *   <li>In-process: {@code SchoolServer server = SchoolServer.start(0); ... server.baseUrl(); ... server.stop();}</li>
 *   <li>Alone: {@code java -cp <test class path> schoolserver.SchoolServer [port] [data file]} (prints its URL).</li>
 *   <li>Tokens: {@link #expireToken}, {@link #expireTokensOf}, {@link #expireAllTokens} make tokens expire
 *   (test hooks, no HTTP endpoint); {@code v1/auth/getToken} renews them.</li>
 *   <li>{@link #calls()} lists the paths called so far (tests check e.g. that getToken ran).</li>
 * </ul>
 */
public final class SchoolServer {

    /** Target of the Code -1 answer; the app's GsonResponseBodyConverter compares this exact text. */
    public static final String TOKEN_EXPIRED = "未登陆或者token已失效，需要重新登录";

    private static final String GROUP_PACKAGE = "schoolserver.groups";

    private final Object lock = new Object();
    private final Store store;
    private final Model model;
    private final Tokens tokens;
    private final Routes routes = new Routes();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;
    private volatile boolean log;

    private SchoolServer(Store store) {
        this.store = store;
        this.model = new Model(this);
        this.tokens = new Tokens(Json.integer(store.settings(), "TokenMinutes"));
        for (Group group : findGroups()) {
            routes.enter(group.getClass().getSimpleName());
            group.register(routes);
        }
    }

    /** Starts a server with the seed data on 127.0.0.1 (port 0 = any free port). */
    public static SchoolServer start(int port) {
        return start(port, (Path) null);
    }

    /** Starts a server with the data of the given file (null = the seed on the class path). */
    public static SchoolServer start(int port, Path dataFile) {
        return start(port, Store.load(dataFile));
    }

    /** Starts a server on a prepared store. */
    public static SchoolServer start(int port, Store store) {
        SchoolServer server = new SchoolServer(store);
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /** Stops listening and ends its threads. */
    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/" – the app's baseUrl and the users' WebFilePath. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** An absolute URL for a path relative to the server; absolute URLs and empty values stay. */
    public String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        return baseUrl() + Routes.normalize(relative);
    }

    public Store store() {
        return store;
    }

    public Model model() {
        return model;
    }

    /** Every registered endpoint path. */
    public java.util.Set<String> paths() {
        return routes.paths();
    }

    /** Prints each call and its Code to stdout. */
    public SchoolServer log(boolean on) {
        this.log = on;
        return this;
    }

    /** The paths called so far, in order; a call is listed once its handler has run (its writes are stored). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** How often a path was called. */
    public int callCount(String path) {
        String p = Routes.normalize(path);
        int n = 0;
        for (String c : calls()) {
            if (c.equals(p)) {
                n++;
            }
        }
        return n;
    }

    public void clearCalls() {
        calls.clear();
    }

    // ---- tokens (test hooks) ----

    /** Makes one token expire (answers with it get Code -1 until getToken renews it). */
    public boolean expireToken(String token) {
        synchronized (lock) {
            return tokens.expire(token);
        }
    }

    /** Makes every token of the user with that UserName expire; returns how many. */
    public int expireTokensOf(String userName) {
        synchronized (lock) {
            JsonObject user = model.userByName(userName);
            return user == null ? 0 : tokens.expireUser(Json.str(user, "Id"));
        }
    }

    /** Makes every token expire. */
    public void expireAllTokens() {
        synchronized (lock) {
            tokens.expireAll();
        }
    }

    /** A new token for a user (login). */
    public String issueToken(String userId) {
        synchronized (lock) {
            return tokens.issue(userId);
        }
    }

    /** Renews the user's tokens (getToken); returns the newest. */
    public String renewTokens(String userId) {
        synchronized (lock) {
            return tokens.renew(userId);
        }
    }

    /** Runs an action under the server's lock (tests reading or changing the store while it runs). */
    public <T> T locked(java.util.function.Supplier<T> action) {
        synchronized (lock) {
            return action.get();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // the app's H5 pages (file://, e.g. html/views/InformationDetail.html) post JSON here from another origin
            exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
            if ("OPTIONS".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Access-Control-Allow-Methods", "POST");
                exchange.getResponseHeaders().set("Access-Control-Allow-Headers", "Content-Type");
                exchange.sendResponseHeaders(204, -1);
                return;
            }
            String path = Routes.normalize(exchange.getRequestURI().getPath());
            if ("GET".equals(exchange.getRequestMethod()) && (path.startsWith("files/") || path.startsWith("oldtech/"))) {
                serveFile(exchange, path);
                return;
            }
            Routes.Route route = routes.find(path);
            if (route == null) {
                calls.add(path);
                send(exchange, 404, Reply.fail(-404, "接口不存在: " + path, null).toJson());
                return;
            }
            String text = readBody(exchange.getRequestBody());
            JsonElement json;
            try {
                json = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (JsonSyntaxException e) {
                send(exchange, 200, Reply.fail(ApiError.FAILED, "请求格式错误", null).toJson());
                return;
            }
            JsonObject answer;
            synchronized (lock) {
                answer = answer(route, json);
                calls.add(route.path);
            }
            if (log) {
                System.out.println("SchoolServer " + route.path + " -> " + answer.get("Code"));
            }
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(Routes.Route route, JsonElement json) {
        JsonObject body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        JsonObject user = null;
        String token = null;
        if (body.has("token")) {
            token = Json.str(body, "token");
            String userId = tokens.use(token);
            if (userId != null) {
                user = model.user(userId);
            }
            if (user == null && !route.open) {
                return Reply.fail(-1, TOKEN_EXPIRED, TOKEN_EXPIRED).toJson();
            }
        }
        Call call = new Call(this, route.path, json, user, token);
        try {
            Object result = route.endpoint.handle(call);
            Reply reply = result instanceof Reply ? (Reply) result
                    : Reply.ok(result, call.message != null ? call.message : Reply.OK_MESSAGE);
            if (reply.pager == null && call.pager != null) {
                reply.pager(call.pager);
            }
            return reply.toJson();
        } catch (ApiError e) {
            return Reply.fail(e.code(), e.getMessage(), e.target()).toJson();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Reply.fail(-500, "服务器内部错误: " + e, null).toJson();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonObject envelope) throws IOException {
        byte[] bytes = Json.ENVELOPE.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] data;
        synchronized (lock) {
            data = store.file(path);
        }
        String lower = path.toLowerCase();
        boolean image = lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg");
        if (data == null && image && store.seedNames(path)) {
            data = placeholder(path);
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", image ? (lower.endsWith(".png") ? "image/png" : "image/jpeg")
                : "application/octet-stream");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** A plain one-colour picture (colour from the path) for a photo/cover the seed names. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, path.toLowerCase().endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    // ---- groups ----

    /** Every public {@link Group} in package schoolserver.groups (directories and jars on the class path). */
    private static List<Group> findGroups() {
        ClassLoader loader = SchoolServer.class.getClassLoader();
        String dir = GROUP_PACKAGE.replace('.', '/');
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            addClassName(names, f.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                            addClassName(names, name.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot list " + GROUP_PACKAGE, e);
        }
        List<Group> groups = new ArrayList<>();
        for (String simple : names) {
            try {
                Class<?> c = Class.forName(GROUP_PACKAGE + "." + simple, true, loader);
                if (Group.class.isAssignableFrom(c) && Modifier.isPublic(c.getModifiers())
                        && !Modifier.isAbstract(c.getModifiers()) && !c.isInterface()) {
                    groups.add((Group) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create group " + simple, e);
            }
        }
        if (groups.isEmpty()) {
            throw new IllegalStateException("no endpoint groups found in " + GROUP_PACKAGE);
        }
        return groups;
    }

    private static void addClassName(TreeSet<String> names, String file) {
        if (file.endsWith(".class") && !file.contains("$")) {
            names.add(file.substring(0, file.length() - ".class".length()));
        }
    }

    /**
     * Runs the server alone: {@code [port] [data file]}, or the system properties schoolserver.port and
     * schoolserver.data (port default 8090, 0 = any free port; data default = the seed on the class
     * path). Prints its URL and serves until the process is ended.
     */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("schoolserver.port", 8090);
        String file = args.length > 1 ? args[1] : System.getProperty("schoolserver.data");
        SchoolServer server = start(port, file == null || file.isEmpty() ? null : Paths.get(file)).log(true);
        System.out.println("SchoolServer listening on " + server.baseUrl() + " (" + server.paths().size() + " endpoints)");
        Thread.currentThread().join();
    }
}
