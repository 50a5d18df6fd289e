// Stand-in: not the app's real servers. One request to the stand-in server, as its handlers see it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final String host;
    public final String method;
    public final String path;
    private final HttpExchange exchange;
    private final Map<String, String> params;
    private final Map<String, String> query;
    private byte[] body;
    private Map<String, String> form;

    Call(HttpExchange exchange, String host, String path, Map<String, String> params) {
        this.exchange = exchange;
        this.host = host;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.params = params;
        this.query = pairs(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> pairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(StandIn.decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : StandIn.decode(pair.substring(eq + 1)));
        }
        return map;
    }

    /** A {name} segment of the route's path. */
    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public int intQuery(String name, int fallback) {
        String value = query.get(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw StandIn.refuse(400, "invalid_query", name);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A cookie that the client sent, or null. */
    public String cookie(String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    public byte[] body() throws IOException {
        if (body == null) body = exchange.getRequestBody().readAllBytes();
        return body;
    }

    /** A field of a form-encoded body. */
    public String form(String name) throws IOException {
        if (form == null) form = pairs(new String(body(), StandardCharsets.UTF_8));
        return form.get(name);
    }

    /** The JSON body as a map (refused with 400 when it is not a JSON object). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> json() throws IOException {
        try {
            Object value = StandIn.parse(new String(body(), StandardCharsets.UTF_8));
            if (value instanceof Map) return (Map<String, Object>) value;
        } catch (IOException | RuntimeException e) {
            // falls through to the refusal
        }
        throw StandIn.refuse(400, "invalid_body", null);
    }

    /** A text field of a JSON body; refused with the field as formProperty when blank and required. */
    public String text(Map<String, Object> json, String field, boolean required) {
        Object value = json.get(field);
        String text = value == null ? null : String.valueOf(value).trim();
        if (required && (text == null || text.isEmpty())) throw StandIn.refuse(400, field + "_required", field);
        return text;
    }

    /** The bearer token of the Authorization header, or null. */
    public String token() {
        String auth = header("Authorization");
        if (auth == null) return null;
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
    }

    /** The session of a valid token (a user's or a guest's); 401 without one. */
    public StandIn.Session session() {
        StandIn.Session s = StandIn.session(token());
        if (s == null) throw StandIn.refuse(401, "unauthorized", null);
        return s;
    }

    /** The registered user of a valid token; 401 without one or for a guest. */
    public Map<String, Object> user() {
        StandIn.Session s = session();
        Map<String, Object> user = s.guest ? null : StandIn.find("users", "id", s.userId);
        if (user == null) throw StandIn.refuse(401, "unauthorized", null);
        return user;
    }

    /** The parts of a multipart/form-data body. */
    public List<Part> parts() throws IOException {
        String type = String.valueOf(header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw StandIn.refuse(400, "multipart_expected", null);
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0]).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = body();
        List<Part> parts = new ArrayList<>();
        int start = indexOf(data, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(data, boundary, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            parts.add(new Part(headers, Arrays.copyOfRange(data, headersEnd + 4, next - 2)));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static final class Part {
        public final String name;
        public final String contentType;
        public final byte[] data;

        Part(String headers, byte[] data) {
            this.data = data;
            String name = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) contentType = line.substring(13).trim();
                int n = line.indexOf("name=\"");
                if (lower.startsWith("content-disposition:") && n >= 0) name = line.substring(n + 6, line.indexOf('"', n + 6));
            }
            this.name = name;
            this.contentType = contentType;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
