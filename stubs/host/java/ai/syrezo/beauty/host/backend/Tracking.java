package ai.syrezo.beauty.host.backend;

import static ai.syrezo.beauty.host.backend.Backend.obj;
import static ai.syrezo.beauty.host.backend.Backend.on;
import static ai.syrezo.beauty.host.backend.Backend.str;

import ai.syrezo.beauty.host.backend.Backend.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Stand-in for the server's skin tracking side: tracking tasks of the templates in seed.json, started per user for a
 * period with the products used, the tracking tab's running tasks and templates, the skin tests recorded into the running tasks, and the list of tracking records.
 */
final class Tracking {
    private static final List<JsonObject> TASKS = new ArrayList<>();

    private Tracking() {
    }

    static void routes() {
        on("POST", "api/skin/trace/schedule/add", r -> {
            String me = str(r.user(), "id");
            String type = str(r.json, "traceType");
            JsonObject template = null;
            for (JsonObject t : Backend.list(Backend.seed.getAsJsonArray("traceTemplates"))) {
                template = str(t, "traceType").equals(type) ? t : template;
            }
            String start = str(r.json, "startDay");
            String end = str(r.json, "endDay");
            if (template == null || time(start) > time(end) || !r.json.has("products")) {
                throw new Fail(40010, "请求参数错误");
            }
            if (tasks(me).stream().anyMatch(t -> str(t, "traceType").equals(type))) {
                throw new Fail(40001, "该追踪项已在进行中");
            }
            JsonObject task = obj("traceId", Backend.id(), "traceType", type, "name", template.get("name"), "title", template.get("title"),
                    "startDay", start, "endDay", end, "tracePeriod", start.replace('-', '.') + "-" + end.replace('-', '.'),
                    "products", r.json.get("products"), "tracedDays", 0, "traceDetail", new JsonArray(), "viewed", 0, "_owner", me);
            TASKS.add(0, task);
            return obj("traceId", task.get("traceId"));
        });
        on("GET", "api/skin/trace/schedule/list", r -> {
            JsonObject me = r.userOrNull();
            return obj("traceTasks", Backend.array(me == null ? new ArrayList<>() : tasks(str(me, "id"))),
                    "traceTemplates", Backend.seed.get("traceTemplates"));
        });
        on("GET", "api/skin/trace/schedule/tracing", r -> obj("traceTasks", Backend.array(tasks(str(r.user(), "id")))));
        on("GET", "api/skin/trace/schedule/report/list", r -> {
            String me = str(r.user(), "id");
            return Backend.page(r, TASKS.stream().filter(t -> str(t, "_owner").equals(me)
                    && (r.p("traceType").isEmpty() || str(t, "traceType").equals(r.p("traceType")))).map(Tracking::summary).collect(Collectors.toList()));
        });
    }

    /** The user's tasks still running today. */
    static List<JsonObject> tasks(String owner) {
        long today = time(day(System.currentTimeMillis()));
        return TASKS.stream().filter(t -> str(t, "_owner").equals(owner) && time(str(t, "endDay")) >= today).collect(Collectors.toList());
    }

    /** Records the report into each running task of its owner (once per task and day). */
    static void record(String owner, JsonObject report) {
        long at = report.get("createTime").getAsLong();
        for (JsonObject task : tasks(owner)) {
            if (time(day(at)) < time(str(task, "startDay"))) {
                continue;
            }
            JsonArray detail = task.getAsJsonArray("traceDetail");
            String dayNo = String.valueOf(TimeUnit.MILLISECONDS.toDays(time(day(at)) - time(str(task, "startDay"))) + 1);
            for (int i = detail.size() - 1; i >= 0; i--) {
                if (str(detail.get(i).getAsJsonObject(), "day").equals(dayNo)) {
                    detail.remove(i);
                }
            }
            JsonObject image = obj("imageUrl", report.get("_photo"), "imageWidth", report.get("_width"), "imageHeight", report.get("_height"));
            detail.add(obj("day", dayNo, "traceId", task.get("traceId"), "reportId", report.get("id"), "tracedTime", at,
                    "tracedTimeStr", new SimpleDateFormat("MM.dd HH:mm").format(new Date(at)), "detect", image, "original", image));
            task.addProperty("tracedDays", detail.size());
        }
    }

    private static JsonObject summary(JsonObject task) {
        boolean ended = time(str(task, "endDay")) < time(day(System.currentTimeMillis()));
        return obj("id", task.get("traceId"), "traceId", task.get("traceId"), "traceType", task.get("traceType"), "name", task.get("name"),
                "tracePeriod", task.get("tracePeriod"), "products", task.get("products"), "viewed", task.get("viewed"),
                "tracedDays", task.get("tracedDays"), "reportType", ended ? 2 : 1);
    }

    private static String day(long at) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(at));
    }

    private static long time(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (ParseException e) {
            throw new Fail(40011, "请求参数格式错误");
        }
    }
}
