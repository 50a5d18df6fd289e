// Stand-in: not the app's real servers. The Step2Stop wallet endpoints (Step2StopWebservice).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.util.List;
import java.util.Map;

/**
 * Step2Stop accounts under /api/v3/wallet/route4you/ of backend.example. An account is connected
 * to the signed-in user with its merge code (once; an unknown code or one that another user has
 * used is refused); the own card and the balance are those of the user's connected account, and a
 * user without one gets the card-not-found label that the app shows as "not connected".
 */
public final class Step2StopEndpoints {
    private static final String HOST = "backend.example";
    private static final String BASE = "/api/v3/wallet/route4you";

    private Step2StopEndpoints() {}

    public static void routes(StandIn.Routes r) {
        List<Map<String, Object>> accounts = StandIn.table("step2stopAccounts");
        accounts.add(account("s2s-1", "MERGE-1001", "Kovacs Vera", 1700,
                List.of(history("2026-11-02T08:15:00+01:00", -300, 1700), history("2026-10-30T17:40:00+01:00", 2000, 2000))));
        accounts.add(account("s2s-2", "MERGE-2002", "Nagy Anna", 0, List.of()));
        accounts.add(account("s2s-4", "MERGE-4004", "Toth Bence", 0, List.of()));
        accounts.add(account("s2s-3", "MERGE-3003", "Szabo Peter", 950, List.of(history("2026-11-05T12:00:00+01:00", -50, 950))));

        r.on("POST", HOST, BASE + "/connect", c -> {
            Object userId = c.user().get("id");
            String code = c.text(c.json(), "mergeCode", true).trim();
            Map<String, Object> account = accounts.stream().filter(a -> code.equalsIgnoreCase((String) a.get("mergeCode"))).findFirst()
                    .orElseThrow(() -> refuse(400, "label_error_step2stop_invalid_merge_code", "mergeCode"));
            if (account.get("userId") != null && !account.get("userId").equals(userId)) {
                throw refuse(400, "label_error_step2stop_merge_code_used", "mergeCode");
            }
            account.put("userId", userId);
            return null;
        });
        r.on("GET", HOST, BASE + "/card/own", c -> card(own(accounts, c.user().get("id"))));
        r.on("GET", HOST, BASE + "/balance", c -> obj("balance", own(accounts, c.user().get("id")).get("balance")));
    }

    private static Map<String, Object> own(List<Map<String, Object>> accounts, Object userId) {
        return accounts.stream().filter(a -> userId.equals(a.get("userId"))).findFirst()
                .orElseThrow(() -> refuse(404, "label_error_step2stop_card_not_found", null));
    }

    private static Map<String, Object> card(Map<String, Object> a) {
        return obj("id", a.get("id"), "name", a.get("name"), "step2stopUserId", "u-" + a.get("id"), "userName", a.get("name"),
                "userEmail", a.get("id") + "@step2stop.example", "timeOfRegistration", "2026-10-01T10:00:00+02:00",
                "balance", a.get("balance"), "registrationStatus", "CREATED", "transactionHistory", a.get("history"),
                "registrationHistory", List.of(obj("createdAt", "2026-10-01T10:00:00+02:00", "success", true, "mergeCode", a.get("mergeCode"))));
    }

    private static Map<String, Object> account(String id, String mergeCode, String name, int balance, List<Map<String, Object>> history) {
        Map<String, Object> a = obj("id", id, "mergeCode", mergeCode, "name", name, "balance", balance, "history", history);
        a.put("userId", null);
        return a;
    }

    private static Map<String, Object> history(String at, int used, int balance) {
        return obj("createdAt", at, "usedAmount", used, "balance", balance, "success", true, "couponId", "c-" + at.substring(0, 10));
    }
}
