// Stand-in: not the app's real servers. The weather API and the air quality service.
package standin;

import static standin.StandIn.obj;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /data/2.5/weather on api.openweathermap.org: the current weather of the city nearest to
 * lat/lon, in the asked units (metric, imperial, else Kelvin and m/s) and language (hu, else en).
 * GET /olm/GetActualMeasuredComponentsValues on www.levegominoseg.hu: a station's latest values,
 * sent as a JSON string that holds the result's JSON, as the service does.
 */
public final class AirWeatherEndpoints {
    private AirWeatherEndpoints() {}

    /** name, lat, lon, temp (C), pressure, humidity, wind (m/s), icon, sunrise, sunset, en, hu. */
    private static final Object[][] CITIES = {
        {"Budapest", 47.4979, 19.0402, 21.4, 1016.0, 58.0, 4.2, "02d", 1718506800L, 1718564400L, "few clouds", "kevés felhő"},
        {"Debrecen", 47.5316, 21.6273, 18.9, 1013.0, 71.0, 6.5, "10d", 1718506200L, 1718563700L, "light rain", "enyhe eső"},
        {"Szeged", 46.2530, 20.1414, 24.1, 1015.0, 49.0, 2.8, "01d", 1718507000L, 1718564000L, "clear sky", "tiszta égbolt"},
    };

    /** The measuring stations: id, name, city, time of the last measurement, values per component. */
    private static final Map<Integer, Object[]> STATIONS = Map.of(
        45, new Object[]{"Budapest Kosztolányi tér", "Budapest", "2024.06.16 02:00",
            obj("NO2", 38.4, "PM10", 22.0, "O3", 61.2, "CO", 412.5, "SO2", "-")},
        12, new Object[]{"Debrecen Kalotaszeg tér", "Debrecen", "2024.06.16 01:00",
            obj("NO2", 112.0, "PM10", 95.0, "O3", 18.0, "CO", 350.0, "SO2", 4.1)});

    /** Limits of the components that have their own; the others use DEFAULT_LIMITS. */
    private static final Map<String, List<Double>> LIMITS = Map.of(
        "NO2", List.of(20.0, 40.0, 100.0, 150.0, 200.0),
        "PM10", List.of(10.0, 20.0, 40.0, 60.0, 100.0),
        "O3", List.of(30.0, 60.0, 120.0, 180.0, 240.0),
        "SO2", List.of(25.0, 50.0, 125.0, 250.0, 350.0));
    private static final List<Double> DEFAULT_LIMITS = List.of(1000.0, 2000.0, 5000.0, 7500.0, 10000.0);

    public static void routes(StandIn.Routes r) {
        r.on("GET", "api.openweathermap.org", "/data/2.5/weather", c -> {
            String appId = c.query("appid");
            if (appId == null || appId.isBlank()) {
                return StandIn.Reply.json(401, obj("cod", 401, "message", "Invalid API key."));
            }
            double lat, lon;
            try {
                lat = Double.parseDouble(c.query("lat"));
                lon = Double.parseDouble(c.query("lon"));
            } catch (RuntimeException e) {
                return StandIn.Reply.json(400, obj("cod", "400", "message", "wrong latitude or longitude"));
            }
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                return StandIn.Reply.json(400, obj("cod", "400", "message", "wrong latitude or longitude"));
            }
            Object[] city = CITIES[0];
            for (Object[] candidate : CITIES) {
                if (distance(candidate, lat, lon) < distance(city, lat, lon)) city = candidate;
            }
            String units = c.query("units");
            double temp = (double) city[3], wind = (double) city[6];
            if ("imperial".equals(units)) {
                temp = temp * 9 / 5 + 32;
                wind = wind * 2.236936;
            } else if (!"metric".equals(units)) {
                temp = temp + 273.15;
            }
            String description = (String) ("hu".equals(c.query("lang")) ? city[11] : city[10]);
            return obj("weather", List.of(obj("description", description, "icon", city[7])),
                "main", obj("temp", round(temp), "pressure", city[4], "humidity", city[5]),
                "wind", obj("speed", round(wind)),
                "sys", obj("sunrise", city[8], "sunset", city[9]),
                "name", city[0]);
        });
        r.on("GET", "www.levegominoseg.hu", "/olm/GetActualMeasuredComponentsValues", c -> {
            Object[] station = STATIONS.get(c.intQuery("stationId", -1));
            if (station == null) return StandIn.Reply.json(404, obj("error", "station_not_found"));
            @SuppressWarnings("unchecked")
            Map<String, Object> values = (Map<String, Object>) station[3];
            Map<String, Object> compLimits = new LinkedHashMap<>(), fields = new LinkedHashMap<>(), data = new LinkedHashMap<>();
            List<Object> columns = new java.util.ArrayList<>();
            values.forEach((component, value) -> {
                String field = "c" + columns.size();
                columns.add(obj("field", field, "title", component));
                fields.put(field, obj("type", "number"));
                if (LIMITS.containsKey(component)) compLimits.put(component, obj("limits", LIMITS.get(component)));
                data.put(field, value instanceof Double ? obj("value", value, "unit", "µg/m³") : value);
            });
            Map<String, Object> result = obj("defaultLimits", DEFAULT_LIMITS,
                "colors", List.of("#2e7d32", "#9ccc65", "#fdd835", "#fb8c00", "#e53935"),
                "compLimits", compLimits, "fields", fields, "columns", columns,
                "stationInformation", obj("serialCode", c.intQuery("stationId", -1), "stationName", station[0],
                    "city", station[1], "location", station[0], "competentsAreaName", "Közép-Duna-völgyi",
                    "latitude", "47.4764", "longitude", "19.0400", "pictureUrl", "", "pictureAlternateText", ""),
                "data", data, "dateOfLastMeasurement", station[2]);
            return StandIn.toJson(result);
        });
    }

    private static double distance(Object[] city, double lat, double lon) {
        return Math.hypot((double) city[1] - lat, (double) city[2] - lon);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
