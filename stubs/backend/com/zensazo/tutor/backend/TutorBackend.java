/*
 * Stands in for the tutoring app's backend servers (the API, auth/profile, gallery and app-version
 * hosts that com.bramenia.tutor.infra.api.base.ApiUrls builds its URLs from), which can't be had:
 * one local HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port behind
 * Front (its public port, which also takes the live speaking cards' WebSockets: Speaking, and the
 * speech recogniser's: Asr),
 * answering the endpoints that the start (splash, app config, version check) and the home screen's
 * tabs (course channels and homepage lessons, my products, user info, entry urls), sign-in (SMS
 * code, log-in by code, e-mail or password), the profile (nickname), delivery addresses, orders,
 * balance payment, coupons, timeline moments, mentor Q&A episodes, feedback and the replay rooms
 * (a replay's versions, info, config, quizzes, marks, storage token and user-data chunks) call,
 * from the seed JSON under seed/, with the state those calls change kept in memory (reset() puts
 * it back).
 *
 * Tests and the start command call start(), which returns the base URL (http://127.0.0.1:PORT),
 * and hand it to the app through the system property HOST_PROPERTY ("tutor.api.baseUrl"), which
 * ApiUrls reads in place of its domain pools. main() runs it on its own.
 */
package com.zensazo.tutor.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TutorBackend {

    /** The system property through which the app is pointed at this server (read by ApiUrls). */
    public static final String HOST_PROPERTY = "tutor.api.baseUrl";
    /** The replay storage's host that its tokens name (Routes: replayOssToken); see startAndPointApp. */
    static final String REPLAY_STORAGE_HOST = "replay-storage.example";

    private static HttpServer server;
    private static Front front;
    private static ExecutorService executor;
    private static String baseUrl;
    private static Store store;
    private static Routes routes;
    private static boolean storageProxied;

    private TutorBackend() {
    }

    /**
     * Starts the server once per JVM (later calls return the same URL) and returns its base URL,
     * without a trailing slash.
     */
    public static synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        Store seeded = Store.fromSeed();
        Routes routes = new Routes(seeded);
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", routes::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "tutor-backend");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        front = new Front(s.getAddress().getPort());
        store = seeded;
        TutorBackend.routes = routes;
        baseUrl = "http://127.0.0.1:" + front.port();
        return baseUrl;
    }

    /**
     * Starts the server and points the app at it (sets HOST_PROPERTY); returns the base URL. The
     * replay storage's links, which the OSS SDK signs with the token's host and no port, reach
     * this server too: requests to REPLAY_STORAGE_HOST (and the speech recogniser's, Asr.HOST) go through it as
     * through a proxy.
     */
    public static synchronized String startAndPointApp() throws IOException {
        String url = start();
        System.setProperty(HOST_PROPERTY, url);
        if (storageProxied) {
            return url;
        }
        storageProxied = true;
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (!REPLAY_STORAGE_HOST.equals(uri.getHost()) && !Asr.HOST.equals(uri.getHost())) {
                    return system.select(uri);
                }
                URI here = URI.create(System.getProperty(HOST_PROPERTY));
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(here.getHost(), here.getPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                system.connectFailed(uri, address, e);
            }
        });
        return url;
    }

    /**
     * The log and stat records uploaded to this server so far (each a header or entry message,
     * without its type byte and length), in the order they came; empty when it is not running.
     */
    public static synchronized List<byte[]> logRecords() {
        if (store == null) {
            return Collections.emptyList();
        }
        synchronized (store.logRecords) {
            return new ArrayList<>(store.logRecords);
        }
    }

    /** The live speaking cards' audio messages (DATA) that Speaking has taken so far, of every session. */
    public static int speakingAudioMessages() {
        return Speaking.AUDIO.get();
    }

    /** The speech input's stops (STOP messages) that Asr has taken so far, of every session. */
    public static int speechStops() {
        return Asr.STOPS.get();
    }

    /** The frog's entries uploaded to this server so far (each its key-values), in the order they came. */
    public static synchronized List<Map<String, String>> frogEntries() {
        if (store == null) {
            return Collections.emptyList();
        }
        synchronized (store.frogEntries) {
            return new ArrayList<>(store.frogEntries);
        }
    }

    /**
     * Puts the running server's data back to the seed (what earlier calls changed is dropped), so
     * that a test starts from the seed; the server and its URL stay (and no call is set to fail).
     */
    public static synchronized void reset() throws IOException {
        failingOnce.clear();
        if (server != null) {
            Store seeded = Store.fromSeed();
            routes.setStore(seeded);
            store = seeded;
        }
    }

    /**
     * Asks the app for its offline logs (UploadInfo: category 0 all, 1 tutor, 2 live, 4 common log)
     * written from startTime to endTime (ms), as the log service does before a push tells the app.
     */
    public static synchronized void askForOfflineLogs(int logConfigId, int category, long startTime, long endTime) {
        synchronized (store.offlineLogConfigs) {
            store.offlineLogConfigs.add(Map.of("logConfigId", logConfigId, "category", category,
                    "startTime", startTime, "endTime", endTime));
        }
    }

    /** The offline-log uploads that the app reported finished (each its UploadFinishInfo). */
    public static synchronized List<Map<String, Object>> offlineLogFinishes() {
        if (store == null) {
            return Collections.emptyList();
        }
        synchronized (store.offlineLogConfigs) {
            return new ArrayList<>(store.offlineLogFinishes);
        }
    }

    /**
     * Adds a switch to the app config that the running server answers (e.g. "all.apm.config", off
     * in the seed), as the config's admin would turn one on; reset() drops it again.
     */
    public static synchronized void putAppConfig(String key, String valueType, String value) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("key", key);
        config.put("needAnalysis", false);
        config.put("gray", false);
        config.put("valueType", valueType);
        config.put("value", value);
        store.appConfigs.add(config);
    }

    /** The feedback received so far (each its form fields), in the order it came. */
    public static synchronized List<Map<String, String>> feedbacks() {
        if (store == null) {
            return Collections.emptyList();
        }
        synchronized (store.feedbacks) {
            return new ArrayList<>(store.feedbacks);
        }
    }

    /**
     * The little-teacher answers received, by "lessonId/teamId/exerciseId": "answers" (the last
     * answer sheet) and "submitted".
     */
    public static synchronized Map<String, Map<String, Object>> exerciseSubmissions() {
        return store == null ? Collections.emptyMap() : store.exerciseSubmissions();
    }

    /** Paths whose next call is answered 503, as by a server down for a moment (a test sets it). */
    static final Set<String> failingOnce = ConcurrentHashMap.newKeySet();

    public static void failNextCall(String path) {
        failingOnce.add(path);
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            front.close();
            server.stop(0);
            executor.shutdownNow();
            server = null;
            store = null;
            routes = null;
            baseUrl = null;
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }

    // ~~ request helpers shared by the routes ~~

    /** Query parameters plus, for a form-encoded body, its fields (body wins on the same key). */
    static Map<String, String> params(HttpExchange ex, String body) {
        Map<String, String> p = new LinkedHashMap<>();
        decodeInto(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body != null && !body.isEmpty() && type != null
                && type.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(body, p);
        }
        return p;
    }

    private static void decodeInto(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(bytes(ex), StandardCharsets.UTF_8);
    }

    static byte[] bytes(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    static void sendJson(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** An error in the shape the app's ErrorData reads: message, businessStatus, nativeUrl. */
    static void sendError(HttpExchange ex, int status, String message) throws IOException {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("message", message);
        err.put("businessStatus", (long) status);
        err.put("nativeUrl", "");
        sendJson(ex, status, err);
    }
}
