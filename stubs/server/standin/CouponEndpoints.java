// Stand-in: not the app's real servers. The coupon endpoints (CouponWebService, CouponValidatorWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Coupons under /api/v2/wallet/coupon/: a user's valid coupons (each with the user's own code,
 * favourite flag and request status), favourite toggle, request (plain, or multipart with
 * attachDocumentImage1..5), city-card check (the status of the user's city card application); the terms article (a row of "articles", served by NewsEndpoints' article/{id}). A
 * validator (a user with the three coupon permissions) lists the coupons it may redeem, redeems a
 * customer's code once, and reads a coupon's usage statistics, paged.
 */
public final class CouponEndpoints {
    private static final String HOST = "api.townapp.example";
    private static final String BASE = "/api/v2/wallet/coupon/";
    static final List<String> VALIDATOR_PERMISSIONS = List.of(
            "smartcity.public.admin.mobile.coupon.handlegetusablecouponsbyvalidator",
            "smartcity.public.admin.mobile.coupon.handlecouponusebyvalidator",
            "smartcity.public.admin.mobile.coupon.handlegetusedcouponstatisticsbyvalidator");

    private CouponEndpoints() {}

    public static void routes(StandIn.Routes r) {
        seed();
        r.on("GET", HOST, BASE + "valid", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> coupon : new ArrayList<>(StandIn.table("coupons"))) out.add(view(coupon, c.user()));
            return out;
        });
        r.on("GET", HOST, BASE + "valid/{couponId}", c -> view(coupon(c.param("couponId")), c.user()));
        r.on("PUT", HOST, BASE + "favorite/{couponId}", c -> {
            Map<String, Object> state = state(coupon(c.param("couponId")), c.user());
            state.put("favorite", !Boolean.TRUE.equals(state.get("favorite")));
            return null;
        });
        r.on("POST", HOST, BASE + "requested/{couponId}", c -> {
            Map<String, Object> coupon = coupon(c.param("couponId"));
            Map<String, Object> state = state(coupon, c.user());
            int documents = 0;
            if (String.valueOf(c.header("Content-Type")).startsWith("multipart/")) {
                for (Call.Part part : c.parts()) {
                    if (part.name == null || !part.name.matches("attachDocumentImage[1-5]")) throw refuse(400, "invalid_attachment", part.name);
                    if (part.data.length > 0) documents++;
                }
            }
            if (Boolean.TRUE.equals(coupon.get("attachDocument")) && documents == 0) throw refuse(400, "document_required", "attachDocumentImage1");
            if (!"not_requested".equals(state.get("requestStatus"))) throw refuse(400, "coupon_already_requested", null);
            state.put("requestStatus", "requested");
            state.put("documents", documents);
            return null;
        });
        r.on("GET", HOST, BASE + "requested/citycard-check", c -> {
            Map<String, Object> card = StandIn.find("cityCards", "userId", c.user().get("id"));
            return obj("cityCardStatus", card == null ? "not_requested" : card.get("status"));
        });
        r.on("GET", HOST, BASE + "usable-by-validator", c -> {
            validator(c);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> coupon : new ArrayList<>(StandIn.table("coupons"))) {
                out.add(obj("id", coupon.get("id"), "title", coupon.get("title"), "discount", coupon.get("discount"),
                        "couponCodeType", coupon.get("couponCodeType"), "validFrom", coupon.get("validFrom"), "validUntil", coupon.get("validUntil")));
            }
            return StandIn.page(c, out);
        });
        r.on("PUT", HOST, BASE + "{couponId}/use-by-validator", c -> {
            validator(c);
            Map<String, Object> coupon = coupon(c.param("couponId"));
            String code = c.text(c.json(), "couponCode", true);
            Map<String, Object> owner = null;
            for (Map<String, Object> s : new ArrayList<>(StandIn.table("couponStates"))) {
                if (s.get("couponId").equals(coupon.get("id")) && code.equals(s.get("couponCode"))) owner = s;
            }
            if (owner == null) throw refuse(400, "invalid_coupon_code", "couponCode");
            synchronized (owner) {
                if (owner.get("usedAt") != null) throw refuse(400, "coupon_already_used", "couponCode");
                owner.put("usedAt", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString());
            }
            return null;
        });
        r.on("GET", HOST, BASE + "{couponId}/used-statistics-by-validator", c -> {
            validator(c);
            Map<String, Object> coupon = coupon(c.param("couponId"));
            List<Object> used = new ArrayList<>();
            for (Map<String, Object> s : new ArrayList<>(StandIn.table("couponStates"))) {
                if (s.get("couponId").equals(coupon.get("id")) && s.get("usedAt") != null) {
                    used.add(obj("couponCode", s.get("couponCode"), "dateOfUsed", s.get("usedAt")));
                }
            }
            // The discount as the number that the app puts its unit to (discountType), not the coupon's own text.
            long amount = ((Number) coupon.get("discountAmount")).longValue();
            return obj("title", coupon.get("title"), "discount", String.valueOf(amount), "sumUsedCoupons", used.size(),
                    "sumDiscount", amount * used.size(), "usedCoupons", StandIn.page(c, used), "discountType", coupon.get("discountType"));
        });
    }

    private static void seed() {
        List<Map<String, Object>> coupons = StandIn.table("coupons");
        synchronized (coupons) {
            if (!coupons.isEmpty()) return;
            coupons.add(obj("id", "c1", "title", "Thermal bath", "discount", "20%", "discountType", "percentage_discount_type",
                    "discountAmount", 20, "couponCodeType", "generated_code", "attachDocument", false,
                    "validFrom", "2024-01-01T00:00:00Z", "validUntil", "2099-12-31T23:59:59Z", "contentId", "tc1",
                    "description", "A fifth off a day ticket."));
            coupons.add(obj("id", "c2", "title", "Museum pass", "discount", "1000 HUF", "discountType", "huf_discount_type",
                    "discountAmount", 1000, "couponCodeType", "requested_coupon_code", "attachDocument", true,
                    "validFrom", "2024-01-01T00:00:00Z", "validUntil", "2099-12-31T23:59:59Z", "contentId", "tc1",
                    "description", "For students: send a photo of your student card."));
            coupons.add(obj("id", "c3", "title", "Bike rental", "discount", "10%", "discountType", "percentage_discount_type",
                    "discountAmount", 10, "couponCodeType", "marketing_coupon_code", "attachDocument", false,
                    "validFrom", "2024-01-01T00:00:00Z", "validUntil", "2099-12-31T23:59:59Z", "attachedSurveyId", "s-city",
                    "surveyStatus", "published", "description", "Answer the city survey for a tenth off a day's rental."));
        }
        StandIn.table("articles").add(obj("articleId", "tc1", "title", "Coupon terms", "url", "https://docs.example/coupon-terms",
                "content", "<p>One coupon a person; it can be redeemed once.</p>"));
        StandIn.table("users").add(obj("id", "7a1c0e5b2d4f6a8091b2c3d4e5f60718", "email", "merchant@townapp.example",
                "password", "Merchant1234", "firstName", "Mia", "lastName", "Merchant", "emailConfirmed", true,
                "status", obj("name", "Active", "label", "active"), "permissionList", VALIDATOR_PERMISSIONS));
    }

    private static Map<String, Object> coupon(String id) {
        Map<String, Object> coupon = StandIn.find("coupons", "id", id);
        if (coupon == null) throw refuse(404, "coupon_not_found", null);
        return coupon;
    }

    /** The user's own state of a coupon (code, favourite, request status), made on first sight. */
    private static Map<String, Object> state(Map<String, Object> coupon, Map<String, Object> user) {
        List<Map<String, Object>> states = StandIn.table("couponStates");
        synchronized (states) {
            for (Map<String, Object> s : states) {
                if (s.get("couponId").equals(coupon.get("id")) && s.get("userId").equals(user.get("id"))) return s;
            }
            Map<String, Object> s = obj("couponId", coupon.get("id"), "userId", user.get("id"), "favorite", false,
                    "requestStatus", "not_requested", "couponCode", String.valueOf(4000000 + 7919 * (states.size() + 1)));
            states.add(s);
            return s;
        }
    }

    private static Map<String, Object> view(Map<String, Object> coupon, Map<String, Object> user) {
        Map<String, Object> s = state(coupon, user);
        // A coupon with a survey gives its code once the user has answered the survey.
        Object survey = coupon.get("attachedSurveyId");
        boolean earned = survey == null || SurveyEndpoints.answered(survey, (String) user.get("id"));
        return obj("id", coupon.get("id"), "title", coupon.get("title"), "discount", coupon.get("discount"),
                "imageUrl", "https://api.townapp.example/media/coupon-" + coupon.get("id") + ".png", "logoUrl", null,
                "couponCode", earned ? s.get("couponCode") : "", "couponCodeType", coupon.get("couponCodeType"),
                "validFrom", coupon.get("validFrom"), "validUntil", coupon.get("validUntil"),
                "requestStatus", s.get("requestStatus"), "attachDocument", coupon.get("attachDocument"),
                "description", coupon.get("description"), "favorite", s.get("favorite"), "contentId", coupon.get("contentId"),
                "places", List.of(), "attachedSurveyId", survey, "surveyStatus", coupon.get("surveyStatus"));
    }

    private static void validator(Call c) {
        Object permissions = c.user().get("permissionList");
        if (!(permissions instanceof List) || !((List<?>) permissions).containsAll(VALIDATOR_PERMISSIONS)) {
            throw refuse(403, "forbidden", null);
        }
    }
}
