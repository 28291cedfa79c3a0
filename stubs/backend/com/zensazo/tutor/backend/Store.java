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
    /** The grades that can be chosen, by study phase (the grade dialog's list). */
    final Map<String, Object> grades;
    /** The schools that can be chosen, each with the study phases ("_phases") it teaches. */
    final List<Map<String, Object>> schools;
    /** The places an address can be in (the region tree file: provinces, cities, districts). */
    final Map<String, Object> regions;
    /** The student's delivery addresses, in the order added. Guarded by this. */
    private final List<Map<String, Object>> addresses;
    private long nextAddressId = 1000;
    /** The student's orders and account balance (tutor-commerce). Guarded by this. */
    private final List<Map<String, Object>> orders;
    private double balance;
    /** The balance's transactions, newest first (tutor-student-profile). Guarded by this. */
    private final List<Map<String, Object>> transactions;
    /** The student's timeline moments, newest first. Guarded by this. */
    private final List<Map<String, Object>> moments;
    private long nextMomentId = 20000;
    private long nextMomentCommentId = 30000;
    /** The student's mentor Q&A episodes; times are given relative to the server's clock. */
    final List<Map<String, Object>> mentorQa;
    /** The student's coupons; "_orderIds" names the orders a coupon is for (absent: any). */
    final List<Map<String, Object>> coupons;
    /** The student's assessment records, one entry a subject with its assessments. */
    final List<Map<String, Object>> assessmentRecords;
    /** The products that can be put in the cart: "_lessonId" names the lesson sold, "_saleState" its group. */
    final List<Map<String, Object>> cartProducts;
    /** The dual (two-semester) offers: their semester pair ("type"), label and lessons. */
    final List<Map<String, Object>> dualOffers;
    /** The product variants the student put in the cart ("productId/variantId"), in the order added. Guarded by this. */
    private final java.util.Set<String> cartItems = new java.util.LinkedHashSet<>();
    /** The little-teacher exercises of the student's episodes (ids, the entry that opens one). */
    final List<Map<String, Object>> littleTeachers;
    /** The entries (links) of the episodes' homework and prestudy exercises, by lesson, team, episode and "kind". */
    final List<Map<String, Object>> exerciseEntries;
    /**
     * The little-teacher answers received, by "lessonId/teamId/exerciseId": "answers" (the last
     * answer sheet sent) and "submitted" (whether the exercise was handed in). Guarded by this.
     */
    private final Map<String, Map<String, Object>> exerciseSubmissions = new LinkedHashMap<>();
    /** The teachers the student follows, newest first, each with the category followed under. Guarded by this. */
    private final List<Map<String, Object>> favoriteTeachers = new ArrayList<>();
    /** Each lesson's live marks by day (the lesson home's live-mark aggregation), by "lessonId". */
    final List<Map<String, Object>> liveMarks;
    /** The quizzes that the teachers of live episodes give, by "episodeId" and "quizId", with their questions by page. */
    final List<Map<String, Object>> liveQuizzes;
    /** The live quizzes that the student has answered, as "episodeId/quizId", with the share of answers correct. */
    final Map<String, Double> answeredLiveQuizzes = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    /** The same quizzes' numbers of correct answers. */
    final Map<String, Integer> liveQuizCorrectCounts = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    /** The live episodes in which the student has signed in (the sign-in page's button). */
    final java.util.Set<Long> signedInEpisodes = new java.util.HashSet<>();
    /** The user's latest sign-in token (the `persistent` cookie): a device with an older one is signed out. */
    volatile String latestSignIn;
    /** The student's comments on classes, by episode id. */
    final Map<Long, Map<String, Object>> comments = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    /** The lessons' knowledge reviews (by lessonId, stageReviewId and id), each with its transcoded video. */
    final List<Map<String, Object>> knowledgeReviews;
    /** The transcoded videos (reviews, pre-study videos) by "id": slices and index file, relative to "urlPrefixes". */
    final List<Map<String, Object>> transcodedVideos;
    /** The animation homeworks (video exercises) by lessonId, teamId and episodeId: the exercise and its video's configs. */
    final List<Map<String, Object>> animationHomeworks;
    /**
     * The lesson homes of the student's lessons: each the lesson's common detail (its agenda cards
     * by day), with "_userSpecific" the student's own part (homework, reports, ... by agenda).
     */
    final List<Map<String, Object>> lessonHomes;
    /** The room keys of the lessons' classes (by "_lessonId" and "episodeId"), as the app's RoomKeyWithEpisodeId reads them. */
    final List<Map<String, Object>> roomKeys;
    /** The classes' keynote (courseware) pages, by "episodeId". */
    final List<Map<String, Object>> keynotePages;
    /** The live classes' keynote PDFs on the CDN, by "resourceId": each page an image of images.json. */
    final List<Map<String, Object>> liveKeynotes;
    /** The live rooms' biz contents (widget data that a room's state names by key), each its type, key and data. */
    final List<Map<String, Object>> liveBiz;
    /** The student's system notifications, newest first. */
    final List<Map<String, Object>> notifications;
    /**
     * The replays of finished episodes, by "episodeId": the data versions that clients can play
     * ("compatibleVersions"), the replay's info ("replay": its chunk counts and its media index,
     * "mediaInfo", base64 of the index the app's ReplayIndex reads: version, length in ms and the
     * chunks' offsets by type, here one user-data chunk from 0), its config ("config"), its quizzes,
     * the student's marks in it and the chat messages of its user-data chunk ("chats"; Routes:
     * replayChunk), a small class's replay marked "smallClass".
     */
    final List<Map<String, Object>> replays;
    /** The offline-log uploads asked of the app (UploadInfo: logConfigId, category, startTime, endTime); guarded by itself. */
    final List<Map<String, Object>> offlineLogConfigs = new ArrayList<>();
    /** The offline-log uploads that the app reported finished (UploadFinishInfo), guarded by offlineLogConfigs. */
    final List<Map<String, Object>> offlineLogFinishes = new ArrayList<>();
    /** The feedback sent so far (each its form fields). Guarded by itself. */
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** The common log records uploaded so far (headers and entries, message bytes). */
    final List<byte[]> logRecords = new ArrayList<>();
    /** The frog's entries uploaded so far (each its key-values). Guarded by itself. */
    final List<Map<String, String>> frogEntries = new ArrayList<>();

    /** The signed-in student; profile updates (PUT user-info) change it. Guarded by this. */
    private final Map<String, Object> user;
    /** The class notices' settings: SMS notices on, voice-call reminders on. Guarded by this. */
    private boolean smsDisabled;
    private boolean voiceCallOpen = true;
    private boolean notificationsRead;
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
        products = new java.util.concurrent.CopyOnWriteArrayList<>((List<Map<String, Object>>) my.get("products"));
        userViews = (Map<String, Object>) my.get("userViews");
        user = (Map<String, Object>) seed.get("user");
        images = (Map<String, Object>) seed.get("images");
        entryUrls = (Map<String, Object>) seed.get("entry-urls");
        grades = (Map<String, Object>) seed.get("grades");
        schools = (List<Map<String, Object>>) seed.get("schools");
        addresses = (List<Map<String, Object>>) seed.get("addresses");
        regions = (Map<String, Object>) seed.get("regions");
        Map<String, Object> commerce = (Map<String, Object>) seed.get("commerce");
        orders = (List<Map<String, Object>>) commerce.get("orders");
        // The seed's unpaid orders are placed at the start, payable for 30 minutes as a new one is.
        long now = java.time.Clock.systemUTC().millis();
        for (Map<String, Object> o : orders) {
            if ("unpaid".equals(o.get("status"))) {
                o.put("createdTime", now);
                o.put("expiredTime", now + 30 * 60_000L);
            }
        }
        balance = ((Number) commerce.get("balance")).doubleValue();
        transactions = (List<Map<String, Object>>) commerce.get("transactions");
        moments = (List<Map<String, Object>>) seed.get("moments");
        mentorQa = (List<Map<String, Object>>) seed.get("mentor-qa");
        coupons = (List<Map<String, Object>>) seed.get("coupons");
        cartProducts = (List<Map<String, Object>>) ((Map<String, Object>) seed.get("cart")).get("products");
        dualOffers = (List<Map<String, Object>>) ((Map<String, Object>) seed.get("cart")).get("dualOffers");
        Map<String, Object> study = (Map<String, Object>) seed.get("study");
        assessmentRecords = (List<Map<String, Object>>) study.get("assessment-records");
        notifications = (List<Map<String, Object>>) study.get("notifications");
        littleTeachers = (List<Map<String, Object>>) study.get("little-teachers");
        exerciseEntries = (List<Map<String, Object>>) study.get("exercise-entries");
        liveMarks = (List<Map<String, Object>>) study.get("live-marks");
        liveQuizzes = (List<Map<String, Object>>) study.get("live-quizzes");
        knowledgeReviews = (List<Map<String, Object>>) study.get("knowledge-reviews");
        transcodedVideos = (List<Map<String, Object>>) study.get("transcoded-videos");
        animationHomeworks = (List<Map<String, Object>>) study.get("animation-homeworks");
        lessonHomes = (List<Map<String, Object>>) study.get("lesson-homes");
        // A class that the seed places from now (its room open whenever the app runs) gets its times here.
        placeFromNow(lessonHomes, now);
        roomKeys = (List<Map<String, Object>>) study.get("room-keys");
        keynotePages = (List<Map<String, Object>>) study.get("keynote-pages");
        liveKeynotes = (List<Map<String, Object>>) study.get("live-keynotes");
        liveBiz = (List<Map<String, Object>>) study.get("live-biz");
        replays = (List<Map<String, Object>>) seed.get("replays");
    }

    static Store fromSeed() throws IOException {
        Map<String, Object> seed = new LinkedHashMap<>();
        for (String name : new String[] {"app-config", "app-version", "splashes", "channels", "lessons",
                "my-products", "user", "images", "entry-urls", "addresses", "commerce", "moments", "mentor-qa", "coupons", "study", "cart", "grades", "schools", "replays", "regions"}) {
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

    /** Whether the student has listed the system notifications since the seed (none unread then). */
    synchronized boolean notificationsRead() {
        return notificationsRead;
    }

    synchronized void readNotifications() {
        notificationsRead = true;
    }

    /** The lesson home's notice from the class's mentor (null: none), as the student last left it. */
    synchronized Object teamNotice(Map<String, Object> lessonHome) {
        return deepCopy(lessonHome.get("_teamNotice"));
    }

    /** Marks the team notice of that id read; false when no lesson home has it. */
    @SuppressWarnings("unchecked")
    synchronized boolean readTeamNotice(long id) {
        for (Map<String, Object> home : lessonHomes) {
            Map<String, Object> notice = (Map<String, Object>) home.get("_teamNotice");
            if (notice != null && ((Number) notice.get("id")).longValue() == id) {
                notice.put("read", true);
                return true;
            }
        }
        return false;
    }

    synchronized boolean smsDisabled() {
        return smsDisabled;
    }

    synchronized void setSmsDisabled(boolean disabled) {
        smsDisabled = disabled;
    }

    synchronized boolean voiceCallOpen() {
        return voiceCallOpen;
    }

    synchronized void setVoiceCallOpen(boolean open) {
        voiceCallOpen = open;
    }

    // ~~ favourite teachers ~~

    /**
     * Follows the teacher (one who teaches a lesson here) under the category, once a category;
     * the entry carries the teacher's subject (that of the first lesson they teach). False when
     * no lesson has that teacher.
     */
    @SuppressWarnings("unchecked")
    synchronized boolean followTeacher(long teacherId, String category) {
        for (Map<String, Object> lesson : lessons) {
            for (Object t : (List<Object>) lesson.getOrDefault("teachers", List.of())) {
                Map<String, Object> teacher = (Map<String, Object>) t;
                if (((Number) teacher.get("id")).longValue() != teacherId) {
                    continue;
                }
                unfollowTeacher(teacherId, category);
                Map<String, Object> favorite = deepCopy(teacher);
                favorite.put("subject", deepCopy(lesson.get("subject")));
                favorite.put("category", category);
                favoriteTeachers.add(0, favorite);
                return true;
            }
        }
        return false;
    }

    /** Stops following the teacher under the category; false when they were not followed so. */
    synchronized boolean unfollowTeacher(long teacherId, String category) {
        return favoriteTeachers.removeIf(f -> ((Number) f.get("id")).longValue() == teacherId
                && String.valueOf(f.get("category")).equals(category));
    }

    synchronized List<Map<String, Object>> favoriteTeachers() {
        return deepCopy(favoriteTeachers);
    }

    /**
     * A teacher's page: the teacher as the first lesson that they teach lists them, with its
     * subject, the categories the student follows them under and their fans (the student, if
     * following). Null when no lesson has that teacher.
     */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> teacherDetail(long teacherId) {
        for (Map<String, Object> lesson : lessons) {
            for (Object t : (List<Object>) lesson.getOrDefault("teachers", List.of())) {
                if (((Number) ((Map<String, Object>) t).get("id")).longValue() != teacherId) {
                    continue;
                }
                Map<String, Object> detail = deepCopy((Map<String, Object>) t);
                detail.put("subject", deepCopy(lesson.get("subject")));
                List<Object> categories = new ArrayList<>();
                for (Map<String, Object> f : favoriteTeachers) {
                    if (((Number) f.get("id")).longValue() == teacherId) {
                        categories.add(f.get("category"));
                    }
                }
                detail.put("favoriteCategories", categories);
                detail.put("fansCount", categories.isEmpty() ? 0 : 1);
                return detail;
            }
        }
        return null;
    }

    // ~~ little-teacher exercises ~~

    /** Keeps the answer sheet for that exercise; false when there is no such exercise. */
    synchronized boolean answerExercise(long lessonId, long teamId, long exerciseId, List<Object> answers) {
        if (littleTeacher(lessonId, teamId, exerciseId) == null) {
            return false;
        }
        Map<String, Object> s = exerciseSubmissions.computeIfAbsent(lessonId + "/" + teamId + "/" + exerciseId,
                k -> new LinkedHashMap<>());
        s.put("answers", deepCopy(answers));
        s.putIfAbsent("submitted", false);
        return true;
    }

    /** Hands the exercise in; false when there is no such exercise. */
    synchronized boolean submitExercise(long lessonId, long teamId, long exerciseId) {
        if (littleTeacher(lessonId, teamId, exerciseId) == null && !isAnimationHomework(lessonId, teamId, exerciseId)) {
            return false;
        }
        exerciseSubmissions.computeIfAbsent(lessonId + "/" + teamId + "/" + exerciseId,
                k -> new LinkedHashMap<>()).put("submitted", true);
        return true;
    }

    /** Whether an animation homework (handed in at its video's end) has this exercise. */
    private boolean isAnimationHomework(long lessonId, long teamId, long exerciseId) {
        for (Map<String, Object> h : animationHomeworks) {
            if (((Number) h.get("lessonId")).longValue() == lessonId && ((Number) h.get("teamId")).longValue() == teamId
                    && ((Number) h.get("exerciseId")).longValue() == exerciseId) {
                return true;
            }
        }
        return false;
    }

    synchronized Map<String, Map<String, Object>> exerciseSubmissions() {
        return deepCopy(exerciseSubmissions);
    }

    private Map<String, Object> littleTeacher(long lessonId, long teamId, long exerciseId) {
        for (Map<String, Object> t : littleTeachers) {
            if (((Number) t.get("lessonId")).longValue() == lessonId && ((Number) t.get("teamId")).longValue() == teamId
                    && ((Number) t.get("exerciseId")).longValue() == exerciseId) {
                return t;
            }
        }
        return null;
    }

    // ~~ delivery addresses ~~

    synchronized List<Object> addresses() {
        return deepCopy(new ArrayList<Object>(addresses));
    }

    /** Adds an address under a new id; returns it. */
    synchronized Map<String, Object> addAddress(Map<String, Object> address) {
        Map<String, Object> a = deepCopy(address);
        a.put("id", nextAddressId++);
        addresses.add(a);
        return deepCopy(a);
    }

    /** Replaces the fields of the address with that id; null when there is none. */
    synchronized Map<String, Object> updateAddress(long id, Map<String, Object> fields) {
        Map<String, Object> a = find(addresses, "id", id);
        if (a == null) {
            return null;
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (!"id".equals(e.getKey())) {
                a.put(e.getKey(), deepCopy(e.getValue()));
            }
        }
        return deepCopy(a);
    }

    synchronized boolean deleteAddress(long id) {
        return addresses.remove(find(addresses, "id", id));
    }

    // ~~ cart ~~

    /** An amount of money as the servers write it: two decimals, rounded half up. */
    static String money(java.math.BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Puts a sold product variant ("productId/variantId") in the cart (once); false for a variant that is not sold. */
    synchronized boolean addToCart(String variant) {
        if (cartProduct(variant) == null) {
            return false;
        }
        cartItems.add(variant);
        return true;
    }

    /** The sold product of the variant "productId/variantId"; null if none. */
    Map<String, Object> cartProduct(String variant) {
        for (Map<String, Object> p : cartProducts) {
            if ((((Number) p.get("id")).longValue() + "/" + ((Number) p.get("variantId")).longValue()).equals(variant)) {
                return p;
            }
        }
        return null;
    }

    synchronized boolean inCart(Object productId, Object variantId) {
        return cartItems.contains(((Number) productId).longValue() + "/" + ((Number) variantId).longValue());
    }

    synchronized int cartCount() {
        return cartItems.size();
    }

    /** The variants in the cart ("productId/variantId"), in the order added. */
    synchronized List<String> cartItems() {
        return new ArrayList<>(cartItems);
    }

    /** Takes the given variants (and, with expired, those no longer sold) out of the cart. */
    synchronized void removeFromCart(List<String> variants, boolean expired) {
        cartItems.removeAll(variants);
        cartItems.removeIf(v -> expired && "expired".equals(cartProduct(v).get("_saleState")));
    }

    /**
     * An unpaid order of the given variants ("productId/variantId", each a sold variant; from the
     * cart: each in the cart, which they leave): one lesson item a variant, priced at its
     * product's price, the order titled by the first lesson. Null when a variant is not sold (or
     * not in the cart).
     */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> createOrder(List<String> variants, boolean fromCart) {
        List<Object> items = new ArrayList<>();
        List<Object> subItems = new ArrayList<>();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (String v : variants) {
            Map<String, Object> product = cartProduct(v);
            if (product == null || (fromCart && !cartItems.contains(v))) {
                return null;
            }
            Map<String, Object> lesson = find(lessons, "id", ((Number) product.get("_lessonId")).longValue());
            Map<String, Object> orderLesson = new LinkedHashMap<>();
            for (String key : new String[] {"id", "name", "subName", "startTime", "endTime"}) {
                orderLesson.put(key, lesson.get(key));
            }
            java.math.BigDecimal price = java.math.BigDecimal.valueOf(((Number) product.get("price")).doubleValue());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("productId", product.get("id"));
            item.put("variantId", product.get("variantId"));
            item.put("productType", "lesson");
            item.put("price", money(price));
            item.put("quantity", 1);
            item.put("lesson", orderLesson);
            items.add(item);
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("name", lesson.get("name"));
            sub.put("subName", lesson.get("subName"));
            subItems.add(sub);
            total = total.add(price);
        }
        if (items.isEmpty()) {
            return null;
        }
        cartItems.removeAll(variants);
        long now = java.time.Clock.systemUTC().millis();
        long id = 3001;
        for (Map<String, Object> o : orders) {
            id = Math.max(id, ((Number) o.get("id")).longValue() + 1);
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("userId", user.get("id"));
        order.put("status", "unpaid");
        order.put("price", money(total));
        order.put("title", ((Map<String, Object>) ((Map<String, Object>) items.get(0)).get("lesson")).get("name"));
        order.put("createdTime", now);
        order.put("expiredTime", now + 30 * 60_000L);
        order.put("productType", "lesson");
        order.put("items", items);
        order.put("_subItems", subItems);
        orders.add(order);
        return deepCopy(order);
    }

    // ~~ orders and balance ~~

    synchronized Map<String, Object> order(long id) {
        return deepCopy(find(orders, "id", id));
    }

    /** The orders as the order list shows them, newest first. */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> orderList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = orders.size() - 1; k >= 0; k--) {
            Map<String, Object> o = orders.get(k);
            if ("cancelled".equals(o.get("status"))) {
                continue;
            }
            boolean paid = "paid".equals(o.get("status"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("orderId", o.get("id"));
            item.put("productType", o.get("productType"));
            item.put("status", paid ? "paid" : "pending");
            item.put("originalPrice", o.get("price"));
            item.put("paidFee", paid ? o.get("price") : "0.00");
            item.put("paidTime", paid ? o.get("paidTime") : 0L);
            item.put("refunded", false);
            item.put("amended", false);
            item.put("name", o.get("title"));
            item.put("subItems", deepCopy(o.get("_subItems")));
            out.add(item);
        }
        return out;
    }

    /** Cancels an unpaid order, which then leaves the order list; returns null when done, else why not. */
    synchronized String deleteOrder(long orderId) {
        Map<String, Object> o = find(orders, "id", orderId);
        if (o == null) {
            return "no order " + orderId;
        }
        if (!"unpaid".equals(o.get("status"))) {
            return "order " + orderId + " is " + o.get("status");
        }
        o.put("status", "cancelled");
        return null;
    }

    synchronized double balance() {
        return balance;
    }

    /**
     * Pays an unpaid order from the balance: "amount" of it, which must not exceed the balance,
     * with the coupon given (then used); a paid order is delivered at once: its lessons join the
     * student's products. Returns null when paid, else why not.
     */
    @SuppressWarnings("unchecked")
    synchronized String payFromBalance(long orderId, double amount, Map<String, Object> coupon) {
        Map<String, Object> o = find(orders, "id", orderId);
        if (o == null) {
            return "no order " + orderId;
        }
        if (!"unpaid".equals(o.get("status"))) {
            return "order " + orderId + " is " + o.get("status");
        }
        if (amount > balance + 1e-9) {
            return "balance not enough";
        }
        balance -= amount;
        o.put("status", "paid");
        o.put("delivered", true);
        o.put("_balanceFee", String.format(java.util.Locale.ROOT, "%.2f", amount));
        o.put("paidTime", java.time.Clock.systemUTC().millis());
        if (coupon != null) {
            find(coupons, "id", ((Number) coupon.get("id")).longValue()).put("status", "used");
        }
        for (Object i : (List<Object>) o.getOrDefault("items", List.of())) {
            Map<String, Object> item = (Map<String, Object>) i;
            Map<String, Object> lesson = find(lessons, "id", ((Number) ((Map<String, Object>) item.get("lesson")).get("id")).longValue());
            if (find(products, "lessonId", ((Number) lesson.get("id")).longValue()) == null) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("lessonId", lesson.get("id"));
                product.put("productId", item.get("productId"));
                product.put("lessonCategory", lesson.get("category"));
                product.put("lessonSaleType", lesson.get("lessonSaleType"));
                product.put("title", lesson.get("name"));
                product.put("startTime", lesson.get("startTime"));
                product.put("endTime", lesson.get("endTime"));
                product.put("teachers", deepCopy(lesson.get("teachers")));
                product.put("displayLabels", new ArrayList<>());
                product.put("finished", false);
                product.put("mentorView", false);
                products.add(0, product);
            }
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", transactions.size() + 1);
        t.put("type", "PRE_AUTH");
        t.put("createdTime", o.get("paidTime"));
        t.put("fee", String.format(java.util.Locale.ROOT, "%.2f", amount));
        transactions.add(0, t);
        return null;
    }

    synchronized List<Map<String, Object>> transactions() {
        return deepCopy(transactions);
    }

    // ~~ timeline moments ~~

    synchronized List<Map<String, Object>> moments() {
        return deepCopy(new ArrayList<>(moments));
    }

    synchronized Map<String, Object> moment(long id) {
        return deepCopy(find(moments, "momentId", id));
    }

    /** Publishes a moment of the signed-in student, newest first; returns it. */
    synchronized Map<String, Object> addMoment(String content, List<Object> imageIds) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("momentId", nextMomentId++);
        m.put("userId", user.get("id"));
        m.put("nickname", user.get("nickname"));
        m.put("avatarId", user.get("avatar"));
        m.put("content", content == null ? "" : content);
        m.put("imageResourceIds", imageIds == null ? new ArrayList<>() : deepCopy(imageIds));
        m.put("praiseCount", 0L);
        m.put("userPraised", false);
        m.put("commentCount", 0L);
        m.put("ads", false);
        m.put("createdTime", java.time.Clock.systemUTC().millis());
        moments.add(0, m);
        return deepCopy(m);
    }

    /**
     * The student praises (or takes back the praise of) a moment; a second praise or take-back
     * changes nothing. Returns whether the student now praises it, or null for no such moment.
     */
    synchronized Boolean praise(long momentId, boolean praise) {
        Map<String, Object> m = find(moments, "momentId", momentId);
        if (m == null) {
            return null;
        }
        boolean had = Boolean.TRUE.equals(m.get("userPraised"));
        if (had != praise) {
            long count = ((Number) m.get("praiseCount")).longValue() + (praise ? 1 : -1);
            m.put("praiseCount", count);
            m.put("userPraised", praise);
        }
        return praise;
    }

    /** How many moments of others the student's timeline has not listed yet; seen marks them listed ("_seen"). */
    synchronized int unseenMoments(boolean seen) {
        int count = 0;
        for (Map<String, Object> m : moments) {
            if (!isStudents(m) && !Boolean.TRUE.equals(m.get("_seen"))) {
                count++;
                if (seen) {
                    m.put("_seen", true);
                }
            }
        }
        return count;
    }

    /** A moment of the student's is deleted; false for no such moment of theirs. */
    synchronized boolean deleteMoment(long momentId) {
        Map<String, Object> m = find(moments, "momentId", momentId);
        return m != null && isStudents(m) && moments.remove(m);
    }

    private boolean isStudents(Map<String, Object> written) {
        return ((Number) written.get("userId")).longValue() == ((Number) user.get("id")).longValue();
    }

    /** A moment's comments ("_comments"), oldest first; null for no such moment. */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> momentComments(long momentId) {
        Map<String, Object> m = find(moments, "momentId", momentId);
        return m == null ? null : deepCopy((List<Map<String, Object>>) m.computeIfAbsent("_comments", k -> new ArrayList<>()));
    }

    /**
     * The student comments on a moment, or replies to one of its comments (replyTo, 0: none);
     * returns the comment, or null for no such moment or comment.
     */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> addMomentComment(long momentId, String content, long replyTo) {
        Map<String, Object> m = find(moments, "momentId", momentId);
        if (m == null) {
            return null;
        }
        List<Map<String, Object>> comments = (List<Map<String, Object>>) m.computeIfAbsent("_comments", k -> new ArrayList<>());
        Map<String, Object> to = replyTo == 0 ? null : find(comments, "momentCommentId", replyTo);
        if (replyTo != 0 && to == null) {
            return null;
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("momentCommentId", nextMomentCommentId++);
        c.put("momentId", momentId);
        c.put("userId", user.get("id"));
        c.put("nickname", user.get("nickname"));
        c.put("avatarId", user.get("avatar"));
        c.put("userType", "student");
        c.put("content", content);
        if (to != null) {
            c.put("replyToCommentId", replyTo);
            c.put("replyToUserId", to.get("userId"));
            c.put("replyToNickname", to.get("nickname"));
        }
        c.put("createdTime", java.time.Clock.systemUTC().millis());
        comments.add(c);
        m.put("commentCount", (long) comments.size());
        return deepCopy(c);
    }

    /** Who praised a moment ("_praises", the student first when they did); null for no such moment. */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> momentPraises(long momentId) {
        Map<String, Object> m = find(moments, "momentId", momentId);
        if (m == null) {
            return null;
        }
        List<Map<String, Object>> praises = deepCopy((List<Map<String, Object>>) m.getOrDefault("_praises", new ArrayList<>()));
        if (Boolean.TRUE.equals(m.get("userPraised"))) {
            praises.add(0, Map.of("userId", user.get("id"), "nickname", user.get("nickname"), "avatarId", user.get("avatar"),
                    "userType", "student"));
        }
        return praises;
    }

    /**
     * The news of the student's moments, newest first: each comment or reply of others ("_comments")
     * and, a moment, the praises of others ("_praises"). Only the unread ones when asked; read
     * marks them read ("_read").
     */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> momentNews(boolean unreadOnly, boolean read) {
        List<Map<String, Object>> news = new ArrayList<>();
        for (Map<String, Object> m : moments) {
            if (!isStudents(m)) {
                continue;
            }
            List<Map<String, Object>> comments = (List<Map<String, Object>>) m.getOrDefault("_comments", new ArrayList<>());
            for (Map<String, Object> c : comments) {
                if (isStudents(c) || unreadOnly && Boolean.TRUE.equals(c.get("_read"))) {
                    continue;
                }
                Map<String, Object> to = c.get("replyToCommentId") instanceof Number
                        ? find(comments, "momentCommentId", ((Number) c.get("replyToCommentId")).longValue()) : null;
                Map<String, Object> n = newsOf(m, to == null ? "comment" : "replyComment", c.get("createdTime"));
                n.put("commentId", c.get("momentCommentId"));
                n.put("commentContent", c.get("content"));
                n.put("commentUserId", c.get("userId"));
                n.put("commentUserNickname", c.get("nickname"));
                n.put("commentUserAvatarId", c.get("avatarId"));
                n.put("commentUserType", c.get("userType"));
                if (to != null) {
                    n.put("replyToCommentId", to.get("momentCommentId"));
                    n.put("replyToCommentContent", to.get("content"));
                }
                news.add(n);
                if (read) {
                    c.put("_read", true);
                }
            }
            List<Map<String, Object>> praises = new ArrayList<>();
            for (Map<String, Object> p : (List<Map<String, Object>>) m.getOrDefault("_praises", new ArrayList<>())) {
                if (!(unreadOnly && Boolean.TRUE.equals(p.get("_read")))) {
                    praises.add(p);
                }
            }
            if (!praises.isEmpty()) {
                Map<String, Object> n = newsOf(m, "praise", praises.get(praises.size() - 1).get("createdTime"));
                List<Object> avatars = new ArrayList<>();
                StringBuilder desc = new StringBuilder();
                for (Map<String, Object> p : praises) {
                    avatars.add(p.get("avatarId"));
                    desc.append(desc.length() == 0 ? "@" : ", @").append(p.get("nickname"));
                    if (read) {
                        p.put("_read", true);
                    }
                }
                n.put("praiseDesc", desc + "等" + praises.size() + "人赞过你的动态");
                n.put("praiseUserAvatarIds", avatars);
                n.put("newPraiseCount", praises.size());
                news.add(n);
            }
        }
        news.sort((a, b) -> Long.compare(((Number) b.get("timestamp")).longValue(), ((Number) a.get("timestamp")).longValue()));
        return deepCopy(news);
    }

    private static Map<String, Object> newsOf(Map<String, Object> moment, String type, Object timestamp) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("newsType", type);
        n.put("timestamp", timestamp);
        n.put("momentId", moment.get("momentId"));
        n.put("momentContent", moment.get("content"));
        n.put("momentImageResourceIds", moment.get("imageResourceIds"));
        return n;
    }

    /** A comment of the student's is deleted; false for no such comment of theirs. */
    @SuppressWarnings("unchecked")
    synchronized boolean deleteMomentComment(long commentId) {
        for (Map<String, Object> m : moments) {
            List<Map<String, Object>> comments = (List<Map<String, Object>>) m.getOrDefault("_comments", new ArrayList<>());
            Map<String, Object> c = find(comments, "momentCommentId", commentId);
            if (c != null) {
                if (!isStudents(c) || !comments.remove(c)) {
                    return false;
                }
                m.put("commentCount", (long) comments.size());
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, long id) {
        for (Map<String, Object> m : list) {
            Object v = m.get(key);
            if (v instanceof Number && ((Number) v).longValue() == id) {
                return m;
            }
        }
        return null;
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

    /**
     * Gives each map in v (v itself or within its maps and lists) that has "_startInMinutes" its startTime that many
     * minutes from now and, with "_durationMinutes", its endTime that long after.
     */
    @SuppressWarnings("unchecked")
    static void placeFromNow(Object v, long now) {
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            if (m.get("_startInMinutes") instanceof Number) {
                long start = now + ((Number) m.get("_startInMinutes")).longValue() * 60_000L;
                m.put("startTime", start);
                if (m.get("_durationMinutes") instanceof Number) {
                    m.put("endTime", start + ((Number) m.get("_durationMinutes")).longValue() * 60_000L);
                }
            }
            m.values().forEach(o -> placeFromNow(o, now));
        } else if (v instanceof List) {
            ((List<Object>) v).forEach(o -> placeFromNow(o, now));
        }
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
