// Stand-in: not the app's real servers. Government services and places (GovernmentWebService, PlacesWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Under https://api.townapp.example/api/v1/: GET government/listing (services grouped by label, "-"
 * for none), GET government/{guid} (a service with its offices); GET place (published places of a
 * type, filtered by search text, map box and service, sorted, paged), GET place/services, GET
 * place/{id}, POST and DELETE review/{guid} (a registered user's 1-5 score; the ratings are worked out
 * from the scores held).
 */
public final class PlacesEndpoints {
    private static final String HOST = "api.townapp.example";
    private static final String BASE = "/api/v1/";
    private static final long PERIOD_MS = 30L * 24 * 3600 * 1000;

    private PlacesEndpoints() {}

    public static void routes(StandIn.Routes r) {
        seed();
        r.on("GET", HOST, BASE + "government/listing", c -> {
            c.session();
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> s : new ArrayList<>(StandIn.table("governmentServices"))) {
                Object group = s.get("group") == null ? "-" : s.get("group");
                groups.computeIfAbsent(group.toString(), k -> new ArrayList<>())
                        .add(obj("id", s.get("id"), "name", s.get("name"), "description", s.get("description"), "label", s.get("label")));
            }
            return obj("governments", groups);
        });
        r.on("GET", HOST, BASE + "government/{guid}", c -> {
            c.session();
            Map<String, Object> s = StandIn.find("governmentServices", "id", c.param("guid"));
            if (s == null) throw refuse(404, "government_not_found", null);
            return obj("governmentGuid", s.get("id"), "name", s.get("name"), "description", s.get("description"), "places", s.get("places"));
        });
        r.on("GET", HOST, BASE + "place/services", c -> {
            c.session();
            List<String> out = new ArrayList<>();
            for (Map<String, Object> p : ofType(c.query("typeId"))) {
                for (Object s : (List<?>) p.get("services")) if (!out.contains(s.toString())) out.add(s.toString());
            }
            return out;
        });
        r.on("GET", HOST, BASE + "place", c -> {
            String me = userId(c.session());
            List<Map<String, Object>> found = new ArrayList<>();
            String text = c.query("universalSearch");
            String service = c.query("services");
            for (Map<String, Object> p : ofType(c.query("typeId"))) {
                if (!"published".equals(p.get("status"))) continue;
                if (text != null && !p.get("name").toString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) continue;
                if (service != null && !((List<?>) p.get("services")).contains(service)) continue;
                if (!inBox(c, (Map<?, ?>) p.get("address"))) continue;
                found.add(p);
            }
            Double lat = number(c, "positionLatitude"), lng = number(c, "positionLongitude");
            Comparator<Map<String, Object>> order;
            String orderBy = c.query("orderBy");
            if ("rating".equals(orderBy)) order = Comparator.comparingDouble(p -> average(p, 0));
            else if ("distance".equals(orderBy) && lat != null && lng != null) order = Comparator.comparingDouble(p -> km(p, lat, lng));
            else order = Comparator.comparing(p -> p.get("name").toString().toLowerCase(Locale.ROOT));
            if ("desc".equals(c.query("order"))) order = order.reversed();
            found.sort(order);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : found) {
                Map<String, Object> item = obj("placeGuid", p.get("placeGuid"), "address", p.get("address"), "name", p.get("name"),
                        "media", p.get("media"), "rating", ratings(p, me), "services", p.get("services"), "contacts", p.get("contacts"),
                        "open", false, "haveACoupon", false);
                if (lat != null && lng != null) item.put("distanceInKm", Math.round(km(p, lat, lng) * 10) / 10.0);
                items.add(item);
            }
            return StandIn.page(c, items);
        });
        r.on("GET", HOST, BASE + "place/{id}", c -> {
            String me = userId(c.session());
            Map<String, Object> p = place(c.param("id"));
            return obj("placeGuid", p.get("placeGuid"), "address", p.get("address"), "name", p.get("name"), "media", p.get("media"),
                    "description", p.get("description"), "openingHours", p.get("openingHours"), "contacts", p.get("contacts"),
                    "rating", ratings(p, me), "services", p.get("services"), "haveACoupon", false);
        });
        r.on("POST", HOST, BASE + "review/{guid}", c -> {
            Object me = c.user().get("id");
            Map<String, Object> p = place(c.param("guid"));
            Object score = c.json().get("score");
            if (!(score instanceof Number) || ((Number) score).intValue() < 1 || ((Number) score).intValue() > 5) {
                throw refuse(400, "invalid_score", "score");
            }
            reviews(p).put(me.toString(), obj("score", ((Number) score).intValue(), "at", System.currentTimeMillis()));
            return null;
        });
        r.on("DELETE", HOST, BASE + "review/{guid}", c -> {
            Object me = c.user().get("id");
            if (reviews(place(c.param("guid"))).remove(me.toString()) == null) throw refuse(404, "review_not_found", null);
            return null;
        });
    }

    private static String userId(StandIn.Session s) {
        return s.guest ? null : s.userId;
    }

    private static List<Map<String, Object>> ofType(String typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : new ArrayList<>(StandIn.table("places"))) {
            if (typeId == null || typeId.equals(p.get("typeId"))) out.add(p);
        }
        return out;
    }

    private static Map<String, Object> place(String id) {
        Map<String, Object> p = StandIn.find("places", "placeGuid", id);
        if (p == null) throw refuse(404, "place_not_found", null);
        return p;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> reviews(Map<String, Object> p) {
        return (Map<String, Object>) p.computeIfAbsent("reviews", k -> new LinkedHashMap<String, Object>());
    }

    private static Double number(Call c, String name) {
        String v = c.query(name);
        try {
            return v == null || v.isEmpty() ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw refuse(400, "invalid_query", name);
        }
    }

    private static boolean inBox(Call c, Map<?, ?> address) {
        Double west = number(c, "minXCord"), south = number(c, "minYCord"), east = number(c, "maxXCord"), north = number(c, "maxYCord");
        if (west == null || south == null || east == null || north == null) return true;
        double lat = ((Number) address.get("latitude")).doubleValue(), lng = ((Number) address.get("longitude")).doubleValue();
        return lng >= west && lng <= east && lat >= south && lat <= north;
    }

    private static double km(Map<String, Object> p, double lat, double lng) {
        Map<?, ?> a = (Map<?, ?>) p.get("address");
        double dLat = Math.toRadians(((Number) a.get("latitude")).doubleValue() - lat);
        double dLng = Math.toRadians(((Number) a.get("longitude")).doubleValue() - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(((Number) a.get("latitude")).doubleValue())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The mean score of the reviews made since the given time, or -1 without any. */
    private static double average(Map<String, Object> p, long since) {
        double sum = 0;
        int n = 0;
        for (Object v : reviews(p).values()) {
            Map<?, ?> review = (Map<?, ?>) v;
            if (((Number) review.get("at")).longValue() < since) continue;
            sum += ((Number) review.get("score")).doubleValue();
            n++;
        }
        return n == 0 ? -1 : sum / n;
    }

    private static Map<String, Object> ratings(Map<String, Object> p, String me) {
        double all = average(p, 0), periodic = average(p, System.currentTimeMillis() - PERIOD_MS);
        Object mine = me == null ? null : reviews(p).get(me);
        return obj("allTime", all < 0 ? null : all, "periodic", periodic < 0 ? null : periodic,
                "myScore", mine == null ? null : ((Map<?, ?>) mine).get("score"));
    }

    private static Map<String, Object> day(String open, String close) {
        return obj("open", open, "close", close);
    }

    private static Map<String, Object> week() {
        return obj("monday", day("08:00", "18:00"), "tuesday", day("08:00", "18:00"), "wednesday", day("08:00", "18:00"),
                "thursday", day("08:00", "20:00"), "friday", day("08:00", "14:00"), "saturday", day(null, null), "sunday", day(null, null));
    }

    private static Map<String, Object> address(String street, String number, double lat, double lng) {
        return obj("zipCode", "1051", "city", "Budapest", "country", "HU", "street", street, "houseNumber", number,
                "latitude", lat, "longitude", lng);
    }

    private static List<Object> contacts(String name, String phone, String email) {
        return List.of(obj("name", name, "details", List.of(obj("value", phone, "type", "tel"), obj("value", email, "type", "email"))));
    }

    private static Map<String, Object> office(String name, String street, String number, double lat, double lng, String phone) {
        return obj("name", name, "previewImageGuid", null, "address", address(street, number, lat, lng), "description", name + " customer office",
                "openingHours", week(), "gallery", List.of(), "contacts", contacts(name, phone, "info@townapp.example"));
    }

    private static void seed() {
        List<Map<String, Object>> services = StandIn.table("governmentServices");
        synchronized (services) {
            if (!services.isEmpty()) return;
            services.add(obj("id", "gov-documents", "name", "Identity documents", "description", "Identity cards and passports",
                    "label", "documents", "group", "Documents", "places", List.of(
                            office("District V office", "Szent István tér", "15", 47.5008, 19.0536, "+3612345678"),
                            office("District XIII office", "Béke tér", "1", 47.5290, 19.0750, "+3612345679"))));
            services.add(obj("id", "gov-vehicles", "name", "Vehicle registration", "description", "Registering vehicles",
                    "label", "vehicles", "group", "Documents", "places", List.of(
                            office("Vehicle office", "Váci út", "73", 47.5370, 19.0700, "+3612345670"))));
            services.add(obj("id", "gov-tax", "name", "Local taxes", "description", "Local tax matters", "label", "tax",
                    "group", null, "places", List.of()));
        }
        List<Map<String, Object>> places = StandIn.table("places");
        synchronized (places) {
            if (!places.isEmpty()) return;
            places.add(place("place-bath", "1", "Széchenyi Bath", "Állatkerti körút", "9", 47.5186, 19.0817, List.of("wifi", "parking")));
            places.add(place("place-museum", "1", "Museum of Fine Arts", "Dózsa György út", "41", 47.5160, 19.0768, List.of("wifi")));
            places.add(place("place-library", "1", "City Library", "Szabó Ervin tér", "1", 47.4897, 19.0629, List.of("wifi", "cafe")));
            places.add(place("place-park", "2", "City Park", "Kós Károly sétány", "1", 47.5150, 19.0800, List.of("playground")));
        }
    }

    private static Map<String, Object> place(String id, String typeId, String name, String street, String number, double lat, double lng,
                                             List<String> services) {
        return obj("placeGuid", id, "typeId", typeId, "status", "published", "name", name, "address", address(street, number, lat, lng),
                "media", List.of(), "description", name + " in Budapest", "openingHours", week(),
                "contacts", contacts(name, "+3613334444", "hello@townapp.example"), "services", new ArrayList<>(services),
                "reviews", new LinkedHashMap<String, Object>());
    }
}
