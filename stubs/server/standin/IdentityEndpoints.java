// Stand-in: not the app's real servers. The identity (IAM) and user endpoints of IAMWebService and UserWebService.
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Users live in the "users" table (seed.json), with their password; mails that a real server would
 * send (email confirmation, password reset) go to the "mail" table, readable at
 * GET https://auth-portal.example/stand-in/mail?to=ADDRESS.
 */
public final class IdentityEndpoints {
    static final String IAM = "auth-portal.example";
    static final String USER = "city-portal.example";
    static final String MANAGEMENT = "/api/v1/iam-management/";
    static final String LOGIN_COOKIE = "idsrv";
    private static final List<String> PROFILE_FIELDS = List.of("firstName", "lastName", "birthName", "picture",
            "motherName", "birthDate", "nameDay", "birthPlace", "gender", "phoneNumber", "contactDetails");
    private static final Map<String, String> LOGINS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> SAGAS = new ConcurrentHashMap<>();
    /** The addresses that the Places SDK stand-in's autocomplete answers from: country, city, street. */
    private static final List<List<String>> ADDRESSES = List.of(
            List.of("hu", "Budapest", "Andrássy út"), List.of("hu", "Budapest", "Andor utca"),
            List.of("hu", "Budapest", "Bartók Béla út"), List.of("hu", "Budapest", "Váci utca"),
            List.of("hu", "Debrecen", "Piac utca"), List.of("hu", "Szeged", "Kárász utca"),
            List.of("at", "Wien", "Andreasgasse"));

    private IdentityEndpoints() {}

    public static void routes(StandIn.Routes r) {
        r.on("POST", IAM, "/connect/token", IdentityEndpoints::token);
        r.on("POST", IAM, "/connect/revocation", c -> {
            StandIn.revoke(c.form("token"));
            return null;
        });
        r.on("POST", IAM, MANAGEMENT + "account/register", IdentityEndpoints::register);
        r.on("GET", IAM, MANAGEMENT + "account/register/status/{sagaId}", c -> {
            Map<String, Object> saga = SAGAS.get(c.param("sagaId"));
            if (saga == null) throw refuse(404, "saga_not_found", null);
            return saga;
        });
        r.on("POST", IAM, MANAGEMENT + "account/login", IdentityEndpoints::login);
        r.on("GET", IAM, MANAGEMENT + "account/{partnerId}/token", c -> {
            String userId = c.cookie(LOGIN_COOKIE) == null ? null : LOGINS.get(c.cookie(LOGIN_COOKIE));
            if (userId == null || StandIn.find("users", "id", userId) == null) throw refuse(401, "unauthorized", null);
            return StandIn.issue(userId, false).access;
        });
        r.on("POST", IAM, MANAGEMENT + "account/partnerconsent/{partnerId}", c -> {
            Map<String, Object> user = c.user();
            synchronized (user) {
                @SuppressWarnings("unchecked")
                List<Object> consents = (List<Object>) user.computeIfAbsent("consents", k -> new ArrayList<>());
                if (!consents.contains(c.param("partnerId"))) consents.add(c.param("partnerId"));
            }
            return null;
        });
        r.on("GET", IAM, "/account/confirmemail", IdentityEndpoints::confirmEmail);
        r.on("POST", IAM, MANAGEMENT + "account/forgotpassword", c -> {
            Map<String, Object> user = StandIn.find("users", "email", lower(c.text(c.json(), "email", true)));
            if (user == null) throw refuse(404, "user_not_found", "email");
            mail(user, "reset");
            return null;
        });
        r.on("POST", IAM, MANAGEMENT + "account/resetpassword", IdentityEndpoints::resetPassword);
        r.on("GET", IAM, MANAGEMENT + "user/me", c -> profile(c.user()));
        r.on("GET", IAM, MANAGEMENT + "profile/me", c -> profile(c.user()));
        r.on("PUT", IAM, MANAGEMENT + "user/me", IdentityEndpoints::updateProfile);
        r.on("PUT", IAM, MANAGEMENT + "user/password", IdentityEndpoints::changePassword);
        // The Places SDK stand-in: the streets of the country whose city and name start with the query's words.
        r.on("GET", "api.townapp.example", "/places/autocomplete", c -> {
            List<String> words = new ArrayList<>();
            for (String w : lower(c.query("input")).split("\\s+")) if (!w.isEmpty()) words.add(w);
            List<String> streets = new ArrayList<>();
            for (List<String> a : ADDRESSES) {
                if (!a.get(0).equals(lower(c.query("country"))) || words.isEmpty()) continue;
                List<String> names = new ArrayList<>(List.of(lower(a.get(1) + " " + a.get(2)).split(" ")));
                boolean all = true;
                for (String w : words) {
                    String hit = names.stream().filter(n -> n.startsWith(w)).findFirst().orElse(null);
                    if (hit == null) { all = false; break; }
                    names.remove(hit);
                }
                if (all) streets.add(a.get(2));
            }
            return streets;
        });
        // Moves the clock by which access tokens expire (refresh tokens do not), as time passing would.
        r.on("POST", IAM, "/stand-in/clock", c -> {
            StandIn.advanceClock(Long.parseLong(c.query("seconds")));
            return null;
        });
        r.on("GET", IAM, "/stand-in/mail", c -> {
            List<Map<String, Object>> mails = new ArrayList<>();
            for (Map<String, Object> mail : new ArrayList<>(StandIn.table("mail"))) {
                if (lower(c.query("to")).equals(mail.get("to"))) mails.add(mail);
            }
            return mails;
        });

        r.on("POST", USER, "/api/v2/iam/auth/web/open", c -> {
            Object userId = c.json().get("userId");
            StandIn.Session s = StandIn.issue(userId == null ? "guest-" + StandIn.newId() : userId.toString(), true);
            return obj("accessToken", s.access, "userId", s.userId);
        });
        r.on("GET", USER, "/api/v2/iam/user-partner/feature", c -> {
            String type = c.session().guest ? "guest" : "user";
            List<Object> features = new ArrayList<>();
            for (Map<String, Object> f : new ArrayList<>(StandIn.table("features"))) {
                if (type.equals(f.get("userType"))) features.add(f.get("name"));
            }
            // A user's own permissions (the coupon validator's, say) come on top of its type's features.
            Object own = c.session().guest ? null : c.user().get("permissionList");
            if (own instanceof List) features.addAll((List<?>) own);
            return obj("features", features);
        });
        r.on("DELETE", USER, "/api/v4/user/self-delete", c -> {
            Map<String, Object> user = c.user();
            StandIn.table("users").remove(user);
            StandIn.revokeUser(String.valueOf(user.get("id")));
            LOGINS.values().removeIf(user.get("id")::equals);
            return null;
        });
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static Object token(Call c) throws Exception {
        String grant = String.valueOf(c.form("grant_type"));
        StandIn.Session s;
        if (grant.equals("password")) {
            Map<String, Object> user = StandIn.find("users", "email", lower(c.form("username")));
            if (user == null || !String.valueOf(user.get("password")).equals(c.form("password"))) {
                throw StandIn.oauthError(400, "invalid_grant", "invalid_username_or_password");
            }
            s = StandIn.issue(String.valueOf(user.get("id")), false);
        } else if (grant.equals("refresh_token")) {
            s = StandIn.renew(String.valueOf(c.form("refresh_token")));
            if (s == null) throw StandIn.oauthError(400, "invalid_grant", "invalid_refresh_token");
        } else {
            throw StandIn.oauthError(400, "unsupported_grant_type", grant);
        }
        return obj("access_token", s.access, "token_type", "Bearer", "refresh_token", s.refresh,
                "expires_in", StandIn.TOKEN_SECONDS, "scope", "api offline_access");
    }

    /** Password rules of the app's forms (validation3/PasswordRules.kt). */
    private static void checkPassword(String password, String field) {
        if (password == null || password.length() < 8 || password.length() > 50 || !password.matches(".*\\d.*")
                || !password.matches(".*\\p{Ll}.*") || !password.matches(".*\\p{Lu}.*")) {
            throw refuse(400, "password_too_weak", field);
        }
    }

    private static Object register(Call c) throws Exception {
        Map<String, Object> body = c.json();
        String email = lower(c.text(body, "email", true));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw refuse(400, "invalid_email", "email");
        String password = (String) body.get("password");
        checkPassword(password, "password");
        Map<String, Object> user = obj("id", StandIn.newId(), "email", email, "password", password,
                "firstName", c.text(body, "firstName", true), "lastName", c.text(body, "lastName", true),
                "emailConfirmed", false, "status", obj("name", "Registered", "label", "registered"));
        List<Map<String, Object>> users = StandIn.table("users");
        synchronized (users) {
            if (StandIn.find("users", "email", email) != null) throw refuse(409, "email_already_registered_label", "email");
            users.add(user);
        }
        mail(user, "confirm");
        String sagaId = StandIn.newId();
        SAGAS.put(sagaId, obj("status", "Succeeded", "id", sagaId, "error", null));
        return obj("sagaId", sagaId);
    }

    private static Object login(Call c) throws Exception {
        Map<String, Object> body = c.json();
        Map<String, Object> user = StandIn.find("users", "email", lower(c.text(body, "userName", false)));
        if (user == null || !String.valueOf(user.get("password")).equals(body.get("password"))) {
            throw refuse(400, "API_IAM-MANAGEMENT_V1_LOGINPROBLEM", "password");
        }
        String cookie = StandIn.newId();
        LOGINS.put(cookie, String.valueOf(user.get("id")));
        return StandIn.Reply.empty(200).header("Set-Cookie", LOGIN_COOKIE + "=" + cookie + "; Path=/; Secure; HttpOnly");
    }

    private static void mail(Map<String, Object> user, String kind) {
        String token = StandIn.newId();
        synchronized (user) {
            user.put(kind + "Token", token);
        }
        StandIn.table("mail").add(obj("to", user.get("email"), "kind", kind, "token", token));
    }

    /** Takes the user's one-time token of this kind if it matches. */
    private static boolean takeToken(Map<String, Object> user, String kind, String token) {
        synchronized (user) {
            if (token == null || !token.equals(user.get(kind + "Token"))) return false;
            user.remove(kind + "Token");
            return true;
        }
    }

    private static Object confirmEmail(Call c) {
        Map<String, Object> user = StandIn.find("users", "email", lower(c.query("email")));
        if (user == null) throw refuse(404, "user_not_found", "email");
        if (!takeToken(user, "confirm", c.query("token"))) throw refuse(400, "confirm_token_expired_or_invalid", "token");
        synchronized (user) {
            user.put("emailConfirmed", true);
            user.put("status", obj("name", "Active", "label", "active"));
        }
        return null;
    }

    private static Object resetPassword(Call c) throws Exception {
        Map<String, Object> body = c.json();
        Map<String, Object> user = StandIn.find("users", "email", lower(c.text(body, "email", true)));
        if (user == null) throw refuse(404, "user_not_found", "email");
        String password = (String) body.get("password");
        checkPassword(password, "password");
        if (!takeToken(user, "reset", (String) body.get("token"))) throw refuse(400, "pw_token_expired_or_invalid", "token");
        synchronized (user) {
            user.put("password", password);
        }
        StandIn.revokeUser(String.valueOf(user.get("id")));
        return null;
    }

    private static Object changePassword(Call c) throws Exception {
        Map<String, Object> user = c.user();
        Map<String, Object> body = c.json();
        if (!String.valueOf(user.get("password")).equals(body.get("oldPassword"))) {
            throw refuse(400, "incorrect_password", "oldPassword");
        }
        String password = (String) body.get("newPassword");
        checkPassword(password, "newPassword");
        synchronized (user) {
            user.put("password", password);
        }
        return null;
    }

    private static Object updateProfile(Call c) throws Exception {
        Map<String, Object> user = c.user();
        Map<String, Object> body = c.json();
        c.text(body, "firstName", true);
        c.text(body, "lastName", true);
        synchronized (user) {
            for (String field : PROFILE_FIELDS) user.put(field, body.get(field));
        }
        return null;
    }

    /** The user as ProfileDto. */
    static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        synchronized (user) {
            profile.put("id", user.get("id"));
            profile.put("email", user.get("email"));
            for (String field : PROFILE_FIELDS) profile.put(field, user.get(field));
            profile.put("status", user.get("status"));
        }
        return profile;
    }
}
