// Stand-in: not the app's real servers. The transport ticket endpoints (TeldeTecWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Transport tickets under /api/v1/nmfr/: cities and operators, products and their periods, metro
 * stations; a purchase starts NEW and waits for payment on the stand-in's payment page
 * (payment/{id}: pay or cancel), then holds the user's tickets (as many as its quantity); a ticket
 * can be moved to this device (a new token), validated with its current token, and refunded
 * (storno) while unused. A ticket's validity follows its dates on the stand-in's clock.
 */
public final class TeldeTecEndpoints {
    private static final String HOST = "api.townapp.example";
    private static final String BASE = "/api/v1/nmfr/";
    private static final List<Map<String, Object>> CITIES = List.of(
            obj("cityId", "147228456", "cityName", "Budapest", "productOwners", List.of(obj("ownerId", "BKV", "ownerName", "City Transport"))),
            obj("cityId", "147693683", "cityName", "Szeged", "productOwners", List.of(obj("ownerId", "SZKT", "ownerName", "Szeged Transport"))));
    private static final List<Map<String, Object>> PRODUCTS = List.of(
            product("P-SINGLE", "Single ticket", 450, "BKV", "147228456", true, false, "Single tickets", true),
            product("P-DAY", "24-hour ticket", 2500, "BKV", "147228456", true, true, "Passes", false),
            product("P-SZ-SINGLE", "Szeged single ticket", 400, "SZKT", "147693683", false, false, "Single tickets", false));
    private static final List<Map<String, Object>> STATIONS = List.of(
            obj("name", "Deak Ferenc ter", "validationCode", "M1-DEAK"), obj("name", "Keleti palyaudvar", "validationCode", "M2-KELETI"));

    private TeldeTecEndpoints() {}

    /** A metro ticket's UI view data offers the favourite metro station (Base64 JSON, as the ticket list reads it). */
    private static Map<String, Object> product(String id, String name, long cost, String owner, String city, boolean storno, boolean timeBased, String type, boolean metro) {
        Map<String, Object> p = obj("productId", id, "productName", name, "costInfo", cost, "businessType", "PUBLIC_SERVICE",
                "stateAid", false, "delayDuration", 0, "ownerId", owner, "ownerName", owner, "productDescription", name,
                "productShortDescription", name, "ownerAddress", "Main street 1", "ownerPhone", "+3610000000",
                "needVehicleDetails", false, "stornoAvailable", storno, "marketable", true, "availableForCorporation", false,
                "greenWltProduct", false, "productUniquePrefix", id, "tokenMaxDeviceChange", 2, "relatedTags", List.of(obj("tag", type)),
                "requiredIdentifiers", List.of(), "facadeElements", metro ? List.of(obj("facadeElementId", id + "-view", "targetElementId", id,
                        "targetElementType", "PRODUCT", "facadeElementType", "UI_VIEW", "url", "", "uiViewData",
                        Base64.getEncoder().encodeToString("{\"showFavoriteSubway\":true}".getBytes(StandardCharsets.UTF_8)))) : null);
        p.put("validityInfo", obj("timeBased", timeBased, "timeBasedData", timeBased ? "HOUR" : "", "timeBasedValue", timeBased ? 24 : 0,
                "quantityBased", !timeBased, "quantityValue", timeBased ? 0 : 1, "usabilityData", "DAY", "usabilityValue", "30",
                "validityStartType", timeBased ? "BY_USER" : "BY_VALIDATION", "validityEndType", timeBased ? "TIME" : "QUANTITY",
                "presaleDays", 30, "fixType", "NONE", "distanceBased", false, "hasEvalField", timeBased));
        p.put("cityId", city);
        return p;
    }

    public static void routes(StandIn.Routes r) {
        r.on("GET", HOST, BASE + "cities/products", c -> { c.session(); return CITIES; });
        r.on("GET", HOST, BASE + "product", c -> {
            c.session();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : PRODUCTS) {
                if (matches(c.query("ownerId"), p.get("ownerId")) && matches(c.query("productId"), p.get("productId"))
                        && matches(c.query("cityId"), p.get("cityId"))) out.add(p);
            }
            return out;
        });
        r.on("GET", HOST, BASE + "product/periods/{productId}", c -> {
            c.session();
            catalogue(c.param("productId"));
            Instant day = now().truncatedTo(ChronoUnit.DAYS);
            List<Object> periods = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                periods.add(obj("validityStart", day.plus(i, ChronoUnit.DAYS).toString(), "validityEnd", day.plus(i + 1, ChronoUnit.DAYS).toString(),
                        "marketable", true, "marketableStart", null, "marketableEnd", null));
            }
            return obj("endOfPeriod", day.plus(30, ChronoUnit.DAYS).toString(), "periods", periods);
        });
        r.on("GET", HOST, BASE + "metro-lines", c -> { c.session(); return STATIONS; });
        r.on("GET", HOST, BASE + "product/purchased", c -> {
            Object owner = c.user().get("id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : new ArrayList<>(StandIn.table("tickets"))) {
                if (owner.equals(t.get("owner")) && "PURCHASED".equals(t.get("status")) && ticket(t).get("ticketValidity").equals(c.query("status"))) out.add(ticket(t));
            }
            return out;
        });
        r.on("POST", HOST, BASE + "product/purchase", c -> {
            Map<String, Object> json = c.json();
            Map<String, Object> p = catalogue(c.text(json, "productId", true));
            String billing = c.text(json, "billingInfoId", false);
            if (billing == null || billing.isBlank()) throw refuse(400, "missing_billing_info", "billingInfoId");
            String id = StandIn.newId(), payment = StandIn.newId();
            Instant start = json.get("validStartDate") == null ? now() : StandIn.date(String.valueOf(json.get("validStartDate")), "validStartDate").toInstant();
            long quantity = json.get("quantity") == null ? 1 : ((Number) json.get("quantity")).longValue();
            for (long i = 0; i < quantity; i++) {
                Map<String, Object> t = new java.util.HashMap<>(p);
                t.putAll(obj("purchaseId", i == 0 ? id : StandIn.newId(), "purchase", id, "owner", c.user().get("id"), "status", "NEW",
                        "externalPaymentId", payment, "tokenId", null, "start", start.toString(), "storno", false, "stornoStatus", null,
                        "remainingDeviceChange", 2, "usedToday", false, "lastEntryPointName", null, "purchaseDate", now().toString()));
                StandIn.table("tickets").add(t);
            }
            return status(StandIn.find("tickets", "purchaseId", id));
        });
        r.on("GET", HOST, BASE + "payment/{purchaseId}", c -> page("<a id=\"pay\" href=\"" + c.param("purchaseId") + "/pay\">Pay</a> <a id=\"cancel\" href=\""
                + c.param("purchaseId") + "/cancel\">Cancel</a>"));
        r.on("GET", HOST, BASE + "payment/{purchaseId}/{action}", c -> {
            Map<String, Object> t = StandIn.find("tickets", "purchaseId", c.param("purchaseId"));
            if (t == null || !"NEW".equals(t.get("status"))) throw refuse(404, "purchase_not_found", null);
            boolean paid = "pay".equals(c.param("action"));
            for (Map<String, Object> x : bought(t)) {
                x.put("status", paid ? "PURCHASED" : "FAILED");
                if (paid) x.put("tokenId", StandIn.newId());
            }
            return page(paid ? "Payment done" : "Payment cancelled");
        });
        r.on("GET", HOST, BASE + "product/purchase/status", c -> status(own(c, c.query("purchaseId"))));
        r.on("PUT", HOST, BASE + "product/movePurchaseToDevice", c -> {
            Map<String, Object> t = own(c, c.text(c.json(), "purchaseId", true));
            int left = ((Number) t.get("remainingDeviceChange")).intValue();
            if (left <= 0) throw refuse(400, "device_change_limit_reached", null);
            t.put("remainingDeviceChange", left - 1);
            t.put("tokenId", StandIn.newId());
            return obj("tokenId", t.get("tokenId"));
        });
        r.on("POST", HOST, BASE + "product/newToken", c -> {
            Map<String, Object> json = c.json();
            Map<String, Object> t = own(c, c.text(json, "purchaseId", true));
            token(t, c.text(json, "tokenId", true));
            return obj("tokenId", t.get("tokenId"));
        });
        r.on("POST", HOST, BASE + "product/validationByUser", c -> {
            Map<String, Object> json = c.json();
            Map<String, Object> t = own(c, c.text(json, "purchaseId", true));
            token(t, c.text(json, "tokenId", true));
            Map<String, Object> station = null;
            for (Map<String, Object> s : STATIONS) if (s.get("validationCode").equals(json.get("code"))) station = s;
            if (station == null) throw refuse(400, "invalid_validation_code", "code");
            t.put("usedToday", true);
            t.put("lastEntryPointName", station.get("name"));
            Instant now = Instant.now();
            return obj("productDetail", ticket(t), "newTokenId", t.get("tokenId"), "timestamp", now.toString(), "currentSecret",
                    obj("animationType", "PULSE", "validFrom", now.toString(), "validTo", now.plus(1, ChronoUnit.MINUTES).toString(), "image", ""));
        });
        r.on("POST", HOST, BASE + "product/purchase/storno", c -> {
            Map<String, Object> t = own(c, c.text(c.json(), "purchaseId", true));
            if (!Boolean.TRUE.equals(t.get("stornoAvailable")) || Boolean.TRUE.equals(t.get("usedToday")) || Boolean.TRUE.equals(t.get("storno"))) {
                throw refuse(400, "storno_not_available", null);
            }
            t.putAll(obj("storno", true, "stornoDate", Instant.now().toString(), "stornoStatus", "STORNO_FINISHED"));
            return storno(t);
        });
        r.on("GET", HOST, BASE + "product/purchase/storno/status", c -> {
            Map<String, Object> t = own(c, c.query("purchaseId"));
            if (t.get("stornoStatus") == null) throw refuse(404, "storno_not_found", null);
            return storno(t);
        });
    }

    private static boolean matches(String wanted, Object value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The stand-in's time (POST /stand-in/clock moves it), by which tickets start and end. */
    private static Instant now() {
        return Instant.ofEpochMilli(StandIn.now());
    }

    /** The tickets that the purchase of this ticket bought together. */
    private static List<Map<String, Object>> bought(Map<String, Object> t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : new ArrayList<>(StandIn.table("tickets"))) if (t.get("purchase").equals(x.get("purchase"))) out.add(x);
        return out;
    }

    private static Map<String, Object> catalogue(String productId) {
        for (Map<String, Object> p : PRODUCTS) if (p.get("productId").equals(productId)) return p;
        throw refuse(404, "product_not_found", "productId");
    }

    private static Map<String, Object> own(Call c, String purchaseId) {
        Object owner = c.user().get("id");
        Map<String, Object> t = StandIn.find("tickets", "purchaseId", purchaseId);
        if (t == null || !owner.equals(t.get("owner"))) throw refuse(404, "purchase_not_found", null);
        return t;
    }

    /** A ticket answers only to its current token (the one of the device that holds it); each use hands out a new one. */
    private static void token(Map<String, Object> t, String tokenId) {
        if (t.get("tokenId") == null || !t.get("tokenId").equals(tokenId)) throw refuse(400, "invalid_token", "tokenId");
        t.put("tokenId", StandIn.newId());
    }

    private static StandIn.Reply page(String body) {
        return new StandIn.Reply(200, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> status(Map<String, Object> t) {
        String s = (String) t.get("status");
        List<Object> items = new ArrayList<>();
        if ("PURCHASED".equals(s)) for (Map<String, Object> x : bought(t)) items.add(ticket(x));
        List<String> states = new ArrayList<>(List.of("NEW_PRODUCT_PURCHASE", "START_PURCHASE_PRODUCT_SAGA", "RETRIEVING_USER_BILLING_INFO",
                "STARTING_PAYMENT_TRANSACTION", "WAITING_FOR_PAYMENT_TRANSACTION"));
        if ("PURCHASED".equals(s)) states.addAll(List.of("PURCHASING_NMFR_PRODUCT", "PURCHASE_PRODUCT_SAGA_COMPLETED"));
        if ("FAILED".equals(s)) states.addAll(List.of("FAILING_PURCHASE_PRODUCT_SAGA", "PRODUCT_PURCHASE_FAILED"));
        return obj("purchaseId", t.get("purchaseId"), "externalPaymentId", t.get("externalPaymentId"),
                "paymentRedirectUrl", "https://" + HOST + BASE + "payment/" + t.get("purchaseId"), "status", s, "states", states,
                "errorMessage", "FAILED".equals(s) ? "Payment cancelled" : "", "items", items);
    }

    private static Map<String, Object> storno(Map<String, Object> t) {
        return obj("purchaseId", t.get("purchaseId"), "externalPaymentId", t.get("externalPaymentId"), "status", t.get("stornoStatus"),
                "states", List.of("START_STORNO_PURCHASE_ITEM_SAGA", "NMFR_STORNO_SUCCEEDED", "REFUND_IN_PROGRESS", "PAYMENT_REFUND_SUCCEEDED",
                        "STORNO_PURCHASE_ITEM_SAGA_COMPLETED"), "errorMessage", "");
    }

    private static Map<String, Object> ticket(Map<String, Object> t) {
        Instant start = Instant.parse((String) t.get("start")), end = start.plus(1, ChronoUnit.DAYS), now = now();
        Map<String, Object> v = new java.util.HashMap<>(t);
        v.keySet().removeAll(List.of("owner", "status", "externalPaymentId", "start", "stornoStatus", "cityId", "requiredIdentifiers", "stornoAvailable", "purchase"));
        v.putAll(obj("ticketValidity", Boolean.TRUE.equals(t.get("storno")) || !now.isBefore(end) ? "INVALID" : now.isBefore(start) ? "FUTURE_VALID" : "VALID",
                "ticketUsageIndex", "1", "validityStart", start.toString(), "validityEnd", end.toString(),
                "usabilityEnd", start.plus(30, ChronoUnit.DAYS).toString(), "comfortCost", null, "reseller", "Townapp", "correctedCost", null,
                "plateNumber", null, "stornoAvailable", t.get("stornoAvailable"), "deviceName", null, "accountId", t.get("owner"),
                "requiredIdentifier", null));
        v.putIfAbsent("stornoDate", null);
        return v;
    }
}
