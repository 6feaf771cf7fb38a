package ai.syrezo.beauty.host.backend;

import static ai.syrezo.beauty.host.backend.Backend.obj;
import static ai.syrezo.beauty.host.backend.Backend.on;
import static ai.syrezo.beauty.host.backend.Backend.str;

import ai.syrezo.beauty.host.backend.Backend.Fail;
import ai.syrezo.beauty.host.backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Stand-in for the server's skin side: a skin test stores the photo and the report that {@link Analyzer} measures
 * from its pixels; the report, its detect images (the photo with the found places), the history and the change
 * between the last two tests, the skin status and tags the user marks, the solutions of seed.json with their likes
 * and the replies to their topics, the test counts, the eyebrow features and saves.
 */
final class Skin {
    static final List<JsonObject> REPORTS = new ArrayList<>();
    private static final String[] PART_RESULTS = {"summary", "dryOily", "texture", "sensitive", "skinColor"};
    private static final String[] PROBLEMS = {"smoothness", "darkCircle", "pockmark", "blackhead", "pore", "spot", "wrinkle", "fullface"};
    private static final String[] DETECTS = {"fullface", "blackhead", "pore", "wrinkle", "sensitive", "spot"};
    private static final String[] CHANGES = {"summary", "blackhead", "pore", "wrinkle", "sensitive", "spot"};
    private static final List<JsonObject> REPLIES = new ArrayList<>();
    private static final Map<String, Set<String>> LIKED = new HashMap<>();
    private static int eyebrowSaves;

    private Skin() {
    }

    static void routes() {
        on("POST", "api/skin/analyze", r -> {
            JsonObject me = r.userOrNull();
            String owner = me == null ? "" : str(me, "id");
            JsonObject report = analyze(r.files.get("imageFile"), r.params.containsKey("sharpness") ? Float.parseFloat(r.p("sharpness")) : 1f);
            boolean asked = r.params.containsKey("selfAnalyze");
            // Whose face it is goes unasked on a user's first test, which counts as their own.
            boolean ask = !asked && hasTests(owner, 1);
            report.addProperty("selfAnalyze", asked ? r.num("selfAnalyze", 1) : 1);
            report.addProperty("sex", me == null || me.get("sex").getAsInt() == 0 ? 2 : me.get("sex").getAsInt());
            report.addProperty("_owner", owner);
            REPORTS.add(0, report);
            return obj("id", str(report, "id"), "showSelfSelect", ask ? 1 : 0);
        });
        on("GET", "api/skin/report/self/get", r -> obj("showSelfSelect", hasTests(str(r.user(), "id"), 0) ? 1 : 0));
        on("POST", "api/skin/report/self/set", r -> {
            JsonObject report = report(r, r.p("reportId"));
            report.addProperty("selfAnalyze", r.num("selfAnalyze", 1) == 1 ? 1 : 0);
            return obj("reportId", str(report, "id"), "selfAnalyze", report.get("selfAnalyze"));
        });
        on("GET", "api/skin/report/detect", r -> {
            JsonObject report = report(r, r.p("reportId"));
            JsonArray list = new JsonArray();
            JsonObject parts = Backend.seed.getAsJsonObject("parts");
            for (String type : DETECTS) {
                JsonObject part = parts.getAsJsonObject(type);
                JsonObject found = report.getAsJsonObject("_findings").getAsJsonObject(type);
                String desc = "fullface".equals(type) ? str(part, "detectStandard") : part.get("partName").getAsString() + "：检测到" + found.get("count") + "处";
                list.add(obj("partType", type, "partName", part.get("partName"), "detectStandard", part.get("detectStandard"),
                        "subDetects", Backend.array(Collections.singletonList(obj("name", part.get("partName"),
                                "imageUrl", report.get("_photo"), "thumbUrl", report.get("_photo"), "desc", desc,
                                "locationPoints", found.get("points"))))));
            }
            return obj("reportId", str(report, "id"), "list", list);
        });
        on("GET", "api/skin/report/*", r -> {
            JsonObject report = report(r, r.arg(0));
            JsonObject v = report.deepCopy();
            String owner = str(report, "_owner");
            List<JsonObject> mine = reports(owner);
            int at = mine.indexOf(report);
            long times = owner.isEmpty() ? 1 : mine.subList(at, mine.size()).stream().filter(x -> month(x).equals(month(report))).count();
            boolean changed = at >= 0 && at + 1 < mine.size() && Math.abs(score(report, "summary") - score(mine.get(at + 1), "summary")) >= 10;
            boolean mark = !owner.isEmpty() && report.get("selfAnalyze").getAsInt() == 1 && !report.has("skinStatus") && !report.has("_marked");
            if (!owner.isEmpty()) {
                report.addProperty("_marked", true);
            }
            int tasks = owner.isEmpty() ? 0 : Tracking.tasks(owner).size();
            v.add("user", owner.isEmpty() ? null : Accounts.brief(owner));
            v.addProperty("testTimesOfMonth", times);
            v.addProperty("showTestWarn", changed);
            v.addProperty("showSkinStatusMark", mark);
            v.addProperty("traceScheduleTaskNum", tasks);
            v.addProperty("hadTraceSchedule", tasks > 0);
            return v;
        });
        on("GET", "api/skin/tags/list", r -> Backend.seed.get("skinStatusTags"));
        on("POST", "api/skin/report/skinStatus/set", r -> {
            JsonObject me = r.user();
            JsonObject report = report(r, r.p("reportId"));
            JsonObject lists = Backend.seed.getAsJsonObject("skinStatusTags");
            JsonObject status = byId(lists.getAsJsonArray("skinStatus"), r.p("skinStatus"));
            JsonArray tags = new JsonArray();
            for (String id : r.p("tagIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    tags.add(byId(lists.getAsJsonArray("tags"), id.trim()));
                }
            }
            report.add("skinStatus", status);
            report.add("tags", tags);
            if (r.num("syncTraceSchedule", 0) == 1) {
                Tracking.record(str(me, "id"), report);
            }
            return obj("reportId", str(report, "id"), "skinStatus", status, "tags", tags);
        });
        on("GET", "api/skin/list", r -> Backend.page(r, reports(str(r.user(), "id")).stream().map(x -> {
            Date at = new Date(x.get("createTime").getAsLong());
            return obj("id", x.get("id"), "createTime", x.get("createTime"), "dayNight", x.get("dayNight"),
                    "month", month(x), "day", new SimpleDateFormat("dd").format(at),
                    "hours", new SimpleDateFormat("HH:mm").format(at), "summary", obj("score", score(x, "summary")),
                    "skinStatus", x.get("skinStatus"), "tags", x.get("tags"));
        }).collect(Collectors.toList())));
        on("POST", "api/skin/del/*", r -> {
            JsonObject report = report(r, r.arg(0));
            REPORTS.remove(report);
            return report;
        });
        on("GET", "api/skin/state/change", r -> {
            List<JsonObject> mine = reports(str(r.user(), "id"));
            JsonArray list = new JsonArray();
            for (int i = 0; mine.size() >= 2 && i < CHANGES.length; i++) {
                int change = score(mine.get(0), CHANGES[i]) - score(mine.get(1), CHANGES[i]);
                int better = i == 0 ? change : -change;
                list.add(obj("partType", CHANGES[i], "partName", Backend.seed.getAsJsonObject("parts").getAsJsonObject(CHANGES[i]).get("partName"),
                        "score", better, "typeName", better > 0 ? "提高" : better < 0 ? "退步" : "持平"));
            }
            return obj("list", list);
        });
        on("GET", "api/skin/list/tip", r -> obj("tip", reports(str(r.user(), "id")).size() < 2
                ? "再测一次，就能看到肌肤的变化啦~" : "最近两次测肤相比，肌肤的变化如下"));
        on("GET", "api/skin/summary", r -> {
            JsonObject base = Backend.seed.getAsJsonObject("summary");
            return obj("skinAnalyzeCount", base.get("skinAnalyzeCount").getAsInt() + REPORTS.size(),
                    "eyebrowFixCount", base.get("eyebrowFixCount").getAsInt() + eyebrowSaves);
        });
        on("POST", "api/skin/facial/features", r -> {
            JsonObject me = r.user();
            JsonObject f = new Analyzer(r.files.get("imageFile"), 200).features();
            f.addProperty("faceId", Backend.store(r.files.get("imageFile"), "jpg").replaceAll(".*/|\\.jpg", ""));
            f.addProperty("sex", me.get("sex").getAsInt() == 1 ? 1 : 2);
            return f;
        });
        on("POST", "api/skin/facial/eyebrow/save", r -> {
            r.user();
            if (r.p("faceId").isEmpty()) {
                throw new Fail(40010, "请求参数错误");
            }
            JsonObject saved = Accounts.upload(r);
            eyebrowSaves++;
            saved.addProperty("faceId", r.p("faceId"));
            saved.addProperty("eyebrowType", r.p("eyebrowType"));
            return saved;
        });
        on("GET", "api/solution/find", r -> {
            JsonElement s = Backend.seed.getAsJsonObject("solutions").get(r.p("partType"));
            if (s == null) {
                throw new Fail(40010, "请求参数错误");
            }
            JsonObject v = s.getAsJsonObject().deepCopy();
            JsonObject me = r.userOrNull();
            for (String kind : new String[]{"products", "projects"}) {
                for (JsonElement e : v.getAsJsonArray(kind)) {
                    JsonObject item = e.getAsJsonObject();
                    item.addProperty("liked", me != null && liked(me).contains(str(item, "id")));
                    item.addProperty("likedCount", likes(str(item, "id")));
                }
            }
            v.add("topic", obj("id", "t-" + r.p("partType"), "title", "关于" + str(v, "partName") + "，你有什么护理心得？"));
            return v;
        });
        on("GET", "api/solution/topic/reply/list", r -> Backend.page(r, REPLIES.stream()
                .filter(x -> str(x, "_topic").equals(r.p("topicId")) && str(x, "_parent").equals(r.p("replyId")))
                .map(x -> reply(x, r.userOrNull(), r.p("replyId").isEmpty())).collect(Collectors.toList())));
        on("POST", "api/solution/topic/reply/new", r -> {
            JsonObject me = r.user();
            if (r.p("content").isEmpty() || r.p("topicId").isEmpty()) {
                throw new Fail(40010, "请求参数错误");
            }
            JsonObject to = r.p("replyId").isEmpty() ? null : reply(r.p("replyId"));
            // A reply to a sub reply joins its parent's list and names whom it answers.
            boolean toSub = to != null && !str(to, "_parent").isEmpty();
            JsonObject x = obj("id", Backend.id(), "_topic", r.p("topicId"), "_parent", to == null ? "" : toSub ? str(to, "_parent") : str(to, "id"),
                    "_user", str(me, "id"), "_to", toSub ? str(to, "_user") : "", "content", r.p("content"), "type", 0,
                    "createTimeStr", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
            REPLIES.add(to == null ? 0 : REPLIES.size(), x);
            if (to != null) {
                notify(me, to, "reply", r.p("content"));
            }
            return reply(x, me, false);
        });
        on("POST", "api/solution/topic/reply/like", r -> {
            JsonObject x = reply(r.p("replyId"));
            if (!liked(r.user()).contains(str(x, "id"))) {
                notify(r.user(), x, "like", "");
            }
            return like(r, str(x, "id"), true);
        });
        on("POST", "api/solution/topic/reply/unlike", r -> like(r, str(reply(r.p("replyId")), "id"), false));
        on("POST", "api/solution/product/like", r -> like(r, r.p("productId"), true));
        on("POST", "api/solution/product/unlike", r -> like(r, r.p("productId"), false));
        on("POST", "api/solution/project/like", r -> like(r, r.p("projectId"), true));
    }

    /** A message to the author of a topic reply that another user answered or liked; it opens the topic's solution. */
    private static void notify(JsonObject me, JsonObject to, String type, String content) {
        if (!str(to, "_user").equals(str(me, "id"))) {
            Accounts.send(str(to, "_user"), "comment", obj("type", type, "user", Accounts.brief(str(me, "id")), "content", content,
                    "replyContent", str(to, "content"), "action", "/skin/solution?partType=" + str(to, "_topic").substring(2)));
        }
    }

    private static JsonObject reply(String id) {
        return REPLIES.stream().filter(x -> str(x, "id").equals(id)).findFirst().orElseThrow(() -> new Fail(40010, "请求参数错误"));
    }

    /** A topic reply as the user sees it: authors, like state and, for a top-level reply, its first sub replies and their count. */
    private static JsonObject reply(JsonObject x, JsonObject me, boolean withSubs) {
        String id = str(x, "id");
        JsonObject v = x.deepCopy();
        v.add("user", Accounts.brief(str(x, "_user")));
        if (!str(x, "_to").isEmpty()) {
            v.add("replyToUser", Accounts.brief(str(x, "_to")));
        }
        v.addProperty("liked", me != null && liked(me).contains(id));
        v.addProperty("likedCount", likes(id));
        if (withSubs) {
            List<JsonObject> subs = REPLIES.stream().filter(s -> str(s, "_parent").equals(id)).map(s -> reply(s, me, false)).collect(Collectors.toList());
            v.add("subReply", obj("list", Backend.array(subs.subList(0, Math.min(3, subs.size()))), "total", subs.size()));
        }
        return v;
    }

    /** Scores the photo into a new report (not yet stored); the stored photo is its detect image. */
    private static JsonObject analyze(byte[] photo, float sharpness) throws Exception {
        Analyzer a = new Analyzer(photo, 200);
        JsonObject found = a.findings();
        String id = Backend.id();
        String url = Backend.store(photo, "jpg");
        JsonArray problems = new JsonArray();
        int problemTotal = 0;
        for (String type : PROBLEMS) {
            JsonObject f = found.getAsJsonObject(type);
            int score = f.get("score").getAsInt();
            problemTotal += score;
            JsonObject p = part(type, score, score < 25 ? 0 : score < 55 ? 1 : score < 75 ? 2 : 3, id);
            p.add("count", f.get("count"));
            p.addProperty("index", f.has("index") ? f.get("index").getAsString() : "0");
            int tab = Arrays.asList(DETECTS).indexOf(type);
            if (tab >= 0) {
                p.add("detect", obj("name", "查看检测图", "imageUrl", url, "images", Collections.singletonList(url),
                        "action", "/skin/detect?reportId=" + id + "&partType=" + type + "&tab_index=" + tab));
            }
            problems.add(p);
        }
        int summary = Math.max(40, 99 - problemTotal / PROBLEMS.length);
        int sensitive = found.getAsJsonObject("sensitive").get("score").getAsInt();
        int pore = found.getAsJsonObject("pore").get("score").getAsInt();
        JsonArray results = new JsonArray();
        results.add(part("summary", summary, summary >= 85 ? 3 : summary >= 70 ? 2 : summary >= 55 ? 1 : 0, id));
        results.add(part("dryOily", 100 - a.dryOily() * 25, a.dryOily(), id));
        results.add(part("texture", 100 - pore, pore < 34 ? 0 : pore < 67 ? 1 : 2, id));
        results.add(part("sensitive", sensitive, sensitive < 34 ? 0 : sensitive < 67 ? 1 : 2, id));
        results.add(part("skinColor", 100 - a.skinColor() * 20, a.skinColor(), id));
        long now = System.currentTimeMillis();
        int hour = Integer.parseInt(new SimpleDateFormat("H").format(new Date(now)));
        return obj("id", id, "createTime", now, "dayNight", hour >= 6 && hour < 18 ? "day" : "night",
                "sharpness", obj("sharpness", sharpness, "sharpnessWarnLevel", sharpness < 0.6 ? 2 : sharpness < 0.8 ? 1 : 0,
                        "sharpnessWarnMsg", sharpness < 0.8 ? "照片不够清晰，结果可能有偏差" : ""),
                "partResults", results, "problems", problems, "_findings", found, "_photo", url, "_width", a.width, "_height", a.height);
    }

    /** A part's result: score, type (level) and its name, the seed's proposal, and the way to a solution if there is one. */
    private static JsonObject part(String type, int score, int level, String reportId) {
        JsonObject seed = Backend.seed.getAsJsonObject("parts").getAsJsonObject(type);
        JsonArray names = seed.has("typeNames") ? seed.getAsJsonArray("typeNames") : Backend.seed.getAsJsonArray("levels");
        JsonObject p = obj("partType", type, "partName", seed.get("partName"), "score", score, "type", String.valueOf(level),
                "typeName", names.get(level), "proposal", seed.get("proposal"));
        if (Backend.seed.getAsJsonObject("solutions").has(type)) {
            p.add("more", obj("name", "解决方案", "name2", "好物推荐", "action", "/skin/solution?reportId=" + reportId + "&partType=" + type));
        }
        return p;
    }

    /** A report the request may read: anybody's until signed-in eyes read it (then it is theirs), else its owner's. */
    static JsonObject report(Req r, String id) {
        JsonObject report = REPORTS.stream().filter(x -> str(x, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(40010, "请求参数错误"));
        JsonObject me = r.userOrNull();
        if (str(report, "_owner").isEmpty()) {
            if (me != null) {
                report.addProperty("_owner", str(me, "id"));
            }
        } else if (!str(report, "_owner").equals(str(r.user(), "id"))) {
            throw new Fail(40300, "未授权, 拒绝访问");
        }
        return report;
    }

    private static String month(JsonObject report) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(report.get("createTime").getAsLong()));
    }

    static List<JsonObject> reports(String owner) {
        return REPORTS.stream().filter(x -> !owner.isEmpty() && str(x, "_owner").equals(owner)).collect(Collectors.toList());
    }

    /** Whether the account has had tests of its own (selfAnalyze 1) or for someone else (0). */
    private static boolean hasTests(String owner, int selfAnalyze) {
        return reports(owner).stream().anyMatch(x -> x.get("selfAnalyze").getAsInt() == selfAnalyze);
    }

    static int score(JsonObject report, String type) {
        for (String list : new String[]{"partResults", "problems"}) {
            for (JsonElement e : report.getAsJsonArray(list)) {
                if (str(e.getAsJsonObject(), "partType").equals(type)) {
                    return e.getAsJsonObject().get("score").getAsInt();
                }
            }
        }
        return 0;
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(40010, "请求参数错误");
    }

    private static Set<String> liked(JsonObject user) {
        return LIKED.computeIfAbsent(str(user, "id"), k -> new HashSet<>());
    }

    private static int likes(String id) {
        return (int) LIKED.values().stream().filter(s -> s.contains(id)).count();
    }

    private static JsonObject like(Req r, String id, boolean like) {
        JsonObject me = r.user();
        if (id.isEmpty()) {
            throw new Fail(40010, "请求参数错误");
        }
        if (like) {
            liked(me).add(id);
        } else {
            liked(me).remove(id);
        }
        return obj("id", id, "liked", like, "likedCount", likes(id));
    }
}
