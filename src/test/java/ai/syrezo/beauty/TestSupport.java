package ai.syrezo.beauty;

import ai.syrezo.beauty.host.HostMedia;
import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.util.KeySpManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: the backend stand-in, running the main looper while background calls finish,
 * and a logged-in user.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startBackend() {
        try {
            Backend.start();
            HostMedia.install();
            // the device id every phone has and Robolectric lacks; the app signs requests with it
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps a view as a user would and lets the main looper run the work it posted. ButterKnife's
     * click listeners ignore taps until a posted runnable re-enables them, so a tap left unidled
     * would swallow every later tap in this JVM.
     */
    public static void click(android.view.View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds, failing after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!holds(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The list screen's list, once it has taken the place of the loading view. */
    public static RecyclerView list(Activity screen) {
        waitFor(() -> screen.findViewById(R.id.rv_contentFastLib) != null);
        return screen.findViewById(R.id.rv_contentFastLib);
    }

    /** A condition on views that are still being made counts as not yet true until the wait times out. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    /** Lets queued and delayed main-thread work and in-flight requests settle for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in at the backend stand-in with the SMS code it sent, as the login screens do, and stores the token. */
    public static void login(String mobile) {
        startBackend();
        call("GET", "api/user/sms/sendVerify?mobile=" + mobile, null);
        String answer = call("POST", "api/user/login/sms", "mobile=" + mobile + "&verifyCode=" + Backend.sms(mobile));
        Matcher token = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(answer);
        assertTrue(answer, token.find());
        KeySpManager.getInstance().setAuthorToken(token.group(1));
    }

    /** A skin-toned photo (about RGB 225,180,160) with a fine grain; blurred, the grain is smoothed and the light falls off downwards. */
    public static BufferedImage facePhoto(int width, int height, boolean blurred) {
        Random random = new Random(7);
        int[] grain = new int[width * height];
        for (int i = 0; i < grain.length; i++) {
            grain[i] = random.nextInt(24) - 12;
        }
        BufferedImage photo = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int d = grain[y * width + x];
                if (blurred) {
                    int sum = 0;
                    for (int i = 0; i < 9; i++) {
                        sum += grain[Math.min(height - 1, Math.max(0, y + i / 3 - 1)) * width + Math.min(width - 1, Math.max(0, x + i % 3 - 1))];
                    }
                    d = sum / 9 - 30 * y / height;
                }
                photo.setRGB(x, y, new Color(225 + d / 2, 180 + d, 160 + d).getRGB());
            }
        }
        return photo;
    }

    /** A skin test of the logged-in user at the backend stand-in, as the camera screen uploads its photo; returns the report id. */
    public static String skinTest() {
        return skinTest(facePhoto(640, 800, false));
    }

    /** A skin test of the logged-in user with this photo; returns the report id. */
    public static String skinTest(BufferedImage photo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(photo, "jpg", out);
            out.write("\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        byte[] head = "--b\r\nContent-Disposition: form-data; name=\"imageFile\"; filename=\"a.jpg\"\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[head.length + out.size()];
        System.arraycopy(head, 0, body, 0, head.length);
        System.arraycopy(out.toByteArray(), 0, body, head.length, out.size());
        return id(call("POST", "api/skin/analyze", "multipart/form-data; boundary=b", body));
    }

    /** The first id in a backend answer: that of what the call made. */
    public static String id(String answer) {
        Matcher id = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(answer);
        assertTrue(answer, id.find());
        return id.group(1);
    }

    /**
     * Waits for the screen the app opens next (ARouter may start it from a background thread) and brings it up
     * as the system would.
     */
    public static <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    /** The TextView under root that shows exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tracking task of the logged-in user at the backend stand-in, from today for the given days, as the new-track screen saves it. */
    public static void startTrack(String traceType, int days) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        long now = System.currentTimeMillis();
        String json = "{\"startDay\":\"" + day.format(now) + "\",\"endDay\":\"" + day.format(now + days * 86_400_000L)
                + "\",\"traceType\":\"" + traceType + "\",\"products\":[{\"name\":\"面霜\",\"imageUrl\":\"\"}]}";
        String answer = call("POST", "api/skin/trace/schedule/add", "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        assertTrue(answer, answer.contains("\"code\":20000"));
    }

    /** What the backend stand-in answers the logged-in user on this GET. */
    public static String get(String path) {
        return call("GET", path, null);
    }

    /** A comment of the logged-in user on a post (a reply when commentId is given); returns its id. */
    public static String comment(String postId, String content, String commentId) {
        try {
            String form = "content=" + URLEncoder.encode(content, "UTF-8") + (commentId == null ? "" : "&commentId=" + commentId);
            return id(call("POST", "api/post/comment/new/" + postId, form));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call of the logged-in user at the backend stand-in with a form (or none); returns the answer. */
    public static String call(String method, String path, String form) {
        return call(method, path, form == null ? null : "application/x-www-form-urlencoded",
                form == null ? null : form.getBytes(StandardCharsets.UTF_8));
    }

    public static String call(String method, String path, String type, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Backend.start() + path).openConnection();
            connection.setRequestMethod(method);
            String token = KeySpManager.getInstance().getAuthorToken();
            if (token != null) {
                connection.setRequestProperty("Authorization", token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", type);
                connection.getOutputStream().write(body);
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
