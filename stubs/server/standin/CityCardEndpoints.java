// Stand-in: not the app's real servers. The city card endpoints (CityCardWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * City card applications under /api/v1/citycard of backend.example. A user without an application
 * is "not_requested"; an application (multipart, with both ID photos) makes it "new_application",
 * or "accepted" at once when the applicant already holds a card and gives its number. Only an
 * accepted card holder gets the city Wi-Fi login, whose user name is the card number.
 */
public final class CityCardEndpoints {
    private static final String HOST = "backend.example";
    private static final String BASE = "/api/v1/citycard";
    private static final List<String> REQUIRED = List.of("firstName", "lastName", "gender", "birthDate", "birthPlace",
            "motherName", "email", "mobile", "city", "zipCode", "street", "houseNumber");

    private CityCardEndpoints() {}

    public static void routes(StandIn.Routes r) {
        List<Map<String, Object>> cards = StandIn.table("cityCards");

        r.on("GET", HOST, BASE + "/card-numbers", c -> {
            Map<String, Object> card = own(cards, c.user().get("id"));
            return card == null ? obj("status", "not_requested") : obj("cardNumber", card.get("cardNumber"), "status", card.get("status"),
                    "firstName", card.get("firstName"), "lastName", card.get("lastName"));
        });
        r.on("POST", HOST, BASE, c -> {
            Object userId = c.user().get("id");
            Map<String, Object> application = new HashMap<>();
            Map<String, Integer> images = new HashMap<>();
            for (Call.Part part : c.parts()) {
                if (part.name.endsWith("Image")) images.put(part.name, part.data.length);
                else application.put(part.name, part.text());
            }
            for (String field : REQUIRED) {
                Object value = application.get(field);
                if (value == null || value.toString().isBlank()) throw refuse(400, "label_error_citycard_missing_" + field, field);
            }
            if (images.getOrDefault("frontImage", 0) == 0 || images.getOrDefault("backImage", 0) == 0) {
                throw refuse(400, "label_error_citycard_missing_identification", "frontImage");
            }
            Map<String, Object> existing = own(cards, userId);
            if (existing != null && !"denied".equals(existing.get("status"))) throw refuse(409, "label_error_citycard_already_requested", null);
            Object cardNumber = application.get("cardNumber");
            boolean holder = "cardholder".equals(application.get("applicationType")) && cardNumber != null;
            application.put("userId", userId);
            application.put("status", holder ? "accepted" : "new_application");
            application.put("cardNumber", holder ? cardNumber : null);
            if (existing != null) cards.remove(existing);
            cards.add(application);
            return null;
        });
        r.on("GET", HOST, BASE + "/wifi", c -> {
            Map<String, Object> card = own(cards, c.user().get("id"));
            if (card == null || !"accepted".equals(card.get("status"))) throw refuse(403, "label_error_citycard_not_accepted", null);
            return obj("userName", card.get("cardNumber"), "password", "wifi-" + card.get("cardNumber"));
        });
    }

    private static Map<String, Object> own(List<Map<String, Object>> cards, Object userId) {
        return cards.stream().filter(a -> userId.equals(a.get("userId"))).findFirst().orElse(null);
    }
}
