package ai.syrezo.beauty.host.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Run in Robolectric's sandbox like the app's tests, so the suite shares one stand-in on its port. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private final OkHttpClient client = new OkHttpClient();

    private JsonObject call(String token, String path, String... form) throws Exception {
        Request.Builder b = new Request.Builder().url(Backend.start() + path);
        if (token != null) {
            b.header("Authorization", token);
        }
        if (form.length > 0) {
            FormBody.Builder f = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                f.add(form[i], form[i + 1]);
            }
            b.post(f.build());
        }
        try (Response r = client.newCall(b.build()).execute()) {
            return Backend.GSON.fromJson(r.body().string(), JsonObject.class);
        }
    }

    @Test
    public void smsLoginTakesOnlyTheCodeSentAndUserCallsNeedItsToken() throws Exception {
        String mobile = "13900007777";
        assertEquals(40100, call(null, "api/user/userinfo").get("code").getAsInt());
        call(null, "api/user/sms/sendVerify?mobile=" + mobile);
        String code = Backend.sms(mobile);
        JsonObject wrong = call(null, "api/user/login/sms", "mobile", mobile, "verifyCode", code.equals("123456") ? "654321" : "123456");
        assertEquals(40012, wrong.get("code").getAsInt());
        assertNull(wrong.get("result"));
        String token = call(null, "api/user/login/sms", "mobile", mobile, "verifyCode", code).getAsJsonObject("result").get("token").getAsString();
        assertEquals(40012, call(null, "api/user/login/sms", "mobile", mobile, "verifyCode", code).get("code").getAsInt());
        assertEquals(40100, call("bogus", "api/user/userinfo").get("code").getAsInt());
        assertEquals(mobile, call(token, "api/user/userinfo").getAsJsonObject("result").get("mobile").getAsString());
    }

    @Test
    public void pagesCoverTheFeedOnceAndTheCursorContinuesAfterThePost() throws Exception {
        List<String> ids = new ArrayList<>();
        boolean hasNext = true;
        for (int page = 1; hasNext; page++) {
            JsonObject result = call(null, "api/post/recommend?page=" + page + "&pageSize=3&tag=&postId=").getAsJsonObject("result");
            result.getAsJsonArray("list").forEach(p -> ids.add(p.getAsJsonObject().get("id").getAsString()));
            hasNext = result.get("hasNext").getAsBoolean();
        }
        assertEquals(Backend.seed.getAsJsonArray("posts").size(), ids.size());
        assertEquals(ids.size(), ids.stream().distinct().count());
        JsonObject after = call(null, "api/post/recommend?page=1&pageSize=2&tag=&postId=" + ids.get(2)).getAsJsonObject("result");
        List<String> next = new ArrayList<>();
        for (JsonElement p : after.getAsJsonArray("list")) {
            next.add(p.getAsJsonObject().get("id").getAsString());
        }
        assertEquals(ids.subList(3, 5), next);
        assertTrue(after.get("hasNext").getAsBoolean());
        assertFalse(call(null, "api/post/recommend?page=1&pageSize=99&tag=2&postId=").getAsJsonObject("result").get("hasNext").getAsBoolean());
    }
}
