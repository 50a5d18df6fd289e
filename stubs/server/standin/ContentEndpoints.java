// Stand-in: not the app's real servers. The content service endpoints (ContentWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Content pages ("contents" table: contentId, title, groupLabel, status, published, versionCount
 * and the HTML content) under /api/ of the city and portal servers; any valid token may read them.
 * The list filters by groupLabel and status; an unknown content id gets 404.
 */
public final class ContentEndpoints {
    private static final String HOSTS = "city.example,city-portal.example";

    private ContentEndpoints() {}

    private static void seed(String id, String title, String group, String status, String published, String html) {
        StandIn.table("contents").add(obj("contentId", id, "title", title, "groupLabel", group, "status", status,
                "published", published, "versionCount", 1, "content", html));
    }

    public static void routes(StandIn.Routes r) {
        if (StandIn.table("contents").isEmpty()) {
            seed("c1", "Terms 2025", "APP_TERMS_AND_CONDITIONS", "published", "2025-01-10T09:00:00", "<p>Terms of 2025.</p>");
            seed("c2", "Terms 2026", "APP_TERMS_AND_CONDITIONS", "published", "2026-03-01T09:00:00", "<p>Terms of 2026.</p>");
            seed("c3", "Terms draft", "APP_TERMS_AND_CONDITIONS", "draft", "2026-11-01T09:00:00", "<p>Draft terms.</p>");
            seed("c4", "Data processing", "DATA_PROCESSING_POLICY", "published", "2026-02-01T09:00:00", "<p>We keep your data safe.</p>");
            seed("c5", "FAQ", "FAQ", "published", "2026-04-01T09:00:00", "<p>How do I buy a ticket?</p>");
            seed("c6", "Deleting your account", "account_deletion_information", "published", "2026-05-01T09:00:00", "<p>Your data is removed in 30 days.</p>");
        }
        r.on("GET", HOSTS, "/api/v1/content", c -> {
            c.session();
            List<Map<String, Object>> results = new ArrayList<>();
            for (Map<String, Object> row : new ArrayList<>(StandIn.table("contents"))) {
                if (!row.get("groupLabel").equals(c.query("groupLabel"))) continue;
                if (c.query("status") != null && !row.get("status").equals(c.query("status"))) continue;
                Map<String, Object> item = obj();
                for (String f : List.of("contentId", "title", "groupLabel", "status", "published", "versionCount")) item.put(f, row.get(f));
                results.add(item);
            }
            return obj("results", results, "resultsLength", results.size());
        });
        r.on("GET", HOSTS, "/api/v2/article/{articleId}", c -> {
            c.session();
            Map<String, Object> row = StandIn.find("contents", "contentId", c.param("articleId"));
            if (row == null) throw refuse(404, "content_not_found", null);
            return obj("article", obj("articleId", row.get("contentId"), "title", row.get("title"),
                    "url", "https://city.example/content/" + row.get("contentId")), "content", row.get("content"));
        });
    }
}
