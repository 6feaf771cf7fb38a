package ai.syrezo.beauty.host.backend;

import static ai.syrezo.beauty.host.backend.Backend.obj;
import static ai.syrezo.beauty.host.backend.Backend.on;
import static ai.syrezo.beauty.host.backend.Backend.str;

import ai.syrezo.beauty.host.backend.Backend.Fail;
import ai.syrezo.beauty.host.backend.Backend.Req;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the server's account side: SMS codes per phone number (delivered to this log), sign-in by SMS code,
 * carrier one-key token or WeChat code (a phone bound to the WeChat account first), the tokens the Authorization header carries, the profile and its avatar upload,
 * and each user's messages (the notices of seed.json, replies to their comments).
 */
final class Accounts {
    static final Map<String, JsonObject> USERS = new HashMap<>();
    static final Map<String, String> TOKENS = new HashMap<>();
    static final Map<String, String> CODES = new HashMap<>();
    private static final Set<String> WECHAT_CODES = new HashSet<>();
    private static final List<JsonObject> MESSAGES = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void routes() {
        for (JsonObject u : Backend.list(Backend.seed.getAsJsonArray("users"))) {
            USERS.put(str(u, "id"), u);
        }
        on("GET", "api/user/sms/sendVerify", r -> {
            String mobile = mobile(r);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            CODES.put(mobile, code);
            Backend.log("SMS to " + mobile + ": 验证码 " + code);
            return obj("mobile", mobile);
        });
        on("POST", "api/user/login/sms", r -> login(byMobile(checkCode(r))));
        on("POST", "api/user/login/onekey", r -> {
            // The carrier's sign-in stand-in hands over the device's number as its access token.
            String mobile = r.p("accessToken").replaceAll("\\D", "");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail(40300, "未授权, 拒绝访问");
            }
            return login(byMobile(mobile));
        });
        on("POST", "api/user/wechat/login", r -> {
            // WeChat's stand-in (WeChatApp) gives a one-time code that names the WeChat account before its dot.
            String code = r.p("code");
            if (!code.matches("[\\w-]+\\.\\w+") || !WECHAT_CODES.add(code)) {
                throw new Fail(50020, "微信接口异常");
            }
            String openId = "wx-" + code.substring(0, code.indexOf('.'));
            for (JsonObject u : USERS.values()) {
                if (openId.equals(str(u, "_openId"))) {
                    return login(u);
                }
            }
            throw new Fail(40018, "用户未绑定手机号", obj("openId", openId));
        });
        on("POST", "api/user/wechat/bindmobile", r -> {
            JsonObject user = byMobile(checkCode(r));
            if (!str(user, "_openId").isEmpty() && !str(user, "_openId").equals(r.p("openId"))) {
                throw new Fail(40019, "该手机号码已绑定账号");
            }
            user.addProperty("_openId", r.p("openId"));
            return login(user);
        });
        on("GET", "api/user/token/refresh", r -> obj("token", r.token, "userId", str(r.user(), "id"), "user", r.user()));
        on("GET", "api/user/userinfo", Req::user);
        on("GET", "api/zhim/user/userinfo", Req::user);
        on("POST", "api/user/image/upload", r -> {
            r.user();
            return upload(r);
        });
        on("POST", "api/user/userinfo/update", r -> {
            JsonObject user = r.user();
            for (String key : new String[]{"nickname", "avatar", "birthday"}) {
                if (!r.p(key).isEmpty()) {
                    user.addProperty(key, r.p(key));
                }
            }
            if (r.num("sex", 0) > 0) {
                user.addProperty("sex", r.num("sex", 0));
            }
            return user;
        });
        on("GET", "api/message/list", r -> Backend.page(r, inbox(r, "notice", null)));
        on("GET", "api/message/user/list", r -> Backend.page(r, inbox(r, "notice", r.p("userId"))));
        on("GET", "api/message/comments/list", r -> Backend.page(r, inbox(r, "comment", null)));
        on("GET", "api/message/comments/summary", r -> obj("unviewedCount",
                inbox(r, "comment", null).stream().filter(m -> m.get("viewed").getAsInt() != 1).count()));
        on("GET", "api/message/view", r -> {
            String me = str(r.user(), "id");
            JsonObject m = MESSAGES.stream().filter(x -> str(x, "id").equals(r.p("id")) && str(x, "_to").equals(me))
                    .findFirst().orElseThrow(() -> new Fail(40010, "请求参数错误"));
            m.addProperty("viewed", 1);
            return m;
        });
    }

    static JsonObject upload(Req r) {
        byte[] image = r.files.get("imageFile");
        if (image == null || image.length == 0) {
            throw new Fail(40010, "请求参数错误");
        }
        return obj("url", Backend.store(image, "jpg"));
    }

    /** The public face of a user, as posts, comments and messages carry it. */
    static JsonObject brief(String userId) {
        JsonObject u = USERS.get(userId);
        return obj("id", userId, "nickname", str(u, "nickname"), "avatar", str(u, "avatar"));
    }

    /** Puts a message in a user's inbox; type "notice" (from a sender) or "comment" (about their comment). */
    static void send(String to, String type, JsonObject message) {
        message.addProperty("id", Backend.id());
        message.addProperty("_to", to);
        message.addProperty("_type", type);
        message.addProperty("viewed", 0);
        message.addProperty("createTime", System.currentTimeMillis());
        MESSAGES.add(0, message);
    }

    private static List<JsonObject> inbox(Req r, String type, String from) {
        String me = str(r.user(), "id");
        return MESSAGES.stream().filter(m -> str(m, "_to").equals(me) && str(m, "_type").equals(type)
                && (from == null || str(m.getAsJsonObject("user"), "id").equals(from))).collect(Collectors.toList());
    }

    private static String mobile(Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(40011, "请求参数格式错误");
        }
        return mobile;
    }

    /** The request's mobile once its verifyCode matches the last code sent to it; the code is then used up. */
    private static String checkCode(Req r) {
        String mobile = mobile(r);
        if (r.p("verifyCode").isEmpty() || !r.p("verifyCode").equals(CODES.get(mobile))) {
            throw new Fail(40012, "验证码错误");
        }
        CODES.remove(mobile);
        return mobile;
    }

    private static JsonObject byMobile(String mobile) {
        for (JsonObject u : USERS.values()) {
            if (mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        String id = Backend.id();
        JsonObject user = obj("id", id, "mobile", mobile, "nickname", "用户" + mobile.substring(7),
                "avatar", Backend.base + "media/FFBAD2-120x120.png", "sex", 0, "birthday", "");
        USERS.put(id, user);
        for (JsonObject notice : Backend.list(Backend.seed.getAsJsonArray("notices"))) {
            JsonObject m = notice.deepCopy();
            m.add("user", brief(str(notice, "userId")));
            send(id, "notice", m);
        }
        return user;
    }

    private static JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, str(user, "id"));
        return obj("token", token, "userId", str(user, "id"), "user", user);
    }
}
