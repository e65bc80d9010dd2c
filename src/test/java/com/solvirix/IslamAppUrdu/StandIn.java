package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import standin.ApiStandIn;

/** Test helpers: the API stand-in, started once per test JVM, and waiting on its answers. */
public final class StandIn {

    private StandIn() {
    }

    public static void start() {
        try {
            ApiStandIn.start();
        } catch (Exception e) {
            throw new IllegalStateException("the API stand-in did not start", e);
        }
    }

    /**
     * Lets time pass, on Robolectric's clock too, until the condition holds; fails after 20
     * seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The last verification code the stand-in sent to this user. */
    public static String lastCode(String userId) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("target/sms-outbox.txt"), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).contains("\tuser " + userId + "\t")) {
                return lines.get(i).substring(lines.get(i).lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no code was sent to user " + userId);
    }

    /** Posts a form to the stand-in directly, as the user when one is given, for a test's setup or check. */
    public static JSONObject post(String name, String form, JSONObject... user) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/singlechannel/api_v2/" + name).openConnection();
        connection.setDoOutput(true);
        for (JSONObject signedIn : user) {
            connection.setRequestProperty("userID", signedIn.getString("userId"));
            connection.setRequestProperty("Authorization", signedIn.getString("userKey"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
