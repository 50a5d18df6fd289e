// Stand-in: not the app's real servers. The survey endpoints (SurveyWebService).
package standin;

import static standin.StandIn.obj;
import static standin.StandIn.refuse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Surveys under /api/v1/survey/ of city-portal.example: the answerable list (a one-time survey that
 * the user has answered leaves it), a survey's questions, and answers (v1 JSON, v2 multipart with
 * up to three files for marketing surveys). Required questions without an answer and choices that
 * the question does not offer are refused with the question's guid as formProperty. The success
 * message names the single choices picked.
 */
public final class SurveyEndpoints {
    private static final String HOST = "city-portal.example";

    private SurveyEndpoints() {}

    public static void routes(StandIn.Routes r) {
        List<Map<String, Object>> surveys = StandIn.table("surveys");
        Map<String, Object> district = question("q-district", "simpleChoice", "Where do you live?", false, List.of("buda", "pest"));
        district.put("dropdown", true);
        surveys.add(survey("s-city", "City services", true, "common", "How do you find the city's services?",
                question("q-name", "freeText", "What should we improve?", true, null),
                question("q-often", "simpleChoice", "How often do you use them?", true, List.of("weekly", "monthly")),
                question("q-what", "multipleChoice", "Which do you use?", false, List.of("parking", "transport", "events")),
                district));
        surveys.add(survey("s-promo", "Photo contest", false, "marketing", "Send us your best photo of the city.",
                question("q-photo", "imageChoice", "Your photo", false, List.of("photo", "second", "third"))));
        surveys.get(1).put("answerableMultipleTimes", true);

        r.on("GET", HOST, "/api/v1/survey/mobile", c -> {
            String user = (String) c.user().get("id");
            String multiple = c.query("answerableMultipleTimes");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : new ArrayList<>(surveys)) {
                boolean repeatable = Boolean.TRUE.equals(s.get("answerableMultipleTimes"));
                if (multiple != null && Boolean.parseBoolean(multiple) != repeatable) continue;
                if (!repeatable && answered(s.get("guid"), user)) continue;
                out.add(obj("guid", s.get("guid"), "name", s.get("name"), "anonymous", s.get("anonymous")));
            }
            return out;
        });
        r.on("GET", HOST, "/api/v1/survey/get/{guid}", c -> {
            c.user();
            return details(c.param("guid"));
        });
        r.on("POST", HOST, "/api/v1/survey/answer/{guid}", c ->
                answer(c, StandIn.parse(new String(c.body(), StandardCharsets.UTF_8)), 0));
        r.on("POST", HOST, "/api/v2/survey/answer/{guid}", c -> {
            Object answers = null;
            int files = 0;
            for (Call.Part p : c.parts()) {
                if (p.name.equals("answerBody")) answers = StandIn.parse(p.text());
                else if (p.name.startsWith("optionalFile") && p.data.length > 0) files++;
            }
            return answer(c, answers, files);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> answer(Call c, Object body, int files) {
        String user = (String) c.user().get("id");
        Map<String, Object> survey = details(c.param("guid"));
        if (!(body instanceof List)) throw refuse(400, "invalid_body", null);
        Map<String, Object> given = new java.util.HashMap<>();
        List<String> chosen = new ArrayList<>();
        for (Object a : (List<Object>) body) {
            if (a instanceof Map) given.put(String.valueOf(((Map<String, Object>) a).get("guid")), ((Map<String, Object>) a).get("answer"));
        }
        for (Map<String, Object> q : (List<Map<String, Object>>) survey.get("questions")) {
            Object value = given.get(q.get("guid"));
            boolean empty = value == null || String.valueOf(value).isBlank() || value instanceof List && ((List<?>) value).isEmpty();
            if (empty && Boolean.TRUE.equals(q.get("isRequired"))) throw refuse(400, "answer_required", (String) q.get("guid"));
            List<Map<String, Object>> choices = (List<Map<String, Object>>) q.get("answers");
            if (empty || choices == null) continue;
            List<Object> picked = value instanceof List ? (List<Object>) value : List.of(value);
            for (Object p : picked) {
                Map<String, Object> choice = choices.stream().filter(ch -> ch.get("guid").equals(p)).findFirst()
                        .orElseThrow(() -> refuse(400, "invalid_choice", (String) q.get("guid")));
                if (q.get("type").equals("simpleChoice")) chosen.add((String) choice.get("label"));
            }
        }
        if (!Boolean.TRUE.equals(survey.get("answerableMultipleTimes")) && answered(survey.get("guid"), user)) {
            throw refuse(409, "survey_already_answered", null);
        }
        StandIn.table("surveyAnswers").add(obj("survey", survey.get("guid"), "user", user, "answers", given, "files", files));
        return obj("successMessage", "Thank you! " + given.size() + " answers" + (files > 0 ? " and " + files + " files" : "")
                + " to " + survey.get("name") + " were received" + (chosen.isEmpty() ? "" : " (" + String.join(", ", chosen) + ")") + ".");
    }

    static boolean answered(Object survey, String user) {
        for (Map<String, Object> a : new ArrayList<>(StandIn.table("surveyAnswers"))) {
            if (a.get("survey").equals(survey) && a.get("user").equals(user)) return true;
        }
        return false;
    }

    private static Map<String, Object> details(String guid) {
        Map<String, Object> survey = StandIn.find("surveys", "guid", guid);
        if (survey == null) throw refuse(404, "survey_not_found", null);
        return survey;
    }

    private static Map<String, Object> survey(String guid, String name, boolean anonymous, String type, String description, Object... questions) {
        return obj("guid", guid, "name", name, "anonymous", anonymous, "description", description, "answerableMultipleTimes", false,
                "questions", new ArrayList<>(List.of(questions)), "surveyType", obj("name", type, "label", type));
    }

    private static Map<String, Object> question(String guid, String type, String text, boolean required, List<String> choices) {
        List<Map<String, Object>> answers = null;
        if (choices != null) {
            answers = new ArrayList<>();
            for (String ch : choices) answers.add(obj("guid", guid + "-" + ch, "label", ch.substring(0, 1).toUpperCase() + ch.substring(1)));
        }
        return obj("guid", guid, "type", type, "question", text, "isRequired", required, "answers", answers, "dropdown", false);
    }
}
