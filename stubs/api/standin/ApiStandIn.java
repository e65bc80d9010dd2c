/*
 * Stand-in for the vendor's API server (/singlechannel/api_v2/<name>), which cannot be reached
 * here. It answers every name the app posts to, over http on port 80 and https on port 443, for
 * whichever of the app's seven host names the request was sent to: stubs/hosts points those names
 * at this machine and stubs/standin.p12 holds the certificate that names them. Its catalogue is
 * stubs/catalogue.json; users, verification codes and favourites live in memory for as long as it
 * runs, and each "SMS" it sends is printed and appended to the outbox file. Images under /img/ are
 * drawn on request as plain squares. The catalogue may be changed while it runs (change), as the
 * vendor changes its data.
 *
 * Run alone (as root, for the two ports): mvn -q test-compile exec:java -Dexec.mainClass=standin.ApiStandIn -Dexec.classpathScope=test
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiStandIn {

    static final String API = "/singlechannel/api_v2/";
    static final SecureRandom RANDOM = new SecureRandom();

    static class User {
        String id, name, email, mobile, country, key;
        /** The token and code of a verification under way, both null when none is. */
        String pendingToken, pendingCode;
        Set<String> favourites = new LinkedHashSet<>();
    }

    final JsonObject catalogue;
    final Path outbox;
    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, User> usersByEmail = new HashMap<>();
    int lastUserId = 0;
    /** The stand-in this JVM started, if any. */
    static ApiStandIn running;

    ApiStandIn(JsonObject catalogue, Path outbox) {
        this.catalogue = catalogue;
        this.outbox = outbox;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API stand-in listening on http://127.0.0.1:80 and https://127.0.0.1:443");
    }

    /**
     * Starts the stand-in once per JVM; later calls, from any class loader, find it running.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty("standin.running") != null) {
            return;
        }
        JsonObject catalogue;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("standin.catalogue", "stubs/catalogue.json")), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        ApiStandIn standIn = new ApiStandIn(catalogue, Paths.get(System.getProperty("standin.outbox", "target/sms-outbox.txt")));
        running = standIn;

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.httpPort", 80)), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.httpsPort", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", standIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "api-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        System.setProperty("standin.running", "true");
    }

    /**
     * Changes the running stand-in's catalogue between two answers.
     */
    public static void change(Consumer<JsonObject> change) {
        synchronized (running) {
            change.accept(running.catalogue);
        }
    }

    static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("standin.keystorePassword", "standin").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/standin.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", image(path.substring("/img/".length())));
            } else if (path.startsWith(API)) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject answer = answer(path.substring(API.length()), form(body),
                        exchange.getRequestHeaders().getFirst("userID"), exchange.getRequestHeaders().getFirst("Authorization"));
                int status = answer == null ? 404 : 200;
                if (answer == null) {
                    answer = message("false", "404", "Unknown service");
                }
                send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /**
     * The answer to one API call, or null for a name the API does not have. userId and key come
     * from the userID and Authorization headers.
     */
    synchronized JsonObject answer(String name, Map<String, String> form, String userId, String key) {
        User caller = userId == null ? null : usersById.get(userId);
        if (caller != null && !caller.key.equals(key)) {
            caller = null;
        }
        switch (name) {
            case "UserRegistered":
                return register(form);
            case "NumberVerification":
                return verify(form);
            case "ReSendVerificationCode":
                return resend(form);
            case "checkUserLogin":
                return login(form);
            case "getIslamLiveTv":
                return liveTv(caller);
            case "getIslamCategoryPrograms":
                return withResponse(message("true", "200", "success"), "categories", catalogue.get("categories"));
            case "searchIslamPrograms":
                return search(form.getOrDefault("keyword", ""), caller);
            case "getIslamProgramsDetails":
                return details(form, caller);
            case "favouriteCatchup":
                return toggleFavourite(form.getOrDefault("episodeId", ""), caller);
            case "getMyFavouriteList":
                return favourites(caller);
            case "getVendorAboutUs":
                return withResponse(message("true", "200", "success"), null, catalogue.get("about_us"));
            case "getCharity":
                return withResponse(message("true", "200", "success"), "charity", catalogue.get("charity"));
            case "getPrayerCity":
                return prayerCities();
            case "getPrayerCityDetails":
                return prayerTimes(form.getOrDefault("cityId", ""));
            default:
                return null;
        }
    }

    static JsonObject message(String status, String errorType, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("error_type", errorType);
        object.addProperty("message", message);
        return object;
    }

    /**
     * Puts value under "response", or under response.field when field is given.
     */
    static JsonObject withResponse(JsonObject answer, String field, JsonElement value) {
        if (field == null) {
            answer.add("response", value);
        } else {
            JsonObject response = new JsonObject();
            response.add(field, value);
            answer.add("response", response);
        }
        return answer;
    }

    static JsonObject userJson(User user, String key) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", user.id);
        object.addProperty("userName", user.name);
        object.addProperty("userEmail", user.email);
        object.addProperty("userMobile", user.mobile);
        object.addProperty("userCountry", user.country);
        object.addProperty("userKey", key);
        return object;
    }

    static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    // ---- users ----

    JsonObject register(Map<String, String> form) {
        String email = form.getOrDefault("userEmail", "").trim().toLowerCase(Locale.ROOT);
        if (email.isEmpty()) {
            return message("false", "202", "userEmail is required");
        }
        User user = usersByEmail.get(email);
        if (user != null) {
            // A known e-mail signs in again only through a code sent to the mobile on record.
            user.pendingToken = token();
            sendCode(user);
            return withResponse(message("true", "201", "This e-mail is already registered. Enter the code sent to your mobile."),
                    null, userJson(user, user.pendingToken));
        }
        user = new User();
        user.id = String.valueOf(++lastUserId);
        user.name = form.getOrDefault("userName", "");
        user.email = email;
        user.mobile = form.getOrDefault("userMobile", "");
        user.country = form.getOrDefault("userCountry", "");
        user.key = token();
        usersById.put(user.id, user);
        usersByEmail.put(email, user);
        return withResponse(message("true", "200", "Registered successfully"), null, userJson(user, user.key));
    }

    /**
     * Replaces the user's code with a new random one, never the same as before, and "sends" it.
     */
    void sendCode(User user) {
        String previous = user.pendingCode;
        do {
            user.pendingCode = String.format("%04d", RANDOM.nextInt(10000));
        } while (user.pendingCode.equals(previous));
        String line = LocalDateTime.now() + "\tto " + user.mobile + "\tuser " + user.id + "\tcode " + user.pendingCode;
        System.out.println("SMS " + line);
        try {
            if (outbox.getParent() != null) {
                Files.createDirectories(outbox.getParent());
            }
            Files.write(outbox, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the SMS outbox " + outbox, e);
        }
    }

    /**
     * The user whose verification under way the form names, or null.
     */
    User pending(Map<String, String> form) {
        User user = usersById.get(form.getOrDefault("userId", ""));
        if (user == null || user.pendingToken == null || !user.pendingToken.equals(form.get("userKey"))) {
            return null;
        }
        return user;
    }

    JsonObject verify(Map<String, String> form) {
        User user = pending(form);
        if (user == null || !user.pendingCode.equals(form.getOrDefault("verificationCode", ""))) {
            return message("false", "201", "The verification code is not valid");
        }
        user.pendingToken = null;
        user.pendingCode = null;
        return withResponse(message("true", "200", "Mobile number verified"), null, userJson(user, user.key));
    }

    JsonObject resend(Map<String, String> form) {
        User user = pending(form);
        if (user == null) {
            return message("false", "201", "No verification is under way for this user");
        }
        sendCode(user);
        return message("true", "200", "A new code has been sent to your mobile");
    }

    JsonObject login(Map<String, String> form) {
        User user = usersByEmail.get(form.getOrDefault("userEmail", "").trim().toLowerCase(Locale.ROOT));
        if (user == null) {
            return message("false", "201", "This e-mail is not registered. Please sign up.");
        }
        return withResponse(message("true", "200", "Logged in successfully"), null, userJson(user, user.key));
    }

    // ---- programmes ----

    List<JsonObject> episodes() {
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("episodes")) {
            episodes.add(element.getAsJsonObject());
        }
        return episodes;
    }

    static String text(JsonObject object, String field) {
        return object.get(field).getAsString();
    }

    /**
     * An episode as the app reads it, with episode_favourite for the caller.
     */
    static JsonObject episodeJson(JsonObject episode, User caller) {
        JsonObject copy = episode.deepCopy();
        copy.remove("sub_category_id");
        boolean favourite = caller != null && caller.favourites.contains(text(episode, "catchup_id"));
        copy.addProperty("episode_favourite", favourite ? "1" : "0");
        return copy;
    }

    static JsonArray episodeArray(List<JsonObject> episodes, User caller) {
        JsonArray array = new JsonArray();
        for (JsonObject episode : episodes) {
            array.add(episodeJson(episode, caller));
        }
        return array;
    }

    /**
     * Counts, per episode, the users who keep it among their favourites.
     */
    Map<String, Integer> favouriteCounts() {
        Map<String, Integer> counts = new HashMap<>();
        for (User user : usersById.values()) {
            for (String id : user.favourites) {
                counts.merge(id, 1, Integer::sum);
            }
        }
        return counts;
    }

    JsonObject liveTv(User caller) {
        JsonObject response = catalogue.getAsJsonObject("channel").deepCopy();
        int size = catalogue.get("home_list_size").getAsInt();
        List<JsonObject> recent = episodes();
        recent.sort(Comparator.comparing((JsonObject e) -> text(e, "catchup_date")).reversed());
        // Most favourited first; the sort is stable, so ties keep the newest first.
        List<JsonObject> popular = new ArrayList<>(recent);
        Map<String, Integer> counts = favouriteCounts();
        popular.sort(Comparator.comparing((JsonObject e) -> counts.getOrDefault(text(e, "catchup_id"), 0)).reversed());
        response.add("recent_programs", episodeArray(recent.subList(0, Math.min(size, recent.size())), caller));
        response.add("popular_programs", episodeArray(popular.subList(0, Math.min(size, popular.size())), caller));
        response.add("left_menu", catalogue.get("left_menu"));
        return withResponse(message("true", "200", "success"), null, response);
    }

    JsonObject search(String keyword, User caller) {
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (!word.isEmpty()) {
            for (JsonObject episode : episodes()) {
                if (text(episode, "catchup_name").toLowerCase(Locale.ROOT).contains(word)) {
                    found.add(episode);
                }
            }
        }
        if (found.isEmpty()) {
            return message("false", "206", "No records found");
        }
        return withResponse(message("true", "200", "success"), "programs", episodeArray(found, caller));
    }

    JsonObject details(Map<String, String> form, User caller) {
        String subCategoryId = form.getOrDefault("subCategoryId", "");
        String episodeId = form.getOrDefault("episodeId", "");
        JsonObject chosen = null;
        for (JsonObject episode : episodes()) {
            boolean match = subCategoryId.isEmpty() ? text(episode, "catchup_id").equals(episodeId)
                    : text(episode, "sub_category_id").equals(subCategoryId);
            if (match) {
                chosen = episode;
                break;
            }
        }
        if (chosen == null) {
            return message("false", "206", "No records found");
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject episode : episodes()) {
            if (text(episode, "sub_category_id").equals(text(chosen, "sub_category_id")) && episode != chosen) {
                others.add(episode);
            }
        }
        JsonObject response = episodeJson(chosen, caller);
        response.add("other_programs", episodeArray(others, caller));
        return withResponse(message("true", "200", "success"), null, response);
    }

    JsonObject toggleFavourite(String episodeId, User caller) {
        if (caller == null) {
            return message("false", "401", "Please sign in first");
        }
        boolean known = episodes().stream().anyMatch(e -> text(e, "catchup_id").equals(episodeId));
        if (!known) {
            return message("false", "206", "No records found");
        }
        if (!caller.favourites.remove(episodeId)) {
            caller.favourites.add(episodeId);
        }
        return message("true", "200", "success");
    }

    JsonObject favourites(User caller) {
        if (caller == null) {
            return message("false", "401", "Please sign in first");
        }
        List<JsonObject> kept = new ArrayList<>();
        for (String id : caller.favourites) {
            for (JsonObject episode : episodes()) {
                if (text(episode, "catchup_id").equals(id)) {
                    kept.add(episode);
                }
            }
        }
        return withResponse(message("true", "200", "success"), "programs", episodeArray(kept, caller));
    }

    // ---- prayer times ----

    JsonObject prayerCities() {
        JsonArray cities = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("cities")) {
            JsonObject city = new JsonObject();
            city.add("city_id", element.getAsJsonObject().get("city_id"));
            city.add("city_name", element.getAsJsonObject().get("city_name"));
            cities.add(city);
        }
        return withResponse(message("true", "200", "success"), "prayerCity", cities);
    }

    JsonObject prayerTimes(String cityId) {
        JsonObject city = null;
        for (JsonElement element : catalogue.getAsJsonArray("cities")) {
            if (text(element.getAsJsonObject(), "city_id").equals(cityId)) {
                city = element.getAsJsonObject();
            }
        }
        if (city == null) {
            return message("false", "206", "No prayer times for this city");
        }
        DateTimeFormatter hijri = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH);
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < catalogue.get("prayer_days").getAsInt(); i++) {
            LocalDate date = today.plusDays(i);
            JsonObject day = city.getAsJsonObject("times").deepCopy();
            day.addProperty("date_for", date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth());
            day.addProperty("date_hijri_for", hijri.format(HijrahDate.from(date)));
            days.add(day);
        }
        return withResponse(message("true", "200", "success"), "prayertime", days);
    }

    // ---- images ----

    /**
     * A plain square whose colour follows the name; "-faded" names get a pale one.
     */
    static byte[] image(String name) throws IOException {
        Color color = Color.getHSBColor((name.replace("-faded", "").hashCode() & 0xffff) / 65536f, 0.6f, 0.8f);
        if (name.contains("-faded")) {
            color = new Color(color.getRed(), color.getGreen(), color.getBlue(), 80);
        }
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                picture.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
