// Stand-in: not the app's real servers. The areas of interest of LordeRelWebService.
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * On city-portal.example: GET /api/v2/meta/public/area-of-interest (every area, none selected), GET
 * /api/v2/meta/area-of-interest (a registered user's view, "selected" from what the user holds) and
 * PATCH /api/v2/meta/area-of-interest (a JSON array of area ids replaces the user's selection; an
 * unknown id is refused with 400).
 */
public final class AreaOfInterestEndpoints {
    private static final String PATH = "/api/v2/meta/area-of-interest";

    private AreaOfInterestEndpoints() {}

    public static void routes(StandIn.Routes r) {
        seed();
        r.on("GET", IdentityEndpoints.USER, "/api/v2/meta/public/area-of-interest", c -> StandIn.page(c, areas(List.of())));
        r.on("GET", IdentityEndpoints.USER, PATH, c -> StandIn.page(c, areas(selection(c.user()))));
        r.on("PATCH", IdentityEndpoints.USER, PATH, c -> {
            Map<String, Object> user = c.user();
            Object body = StandIn.parse(new String(c.body(), java.nio.charset.StandardCharsets.UTF_8));
            if (!(body instanceof List)) throw refuse(400, "area_of_interest_list_required", null);
            List<Object> ids = new ArrayList<>();
            for (Object id : (List<?>) body) {
                if (StandIn.find("areasOfInterest", "id", id) == null) throw refuse(400, "area_of_interest_not_found", null);
                if (!ids.contains(id)) ids.add(id);
            }
            synchronized (user) {
                user.put("areasOfInterest", ids);
            }
            return null;
        });
    }

    private static List<?> selection(Map<String, Object> user) {
        synchronized (user) {
            Object held = user.get("areasOfInterest");
            return held instanceof List ? new ArrayList<>((List<?>) held) : List.of();
        }
    }

    private static List<Object> areas(List<?> selected) {
        List<Object> areas = new ArrayList<>();
        for (Map<String, Object> a : new ArrayList<>(StandIn.table("areasOfInterest"))) {
            areas.add(obj("id", a.get("id"), "icon", a.get("icon"), "label", a.get("label"), "selected", selected.contains(a.get("id"))));
        }
        return areas;
    }

    private static void seed() {
        List<Map<String, Object>> areas = StandIn.table("areasOfInterest");
        synchronized (areas) {
            if (!areas.isEmpty()) return;
            areas.add(obj("id", "aoi-culture", "icon", "culture", "label", "Culture"));
            areas.add(obj("id", "aoi-sport", "icon", "sport", "label", "Sport"));
            areas.add(obj("id", "aoi-transport", "icon", "transport", "label", "Transport"));
            areas.add(obj("id", "aoi-environment", "icon", "environment", "label", "Environment"));
        }
    }
}
