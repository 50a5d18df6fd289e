// Stand-in: not the app's real servers. The article and banner endpoints (ArticleWebService, BannerWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Articles ("articles" table: the list item fields, the HTML content and a valid flag) and banners
 * ("banners" table: url, bannerImageUrl, bannerType, valid) under /api/v2/; any valid token (a
 * user's or a guest's) may read them. Only valid rows are listed; any stored
 * article (a coupon's terms too) is served by its id, an unknown one gets 404.
 */
public final class NewsEndpoints {
    private static final String HOST = "api.townapp.example";
    private static final String BASE = "/api/v2/";
    private static final List<String> ITEM_FIELDS = List.of("articleId", "title", "subTitle", "lead", "imageUrl",
            "createdAt", "category", "url", "highlighted");

    private NewsEndpoints() {}

    public static void routes(StandIn.Routes r) {
        if (valid("articles").isEmpty()) {
            StandIn.table("articles").add(obj("articleId", "1", "title", "Bridge closed for repairs", "subTitle", "Traffic",
                    "lead", "The chain bridge closes for a week.", "createdAt", "2026-12-01T08:00:00Z", "category", "traffic",
                    "url", "https://api.townapp.example/article/1", "highlighted", true, "valid", true,
                    "content", "<p>The bridge <b>closes</b> from Monday.</p>"));
            StandIn.table("articles").add(obj("articleId", "2", "title", "Christmas market opens", "lead", "Stalls on the square.",
                    "createdAt", "2026-12-05T10:00:00Z", "category", "culture", "url", "https://api.townapp.example/article/2",
                    "highlighted", false, "valid", true, "content", "<p>Open every day until 6 pm.</p>"));
        }
        if (StandIn.table("banners").isEmpty()) {
            StandIn.table("banners").add(obj("url", "https://city.example/winter", "bannerImageUrl", "b1",
                    "bannerType", "url_banner", "valid", true));
            StandIn.table("banners").add(obj("url", "smartcity://article/1", "bannerImageUrl", "b2",
                    "bannerType", "deep_link", "valid", true));
        }
        r.on("GET", HOST, BASE + "article/valid", c -> {
            c.session();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : valid("articles")) {
                Map<String, Object> item = obj();
                for (String f : ITEM_FIELDS) if (a.get(f) != null) item.put(f, a.get(f));
                items.add(item);
            }
            return StandIn.page(c, items);
        });
        r.on("GET", HOST, BASE + "article/{articleId}", c -> {
            c.session();
            for (Map<String, Object> a : new ArrayList<>(StandIn.table("articles"))) {
                if (a.get("articleId").equals(c.param("articleId"))) {
                    Map<String, Object> item = obj();
                    for (String f : ITEM_FIELDS) if (a.get(f) != null) item.put(f, a.get(f));
                    return obj("article", item, "content", a.get("content"));
                }
            }
            throw refuse(404, "article_not_found", null);
        });
        r.on("GET", HOST, BASE + "banner/valid", c -> {
            c.session();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> b : valid("banners")) {
                items.add(obj("url", b.get("url"), "bannerImageUrl", b.get("bannerImageUrl"), "bannerType", b.get("bannerType")));
            }
            return StandIn.page(c, items);
        });
    }

    private static List<Map<String, Object>> valid(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(StandIn.table(table))) {
            if (Boolean.TRUE.equals(row.get("valid"))) out.add(row);
        }
        return out;
    }
}
