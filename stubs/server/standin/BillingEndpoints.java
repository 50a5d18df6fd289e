// Stand-in: not the app's real servers. The billing data endpoints (BillingWebService).
package standin;

import static standin.StandIn.refuse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A registered user's billing profiles under /api/v2/user/billing: GET and POST (answers the new
 * id as a JSON string), PUT and DELETE "{billingId}". A tax number, when given, is 8-1-2 digits.
 */
public final class BillingEndpoints {
    private static final String HOST = "api.townapp.example";
    private static final String BASE = "/api/v2/user/billing";
    private static final String[] FIELDS = {"name", "country", "zipCode", "city", "nameOfPublicSpace",
            "typeOfPublicSpace", "houseNumberAndOther"};

    private BillingEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("GET", HOST, BASE, c -> {
            Object owner = c.user().get("id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : new ArrayList<>(StandIn.table("billings"))) {
                if (owner.equals(b.get("owner"))) {
                    Map<String, Object> copy = new java.util.LinkedHashMap<>(b);
                    copy.remove("owner");
                    out.add(copy);
                }
            }
            return out;
        });
        r.on("POST", HOST, BASE, c -> {
            Map<String, Object> billing = StandIn.obj("billingId", StandIn.newId(), "owner", c.user().get("id"));
            fill(c, billing);
            List<Map<String, Object>> billings = StandIn.table("billings");
            synchronized (billings) {
                billings.add(billing);
            }
            return billing.get("billingId");
        });
        r.on("PUT", HOST, BASE + "/{billingId}", c -> {
            fill(c, own(c));
            return null;
        });
        r.on("DELETE", HOST, BASE + "/{billingId}", c -> {
            Map<String, Object> billing = own(c);
            List<Map<String, Object>> billings = StandIn.table("billings");
            synchronized (billings) {
                billings.remove(billing);
            }
            return null;
        });
    }

    private static Map<String, Object> own(Call c) {
        Object owner = c.user().get("id");
        for (Map<String, Object> b : new ArrayList<>(StandIn.table("billings"))) {
            if (b.get("billingId").equals(c.param("billingId")) && owner.equals(b.get("owner"))) return b;
        }
        throw refuse(404, "billing_not_found", null);
    }

    private static void fill(Call c, Map<String, Object> billing) throws Exception {
        Map<String, Object> json = c.json();
        for (String field : FIELDS) billing.put(field, c.text(json, field, true));
        String tax = c.text(json, "taxNumber", false);
        if (tax == null) tax = "";
        if (!tax.isEmpty() && !tax.matches("[0-9]{8}-[0-9]-[0-9]{2}")) throw refuse(400, "invalid_tax_number", "taxNumber");
        billing.put("taxNumber", tax);
    }
}
