package com.zensazo.tutor.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's data: read once from the seed JSON files (seed/*.json beside this class
 * on the classpath), then kept and changed in memory for the life of the server. Fields whose name
 * starts with "_" are the server's own (which channels a lesson is in, which grades a splash is
 * for, ...) and are never sent to the app.
 */
final class Store {
    final List<Map<String, Object>> appConfigs;
    final Map<String, Object> appVersion;
    final List<Map<String, Object>> splashes;
    final List<Map<String, Object>> channels;
    final List<Map<String, Object>> lessons;
    final List<Map<String, Object>> products;
    final Map<String, Object> userViews;
    final Map<String, Object> images;
    final Map<String, Object> entryUrls;
    /** The common log records uploaded so far (headers and entries, message bytes). */
    final List<byte[]> logRecords = new ArrayList<>();

    /** The signed-in student; profile updates (PUT user-info) change it. Guarded by this. */
    private final Map<String, Object> user;
    /** Channel ids the student shows on the home tab, by study phase. Guarded by this. */
    private final Map<String, List<Long>> displayedChannels = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private Store(Map<String, Object> seed) {
        appConfigs = (List<Map<String, Object>>) seed.get("app-config");
        appVersion = (Map<String, Object>) seed.get("app-version");
        splashes = (List<Map<String, Object>>) seed.get("splashes");
        channels = (List<Map<String, Object>>) seed.get("channels");
        lessons = (List<Map<String, Object>>) seed.get("lessons");
        Map<String, Object> my = (Map<String, Object>) seed.get("my-products");
        products = (List<Map<String, Object>>) my.get("products");
        userViews = (Map<String, Object>) my.get("userViews");
        user = (Map<String, Object>) seed.get("user");
        images = (Map<String, Object>) seed.get("images");
        entryUrls = (Map<String, Object>) seed.get("entry-urls");
    }

    static Store fromSeed() throws IOException {
        Map<String, Object> seed = new LinkedHashMap<>();
        for (String name : new String[] {"app-config", "app-version", "splashes", "channels", "lessons",
                "my-products", "user", "images", "entry-urls"}) {
            seed.put(name, load(name));
        }
        return new Store(seed);
    }

    private static Object load(String name) throws IOException {
        String path = "seed/" + name + ".json";
        try (InputStream in = Store.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("seed file missing from the classpath: " + path);
            }
            return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    synchronized Map<String, Object> user() {
        return deepCopy(user);
    }

    /** Merges the given fields into the user; "id" cannot be changed. Returns the new user. */
    synchronized Map<String, Object> updateUser(Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (!"id".equals(e.getKey())) {
                user.put(e.getKey(), deepCopy(e.getValue()));
            }
        }
        return deepCopy(user);
    }

    /**
     * The channels shown for a study phase: what the student chose, else the channels that the
     * seed marks "_defaultDisplay" for that phase.
     */
    synchronized List<Long> displayedChannels(String studyPhase) {
        List<Long> chosen = displayedChannels.get(studyPhase);
        if (chosen != null) {
            return new ArrayList<>(chosen);
        }
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> c : channels) {
            if (studyPhase.equals(c.get("_studyPhase")) && Boolean.TRUE.equals(c.get("_defaultDisplay"))) {
                ids.add(((Number) c.get("id")).longValue());
            }
        }
        return ids;
    }

    synchronized void setDisplayedChannels(String studyPhase, List<Long> ids) {
        displayedChannels.put(studyPhase, new ArrayList<>(ids));
    }

    /** A copy without the server's own "_" fields, safe to send and to change. */
    @SuppressWarnings("unchecked")
    static Object publicView(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    out.put(e.getKey(), publicView(e.getValue()));
                }
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                out.add(publicView(o));
            }
            return out;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static <T> T deepCopy(T v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.put(e.getKey(), deepCopy(e.getValue()));
            }
            return (T) out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                out.add(deepCopy(o));
            }
            return (T) out;
        }
        return v;
    }
}
