package com.solvirix.IslamAppUrdu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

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

    /**
     * Loses the connection to the server until closed: every request then fails to connect, as
     * through a proxy that is down.
     */
    public static AutoCloseable cutOff() {
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return () -> ProxySelector.setDefault(before);
    }

    /**
     * Changes one member of the stand-in's catalogue until closed: the path names the objects down
     * to it, and edit gets a copy of its value (null when absent) and returns the new one (null
     * removes it).
     */
    public static AutoCloseable change(UnaryOperator<JsonElement> edit, String... path) {
        String name = path[path.length - 1];
        JsonObject[] parent = new JsonObject[1];
        JsonElement[] before = new JsonElement[1];
        ApiStandIn.change(catalogue -> {
            parent[0] = catalogue;
            for (int i = 0; i < path.length - 1; i++) {
                parent[0] = parent[0].getAsJsonObject(path[i]);
            }
            before[0] = parent[0].remove(name);
            JsonElement after = edit.apply(before[0] == null ? null : before[0].deepCopy());
            if (after != null) {
                parent[0].add(name, after);
            }
        });
        return () -> ApiStandIn.change(catalogue -> {
            parent[0].remove(name);
            if (before[0] != null) {
                parent[0].add(name, before[0]);
            }
        });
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
