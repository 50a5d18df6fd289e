// Stand-in: not the app's real servers. The problem report endpoints (ReportWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Problem reports under https://city-portal.example/api/v2/problem/report: categories, the public
 * reports of the last {days} days, a user's own reports, details, submitting (multipart, up to three
 * images) and rating a closed own report "like" or "dislike". A report sent for an unknown category
 * gets 404 (the app tells the user the category was deleted). Reports live in the "reports" table.
 */
public final class ReportEndpoints {
    private static final String HOST = "city-portal.example";
    private static final String BASE = "/api/v2/problem/report";
    private static final Set<String> STATUSES = Set.of("opened", "in_progress", "closed", "forwarded", "handle_later");
    /** The seeded user of seed.json, who has one closed report to rate. */
    private static final String DEMO_USER = "0f3c1a2b4d5e6f708192a3b4c5d6e7f8";
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> CATEGORIES = List.of(
            category("pothole", "road-damage", "Pothole", "Kátyú"),
            category("lighting", "street-light", "Street lighting", "Közvilágítás"),
            category("waste", "waste-bin", "Illegal waste", "Illegális hulladék"));

    private ReportEndpoints() {}

    private static Map<String, Object> category(String id, String icon, String en, String hu) {
        return obj("id", id, "icon", icon, "titles", List.of(obj("language", "en", "text", en), obj("language", "hu", "text", hu)));
    }

    public static void routes(StandIn.Routes r) {
        List<Map<String, Object>> reports = StandIn.table("reports");
        synchronized (reports) {
            if (reports.isEmpty()) {
                reports.add(report("seed-owner", "pothole", "Deep pothole at the tram stop", 47.4979, 19.0402, true, "opened", 3));
                reports.add(report("seed-owner", "lighting", "Street lamp out on the bridge", 47.5070, 19.0450, true, "closed", 10));
                reports.add(report("seed-owner", "waste", "Old report of rubbish", 47.5200, 19.0600, true, "in_progress", 200));
                Map<String, Object> answered = report(DEMO_USER, "lighting", "Lamp flickering in the park", 47.5150, 19.0500, false, "closed", 20);
                answered.put("response", "The lamp was replaced.");
                reports.add(answered);
            }
        }
        r.on("GET", HOST, BASE + "/categories", c -> {
            c.session();
            return CATEGORIES;
        });
        r.on("GET", HOST, BASE + "/public", c -> {
            c.session();
            Instant from = Instant.now().minus(c.intQuery("days", 0), ChronoUnit.DAYS);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> report : snapshot()) {
                if (Boolean.TRUE.equals(report.get("public")) && !Instant.parse((String) report.get("createdAt")).isBefore(from)) {
                    out.add(listItem(report));
                }
            }
            return StandIn.page(c, out);
        });
        r.on("GET", HOST, BASE + "/own", c -> {
            Object owner = c.user().get("id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> report : snapshot()) {
                if (owner.equals(report.get("owner"))) out.add(listItem(report));
            }
            return StandIn.page(c, out);
        });
        r.on("GET", HOST, BASE + "/public/{id}", c -> {
            c.session();
            Map<String, Object> report = StandIn.find("reports", "id", c.param("id"));
            if (report == null || !Boolean.TRUE.equals(report.get("public"))) throw refuse(404, "report_not_found", null);
            return details(report);
        });
        r.on("GET", HOST, BASE + "/own/{id}", c -> details(own(c)));
        r.on("PUT", HOST, BASE + "/own/{id}/rating", c -> {
            Map<String, Object> report = own(c);
            String rating = c.text(c.json(), "rating", true);
            if (!rating.equals("like") && !rating.equals("dislike")) throw refuse(400, "invalid_rating", "rating");
            if (!"closed".equals(report.get("status"))) throw refuse(400, "report_not_closed", "rating");
            report.put("rating", rating);
            return null;
        });
        r.on("GET", HOST, BASE + "/image/{guid}", c -> {
            byte[] image = IMAGES.get(c.param("guid"));
            if (image == null) throw refuse(404, "media_not_found", null);
            return new StandIn.Reply(200, "image/jpeg", image);
        });
        r.on("POST", HOST, BASE, ReportEndpoints::submit);
    }

    private static Object submit(Call c) throws Exception {
        Object owner = c.user().get("id");
        Map<String, String> fields = new ConcurrentHashMap<>();
        List<String> images = new ArrayList<>();
        for (Call.Part part : c.parts()) {
            if (part.name == null) continue;
            if (part.name.startsWith("image") || part.name.startsWith("additionalImage")) {
                if (part.data.length == 0) continue;
                String guid = StandIn.newId();
                IMAGES.put(guid, part.data);
                images.add("https://" + HOST + BASE + "/image/" + guid);
            } else {
                fields.put(part.name, part.text().trim());
            }
        }
        String description = fields.getOrDefault("description", "");
        if (description.isEmpty()) throw refuse(400, "description_required", "description");
        if (description.length() > 1024) throw refuse(400, "description_too_long", "description");
        String categoryId = fields.get("reportCategoryId");
        if (categoryById(categoryId) == null) throw refuse(404, "report_category_not_found", "reportCategoryId");
        Double lat = number(fields.get("latitude"));
        Double lng = number(fields.get("longitude"));
        Map<String, Object> report = report(owner, categoryId, description, lat, lng, false, "opened", 0);
        for (int i = 0; i < images.size() && i < 3; i++) {
            report.put(i == 0 ? "imageUrl" : "additionalImageUrl" + i, images.get(i));
        }
        StandIn.table("reports").add(report);
        return null;
    }

    private static Double number(String text) {
        try {
            return text == null || text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            throw refuse(400, "invalid_coordinates", "latitude");
        }
    }

    private static Map<String, Object> report(Object owner, String categoryId, String description, Double lat, Double lng,
                                              boolean isPublic, String status, int daysAgo) {
        return obj("id", StandIn.newId(), "owner", owner, "categoryId", categoryId, "description", description,
                "latitude", lat, "longitude", lng, "public", isPublic, "status", status,
                "createdAt", Instant.now().minus(daysAgo, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString(),
                "rating", null, "response", null);
    }

    private static List<Map<String, Object>> snapshot() {
        List<Map<String, Object>> reports = StandIn.table("reports");
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private static Map<String, Object> own(Call c) {
        Object owner = c.user().get("id");
        Map<String, Object> report = StandIn.find("reports", "id", c.param("id"));
        if (report == null || !owner.equals(report.get("owner"))) throw refuse(404, "report_not_found", null);
        return report;
    }

    private static Map<String, Object> categoryById(String id) {
        for (Map<String, Object> category : CATEGORIES) if (category.get("id").equals(id)) return category;
        return null;
    }

    private static Object titles(Map<String, Object> report) {
        Map<String, Object> category = categoryById((String) report.get("categoryId"));
        return category == null ? List.of() : category.get("titles");
    }

    private static Map<String, Object> status(Map<String, Object> report) {
        String name = (String) report.get("status");
        return obj("name", name, "label", STATUSES.contains(name) ? name.replace('_', ' ') : name);
    }

    private static Map<String, Object> listItem(Map<String, Object> report) {
        return obj("id", report.get("id"), "categoryTitles", titles(report), "createdAt", report.get("createdAt"),
                "public", report.get("public"), "description", report.get("description"), "status", status(report),
                "rating", report.get("rating"), "latitude", report.get("latitude"), "longitude", report.get("longitude"));
    }

    private static Map<String, Object> details(Map<String, Object> report) {
        return obj("categoryTitles", titles(report), "createdAt", report.get("createdAt"),
                "description", report.get("description"), "status", status(report),
                "imageUrl", report.get("imageUrl"), "additionalImageUrl1", report.get("additionalImageUrl1"),
                "additionalImageUrl2", report.get("additionalImageUrl2"), "response", report.get("response"),
                "responseImageUrl", null, "rating", report.get("rating"),
                "latitude", report.get("latitude"), "longitude", report.get("longitude"), "address", null);
    }
}
