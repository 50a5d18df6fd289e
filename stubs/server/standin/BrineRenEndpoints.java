// Stand-in: not the app's real servers. The event ticket module's three APIs (BrineRen).
package standin;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The ticket shop on tickets.example (POST /api, the operation in "_function_name", its input the
 * JSON in "_request", answers {payload, error_code, error}); the StemX tickets of the signed-in user
 * on backend.example (GET v1/ticket/my); the NFT tickets on sandbox-api.nft.example (answers
 * {result, success, errorCode, error}, an "ApiKey" header required). Tickets are kept per owner in
 * the tables "jegyhuTickets" (owner: the user's external id), "stemxTickets" (owner: the stand-in
 * user id) and "nftTickets" (owner: the user's external id).
 */
public final class BrineRenEndpoints {
    private static final String SHOP = "tickets.example";
    private static final String NFT = "/api/nft/v1/";

    private BrineRenEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("POST", SHOP, "/api", BrineRenEndpoints::shop);
        r.on("GET", "backend.example", "/api/v1/ticket/my", c -> StandIn.page(c, owned("stemxTickets", stemxOwner(c.user().get("id")))));
        r.on("GET", "sandbox-api.nft.example", NFT + "balances/user/{userId}/renteza", c -> nft(c, owned("nftTickets", seeded(c.param("userId")))));
        r.on("GET", "sandbox-api.nft.example", NFT + "balances/renteza/{id}", BrineRenEndpoints::nftTicket);
    }

    /**
     * Each account (by its external id) starts with two shop tickets for one event and one for
     * another, and two NFT tickets.
     */
    private static synchronized Object seeded(Object owner) {
        if (StandIn.find("ticketAccounts", "id", String.valueOf(owner)) == null) {
            StandIn.table("ticketAccounts").add(StandIn.obj("id", String.valueOf(owner)));
            StandIn.table("jegyhuTickets").add(shopTicket(owner, "9001", "Opera Gala", "301", "Opera House", "A", "12", "2031-05-02 19:00:00"));
            StandIn.table("jegyhuTickets").add(shopTicket(owner, "9002", "Opera Gala", "301", "Opera House", "A", "13", "2031-05-02 19:00:00"));
            StandIn.table("jegyhuTickets").add(shopTicket(owner, "9003", "Hamlet", "303", "City Theatre", "C", "4", "2031-07-21 18:30:00"));
            StandIn.table("nftTickets").add(nftTicket(owner, "nft-1", "Neon Nights", "2031-03-05T20:00:00Z", "First Mint", "Dock Hall", "B7", "Soroksari ut 48"));
            StandIn.table("nftTickets").add(nftTicket(owner, "nft-2", "Retro Rave", "2031-04-12T21:00:00Z", "Second Mint", "Club Vinyl", "C2", "Kazinczy utca 14"));
        }
        return owner;
    }

    private static Map<String, Object> shopTicket(Object owner, String id, String program, String event, String venue, String row, String seat, String date) {
        return StandIn.obj("owner", String.valueOf(owner), "Product_Id", id, "ProgramName", program, "Event_Id", event, "VenueName", venue,
                "AuditName", "Main hall", "Price", "9500.00", "SectorName", "Stalls", "RowName", row, "SeatName", seat,
                "EventDate", date, "BarCode", "JH" + id, "TicketFileUrl", null);
    }

    private static Map<String, Object> nftTicket(Object owner, String id, String event, String start, String issuer, String venue, String seat, String address) {
        return StandIn.obj("owner", String.valueOf(owner), "nftTicketId", id, "nftType", "ERC721", "ticketType", "VIP", "userName", "Demo",
                "eventName", event, "eventStartDate", start, "venue", venue, "seat", seat, "address", address,
                "issuer", issuer, "dateOfIssuance", "2030-12-01T10:00:00Z", "blockchainUrl", "https://chain.example/" + id,
                "blockExplorerUrl", "https://explorer.example/" + id);
    }

    /** A signed-in user's StemX account starts with tickets for two events, one of them twice. */
    private static synchronized Object stemxOwner(Object user) {
        if (StandIn.find("stemxAccounts", "id", user) == null) {
            StandIn.table("stemxAccounts").add(StandIn.obj("id", user));
            StandIn.table("stemxTickets").add(stemxTicket(user, "Winter Ball", "2031-12-01T19:00:00Z", "Great hall", "1061", "Andrassy ut 8", "1"));
            StandIn.table("stemxTickets").add(stemxTicket(user, "Summer Gala", "2031-07-01T19:00:00Z", "Garden stage", "1122", "Varosmajor 1", "2"));
            StandIn.table("stemxTickets").add(stemxTicket(user, "Winter Ball", "2031-12-01T19:00:00Z", "Great hall", "1061", "Andrassy ut 8", "3"));
        }
        return user;
    }

    private static Map<String, Object> stemxTicket(Object owner, String event, String date, String venue, String zipCode, String address, String n) {
        return StandIn.obj("owner", owner, "id", "sx-" + owner + "-" + n, "programId", "p-" + event.hashCode(), "eventId", "e-" + event.hashCode(),
                "eventName", event, "eventStartDate", date, "qrCode", "SX" + n, "auditoriumName", venue,
                "auditoriumAddress", StandIn.obj("zipCode", zipCode, "city", "Budapest", "fullAddress", address),
                "priceCategoryName", "Standing", "nftTicketId", null);
    }

    /** The rows of a table that belong to the owner, without the owner field. */
    private static List<Map<String, Object>> owned(String table, Object owner) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(StandIn.table(table))) {
            if (String.valueOf(owner).equals(String.valueOf(row.get("owner")))) {
                Map<String, Object> copy = new LinkedHashMap<>(row);
                copy.remove("owner");
                out.add(copy);
            }
        }
        return out;
    }

    private static Object nft(Call c, Object result) {
        if (c.header("ApiKey") == null || c.header("ApiKey").isBlank()) {
            return StandIn.Reply.json(401, StandIn.obj("result", null, "success", false, "errorCode", "401", "error", "missing api key"));
        }
        return StandIn.obj("result", result, "success", true, "errorCode", "0", "error", "");
    }

    private static Object nftTicket(Call c) {
        for (Map<String, Object> row : new ArrayList<>(StandIn.table("nftTickets"))) {
            if (c.param("id").equals(row.get("nftTicketId"))) {
                Map<String, Object> copy = new LinkedHashMap<>(row);
                copy.remove("owner");
                return nft(c, copy);
            }
        }
        return StandIn.Reply.json(404, StandIn.obj("result", null, "success", false, "errorCode", "404", "error", "no such ticket"));
    }

    private static String arg(Call c, String name) throws Exception {
        String v = c.query(name);
        return v != null ? v : c.form(name);
    }

    @SuppressWarnings("unchecked")
    private static Object shop(Call c) throws Exception {
        if (programs().isEmpty()) seed();
        String key = arg(c, "_api_key");
        if (key == null || key.isBlank()) return answer(null, 401, "missing api key");
        String request = arg(c, "_request");
        Map<String, Object> in = request == null || request.isBlank() || !request.startsWith("{")
                ? Map.of() : (Map<String, Object>) StandIn.parse(request);
        String function = String.valueOf(arg(c, "_function_name"));
        switch (function) {
            case "get_categories": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map<String, Object> cat : StandIn.table("jegyhuCategories")) out.put(String.valueOf(cat.get("id")), cat);
                return answer(out, 0, "");
            }
            case "get_city_list": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map<String, Object> p : programs()) out.put(String.valueOf(p.get("City")), StandIn.obj("id", out.size() + 1,
                        "name", p.get("City"), "name_url", p.get("City"), "cnt", 1, "sortorder", out.size(), "isfixed", false, "sortorderfixed", 0));
                return answer(out, 0, "");
            }
            case "get_venue_list": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map<String, Object> p : programs()) out.put(String.valueOf(p.get("Venue_Id")), StandIn.obj("id", p.get("Venue_Id"),
                        "name", p.get("VenueName"), "name_url", p.get("VenueName"), "city", p.get("City"), "cnt", 1));
                return answer(StandIn.obj("venueList", out), 0, "");
            }
            case "get_event_list":
            case "get_event_list_count": {
                List<Object> categories = (List<Object>) in.getOrDefault("categories", List.of());
                List<Object> cities = (List<Object>) in.getOrDefault("cities", List.of());
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> p : programs()) {
                    if ((categories.isEmpty() || same(categories, p.get("ProgramType_Id")))
                            && (cities.isEmpty() || cities.contains(p.get("City")))) out.add(event(p));
                }
                if (function.equals("get_event_list_count")) return answer(StandIn.obj("EventCount", out.size(), "GroupByProgram", false), 0, "");
                return answer(StandIn.obj("Events", out, "Count", out.size(), "Pages", 1, "GroupByProgram", false), 0, "");
            }
            case "search": {
                String q = String.valueOf(in.getOrDefault("q", "")).toLowerCase(Locale.ROOT);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> p : programs()) if (String.valueOf(p.get("Name")).toLowerCase(Locale.ROOT).contains(q)) out.add(event(p));
                Map<String, Object> result = StandIn.obj("items", out, "itemcount", out.size(), "pagecount", 1);
                return answer(StandIn.obj("program", result, "event", result), 0, "");
            }
            case "get_toplist": {
                Object category = in.get("programtype_id");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> p : programs()) {
                    if (category != null && ((Number) category).intValue() != ((Number) p.get("ProgramType_Id")).intValue()) continue;
                    out.add(StandIn.obj("NetEvent_Id", p.get("NetEvent_Id"), "AlnoLor_Id", p.get("AlnoLor_Id"), "Program_Id", p.get("Program_Id"),
                            "ProgramName", p.get("Name"), "VenueName", p.get("VenueName"), "AuditName", p.get("AuditName"),
                            "City", p.get("City"), "EventDateFrom", p.get("EventDate"), "ProgramType_Id", p.get("ProgramType_Id"),
                            "NameDisplay", p.get("Name"), "ThumbURL", ""));
                }
                return answer(StandIn.obj("Items", out), 0, "");
            }
            case "get_slider_news":
            case "get_capital_news":
            case "get_normal_news": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map<String, Object> p : programs()) out.put(String.valueOf(p.get("AlnoLor_Id")), StandIn.obj("News_Id", p.get("AlnoLor_Id"),
                        "AlnoLor_Id", p.get("AlnoLor_Id"), "ProgramType_Id", p.get("ProgramType_Id"), "translations",
                        StandIn.obj("en", StandIn.obj("Lang", "en", "Title", p.get("Name"), "Subtitle", p.get("VenueName"), "Month", p.get("EventDate")))));
                return answer(out, 0, "");
            }
            case "get_program": {
                for (Map<String, Object> p : programs()) {
                    if (String.valueOf(p.get("AlnoLor_Id")).equals(String.valueOf(((Number) in.getOrDefault("alnolor_id", -1)).intValue()))) return answer(program(p), 0, "");
                }
                return answer(null, 404, "program not found");
            }
            case "get_tickets_by_external_id":
                return answer(owned("jegyhuTickets", seeded(in.get("external_id"))), 0, "");
            default:
                return answer(null, 400, "unknown function");
        }
    }

    private static boolean same(List<Object> ids, Object id) {
        for (Object x : ids) if (x instanceof Number && ((Number) x).intValue() == ((Number) id).intValue()) return true;
        return false;
    }

    private static Map<String, Object> event(Map<String, Object> p) {
        return StandIn.obj("NetEvent_Id", p.get("NetEvent_Id"), "AlnoLor_Id", p.get("AlnoLor_Id"), "ProgramGUID", "guid-" + p.get("AlnoLor_Id"),
                "NetVenue_Id", p.get("Venue_Id"), "Venue_Id", p.get("Venue_Id"), "NetAudit_Id", p.get("NetAudit_Id"), "NameDisplay", p.get("Name"),
                "VenueName", p.get("VenueName"), "AuditName", p.get("AuditName"), "ShortDescription", p.get("Description"),
                "EventDateFrom", p.get("EventDate"), "TicketAvailable", "1", "FavoriteCount", 0, "WatchedCount", 0, "IsFavorite", false,
                "IsWatched", false, "Rate", "0", "ThumbURL", "", "Lat", p.get("Lat"), "Lng", p.get("Lng"), "EventDateTS",
                LocalDateTime.parse(String.valueOf(p.get("EventDate")).replace(' ', 'T')).toEpochSecond(ZoneOffset.UTC), "Program_Id", p.get("Program_Id"));
    }

    private static Map<String, Object> program(Map<String, Object> p) {
        Map<String, Object> event = StandIn.obj("NetEvent_Id", p.get("NetEvent_Id"), "Event_Id", p.get("NetEvent_Id"), "EventStatus_Id", 1,
                "EventDate", p.get("EventDate"), "LastAvailableTickets", 20, "TicketAvailable", true, "NetAudit_Id", p.get("NetAudit_Id"));
        return StandIn.obj("AlnoLor_Id", p.get("AlnoLor_Id"), "Program_Id", p.get("Program_Id"), "NameURL", p.get("NameURL"),
                "Venue_Id", p.get("Venue_Id"), "NetAudit_Id", p.get("NetAudit_Id"), "Name", p.get("Name"), "VenueName", p.get("VenueName"),
                "AuditName", p.get("AuditName"), "ShortDescription", p.get("Description"), "Description", p.get("Description"),
                "ProgramSubtype_Id", 1, "Events", List.of(event), "AuditAddress", StandIn.obj("ZipCode", p.get("ZipCode"), "Street", p.get("Street"),
                        "Country", "Hungary", "City", p.get("City"), "Lat", p.get("Lat"), "Lng", p.get("Lng")), "Images", p.get("Images"),
                "ProgramType_Name", p.get("TypeName"), "ProgramSubtype_Name", null);
    }

    private static Map<String, Object> answer(Object payload, int code, String error) {
        Map<String, Object> m = StandIn.obj("error_code", code, "error", error);
        m.put("payload", payload);
        return m;
    }

    private static List<Map<String, Object>> programs() {
        return StandIn.table("jegyhuPrograms");
    }

    private static synchronized void seed() {
        if (!programs().isEmpty()) return;
        StandIn.table("jegyhuCategories").add(StandIn.obj("id", 1, "name", "Concert", "name_url", "concert", "cnt", 2, "cnt_s4", 0, "cnt_s5", 0, "systemtype", 1, "sortOrder", 1, "sub_categories", Map.of()));
        StandIn.table("jegyhuCategories").add(StandIn.obj("id", 2, "name", "Theatre", "name_url", "theatre", "cnt", 1, "cnt_s4", 0, "cnt_s5", 0, "systemtype", 1, "sortOrder", 2, "sub_categories", Map.of()));
        programs().add(program(201, 301, "Opera Gala", "Budapest", "Opera House", 1, "Concert", "2031-05-02 19:00:00",
                1061, "Andrassy ut 22", "47.5026", "19.0586", 2));
        programs().add(program(202, 302, "Jazz by the River", "Budapest", "Riverside Stage", 1, "Concert", "2031-06-10 20:00:00",
                1093, "Kozraktar utca 1", "47.4847", "19.0672", 1));
        programs().add(program(203, 303, "Hamlet", "Debrecen", "City Theatre", 2, "Theatre", "2031-07-21 18:30:00",
                4024, "Kossuth utca 10", "47.5316", "21.6273", 0));
    }

    private static Map<String, Object> program(int id, int netEvent, String name, String city, String venue, int type, String typeName, String date,
            int zip, String street, String lat, String lng, int images) {
        List<Map<String, Object>> gallery = new ArrayList<>();
        for (int n = 1; n <= images; n++) {
            String url = "https://tickets.example/images/" + id + "-" + n + ".jpg";
            gallery.add(StandIn.obj("Image_Id", n, "ImagePath", url, "ImageURLThumb", url, "ImageURLOriginal", url, "Alternative", false,
                    "ImageURLCrop", url, "ImageURLMedium", url, "ImageURLBig", url));
        }
        return StandIn.obj("AlnoLor_Id", id, "Program_Id", id, "NetEvent_Id", netEvent, "NameURL", name.toLowerCase(Locale.ROOT).replace(' ', '-'),
                "Venue_Id", id + 10, "NetAudit_Id", 3, "Name", name, "VenueName", venue, "AuditName", "Main hall", "City", city,
                "Description", name + " in " + city + ".", "ProgramType_Id", type, "TypeName", typeName, "EventDate", date,
                "ZipCode", zip, "Street", street, "Lat", lat, "Lng", lng, "Images", gallery);
    }
}
