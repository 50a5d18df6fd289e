// Stand-in: not the app's real servers. The vehicle endpoints (NmfrVehicleWebService).
package standin;

import static standin.StandIn.refuse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A registered user's vehicles under /api/v2/vehicle/: GET and POST ".", PUT and DELETE "{vehicleId}".
 * A vehicle set as default clears the flag on the user's other vehicles.
 */
public final class VehicleEndpoints {
    private static final String HOST = "api.townapp.example";
    private static final String BASE = "/api/v2/vehicle/";
    private static final Set<String> TYPES = Set.of("MOTOR", "CAR", "VAN", "BUS", "TRUCK");

    private VehicleEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("GET", HOST, BASE, c -> mine(c));
        r.on("POST", HOST, BASE, c -> {
            List<Map<String, Object>> vehicles = StandIn.table("vehicles");
            Map<String, Object> vehicle = StandIn.obj("id", StandIn.newId(), "owner", c.user().get("id"));
            fill(c, vehicle, vehicles);
            synchronized (vehicles) {
                vehicles.add(vehicle);
            }
            return null;
        });
        r.on("PUT", HOST, BASE + "{vehicleId}", c -> {
            fill(c, own(c), StandIn.table("vehicles"));
            return null;
        });
        r.on("DELETE", HOST, BASE + "{vehicleId}", c -> {
            Map<String, Object> vehicle = own(c);
            List<Map<String, Object>> vehicles = StandIn.table("vehicles");
            synchronized (vehicles) {
                vehicles.remove(vehicle);
            }
            return null;
        });
    }

    private static List<Map<String, Object>> mine(Call c) {
        Object owner = c.user().get("id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : new ArrayList<>(StandIn.table("vehicles"))) {
            if (owner.equals(v.get("owner"))) {
                out.add(StandIn.obj("id", v.get("id"), "name", v.get("name"), "vehicleType", v.get("vehicleType"),
                        "licensePlateNumber", v.get("licensePlateNumber"), "countryCode", v.get("countryCode"),
                        "isDefault", v.get("isDefault")));
            }
        }
        return out;
    }

    private static Map<String, Object> own(Call c) {
        Object owner = c.user().get("id");
        for (Map<String, Object> v : new ArrayList<>(StandIn.table("vehicles"))) {
            if (v.get("id").equals(c.param("vehicleId")) && owner.equals(v.get("owner"))) return v;
        }
        throw refuse(404, "vehicle_not_found", null);
    }

    private static void fill(Call c, Map<String, Object> vehicle, List<Map<String, Object>> vehicles) throws Exception {
        Map<String, Object> json = c.json();
        String plate = c.text(json, "licensePlateNumber", true).toUpperCase();
        if (!plate.matches("[A-Z0-9]{5,10}")) throw refuse(400, "invalid_license_plate", "licensePlateNumber");
        String type = c.text(json, "vehicleType", true);
        if (!TYPES.contains(type)) throw refuse(400, "invalid_vehicle_type", "vehicleType");
        boolean isDefault = Boolean.TRUE.equals(json.get("isDefault"));
        if (isDefault) {
            for (Map<String, Object> v : new ArrayList<>(vehicles)) if (v.get("owner").equals(vehicle.get("owner"))) v.put("isDefault", false);
        }
        vehicle.put("name", c.text(json, "name", true));
        vehicle.put("vehicleType", type);
        vehicle.put("licensePlateNumber", plate);
        vehicle.put("countryCode", c.text(json, "countryCode", true));
        vehicle.put("isDefault", isDefault);
    }
}
