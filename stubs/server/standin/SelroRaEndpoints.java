// Stand-in: not the app's real servers. The card service endpoints (SelroRaWebService).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The loyalty card service under /selrora/: form-encoded POSTs answered as
 * {"meta":{"status","msg"},"response":{...}}. "auth" opens a session for the app's API key; the
 * other calls need its "ssid". A form is sent with status 201, taken with 200, and sent back with
 * its rejected fields under 502; calls that need a login answer 312 without one.
 */
public final class SelroRaEndpoints {
    private static final String HOST = "backend.example";
    private static final String BASE = "/selrora/";
    private static final String API_KEY = "smartcity-card-api-key";

    private SelroRaEndpoints() {}

    public static void routes(StandIn.Routes r) {
        List<Map<String, Object>> accounts = StandIn.table("selroraAccounts");
        synchronized (accounts) {
            accounts.add(StandIn.obj("cardnumber", "4111111111111111", "password", "secret1", "nameoncard", "Anna Kovacs",
                    "creditbalance", 1250, "history", List.of(
                            StandIn.obj("datetime", 1765700000, "partner", "City Bakery", "method", "pontgyűjtés", "points", 40),
                            StandIn.obj("datetime", 1765800000, "partner", "Book Corner", "method", "beváltás", "points", -200))));
            accounts.add(StandIn.obj("cardnumber", "4012888888881881", "password", "secret2", "nameoncard", "Bela Toth",
                    "creditbalance", 300, "history", List.of()));
        }
        r.on("POST", HOST, BASE + "auth", c -> {
            if (!API_KEY.equals(c.form("api_key"))) return answer(322, null);
            Map<String, Object> session = StandIn.obj("ssid", StandIn.newId());
            List<Map<String, Object>> sessions = StandIn.table("selroraSessions");
            synchronized (sessions) {
                sessions.add(session);
            }
            return answer(200, StandIn.obj("ssid", session.get("ssid")));
        });
        r.on("POST", HOST, BASE + "login", c -> {
            Map<String, Object> session = session(c);
            if (session == null) return answer(501, null);
            String cardNumber = c.form("cardnumber");
            if (cardNumber == null) return answer(201, StandIn.obj("ssid", session.get("ssid"), "form", loginForm(null)));
            Map<String, Object> account = StandIn.find("selroraAccounts", "cardnumber", cardNumber);
            if (account == null || !account.get("password").equals(c.form("password"))) {
                return answer(502, StandIn.obj("ssid", session.get("ssid"), "form", loginForm("The card number or the password is wrong")));
            }
            session.put("cardnumber", cardNumber);
            return answer(200, StandIn.obj("ssid", session.get("ssid"), "nameoncard", account.get("nameoncard"),
                    "creditbalance", account.get("creditbalance"),
                    "cardinfo", StandIn.obj("cardnumber", account.get("hcecard"), "status", account.get("hcestatus")),
                    "access_token", StandIn.newId(), "refresh_token", StandIn.newId()));
        });
        r.on("POST", HOST, BASE + "logout", c -> {
            Map<String, Object> session = session(c);
            if (session != null) session.remove("cardnumber");
            return answer(200, null);
        });
        r.on("POST", HOST, BASE + "creditBalance", c -> {
            Map<String, Object> account = account(c);
            if (account == null) return answer(312, null);
            return answer(200, StandIn.obj("creditbalance", account.get("creditbalance")));
        });
        r.on("POST", HOST, BASE + "history", c -> {
            Map<String, Object> account = account(c);
            if (account == null) return answer(312, null);
            return answer(200, StandIn.obj("history", account.get("history")));
        });
        r.on("POST", HOST, BASE + "requestCard", c -> {
            if (session(c) == null) return answer(501, null);
            return request(c, "physical", List.of("lastname", "firstname", "nameoncard", "email", "zipcode"));
        });
        r.on("POST", HOST, BASE + "requestHceCard", c -> {
            Map<String, Object> account = account(c);
            if (account == null) return answer(312, null);
            Map<String, Object> reply = request(c, "phone", List.of("email", "phone"));
            if (Integer.valueOf(200).equals(((Map<?, ?>) reply.get("meta")).get("status"))) {
                account.put("hcestatus", "P");
            }
            return reply;
        });
        r.on("POST", HOST, BASE + "locationsByZip", c -> answer(200, StandIn.obj("options",
                "1011".equals(c.form("zipcode")) ? List.of(StandIn.obj("name", "Budapest", "value", "budapest")) : List.of())));
        r.on("POST", HOST, BASE + "nameOnCard", c -> answer(200, StandIn.obj("nameoncard",
                (c.form("firstname") + " " + c.form("lastname")).trim().toUpperCase())));
        r.on("POST", HOST, BASE + "clear", c -> answer(200, null));
    }

    /** A card request: the empty call sends the form, a filled one is kept when every field holds a value. */
    private static Map<String, Object> request(Call c, String kind, List<String> names) throws java.io.IOException {
        Map<String, Object> session = session(c);
        if (c.form(names.get(0)) == null) return answer(201, StandIn.obj("ssid", session.get("ssid"), "form", form(names, c, false)));
        for (String name : names) {
            String value = c.form(name);
            if (!valid(name, value)) {
                return answer(502, StandIn.obj("ssid", session.get("ssid"), "form", form(names, c, true)));
            }
        }
        Map<String, Object> row = StandIn.obj("kind", kind, "cardnumber", session.get("cardnumber"));
        for (String name : names) row.put(name, c.form(name));
        List<Map<String, Object>> requests = StandIn.table("selroraCardRequests");
        synchronized (requests) {
            requests.add(row);
        }
        return answer(200, StandIn.obj("ssid", session.get("ssid"), "email_masked", mask(c.form("email"))));
    }

    private static List<Object> form(List<String> names, Call c, boolean checked) throws java.io.IOException {
        List<Object> fields = new ArrayList<>();
        for (String name : names) {
            String value = c.form(name);
            boolean valid = !checked || valid(name, value);
            fields.add(StandIn.obj("name", name, "type", name.equals("email") ? "email" : name.equals("phone") ? "tel" : "text",
                    "value", value == null ? "" : value, "label", name, "required", true, "valid", valid,
                    "error_msg", valid ? null : "Please fill in " + name));
        }
        return fields;
    }

    /** Every field needs a value; an e-mail address needs an "@", a postcode four digits. */
    private static boolean valid(String name, String value) {
        if (value == null || value.isBlank()) return false;
        if (name.equals("email")) return value.contains("@");
        return !name.equals("zipcode") || value.matches("\\d{4}");
    }

    private static List<Object> loginForm(String error) {
        return List.of(
                StandIn.obj("name", "cardnumber", "type", "text", "value", "", "label", "Card number", "required", true,
                        "valid", error == null, "error_msg", error),
                StandIn.obj("name", "password", "type", "password", "value", "", "label", "Password", "required", true, "valid", true));
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }

    private static Map<String, Object> session(Call c) throws java.io.IOException {
        String ssid = c.form("ssid");
        return ssid == null ? null : StandIn.find("selroraSessions", "ssid", ssid);
    }

    private static Map<String, Object> account(Call c) throws java.io.IOException {
        Map<String, Object> session = session(c);
        Object cardNumber = session == null ? null : session.get("cardnumber");
        return cardNumber == null ? null : StandIn.find("selroraAccounts", "cardnumber", cardNumber);
    }

    private static Map<String, Object> answer(int status, Object response) {
        return StandIn.obj("meta", StandIn.obj("status", status, "msg", ""), "response", response);
    }
}
