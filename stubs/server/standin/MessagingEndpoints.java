// Stand-in: not the app's real servers. The messaging endpoints (MessagingWebService) and the push
// device registration (PushWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The inbox under /api/v1/push-notification of api.townapp.example: each user's messages, which
 * start as a copy of the broadcast messages; reading marks one read, deleting removes it; an id the
 * user does not hold is refused with 404. PUT /api/v1/user/device-info of city-portal.example
 * keeps the user's device (by appID), refusing a blank push token.
 */
public final class MessagingEndpoints {
    private static final String API = "api.townapp.example";

    private MessagingEndpoints() {}

    public static void routes(StandIn.Routes r) {
        StandIn.table("broadcastMessages").addAll(List.of(
                obj("id", "m1", "title", "Road works", "message", "Lanes on the bridge close on Monday.",
                        "sender", "City hall", "date", "2026-12-01T09:00:00Z", "isRead", false),
                obj("id", "m2", "title", "Welcome", "message", "Thanks for using the city's app.",
                        "sender", "City hall", "date", "2026-11-20T08:30:00Z", "isRead", true)));
        r.on("GET", API, "/api/v1/push-notification", c -> inbox(c));
        r.on("GET", API, "/api/v1/push-notification/{id}", c -> message(c));
        r.on("DELETE", API, "/api/v1/push-notification/{id}", c -> {
            StandIn.table("messages").remove(message(c));
            return StandIn.Reply.empty(204);
        });
        r.on("PUT", API, "/api/v1/push-notification/{id}/read", c -> {
            message(c).put("isRead", true);
            return StandIn.Reply.empty(204);
        });
        r.on("PUT", "city-portal.example", "/api/v1/user/device-info", c -> {
            String user = (String) c.user().get("id");
            Object body = StandIn.parse(new String(c.body(), StandardCharsets.UTF_8));
            if (!(body instanceof Map)) throw refuse(400, "invalid_body", null);
            @SuppressWarnings("unchecked") Map<String, Object> device = (Map<String, Object>) body;
            Object token = device.get("pushToken");
            if (token == null || String.valueOf(token).isBlank()) throw refuse(400, "push_token_required", "pushToken");
            List<Map<String, Object>> devices = StandIn.table("devices");
            synchronized (devices) {
                devices.removeIf(d -> user.equals(d.get("user")) && device.get("appID").equals(d.get("appID")));
                device.put("user", user);
                devices.add(device);
            }
            return StandIn.Reply.empty(204);
        });
    }

    /** The user's messages, filled from the broadcast messages on the user's first call. */
    private static List<Map<String, Object>> inbox(Call c) {
        String user = (String) c.user().get("id");
        List<Map<String, Object>> all = StandIn.table("messages");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (all) {
            if (StandIn.find("inboxes", "user", user) == null) {
                StandIn.table("inboxes").add(obj("user", user));
                for (Map<String, Object> b : StandIn.table("broadcastMessages")) {
                    Map<String, Object> m = new java.util.LinkedHashMap<>(b);
                    m.put("id", b.get("id") + "-" + user);
                    m.put("user", user);
                    all.add(m);
                }
            }
            for (Map<String, Object> m : all) if (user.equals(m.get("user"))) out.add(m);
        }
        return out;
    }

    private static Map<String, Object> message(Call c) {
        for (Map<String, Object> m : inbox(c)) if (m.get("id").equals(c.param("id"))) return m;
        throw refuse(404, "message_not_found", null);
    }
}
