// Stand-in: not the app's real servers. The event ticket shop's API (EventsService).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * POST /api on tickets.townapp.example; the operation is the "_function_name" form field or query
 * parameter and its input the JSON in "_request". Answers are {payload, error_code, error}; a
 * missing API key or an unknown program gets a null payload with an error code.
 */
public final class EventsEndpoints {
    private static final String HOST = "tickets.townapp.example";

    private EventsEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("POST", HOST, "/api", EventsEndpoints::api);
    }

    private static String arg(Call c, String name) throws Exception {
        String v = c.query(name);
        return v != null ? v : c.form(name);
    }

    @SuppressWarnings("unchecked")
    private static Object api(Call c) throws Exception {
        if (events().isEmpty()) seed();
        String key = arg(c, "_api_key");
        if (key == null || key.isBlank()) return answer(null, 401, "missing api key");
        String request = arg(c, "_request");
        Map<String, Object> in = request == null || request.isBlank() ? Map.of() : (Map<String, Object>) StandIn.parse(request);
        switch (String.valueOf(arg(c, "_function_name"))) {
            case "get_event_list": {
                List<Object> cities = (List<Object>) in.getOrDefault("cities", List.of());
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> e : events()) if (cities.isEmpty() || cities.contains(e.get("City"))) out.add(e);
                return answer(StandIn.obj("Events", out, "Count", out.size(), "Pages", 1, "GroupByProgram", false), 0, "");
            }
            case "search": {
                String q = String.valueOf(in.getOrDefault("q", "")).toLowerCase(Locale.ROOT);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> e : events()) if (String.valueOf(e.get("NameDisplay")).toLowerCase(Locale.ROOT).contains(q)) out.add(e);
                Map<String, Object> result = StandIn.obj("items", out, "itemcount", out.size(), "pagecount", 1);
                return answer(StandIn.obj("program", result, "event", result), 0, "");
            }
            case "get_toplist": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> e : events()) {
                    out.add(StandIn.obj("NetEvent_Id", e.get("NetEvent_Id"), "AlnoLor_Id", e.get("AlnoLor_Id"),
                            "NameURL", e.get("NameDisplay"), "Program_Id", e.get("Program_Id"), "Venue_Id", e.get("Venue_Id"),
                            "NetAudit_Id", e.get("NetAudit_Id"), "ProgramName", e.get("NameDisplay"), "VenueName", e.get("VenueName"),
                            "AuditName", e.get("AuditName"), "ShortDescription", e.get("ShortDescription"),
                            "EventDateTS", e.get("EventDateTS"), "ThumbURL", e.get("ThumbURL")));
                }
                return answer(StandIn.obj("Items", out), 0, "");
            }
            case "get_program": {
                Map<String, Object> e = null;
                for (Map<String, Object> x : events()) if (String.valueOf(x.get("AlnoLor_Id")).equals(String.valueOf(in.get("alnolor_id")))) e = x;
                if (e == null) return answer(null, 404, "program not found");
                Map<String, Object> event = StandIn.obj("NetEvent_Id", e.get("NetEvent_Id"), "Event_Id", e.get("NetEvent_Id"),
                        "EventStatus_Id", 1, "EventDate", e.get("EventDateFrom"), "LastAvailableTickets", 20,
                        "TicketAvailable", "1".equals(e.get("TicketAvailable")), "NetAudit_Id", e.get("NetAudit_Id"));
                return answer(StandIn.obj("AlnoLor_Id", e.get("AlnoLor_Id"), "Program_Id", e.get("Program_Id"),
                        "NameURL", e.get("NameDisplay"), "Venue_Id", e.get("Venue_Id"), "NetAudit_Id", e.get("NetAudit_Id"),
                        "Name", e.get("NameDisplay"), "VenueName", e.get("VenueName"), "AuditName", e.get("AuditName"),
                        "ShortDescription", e.get("ShortDescription"), "Description", e.get("ShortDescription"),
                        "ProgramSubtype_Id", 1, "Events", List.of(event), "AuditAddress", StandIn.obj("ZipCode", e.get("ZipCode"), "Street", e.get("Street"), "Country", e.get("Country"),
                        "City", e.get("City"), "Lat", e.get("Lat"), "Lng", e.get("Lng")), "Images", e.get("Images"),
                        "ProgramType_Name", e.get("ProgramType_Name"), "ProgramSubtype_Name", null), 0, "");
            }
            case "get_tickets_by_external_id": {
                Object owner = account(in.get("external_id"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> t : new ArrayList<>(StandIn.table("eventTickets"))) if (owner != null && owner.equals(t.get("owner"))) out.add(t.get("ticket") instanceof Map ? (Map<String, Object>) t.get("ticket") : t);
                return answer(out, 0, "");
            }
            default:
                return answer(null, 400, "unknown function");
        }
    }

    /** A program's gallery image, served by no one (the gallery shows its placeholder). */
    private static Map<String, Object> image(int program, int n) {
        String url = "https://tickets.townapp.example/images/" + program + "-" + n + ".jpg";
        return StandIn.obj("Image_Id", n, "ImagePath", url, "ImageURLThumb", url, "ImageURLOriginal", url, "Alternative", false,
                "ImageURLCrop", url, "ImageURLMedium", url, "ImageURLBig", url);
    }

    private static Map<String, Object> answer(Object payload, int code, String error) {
        Map<String, Object> m = StandIn.obj("error_code", code, "error", error);
        m.put("payload", payload);
        return m;
    }

    private static List<Map<String, Object>> events() {
        return StandIn.table("events");
    }

    private static synchronized void seed() {
        if (!events().isEmpty()) return;
        events().add(event(101, 11, "Summer Jazz Night", "Budapest", "2030-07-01 20:00:00", 1909166400L, "47.4979", "19.0402",
                "Jazz", 1061, "Opera square 2", 1));
        events().add(event(102, 12, "Danube Folk Festival", "Budapest", "2030-08-15 18:00:00", 1913047200L, "47.5070", "19.0450",
                "Festival", 1011, "Danube bank 3", 2));
        events().add(event(103, 13, "Chamber Music Evening", "Szeged", "2030-09-03 19:30:00", 1914694200L, "46.2530", "20.1414",
                "Classical", 6720, "Cathedral square 5", 0));
    }

    /**
     * Each account (by its external id) starts with two tickets for the jazz night, one of them with
     * a code that is not plain ASCII, and one for the folk festival.
     */
    private static synchronized Object account(Object owner) {
        if (owner != null && StandIn.find("eventTicketAccounts", "id", owner) == null) {
            StandIn.table("eventTicketAccounts").add(StandIn.obj("id", owner));
            StandIn.table("eventTickets").add(ticket(owner, "1", "Summer Jazz Night", "101", "Budapest Arena", "2030-07-01 20:00:00", "JAZZ-1"));
            StandIn.table("eventTickets").add(ticket(owner, "2", "Summer Jazz Night", "101", "Budapest Arena", "2030-07-01 20:00:00", "JAZZ-\u0150-2"));
            StandIn.table("eventTickets").add(ticket(owner, "3", "Danube Folk Festival", "102", "Budapest Arena", "2030-08-15 18:00:00", "FOLK-3"));
        }
        return owner;
    }

    private static Map<String, Object> ticket(Object owner, String id, String program, String event, String venue, String date, String code) {
        return StandIn.obj("owner", owner, "ticket", StandIn.obj("Product_Id", id, "ProgramName", program, "Event_Id", event,
                "VenueName", venue, "AuditName", "Main hall", "Price", "4500.00", "SectorName", "A", "RowName", "3", "SeatName", id,
                "EventDate", date, "BarCode", code, "TicketFileUrl", null));
    }

    private static Map<String, Object> event(int id, int program, String name, String city, String date, long ts, String lat, String lng,
            String type, int zip, String street, int images) {
        List<Map<String, Object>> gallery = new ArrayList<>();
        for (int n = 1; n <= images; n++) gallery.add(image(program, n));
        return StandIn.obj("NetEvent_Id", id, "AlnoLor_Id", program, "ProgramGUID", "guid-" + program, "NetVenue_Id", 7,
                "Venue_Id", 7, "NetAudit_Id", 3, "NameDisplay", name, "VenueName", city + " Arena", "AuditName", "Main hall",
                "ShortDescription", name + " live.", "EventDateFrom", date, "TicketAvailable", "1", "FavoriteCount", 0,
                "WatchedCount", 0, "IsFavorite", false, "IsWatched", false, "Rate", "0", "ThumbURL", "", "Lat", lat,
                "Lng", lng, "EventDateTS", ts, "Program_Id", program, "City", city,
                "ProgramType_Name", type, "ZipCode", zip, "Street", street, "Country", "Hungary", "Images", gallery);
    }
}
