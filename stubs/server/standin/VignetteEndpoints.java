// Stand-in: not the app's real servers. The motorway vignette endpoints (NmfrVignetteWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A registered user's vignettes under /api/v1/nmfr/motorway/vignette/: the types a vehicle category
 * may buy, their price, a purchase that waits for payment on the page at its paymentRedirectUrl
 * (".../pay/{purchaseId}", "?result=cancel" fails it), its status, and the bought vignettes, VALID
 * while today is within their validity and INVALID otherwise.
 */
public final class VignetteEndpoints {
    private static final String HOST = "api.townapp.example";
    private static final String BASE = "/api/v1/nmfr/motorway/vignette/";
    private static final List<String> NATIONAL = List.of("WEEK", "MONTH", "YEAR");
    private static final List<String> COUNTY = List.of("YEAR_PEST", "YEAR_BARANYA");
    private static final double COMFORT_FEE = 250;

    private VignetteEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("GET", HOST, BASE + "types", c -> {
            c.user();
            category(c.query("vehicleCategory"));
            List<String> types = new ArrayList<>(NATIONAL);
            types.addAll(COUNTY);
            return types;
        });
        r.on("POST", HOST, BASE + "cost", c -> {
            c.user();
            Map<String, Object> json = c.json();
            String type = c.text(json, "vignetteType", true);
            String category = category(vehicleType(json));
            ZonedDateTime start = StandIn.date(c.text(json, "validityStart", true), "validityStart");
            return obj("vignetteCategory", category, "vignetteType", type, "validityStart", start.toOffsetDateTime().toString(),
                    "platformComfortCost", COMFORT_FEE, "cost", price(type, category));
        });
        r.on("POST", HOST, BASE + "purchase", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> json = c.json();
            String type = c.text(json, "vignetteType", true);
            c.text(json, "billingInfoId", true);
            String category = category(vehicleType(json));
            @SuppressWarnings("unchecked") Map<String, Object> vehicle = (Map<String, Object>) json.get("vehicle");
            ZonedDateTime start = StandIn.date(c.text(json, "validStartDate", true), "validityStart");
            String id = StandIn.newId();
            Map<String, Object> p = obj("purchaseId", id, "owner", user.get("id"), "status", "NEW",
                    "nmfrPurchaseId", StandIn.newId(), "vignetteType", type, "total", price(type, category) + COMFORT_FEE,
                    "validityStart", start.toOffsetDateTime().toString(), "validityEnd", end(type, start).toOffsetDateTime().toString(),
                    "vehicle", obj("id", vehicle.get("id"), "licensePlateNumber", vehicle.get("licensePlateNumber"),
                            "countryCode", vehicle.get("countryCode")));
            List<Map<String, Object>> purchases = StandIn.table("vignettePurchases");
            synchronized (purchases) {
                purchases.add(p);
            }
            return status(p);
        });
        r.on("GET", HOST, BASE + "purchase/status", c -> status(own(c, c.query("purchaseId"))));
        r.on("GET", HOST, BASE + "pay/{purchaseId}", c -> {
            Map<String, Object> p = StandIn.find("vignettePurchases", "purchaseId", c.param("purchaseId"));
            if (p == null) throw refuse(404, "purchase_not_found", null);
            if ("NEW".equals(p.get("status"))) {
                p.put("status", "cancel".equals(c.query("result")) ? "FAILED" : "PURCHASED");
                if ("PURCHASED".equals(p.get("status"))) p.put("vignetteNumber", "V" + p.get("nmfrPurchaseId"));
            }
            return obj("status", p.get("status"));
        });
        r.on("GET", HOST, BASE + "purchased", c -> {
            Object owner = c.user().get("id");
            String wanted = c.query("status");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : new ArrayList<>(StandIn.table("vignettePurchases"))) {
                if (owner.equals(p.get("owner")) && "PURCHASED".equals(p.get("status")) && validity(p).equals(wanted)) out.add(item(p));
            }
            return out;
        });
    }

    private static Map<String, Object> own(Call c, String purchaseId) {
        Object owner = c.user().get("id");
        Map<String, Object> p = StandIn.find("vignettePurchases", "purchaseId", purchaseId);
        if (p == null || !owner.equals(p.get("owner"))) throw refuse(404, "purchase_not_found", null);
        return p;
    }

    private static Map<String, Object> status(Map<String, Object> p) {
        String s = (String) p.get("status");
        List<String> states = new ArrayList<>(List.of("NEW_PRODUCT_PURCHASE", "START_PURCHASE_PRODUCT_SAGA", "STARTING_PAYMENT_TRANSACTION",
                "WAITING_FOR_PAYMENT_TRANSACTION"));
        if (s.equals("PURCHASED")) states.addAll(List.of("PURCHASING_NMFR_PRODUCT", "PURCHASE_PRODUCT_SAGA_COMPLETED"));
        if (s.equals("FAILED")) states.addAll(List.of("FAILING_PURCHASE_PRODUCT_SAGA", "PRODUCT_PURCHASE_FAILED"));
        return obj("purchaseId", p.get("purchaseId"), "externalPaymentId", p.get("purchaseId"),
                "paymentRedirectUrl", "https://" + HOST + BASE + "pay/" + p.get("purchaseId"), "status", s, "states", states,
                "errorMessage", s.equals("FAILED") ? "payment_cancelled" : "", "item", item(p));
    }

    private static Map<String, Object> item(Map<String, Object> p) {
        return obj("nmfrPurchaseId", p.get("nmfrPurchaseId"), "vignetteNumber", p.get("vignetteNumber"), "vignetteType", p.get("vignetteType"),
                "total", p.get("total"), "platformComfortCost", COMFORT_FEE, "status", validity(p),
                "validityStart", p.get("validityStart"), "validityEnd", p.get("validityEnd"), "vehicle", p.get("vehicle"));
    }

    private static String validity(Map<String, Object> p) {
        OffsetDateTime now = OffsetDateTime.now();
        boolean within = !now.isBefore(OffsetDateTime.parse((String) p.get("validityStart")))
                && !now.isAfter(OffsetDateTime.parse((String) p.get("validityEnd")));
        return within ? "VALID" : "INVALID";
    }

    private static String vehicleType(Map<String, Object> json) {
        Object vehicle = json.get("vehicle");
        if (!(vehicle instanceof Map)) throw refuse(400, "vehicle_required", "vehicle");
        Object type = ((Map<?, ?>) vehicle).get("vehicleType");
        return type == null ? null : type.toString();
    }

    /** The vignette category of a vehicle type; an unknown type is refused. */
    private static String category(String vehicleType) {
        if (vehicleType == null) throw refuse(400, "vehicleCategory_required", "vehicleCategory");
        switch (vehicleType) {
            case "MOTOR": return "D1M";
            case "CAR": return "D1";
            case "VAN": return "D2";
            case "BUS": return "B2";
            case "TRUCK": return "U";
            default: throw refuse(400, "invalid_vehicle_category", "vehicleCategory");
        }
    }

    private static double price(String type, String category) {
        double base;
        switch (type) {
            case "WEEK": base = 5150; break;
            case "MONTH": base = 8900; break;
            case "YEAR": base = 57190; break;
            default:
                if (!COUNTY.contains(type)) throw refuse(400, "invalid_vignette_type", "vignetteType");
                base = 6660;
        }
        return category.equals("D1M") ? Math.round(base / 2) : category.equals("D1") ? base : base * 2;
    }

    /** The last second of a vignette's validity, as the summary screen works it out. */
    private static ZonedDateTime end(String type, ZonedDateTime start) {
        LocalDate day = start.toLocalDate();
        if (type.equals("MONTH")) day = day.plusMonths(1);
        else if (type.equals("WEEK")) day = day.plusDays(9);
        else day = LocalDate.of(day.getYear() + 1, 1, 31);
        return ZonedDateTime.of(day, LocalTime.of(23, 59, 59), ZoneId.of("Europe/Budapest"));
    }
}
