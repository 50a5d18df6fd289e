// Stand-in: not the app's real servers. A small local replacement for them, for tests and the start command.
package standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The stand-in server's core. {@link #start()} (once a JVM) binds HTTPS on 443 and HTTP on 80 of a
 * loopback address, writes the file named by -Djdk.net.hosts.file so that the app's hosts resolve
 * to it, and makes a certificate for those hosts that the JVM trusts.
 * <p>
 * Parts add endpoints in a file of their own in this package, named *Endpoints, with a method
 * {@code static void routes(StandIn.Routes r)}; start() calls each of them. A handler returns a
 * {@link Reply}, any other value (sent as JSON, status 200) or null (200, empty body); it refuses
 * input by throwing {@link #refuse} / {@link #oauthError}. Tables live in {@link #table}, seeded
 * from seed.json.
 * <p>
 * The server and its state live in the JVM's system class loader (one server even when
 * Robolectric loads test classes in a sandbox); check the state through the app's own calls.
 */
public final class StandIn {
    /** The hosts that the app's base URLs name. */
    public static final List<String> HOSTS = List.of("api.townapp.example", "city-portal.example",
            "auth-portal.example", "backend.example", "tickets.townapp.example", "tickets.example",
            "city.example", "docs.example", "sandbox-api.nft.example", "api.openweathermap.org",
            "www.levegominoseg.hu", "chart.googleapis.com");
    private static final String PASS = "stand-in";
    static final Moshi MOSHI = new Moshi.Builder().build();
    private static final JsonAdapter<Object> JSON = MOSHI.adapter(Object.class);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final Map<String, List<Map<String, Object>>> TABLES = new ConcurrentHashMap<>();
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    private static String address;

    private StandIn() {}

    /** Starts the server once; returns the loopback address it listens on. */
    public static synchronized String start() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        try {
            if (StandIn.class.getClassLoader() != system) {
                return (String) system.loadClass(StandIn.class.getName()).getMethod("start").invoke(null);
            }
            if (address == null) address = boot();
            return address;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    private static String boot() throws Exception {
        Path dir = Paths.get("target", "stand-in");
        Files.createDirectories(dir);
        SSLContext ssl = certificate(dir);
        seed();
        Routes routes = new Routes();
        for (String part : endpointClasses()) {
            Class.forName("standin." + part).getMethod("routes", Routes.class).invoke(null, routes);
        }
        // 127.0.0.1 first; another address of the loopback net when a second JVM holds it.
        for (int last = 1; ; last++) {
            String ip = "127.0.0." + last;
            HttpsServer https = null;
            try {
                https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ip), 443), 0);
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(ip), 80), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                for (HttpServer server : List.of(https, http)) {
                    server.createContext("/", StandIn::exchange);
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stand-in");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.start();
                }
            } catch (BindException e) {
                if (https != null) https.stop(0);
                if (last == 200) throw e;
                continue;
            }
            String hostsFile = System.getProperty("jdk.net.hosts.file");
            if (hostsFile == null) {
                System.err.println("stand-in: -Djdk.net.hosts.file is not set, the app's hosts are not pointed here");
            } else {
                Files.writeString(Paths.get(hostsFile), ip + " localhost " + String.join(" ", HOSTS) + "\n");
            }
            System.out.println("stand-in server: https://" + ip + ":443 and http://" + ip + ":80 for " + HOSTS);
            return ip;
        }
    }

    /** A key pair and certificate for HOSTS made by keytool; the JVM's default trust is set to it. */
    private static SSLContext certificate(Path dir) throws Exception {
        File keys = dir.resolve("server.p12").toFile();
        File trust = dir.resolve("trust.p12").toFile();
        keys.delete();
        String san = HOSTS.stream().map(h -> "dns:" + h).collect(Collectors.joining(","));
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stand-in", "-keyalg", "EC", "-groupname", "secp256r1",
                "-dname", "CN=stand-in", "-ext", "SAN=" + san, "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS)
                .redirectErrorStream(true).start();
        String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, PASS.toCharArray());
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("stand-in", keyStore.getCertificate("stand-in"));
        try (OutputStream o = new FileOutputStream(trust)) {
            trustStore.store(o, PASS.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, PASS.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trustStore);
        SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
        server.init(kmf.getKeyManagers(), null, null);
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, tmf.getTrustManagers(), null);
        // Sets up the JDK's TLS classes now: once Robolectric puts Conscrypt first among the
        // security providers, their first use fails.
        server.createSSLEngine();
        client.createSSLEngine();
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        return server;
    }

    private static List<String> endpointClasses() throws Exception {
        Path dir = Paths.get(StandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("standin");
        try (var files = Files.list(dir)) {
            return files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith("Endpoints.class"))
                    .map(n -> n.substring(0, n.length() - 6)).sorted().collect(Collectors.toList());
        }
    }

    @SuppressWarnings("unchecked")
    private static void seed() throws IOException {
        Path file = Paths.get("stubs", "server", "standin", "seed.json");
        Map<String, Object> seed = (Map<String, Object>) parse(Files.readString(file));
        seed.forEach((name, rows) -> table(name).addAll((List<Map<String, Object>>) rows));
    }

    /** A table of the stand-in's state, by name (seeded from seed.json); lock it while changing it. */
    public static List<Map<String, Object>> table(String name) {
        return TABLES.computeIfAbsent(name, n -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The first row of a table whose field holds the value, or null. */
    public static Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> rows = table(table);
        synchronized (rows) {
            for (Map<String, Object> row : rows) if (value != null && value.equals(row.get(field))) return row;
        }
        return null;
    }

    // ---- routing

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final List<String> hosts;
        final Pattern path;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String hosts, String pattern, Handler handler) {
            this.method = method;
            this.hosts = List.of(hosts.split(","));
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}|\\*\\*|[^{*]+").matcher(pattern);
            StringBuilder regex = new StringBuilder();
            while (m.find()) {
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    regex.append("([^/]*)");
                } else if (m.group().equals("**")) {
                    regex.append(".*");
                } else {
                    regex.append(Pattern.quote(m.group()));
                }
            }
            this.path = Pattern.compile(regex.toString());
        }
    }

    /** Where a part adds its endpoints: host(s) ("*" or comma-separated), method, path with {params} and ** */
    public static final class Routes {
        public void on(String method, String hosts, String path, Handler handler) {
            synchronized (ROUTES) {
                ROUTES.add(new Route(method, hosts, path, handler));
            }
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getRawPath();
        try {
            reply = dispatch(ex, host, path);
        } catch (Refused r) {
            reply = r.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, error("server_error", null));
        }
        byte[] body = reply.body;
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((name, value) -> ex.getResponseHeaders().add(name, value));
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static Reply dispatch(HttpExchange ex, String host, String path) throws Exception {
        List<Route> routes;
        synchronized (ROUTES) {
            routes = new ArrayList<>(ROUTES);
        }
        for (Route route : routes) {
            if (!route.method.equals(ex.getRequestMethod())) continue;
            if (!route.hosts.contains("*") && !route.hosts.contains(host)) continue;
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) params.put(route.names.get(i), decode(m.group(i + 1)));
            Object result = route.handler.handle(new Call(ex, host, path, params));
            if (result instanceof Reply) return (Reply) result;
            return result == null ? new Reply(200, null, new byte[0]) : Reply.json(200, result);
        }
        System.err.println("stand-in: no endpoint for " + ex.getRequestMethod() + " " + host + path);
        throw refuse(404, "not_found", null);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- JSON, replies and refusals

    /** Parses JSON into maps, lists, strings, booleans and numbers (whole numbers as Long). */
    public static Object parse(String json) throws IOException {
        return wholeNumbers(JSON.fromJson(json));
    }

    @SuppressWarnings("unchecked")
    private static Object wholeNumbers(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return ((Double) value).longValue();
        if (value instanceof List) ((List<Object>) value).replaceAll(StandIn::wholeNumbers);
        if (value instanceof Map) ((Map<String, Object>) value).replaceAll((k, v) -> wholeNumbers(v));
        return value;
    }

    public static String toJson(Object value) {
        return JSON.toJson(value);
    }

    /** A map from key, value pairs (values may be null). */
    public static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /** The city API's error body: {"messages":[{"label","formProperty"}],"error"}. */
    public static Map<String, Object> error(String label, String formProperty) {
        return obj("messages", List.of(obj("label", label, "formProperty", formProperty)), "error", label);
    }

    /** Refuses the call with the city API's error body. */
    public static Refused refuse(int status, String label, String formProperty) {
        return new Refused(Reply.json(status, error(label, formProperty)));
    }

    /** A date-time as the app writes it, its offset as Z, +01:00 or +0100; refused as invalid_date on [field] otherwise. */
    public static ZonedDateTime date(String text, String field) {
        try {
            return ZonedDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]"));
        } catch (DateTimeParseException e) {
            throw refuse(400, "invalid_date", field);
        }
    }

    /** Refuses the call with an OAuth error body (OAuthErrorDto). */
    public static Refused oauthError(int status, String error, String description) {
        return new Refused(Reply.json(status, obj("error", error, "error_description", description)));
    }

    public static final class Refused extends RuntimeException {
        final Reply reply;

        public Refused(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** A page of a list: {results, resultsLength} by the call's limit (0 or none: all) and pageIndex (from 0). */
    public static Map<String, Object> page(Call call, List<?> all) {
        int limit = call.intQuery("limit", 0);
        int index = call.intQuery("pageIndex", 0);
        List<?> results = all;
        if (limit > 0) {
            int from = Math.min(all.size(), index * limit);
            results = all.subList(from, Math.min(all.size(), from + limit));
        }
        return obj("results", new ArrayList<>(results), "resultsLength", all.size());
    }

    // ---- tokens

    /** Who a token belongs to: a registered user's id, or a guest's. */
    public static final class Session {
        public final String userId;
        public final boolean guest;
        public final String access;
        public final String refresh;
        final long expires;

        Session(String userId, boolean guest, String access, String refresh, long expires) {
            this.userId = userId;
            this.guest = guest;
            this.access = access;
            this.refresh = refresh;
            this.expires = expires;
        }
    }

    public static final int TOKEN_SECONDS = 3600;
    /** How far the stand-in's clock, by which tokens expire and transport tickets start and end, runs ahead of the machine's (POST /stand-in/clock). */
    private static volatile long clockAhead;

    static long now() {
        return System.currentTimeMillis() + clockAhead;
    }

    static synchronized void advanceClock(long seconds) {
        clockAhead += seconds * 1000L;
    }

    public static String newId() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** Issues an access token (and a refresh token) for the user. */
    public static Session issue(String userId, boolean guest) {
        Session s = new Session(userId, guest, newId(), newId(), now() + TOKEN_SECONDS * 1000L);
        SESSIONS.put(s.access, s);
        return s;
    }

    /** The session of a valid access token, or null. */
    public static Session session(String accessToken) {
        Session s = accessToken == null ? null : SESSIONS.get(accessToken);
        return s != null && s.expires > now() ? s : null;
    }

    /** Trades a refresh token for a new session; the old one ends. Null for an unknown token. */
    public static Session renew(String refreshToken) {
        for (Session s : SESSIONS.values()) {
            if (s.refresh.equals(refreshToken) && SESSIONS.remove(s.access) != null) return issue(s.userId, s.guest);
        }
        return null;
    }

    /** Ends the session whose access or refresh token this is. */
    public static void revoke(String token) {
        SESSIONS.values().removeIf(s -> s.access.equals(token) || s.refresh.equals(token));
    }

    /** Ends every session of the user. */
    public static void revokeUser(String userId) {
        SESSIONS.values().removeIf(s -> s.userId.equals(userId));
    }
}
