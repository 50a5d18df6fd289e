// Stand-in: not the app's real servers. The street and garage parking endpoints (GalbeNixWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Parking under /api/v1/nmfr/: cities, zones (garages by city, street zones near a position or all of them, one by code), and a
 * registered user's parking transactions: prepare prices a zone for a vehicle and a planned time,
 * start opens the payment page, where paying runs it and a failed payment fails it, stop ends it,
 * billing the time used (at least the zone's minimum cost); a total includes the comfort fee.
 */
public final class ParkingEndpoints {
    private static final String HOST = "api.townapp.example";
    private static final String BASE = "/api/v1/nmfr/";
    /** id, name, city, type, hourly car tariff, latitude, longitude. */
    private static final Object[][] ZONES = {
        {"1011", "Belvaros I.", "BUDAPEST", "ONSITE", 600.0, 47.4979, 19.0402},
        {"1012", "Belvaros II.", "BUDAPEST", "ONSITE", 450.0, 47.5011, 19.0530},
        {"1061", "Terezvaros", "BUDAPEST", "ONSITE", 525.0, 47.5070, 19.0650},
        {"4001", "Debrecen Center", "DEBRECEN", "ONSITE", 300.0, 47.5316, 21.6273},
        {"9001", "Opera Garage", "BUDAPEST", "OFFSITE", 800.0, 47.5026, 19.0590},
        {"9401", "Forum Garage", "DEBRECEN", "OFFSITE", 350.0, 47.5290, 21.6260},
    };
    private static final double MINIMUM_COST = 100.0;
    private static final int MAX_MINUTES = 600;
    private static final double COMFORT_COST = 50.0;

    private ParkingEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("GET", HOST, BASE + "cities", c -> {
            c.user();
            List<String> cities = new ArrayList<>();
            for (Object[] z : ZONES) if (!cities.contains(z[2])) cities.add((String) z[2]);
            return cities;
        });
        r.on("GET", HOST, BASE + "zones/city/{cityName}", c -> {
            c.user();
            String city = c.param("cityName").trim();
            return zones(z -> "OFFSITE".equals(z[3]) && ((String) z[2]).equalsIgnoreCase(city));
        });
        r.on("GET", HOST, BASE + "zones/onsite", c -> {
            c.user();
            return zones(z -> "ONSITE".equals(z[3]));
        });
        r.on("GET", HOST, BASE + "zones/gps", c -> {
            c.user();
            double lat = Double.parseDouble(c.query("latitude")), lon = Double.parseDouble(c.query("longitude"));
            int radius = c.intQuery("radius", 500);
            // Nearest first: the app takes the first street zone of the answer as the one the device stands in.
            Comparator<Object[]> nearest = Comparator.comparingDouble(z -> metres(lat, lon, (double) z[5], (double) z[6]));
            return zones(z -> "ONSITE".equals(z[3]) && metres(lat, lon, (double) z[5], (double) z[6]) <= radius, nearest);
        });
        r.on("GET", HOST, BASE + "zones/zoneCode/{zoneCode}", c -> {
            c.user();
            Object[] z = zone(c.param("zoneCode"));
            Map<String, Object> info = zoneInfo(z);
            double lat = (double) z[5], lon = (double) z[6];
            info.put("geojson", "{\"type\":\"Polygon\",\"coordinates\":[[[" + (lon - 0.003) + "," + (lat - 0.002) + "],["
                    + (lon + 0.003) + "," + (lat - 0.002) + "],[" + (lon + 0.003) + "," + (lat + 0.002) + "],["
                    + (lon - 0.003) + "," + (lat + 0.002) + "],[" + (lon - 0.003) + "," + (lat - 0.002) + "]]]}");
            return info;
        });
        r.on("POST", HOST, BASE + "parking/prepare", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> json = c.json();
            Object[] z = zone(c.text(json, "zoneCode", true));
            int minutes = json.get("maxPlannedTime") instanceof Number n ? n.intValue() : 0;
            // A garage (OFFSITE) is prepared without a planned time: it runs until stopped, at most MAX_MINUTES.
            boolean garage = "OFFSITE".equals(z[3]) && minutes == 0;
            if (!garage && (minutes <= 0 || minutes > MAX_MINUTES)) throw refuse(400, "invalid_planned_time", "maxPlannedTime");
            if (!(json.get("vehicle") instanceof Map<?, ?> vehicle) || vehicle.get("licensePlateNumber") == null) {
                throw refuse(400, "vehicle_required", "vehicle");
            }
            double rate = tariff(z, String.valueOf(vehicle.get("vehicleType")));
            Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS);
            Map<String, Object> p = obj("parkingTransactionId", StandIn.newId(), "owner", user.get("id"),
                    "paymentTransactionId", null, "status", "PREPARED", "startTime", start.toString(),
                    "endTime", start.plus(garage ? MAX_MINUTES : minutes, ChronoUnit.MINUTES).toString(), "rate", rate,
                    "total", cost(rate, minutes) + COMFORT_COST, "platformComfortCost", COMFORT_COST,
                    "prepareExpiry", start.plus(10, ChronoUnit.MINUTES).toString(),
                    "zoneDetails", obj("zoneName", z[1], "zoneCode", z[0], "zoneType", z[3], "zoneTarif", rate,
                            "isFixTicketZone", false, "isEstimatedTarif", false),
                    "vehicle", vehicle, "states", new ArrayList<>(List.of("NEW_PARKING", "PARKING_PREPARED")));
            List<Map<String, Object>> parkings = StandIn.table("parkings");
            synchronized (parkings) {
                parkings.add(p);
            }
            return obj("parkingTransactionId", p.get("parkingTransactionId"), "total", p.get("total"),
                    "platformComfortCost", COMFORT_COST, "startTime", p.get("startTime"), "endTime", p.get("endTime"),
                    "prepareExpiry", p.get("prepareExpiry"), "zoneDetails", p.get("zoneDetails"));
        });
        r.on("POST", HOST, BASE + "parking/start", c -> {
            Map<String, Object> json = c.json();
            Map<String, Object> p = own(c, c.text(json, "parkingTransactionId", true));
            String billing = c.text(json, "billingInfoId", true);
            // A failed payment may be tried again with the same prepared parking.
            if (!"PREPARED".equals(p.get("status")) && !"FAILED".equals(p.get("status"))) throw refuse(409, "parking_not_prepared", null);
            if (Instant.parse((String) p.get("prepareExpiry")).isBefore(Instant.now())) {
                throw refuse(409, "parking_prepare_expired", null);
            }
            if (Boolean.TRUE.equals(p.get("paymentOpen"))) throw refuse(409, "parking_payment_started", null);
            p.put("status", "PREPARED");
            p.put("paymentOpen", true);
            p.put("billingInfoId", billing);
            states(p).addAll(List.of("START_PARKING_SAGA", "STARTING_PAYMENT_TRANSACTION", "WAITING_FOR_PAYMENT_TRANSACTION"));
            return status(p);
        });
        // The payment provider's page for a started parking: paying runs it, a failed payment ends it.
        r.on("GET", HOST, BASE + "parking/payment/{parkingTransactionId}", c -> {
            String id = awaitingPayment(c.param("parkingTransactionId")).get("parkingTransactionId").toString();
            return page("<a id=\"pay\" href=\"" + id + "/pay\">Pay</a> <a id=\"fail\" href=\"" + id + "/fail/\">Fail</a>");
        });
        r.on("GET", HOST, BASE + "parking/payment/{parkingTransactionId}/pay", c -> {
            Map<String, Object> p = awaitingPayment(c.param("parkingTransactionId"));
            p.put("paymentOpen", false);
            p.put("status", "RUNNING");
            p.put("paymentTransactionId", StandIn.newId());
            states(p).addAll(List.of("CREATING_NMFR_PARKING", "PARKING_STARTED", "START_PARKING_SAGA_COMPLETED"));
            return page("Paid");
        });
        r.on("GET", HOST, BASE + "parking/payment/{parkingTransactionId}/fail/", c -> {
            Map<String, Object> p = awaitingPayment(c.param("parkingTransactionId"));
            p.put("paymentOpen", false);
            p.put("status", "FAILED");
            states(p).addAll(List.of("FAILING_START_PARKING_SAGA", "PARKING_FAILED"));
            return page("Payment failed");
        });
        r.on("POST", HOST, BASE + "parking/stop", c -> {
            Map<String, Object> p = own(c, c.text(c.json(), "parkingTransactionId", true));
            if (!"RUNNING".equals(p.get("status"))) throw refuse(409, "parking_not_running", null);
            Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
            long minutes = Math.max(0, ChronoUnit.MINUTES.between(Instant.parse((String) p.get("startTime")), now));
            p.put("status", "STOPPED");
            p.put("endTime", now.toString());
            p.put("total", cost((double) p.get("rate"), minutes) + COMFORT_COST);
            states(p).addAll(List.of("STOP_PARKING_SAGA", "STOP_PARKING_SAGA_COMPLETED"));
            return status(p);
        });
        r.on("GET", HOST, BASE + "parking/status", c -> status(own(c, c.query("parkingTransactionID"))));
        r.on("GET", HOST, BASE + "parking", c -> {
            Object owner = c.user().get("id");
            String wanted = c.query("parkingStatus");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : new ArrayList<>(StandIn.table("parkings"))) {
                if (owner.equals(p.get("owner")) && (wanted == null || wanted.equals(p.get("status")))) out.add(parking(p));
            }
            return out;
        });
        r.on("GET", HOST, BASE + "parking/{parkingTransactionId}", c -> parking(own(c, c.param("parkingTransactionId"))));
    }

    private static Map<String, Object> zones(java.util.function.Predicate<Object[]> which) {
        return zones(which, (a, b) -> 0);
    }

    /** The zones that match, in the given order (zones that compare equal keep the table's order). */
    private static Map<String, Object> zones(java.util.function.Predicate<Object[]> which, Comparator<Object[]> order) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] z : Stream.of(ZONES).sorted(order).toList()) if (which.test(z)) list.add(zoneInfo(z));
        return obj("list", list, "geojson", null);
    }

    private static Object[] zone(String code) {
        // The details screen looks a zone up by the name its parking carries, so a name finds it too.
        for (Object[] z : ZONES) if (z[0].equals(code) || z[1].equals(code)) return z;
        throw refuse(404, "zone_not_found", "zoneCode");
    }

    private static Map<String, Object> zoneInfo(Object[] z) {
        double car = (double) z[4];
        return obj("id", z[0], "name", z[1], "tarif", car, "isEstimatedTarif", false, "isFixTicketZone", false,
                "zoneType", z[3], "zoneTarifBus", car * 2, "zoneTarifVan", car * 1.5, "zoneTarifTruck", car * 2,
                "zoneTarifMotor", car / 2, "zoneParams", obj("parkingOperatorName", "City Parking", "city", z[2],
                        "zoneCodes", List.of(z[0]), "availableVehicleCategory", List.of("MOTOR", "CAR", "VAN", "BUS", "TRUCK"),
                        "operationStartTimeWorkDay", "08:00", "operationEndTimeWorkDay", "20:00",
                        "operationStartTimeFreeDay", "08:00", "operationEndTimeFreeDay", "18:00",
                        "operationStartTimeHolidayDay", "00:00", "operationEndTimeHolidayDay", "00:00",
                        "minimumCost", MINIMUM_COST, "minimumLength", 15, "maxParkingLength", MAX_MINUTES,
                        "maxBillingCost", null, "maxBillingLength", MAX_MINUTES));
    }

    private static double tariff(Object[] z, String vehicleType) {
        double car = (double) z[4];
        return switch (vehicleType) {
            case "MOTOR" -> car / 2;
            case "VAN" -> car * 1.5;
            case "BUS", "TRUCK" -> car * 2;
            default -> car;
        };
    }

    private static double cost(double hourly, long minutes) {
        return Math.max(MINIMUM_COST, Math.round(hourly * minutes / 60.0));
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians(lat1));
        return 6371000 * Math.sqrt(dLat * dLat + dLon * dLon);
    }

    @SuppressWarnings("unchecked")
    private static List<String> states(Map<String, Object> p) {
        return (List<String>) p.get("states");
    }

    private static Map<String, Object> own(Call c, String id) {
        Object owner = c.user().get("id");
        for (Map<String, Object> p : new ArrayList<>(StandIn.table("parkings"))) {
            if (p.get("parkingTransactionId").equals(id) && owner.equals(p.get("owner"))) return p;
        }
        throw refuse(404, "parking_not_found", "parkingTransactionId");
    }

    private static Map<String, Object> status(Map<String, Object> p) {
        boolean paying = Boolean.TRUE.equals(p.get("paymentOpen"));
        return obj("parkingTransactionId", p.get("parkingTransactionId"), "externalPaymentId", p.get("paymentTransactionId"),
                "paymentRedirectUrl", paying ? "https://" + HOST + BASE + "parking/payment/" + p.get("parkingTransactionId") : null,
                "status", p.get("status"), "states", states(p), "errorMessage", "FAILED".equals(p.get("status")) ? "Payment failed" : "");
    }

    /** A parking whose payment page is open: the page is the provider's, so it is found by its id alone. */
    private static Map<String, Object> awaitingPayment(String id) {
        Map<String, Object> p = StandIn.find("parkings", "parkingTransactionId", id);
        if (p == null || !Boolean.TRUE.equals(p.get("paymentOpen"))) {
            throw refuse(404, "payment_not_found", null);
        }
        return p;
    }

    private static StandIn.Reply page(String body) {
        return new StandIn.Reply(200, "text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> parking(Map<String, Object> p) {
        return obj("parkingTransactionId", p.get("parkingTransactionId"), "paymentTransactionId", p.get("paymentTransactionId"),
                "status", p.get("status"), "startTime", p.get("startTime"), "endTime", p.get("endTime"),
                "total", p.get("total"), "platformComfortCost", p.get("platformComfortCost"),
                "zoneDetails", p.get("zoneDetails"), "vehicle", p.get("vehicle"));
    }
}
