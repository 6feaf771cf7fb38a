package ai.syrezo.beauty;

import ai.syrezo.beauty.host.backend.Backend;
import ai.syrezo.beauty.util.KeySpManager;

import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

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
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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

    private static String call(String method, String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Backend.start() + path).openConnection();
            connection.setRequestMethod(method);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
