package ai.syrezo.beauty.host.backend;

import static ai.syrezo.beauty.host.backend.Backend.obj;
import static ai.syrezo.beauty.host.backend.Backend.on;
import static ai.syrezo.beauty.host.backend.Backend.str;

import ai.syrezo.beauty.host.backend.Backend.Fail;
import ai.syrezo.beauty.host.backend.Backend.Req;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Stand-in for the server's content side: the feed of seed.json's posts (articles and videos) by category and by
 * cursor, post details and read counts, likes and the liked list per user, comments and replies (a reply leaves a
 * message for the replied user), feedback with its image, and the app version check.
 */
final class Posts {
    private static final List<JsonObject> POSTS = new ArrayList<>();
    private static final List<JsonObject> COMMENTS = new ArrayList<>();
    static final List<JsonObject> FEEDBACK = new ArrayList<>();
    private static final Map<String, Set<String>> LIKES = new HashMap<>();

    private Posts() {
    }

    static void routes() {
        for (JsonObject p : Backend.list(Backend.seed.getAsJsonArray("posts"))) {
            if (!p.has("action")) {
                p.addProperty("action", ("video".equals(str(p, "mediaType")) ? "/video/detail?id=" : "/post/detail?id=") + str(p, "id"));
            }
            POSTS.add(p);
        }
        on("GET", "api/app/version/check", r -> {
            JsonObject latest = Backend.seed.getAsJsonObject("version");
            int update = !r.p("ver").isEmpty() && older(r.p("ver"), str(latest, "versionName")) ? 1 : 0;
            JsonObject v = latest.deepCopy();
            v.addProperty("hasUpdateVersion", update);
            v.addProperty("showUpdatePopout", update);
            return v;
        });
        on("GET", "api/post/recommend", r -> {
            List<JsonObject> feed = POSTS.stream().filter(p -> r.p("tag").isEmpty() || r.p("tag").equals("0")
                    || str(p, "_category").equals(r.p("tag"))).collect(Collectors.toList());
            if (r.p("tag").equals("0")) {
                feed.sort(Comparator.comparingInt(p -> -p.get("likeCount").getAsInt() - p.get("viewCount").getAsInt() / 10));
            }
            int after = feed.indexOf(find(r.p("postId").isEmpty() ? null : r.p("postId")));
            JsonObject me = r.userOrNull();
            return Backend.page(r, feed.subList(after + 1, feed.size()).stream().map(p -> view(p, me)).collect(Collectors.toList()));
        });
        on("GET", "api/post/item/*", r -> view(post(r.arg(0)), r.userOrNull()));
        on("GET", "api/post/view/*", r -> {
            JsonObject p = post(r.arg(0));
            p.addProperty("viewCount", p.get("viewCount").getAsInt() + 1);
            return view(p, r.userOrNull());
        });
        on("GET", "api/post/like/*", r -> like(r, true));
        on("GET", "api/post/unlike/*", r -> like(r, false));
        on("GET", "api/post/liked/list", r -> {
            JsonObject me = r.user();
            List<JsonObject> liked = new ArrayList<>();
            likes(me).forEach(id -> liked.add(0, view(find(id), me)));
            return Backend.page(r, liked);
        });
        on("GET", "api/post/comment/list/*", r -> {
            post(r.arg(0));
            String me = r.userOrNull() == null ? null : str(r.userOrNull(), "id");
            return Backend.page(r, COMMENTS.stream().filter(c -> str(c, "postId").equals(r.arg(0))).map(c -> {
                JsonObject v = c.deepCopy();
                v.addProperty("mine", str(c.getAsJsonObject("user"), "id").equals(me));
                return v;
            }).collect(Collectors.toList()));
        });
        on("POST", "api/post/comment/new/*", r -> {
            JsonObject me = r.user();
            JsonObject p = post(r.arg(0));
            if (r.p("content").isEmpty()) {
                throw new Fail(40010, "请求参数错误");
            }
            JsonObject target = COMMENTS.stream().filter(c -> str(c, "id").equals(r.p("commentId"))).findFirst().orElse(null);
            JsonObject c = obj("id", Backend.id(), "postId", str(p, "id"), "content", r.p("content"),
                    "user", Accounts.brief(str(me, "id")), "createTime", System.currentTimeMillis());
            if (target != null) {
                c.addProperty("commentId", str(target, "id"));
                c.add("replyToUser", target.get("user"));
                String to = str(target.getAsJsonObject("user"), "id");
                if (!to.equals(str(me, "id"))) {
                    Accounts.send(to, "comment", obj("type", "reply", "user", c.get("user"), "content", c.get("content"),
                            "replyContent", target.get("content"), "postId", str(p, "id"), "action", str(p, "action")));
                }
            }
            COMMENTS.add(0, c);
            p.addProperty("commentCount", p.get("commentCount").getAsInt() + 1);
            return c;
        });
        on("POST", "api/post/comment/del/*", r -> {
            JsonObject me = r.user();
            JsonObject c = COMMENTS.stream().filter(x -> str(x, "id").equals(r.arg(0))).findFirst()
                    .orElseThrow(() -> new Fail(40010, "请求参数错误"));
            if (!str(c.getAsJsonObject("user"), "id").equals(str(me, "id"))) {
                throw new Fail(40300, "未授权, 拒绝访问");
            }
            COMMENTS.remove(c);
            JsonObject p = find(str(c, "postId"));
            p.addProperty("commentCount", Math.max(0, p.get("commentCount").getAsInt() - 1));
            return c;
        });
        on("POST", "api/feedback/image/upload", Accounts::upload);
        on("POST", "api/feedback/new", r -> {
            if (r.p("content").isEmpty()) {
                throw new Fail(40010, "请求参数错误");
            }
            JsonObject me = r.userOrNull();
            JsonObject f = obj("id", Backend.id(), "content", r.p("content"), "contact", r.p("contact"), "pics", r.p("pics"),
                    "userId", me == null ? "" : str(me, "id"), "createTime", System.currentTimeMillis());
            FEEDBACK.add(f);
            Backend.log("feedback " + f);
            return f;
        });
    }

    /** The web page of a post (page-ID.html) that a feed card's http action opens: its title and text. */
    static byte[] page(String name) {
        JsonObject p = find(name.replaceFirst("^page-(\\w+)\\.html$", "$1"));
        return p == null ? null : ("<html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body><h1>"
                + str(p, "title") + "</h1><p>" + str(p, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject find(String id) {
        return POSTS.stream().filter(p -> str(p, "id").equals(id)).findFirst().orElse(null);
    }

    private static JsonObject post(String id) {
        JsonObject p = find(id);
        if (p == null) {
            throw new Fail(40010, "请求参数错误");
        }
        return p;
    }

    private static Set<String> likes(JsonObject user) {
        return LIKES.computeIfAbsent(str(user, "id"), k -> new LinkedHashSet<>());
    }

    /** A post as the given user (or nobody) sees it. */
    private static JsonObject view(JsonObject post, JsonObject user) {
        JsonObject v = post.deepCopy();
        v.addProperty("liked", user != null && likes(user).contains(str(post, "id")));
        return v;
    }

    private static JsonObject like(Req r, boolean like) {
        JsonObject me = r.user();
        JsonObject p = post(r.arg(0));
        Set<String> mine = likes(me);
        if (like ? mine.add(str(p, "id")) : mine.remove(str(p, "id"))) {
            p.addProperty("likeCount", Math.max(0, p.get("likeCount").getAsInt() + (like ? 1 : -1)));
        }
        return view(p, me);
    }

    private static boolean older(String have, String latest) {
        String[] a = have.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
