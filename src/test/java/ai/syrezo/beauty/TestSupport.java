package ai.syrezo.beauty;

import ai.syrezo.beauty.host.HostMedia;
import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.util.KeySpManager;

import android.os.Looper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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

    /** Runs the main looper (and its clock) until the condition holds, failing after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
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

    /** A skin test of the logged-in user at the backend stand-in, as the camera screen uploads its photo; returns the report id. */
    public static String skinTest() {
        BufferedImage photo = new BufferedImage(640, 800, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                int d = random.nextInt(24) - 12;
                photo.setRGB(x, y, new Color(225 + d / 2, 180 + d, 160 + d).getRGB());
            }
        }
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
        Matcher id = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(call("POST", "api/skin/analyze", "multipart/form-data; boundary=b", body));
        assertTrue(id.find());
        return id.group(1);
    }

    private static String call(String method, String path, String form) {
        return call(method, path, form == null ? null : "application/x-www-form-urlencoded",
                form == null ? null : form.getBytes(StandardCharsets.UTF_8));
    }

    private static String call(String method, String path, String type, byte[] body) {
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
