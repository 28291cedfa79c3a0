/*
 * Answers the app's HTTP endpoints from the in-memory Store through one dispatch on method and
 * path. It also plays outside services (image and replay storage, STS tokens, Alipay and WeChat
 * pay requests), imitating them without real credentials, signatures or payments.
 */
package com.zensazo.tutor.backend;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * The endpoints of the backend stand-in, by method and path as the app's ApiUrls / Retrofit
 * services build them (the app adds its common query parameters, e.g. version, platform, UDID,
 * to every call; those that matter here are read, the rest are ignored).
 */
final class Routes {
    private static final Pattern GROUP_LESSONS = Pattern.compile("/tutor-student-lesson/android/groups/(\\d+)/lessons");
    private static final Pattern PRODUCT_OF_LESSON =
            Pattern.compile("/tutor-student-episode/android/v2/products/lessons/(\\d+)");
    private static final Pattern IMAGE = Pattern.compile("/android/(?:tutor|ape)/images/([A-Za-z0-9_.-]+)");
    private static final Pattern IMAGE_UPLOAD = Pattern.compile("/android/(?:tutor|ape)/images/?");
    private static final Pattern OSS_UPLOAD_TOKEN =
            Pattern.compile("/vallenix-oss-server/android/buckets/([A-Za-z0-9_.-]+)/uploadToken");
    /** An image of the buckets as TutorImageOSS reads it on this server: the bucket, then the key. */
    private static final Pattern OSS_OBJECT = Pattern.compile("/img-(?:pub|pri)(?:-test)?/([A-Za-z0-9_.-]+)");
    /** An object put at the upload host's root (the OSS client's form for a bucket's own domain), under the token's key. */
    private static final Pattern OSS_PUT = Pattern.compile("/oss-[A-Za-z0-9_.-]+");
    private static final String ADDRESSES = "/tutor-address/android/users/current/addresses";
    private static final Pattern ADDRESS = Pattern.compile(ADDRESSES + "/(\\d+)");
    private static final Pattern LITTLE_TEACHER_ENTRY = Pattern.compile("/tutor-exercise-gateway/android/students/current"
            + "/lessons/(\\d+)/teams/(\\d+)/episodes/(\\d+)/little-teachers/(\\d+)/entry");
    private static final Pattern LITTLE_TEACHER_DETAIL = Pattern.compile("/tutor-exercise-gateway/android/students/current"
            + "/lessons/(\\d+)/teams/(\\d+)/episodes/(\\d+)/little-teachers/(\\d+)/exercise");
    private static final Pattern EXERCISE_ENTRY = Pattern.compile("/tutor-exercise-gateway/android/students/current"
            + "/lessons/(\\d+)/teams/(\\d+)/episodes/(\\d+)/(homeworks|prestudy)/entry");
    private static final Pattern EXERCISE_CALL =
            Pattern.compile("/tutor-lesson-exercise/android/lessons/(\\d+)/teams/(\\d+)/exercises/(\\d+)/(answers|submit-exercise)");
    private static final Pattern ANIMATION_HOMEWORK = Pattern.compile("/tutor-exercise-gateway/android/students/current"
            + "/lessons/(\\d+)/teams/(\\d+)/episodes/(\\d+)/(animation/exercise|animation/report|animations/video-configs)");
    private static final String FAVORITE_TEACHERS = "/tutor-student-profile/android/users/current/favorites/teachers";
    private static final Pattern FAVORITE_TEACHER = Pattern.compile(FAVORITE_TEACHERS + "/(\\d+)");
    private static final Pattern TEACHER_DETAIL = Pattern.compile("/tutor-student-lesson/android/teachers/(\\d+)/detail-info");
    private static final Pattern LESSON = Pattern.compile("/tutor-student-lesson/android/lessons/(\\d+)");
    private static final Pattern LESSON_IMPORTANT_NOTICE = Pattern.compile("/tutor-student-lesson/android/lessons/(\\d+)/important-notice");
    private static final Pattern LESSON_SHARE = Pattern.compile("/tutor-share/android/lessons/(\\d+)/share-info");
    private static final Pattern KNOWLEDGE_REVIEW = Pattern.compile("/tutor-exercise-gateway/android/stage-reviews/lessons/(\\d+)"
            + "/teams/\\d+/stage-reviews/(\\d+)/knowledge-reviews/([^/]+)/info");
    private static final Pattern KNOWLEDGE_REVIEW_END = Pattern.compile("/tutor-exercise-gateway/android/stage-reviews/lessons/(\\d+)"
            + "/teams/\\d+/stage-reviews/(\\d+)/knowledge-reviews/([^/]+)/(finish|reward)");
    private static final Pattern TRANSCODED_VIDEO = Pattern.compile("/tutor-student-episode/android/transcodedVideos/(?:cyber/)?(\\d+)");
    private static final Pattern VIDEO_FILE = Pattern.compile("/videos/(\\d+)/([^/]+)");
    private static final Pattern LIVE_MARKS =
            Pattern.compile("/tutor-student-episode/android/v2/lessons/(\\d+)/aggregations/live-mark");
    private static final Pattern LESSON_HOME =
            Pattern.compile("/tutor-student-episode/android/v2/(mentors/)?lessons/(\\d+)/(common|user-specific)");
    private static final Pattern ROOM_KEYS = Pattern.compile("/tutor-student-episode/android/v2/lessons/(\\d+)/room-keys");
    /** A lesson's replay infos (the download page's): each class's replay, its sizes, and whether it is ready. */
    private static final Pattern LESSON_REPLAY_INFOS = Pattern.compile("/tutor-student-episode/android/episodes/(\\d+)/replay-infos");
    private static final Pattern EXTRA_RENEW_ENTRY =
            Pattern.compile("/tutor-student-lesson/android/students/current/lessons/(\\d+)/extra-renew-entry");
    private static final Pattern LESSON_RENEW_ENTRY =
            Pattern.compile("/tutor-student-lesson-renew/android/students/current/lessons/(\\d+)/lesson-renew-entry");
    private static final Pattern NOTIFICATION_BARS =
            Pattern.compile("/tutor-student-episode/android/v2/lessons/(\\d+)/notification-bars");
    private static final Pattern TEAM_NOTICE_READ = Pattern.compile("/tutor-chat/android/team-notices/(\\d+)/read");
    private static final Pattern KEYNOTE_PAGES = Pattern.compile("/tutor-student-episode/android/episodes/(\\d+)/keynotes/pages");
    /** A live keynote's PDF on the keynote CDN (KeynoteHosts), the resource id its path. */
    private static final Pattern KEYNOTE_PDF = Pattern.compile("/(keynote-[A-Za-z0-9_-]+)");
    /** A keynote web app's bundle (a page's web-app box names its resource id, this server as its download host). */
    private static final Pattern WEB_APP_BUNDLE = Pattern.compile("/(webapp-[A-Za-z0-9_-]+)\\.zip");
    /** A live room's biz content on the biz CDN (BizUrl.getCdnUrl), by type and key (which starts with the type). */
    private static final Pattern LIVE_BIZ = Pattern.compile("/(\\d+)/(\\1-[A-Za-z0-9_-]+)");
    private static final Pattern EPISODE_COMMENT =
            Pattern.compile("/tutor-episode-gateway/android/comments/students/current/episodes/(\\d+)(/qualification)?");
    private static final Pattern MOMENT = Pattern.compile("/tutor-timeline/android/moments/(\\d+)");
    private static final Pattern REPLAY = Pattern.compile("/tutor-replay-gateway/android/replay/episodes/(\\d+)"
            + "/(versional-replay/compatible-info|replay-info|config)");
    private static final Pattern EPISODE_STUDENTS = Pattern.compile("/tutor-student-episode/android/episodes/(\\d+)/students");
    private static final Pattern EPISODE_REWARD_RANKINGS =
            Pattern.compile("/tutor-student-reward/android/rewards/rankings/episodes/(\\d+)");
    private static final Pattern LIVE_REWARD_SCORE =
            Pattern.compile("/tutor-live-reward/android/reward/rooms/(\\d+)/teams/(\\d+)/sum-score");
    private static final Pattern CHAT_STYLE = Pattern.compile("/tutor-live-user-style/android/style/versions/(\\d+)");
    private static final Pattern REPLAY_QUIZZES = Pattern.compile("/tutor-replay-gateway/android/exercise/rooms/(\\d+)/replay-quizzes");
    private static final Pattern REPLAY_OSS_TOKEN =
            Pattern.compile("/tutor-replay-gateway/android/replay/episodes/(\\d+)/versional-replay/oss-token");
    /** A replay's user-data chunk in the replay storage: episode, data version, livecast timestamp, index. */
    private static final Pattern REPLAY_CHUNK = Pattern.compile("/(\\d+)/(\\d+)/(\\d+)/user-data-chunks/(\\d+)");
    private static final Pattern ROOM_MARKS = Pattern.compile("/tutor-live-mark/android/rooms/(\\d+)/marks");
    private static final Pattern LIVE_SIGN_IN =
            Pattern.compile("/tutor-live-sign-in/android/episodes/(\\d+)/teams/(\\d+)/sign-in");
    /** A student's vote to a live ballot (BallotApi): episode and ballot. */
    private static final Pattern LIVE_BALLOT_VOTE = Pattern.compile("/tutor-live-ballot/android/episodes/(\\d+)/ballots/(\\d+)/vote");
    private static final Pattern LIVE_SINGLE_QUIZ_ANSWER = Pattern.compile(
            "/tutor-live-exercise-gateway/android/single-question-quiz/rooms/(\\d+)/teams/(\\d+)/quizzes/(\\d+)/exercise");
    /** A multi-question (continuous) live quiz's answer sheet, with or without the student's team. */
    private static final Pattern LIVE_MULTI_QUIZ_ANSWER = Pattern.compile(
            "/tutor-live-continuous-exercise/android/rooms/(\\d+)(/teams/\\d+)?/quizzes/(\\d+)/exercise/v2");
    private static final Pattern LIVE_QUIZ_TEAM_RANK = Pattern.compile("/tutor-live-rank/android/ranks/letcrr:(\\d+):(\\d+)(/members/\\d+)?");
    /** The students ranked by correct answers: an episode's single quizzes ("SQE-CCR:episodeId:teamId") or one multi quiz ("CQE-CCR:quizId:teamId"). */
    private static final Pattern LIVE_QUIZ_CORRECT_COUNT_RANK =
            Pattern.compile("/tutor-live-rank/android/ranks/(SQE|CQE)-CCR:(\\d+):(\\d+)(/members/\\d+)?");
    /** A live class's full-attendance rank of teams (rank key "lfafar:episodeId"), or, under /members/{team}, a team's entry. */
    private static final Pattern LIVE_FULL_ATTENDANCE_RANK = Pattern.compile("/tutor-live-rank/android/ranks/lfafar:(\\d+)(/members/\\d+)?");
    private static final Pattern LIVE_FULL_ATTENDANCE =
            Pattern.compile("/tutor-live-full-attendance/android/episodes/(\\d+)/teams/(\\d+)/full-attendance");
    private static final Pattern LIVE_REWARD_RANK = Pattern.compile("/tutor-live-reward/android/reward/rooms/(\\d+)/teams/(\\d+)/rank-list");
    private static final Pattern LIVE_TEAM_SCORE_RANK =
            Pattern.compile("/tutor-live-reward/android/team-scores/episodes/(\\d+)/episode-rank-lists/latest");
    private static final Pattern LIVE_ROOM_MARK = Pattern.compile("/tutor-live-mark/android/rooms/(\\d+)/marks/v2");
    private static final Pattern REPLAY_ROOM_MARK = Pattern.compile("/tutor-live-mark/android/rooms/(\\d+)/marks/v2/(\\d+)");
    private static final Pattern PURCHASE_ORDER = Pattern.compile("/tutor-student-order/android/purchase/orders/(\\d+)");
    private static final Pattern ORDER_ACTIVITY = Pattern.compile("/tutor-commerce/android/orders/(\\d+)/activity");
    private static final Pattern ORDER_FEE = Pattern.compile("/tutor-commerce/android/orders/(\\d+)/fee");
    private static final Pattern COMMERCE_ORDER = Pattern.compile("/tutor-commerce/android/orders/(\\d+)");
    private static final Pattern ORDER_FORWARD = Pattern.compile("/tutor-student-order/android/orders/(\\d+)/forward");
    private static final Pattern LESSON_ORDER_DETAIL = Pattern.compile("/tutor-student-order/android/lesson-orders/detail/(\\d+)");
    private static final Pattern MOMENT_PRAISES = Pattern.compile("/tutor-timeline/android/moment-praises/(\\d+)");
    private static final Pattern MOMENT_COMMENTS = Pattern.compile("/tutor-timeline/android/moment-comments/moments/(\\d+)");
    private static final Pattern MOMENT_COMMENT = Pattern.compile("/tutor-timeline/android/moment-comments/(\\d+)");
    private static final Pattern PROVINCE_CITIES = Pattern.compile("/tutor-student-profile/android/provinces/(\\d+)/cities");
    private static final Pattern COUPON_SUGGEST = Pattern.compile("/tutor-coupon/android/users/orders/(\\d+)/suggest");

    private volatile Store store;

    Routes(Store store) {
        this.store = store;
    }

    void setStore(Store store) {
        this.store = store;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (BadRequest e) {
            TutorBackend.sendError(ex, 400, e.getMessage());
        } catch (RuntimeException e) {
            TutorBackend.sendError(ex, 500, String.valueOf(e));
        }
    }

    private void route(HttpExchange ex) throws IOException {
        Store store = this.store;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (TutorBackend.failingOnce.remove(path)) {
            TutorBackend.sendError(ex, 503, "service unavailable");
            return;
        }
        if ("POST".equals(method) && (path.equals("/tutor-clog/android/log/v2/stream")
                || path.equals("/tutor-carp/android/stat/stream"))) {
            logStream(ex);
            return;
        }
        if ("POST".equals(method) && path.equals("/statV2")) {
            frogStat(ex);
            return;
        }
        if ("POST".equals(method) && IMAGE_UPLOAD.matcher(path).matches()) {
            imageUpload(ex);
            return;
        }
        if ("PUT".equals(method) && OSS_PUT.matcher(path).matches()) {
            ossPut(ex, path.substring(1));
            return;
        }
        String body = TutorBackend.body(ex);
        Map<String, String> p = TutorBackend.params(ex, body);
        boolean get = "GET".equals(method);
        Matcher m;

        if (get && path.equals("/tutor-app-version/android/app-config")) {
            // The live rooms' rank servers (app.grey.newRank): this backend itself, by the address it was reached at.
            List<Object> configs = new ArrayList<>((List<?>) Store.publicView(store.appConfigs));
            configs.add(Map.of("key", "app.grey.newRank", "needAnalysis", false, "gray", true, "valueType", "json",
                    "value", "{\"live-rank-base-urls\":[\"http://" + ex.getRequestHeaders().getFirst("Host") + "\"]}"));
            TutorBackend.sendJson(ex, 200, configs);
        } else if (get && path.equals("/tutor-app-version/android/app-versions/current")) {
            TutorBackend.sendJson(ex, 200, appVersion(ex, p));
        } else if (get && path.equals(((Map<?, ?>) store.appVersion.get("latest")).get("url"))) {
            // The latest release's package: an empty zip, with the CRC-64 header that the upgrade's downloader checks.
            byte[] apk = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(apk)));
            TutorBackend.send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (get && path.equals("/tutor-clog/android/offline-logs/configs/users/current")) {
            // The uploads of the offline logs asked for (none unless a test asks).
            synchronized (store.offlineLogConfigs) {
                TutorBackend.sendJson(ex, 200, new ArrayList<>(store.offlineLogConfigs));
            }
        } else if ("POST".equals(method) && path.equals("/tutor-clog/android/offline-logs/finish")) {
            // A finished upload is kept and no longer asked for.
            Map<String, Object> finish = jsonObject(body);
            synchronized (store.offlineLogConfigs) {
                store.offlineLogConfigs.removeIf(c -> String.valueOf(c.get("logConfigId")).equals(
                        String.valueOf(((Number) finish.get("logConfigId")).intValue())));
                store.offlineLogFinishes.add(finish);
            }
            TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
        } else if (get && path.equals("/tutor-live-assigner/android/diagnose/servers")) {
            // The live network test's servers: this backend itself, by name.
            TutorBackend.sendJson(ex, 200, java.util.Collections.singletonMap("serverItems", java.util.Collections.singletonList(
                    java.util.Collections.singletonMap("host", "localhost:" + ex.getLocalAddress().getPort()))));
        } else if (get && path.equals("/android/tutor-student-app/splashes")) {
            TutorBackend.sendJson(ex, 200, splashes(ex, p));
        } else if (get && path.equals("/android/ape/images/batch")) {
            // Several images at once (the live rooms' avatars): each a base64 PNG, in the order asked.
            List<String> pngs = new ArrayList<>();
            for (String id : p.getOrDefault("imageIds", "").split(",")) {
                byte[] png = png(id, p);
                if (png == null) {
                    TutorBackend.sendError(ex, 404, "no image " + id);
                    return;
                }
                pngs.add(java.util.Base64.getEncoder().encodeToString(png));
            }
            TutorBackend.sendJson(ex, 200, pngs);
        } else if (get && (m = IMAGE.matcher(path)).matches()) {
            image(ex, m.group(1), p);
        } else if (get && (m = OSS_UPLOAD_TOKEN.matcher(path)).matches()) {
            TutorBackend.sendJson(ex, 200, ossToken(ex));
        } else if (get && (m = OSS_OBJECT.matcher(path)).matches()) {
            image(ex, m.group(1), p);
        } else if (get && path.equals("/tutor-student-profile/android/grades")) {
            TutorBackend.sendJson(ex, 200, store.grades);
        } else if ("POST".equals(method) && path.equals("/tutor-student-profile/android/users/current/phase-and-grade")) {
            phaseAndGrade(ex, p);
        } else if (get && path.equals("/tutor-student-profile/android/schools/suggest")) {
            TutorBackend.sendJson(ex, 200, Store.publicView(schools(p.get("phase"), p.getOrDefault("query", ""))));
        } else if (get && path.equals("/tutor-student-profile/android/provinces/by-phase")) {
            // The provinces to choose a city in, where the school search finds none: the region tree's.
            TutorBackend.sendJson(ex, 200, places(store.regions));
        } else if (get && (m = PROVINCE_CITIES.matcher(path)).matches()) {
            Map<String, Object> province = region(store.regions, m.group(1));
            if (province == null) {
                TutorBackend.sendError(ex, 404, "no province " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, places(province));
            }
        } else if ("POST".equals(method) && path.equals("/tutor-student-profile/android/users/current/school")) {
            List<Map<String, Object>> school = schools(p.get("phase"), "");
            school.removeIf(s -> ((Number) s.get("id")).longValue() != intParam(p, "schoolId", 0));
            if (school.isEmpty() && intParam(p, "schoolId", 0) < 0) {
                // A city of the region tree for a school that the search did not find (SelectCityFragment): no name.
                for (Map<String, Object> province : places(store.regions)) {
                    Map<String, Object> city = region(region(store.regions, String.valueOf(province.get("id"))),
                            String.valueOf(-intParam(p, "schoolId", 0)));
                    if (city != null) {
                        school.add(Map.of("id", intParam(p, "schoolId", 0), "parentId", province.get("id"), "name", ""));
                    }
                }
            }
            if (school.isEmpty()) {
                TutorBackend.sendError(ex, 400, "no school " + p.get("schoolId") + " in phase " + p.get("phase"));
            } else {
                // A school for each phase: the junior high's under "school", the others under the phase's name (User).
                String field = "chuzhong".equals(p.get("phase")) ? "school" : p.get("phase");
                store.updateUser(Map.of(field, Store.publicView(school.get(0))));
                TutorBackend.sendJson(ex, 200, Boolean.TRUE);
            }
        } else if (get && path.equals("/tutor-student-lesson/android/channels/all")) {
            TutorBackend.sendJson(ex, 200, channels(p));
        } else if (get && path.equals("/tutor-student-lesson/android/channels/current/display")) {
            TutorBackend.sendJson(ex, 200, store.displayedChannels(studyPhase(p)));
        } else if ("POST".equals(method) && path.equals("/tutor-student-lesson/android/channels/current/display")) {
            TutorBackend.sendJson(ex, 200, chooseChannels(p));
        } else if (get && path.equals("/tutor-student-lesson/android/homepage")) {
            TutorBackend.sendJson(ex, 200, homepage(p));
        } else if (get && (m = GROUP_LESSONS.matcher(path)).matches()) {
            TutorBackend.sendJson(ex, 200, groupLessons(Long.parseLong(m.group(1)), p));
        } else if (get && (path.equals("/tutor-student-episode/android/v2/products")
                || path.equals("/tutor-student-episode/android/v2/mentors/products"))) {
            boolean mentor = path.contains("/mentors/");
            TutorBackend.sendJson(ex, 200, products(p, mentor));
        } else if (get && path.equals("/tutor-student-episode/android/v2/products/current/has-unfinished-lessons")) {
            // Asked after each sign-in (UnfinishedCourseApi): whether any of my products is unfinished.
            TutorBackend.sendJson(ex, 200, store.products.stream()
                    .anyMatch(product -> !Boolean.TRUE.equals(product.get("finished"))));
        } else if (get && path.equals("/tutor-student-episode/android/tutorial/replays-entry")) {
            // The student has no tutorial (one-on-one) replays: no entry to them.
            TutorBackend.sendJson(ex, 200, Map.of("showReplayEntry", false));
        } else if (get && (m = PRODUCT_OF_LESSON.matcher(path)).matches()) {
            Map<String, Object> product = productOfLesson(Long.parseLong(m.group(1)));
            if (product == null) {
                TutorBackend.sendError(ex, 404, "no product for lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, Store.publicView(product));
            }
        } else if (get && path.equals("/tutor-student-episode/android/user-views")) {
            TutorBackend.sendJson(ex, 200, Store.publicView(store.userViews));
        } else if (get && (path.equals("/profile/android/user-info")
                || path.equals("/tutor-student-profile/android/users/current/summary"))) {
            // The student with the account's balance (what the balance page shows).
            Map<String, Object> user = store.user();
            user.put("balance", store.balance());
            TutorBackend.sendJson(ex, 200, Store.publicView(user));
        } else if ("PUT".equals(method) && path.equals("/profile/android/user-info")) {
            TutorBackend.sendJson(ex, 200, Store.publicView(store.updateUser(profileUpdate(jsonObject(body)))));
        } else if (get && path.equals("/tutor-student-profile/android/users/current/account/update-risk-control")) {
            // The account may change its phone: no risk found.
            TutorBackend.sendJson(ex, 200, Boolean.TRUE);
        } else if (get && path.equals("/tutor-student-profile/android/users/current/account/update-info")) {
            // The phone was never changed.
            TutorBackend.sendJson(ex, 200, Map.of("updatedCount", 0, "lastUpdatedTime", ""));
        } else if ("POST".equals(method) && path.equals("/tutor-student-profile/android/users/current/verifier")) {
            // Who changes the phone proves it: by password, or by the current phone and its code (any code).
            if (!isBlank(p.get("password")) || (!isBlank(p.get("verification"))
                    && String.valueOf(store.user().get("identity")).equals(p.get("phone")))) {
                TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
            } else {
                TutorBackend.sendError(ex, 401, "wrong verification");
            }
        } else if (get && path.equals("/vallenix-region/android/regions")) {
            // Where the region tree file is (the address chooser's places): a URL as plain text.
            TutorBackend.send(ex, 200, "text/plain; charset=utf-8",
                    onThisServer(ex, "/vallenix-region/files/regions.json").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } else if (get && path.equals("/vallenix-region/files/regions.json")) {
            TutorBackend.sendJson(ex, 200, store.regions);
        } else if (get && path.equals(ADDRESSES)) {
            TutorBackend.sendJson(ex, 200, store.addresses());
        } else if ("POST".equals(method) && (path.equals(ADDRESSES + "/v2") || path.equals(ADDRESSES + "/v3"))) {
            TutorBackend.sendJson(ex, 200, store.addAddress(validAddress(jsonObject(body))));
        } else if ("POST".equals(method) && (m = ADDRESS.matcher(path)).matches()) {
            Map<String, Object> updated = store.updateAddress(Long.parseLong(m.group(1)), validAddress(jsonObject(body)));
            if (updated == null) {
                TutorBackend.sendError(ex, 404, "no address " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, updated);
            }
        } else if ("DELETE".equals(method) && (m = ADDRESS.matcher(path)).matches()) {
            if (store.deleteAddress(Long.parseLong(m.group(1)))) {
                TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
            } else {
                TutorBackend.sendError(ex, 404, "no address " + m.group(1));
            }
        } else if (get && path.equals("/tutor-student-episode/android/v2/mentor-qa-episode/coming-agenda")) {
            TutorBackend.sendJson(ex, 200, mentorQaEntry());
        } else if (get && path.equals("/tutor-student-episode/android/v2/mentor-qa-episode")) {
            TutorBackend.sendJson(ex, 200, page(mentorQaEpisodes(Boolean.parseBoolean(p.get("episodeFinished"))), p));
        } else if (get && path.equals("/tutor-coupon/android/users/current/coupons")) {
            Map<String, Object> coupons = page(coupons(p), p);
            if ("valid".equals(p.get("filter"))) {
                // Whether used or expired ones are there too (the list's entry to them shows then).
                Map<String, String> q = new LinkedHashMap<>(p);
                q.put("filter", "invalid");
                coupons.put("hasInvalidCoupons", !coupons(q).isEmpty());
            }
            TutorBackend.sendJson(ex, 200, coupons);
        } else if (get && path.equals("/tutor-coupon/android/users/current/coupons/summary")) {
            p.put("filter", "valid");
            TutorBackend.sendJson(ex, 200, Map.of("validCount", coupons(p).size()));
        } else if (get && (m = COUPON_SUGGEST.matcher(path)).matches()) {
            // The order's first valid coupon; none for an order that no coupon serves.
            Map<String, Object> coupon = couponFor(Long.parseLong(m.group(1)), null);
            if (coupon == null) {
                TutorBackend.sendError(ex, 404, "no coupon to suggest for order " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, Store.publicView(coupon));
            }
        } else if ("POST".equals(method) && path.equals("/tutor-student-calendar/android/users/current/agendas/collision-detect-calendar")) {
            TutorBackend.sendJson(ex, 200, collisionCalendar(Long.parseLong(p.get("startTime")), variantKeys(jsonObject(body))));
        } else if ("POST".equals(method) && path.equals("/tutor-student-order/android/check-order")) {
            TutorBackend.sendJson(ex, 200, checkOrder(jsonObject(body)));
        } else if ("POST".equals(method) && path.equals("/tutor-student-lesson/android/cart/detail")) {
            TutorBackend.sendJson(ex, 200, cartDetail(jsonObject(body)));
        } else if ("POST".equals(method) && path.equals("/tutor-student-order/android/cart/items")) {
            TutorBackend.sendJson(ex, 200, addToCart(jsonObject(body)));
        } else if ("POST".equals(method) && path.equals("/tutor-student-order/android/cart/delete-items")) {
            store.removeFromCart(variantKeys(jsonObject(body)), false);
            TutorBackend.sendJson(ex, 200, Boolean.TRUE);
        } else if ("DELETE".equals(method) && path.equals("/tutor-student-order/android/cart/items/expired")) {
            store.removeFromCart(List.of(), true);
            TutorBackend.sendJson(ex, 200, Boolean.TRUE);
        } else if ("POST".equals(method) && path.equals("/tutor-student-order/android/cart/orders")) {
            Map<String, Object> order = store.createOrder(orderVariants(jsonObject(body)), true);
            if (order == null) {
                TutorBackend.sendError(ex, 400, "the order's products are not in the cart");
            } else {
                TutorBackend.sendJson(ex, 200, Store.publicView(order));
            }
        } else if ("POST".equals(method) && path.equals("/tutor-student-order/android/orders")) {
            // An order of one lesson, as its overview's "book now" places it.
            Map<String, Object> order = store.createOrder(orderVariants(jsonObject(body)), false);
            if (order == null) {
                TutorBackend.sendError(ex, 400, "the order's products are not sold");
            } else {
                TutorBackend.sendJson(ex, 200, Store.publicView(order));
            }
        } else if (get && (m = PURCHASE_ORDER.matcher(path)).matches()) {
            Map<String, Object> order = store.order(Long.parseLong(m.group(1)));
            if (order == null) {
                TutorBackend.sendError(ex, 404, "no order " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, Store.publicView(order));
            }
        } else if (get && (m = ORDER_ACTIVITY.matcher(path)).matches()) {
            // No multi-subject offer runs: an order takes part in no activity.
            if (store.order(Long.parseLong(m.group(1))) == null) {
                TutorBackend.sendError(ex, 404, "no order " + m.group(1));
            } else {
                Map<String, Object> activity = new LinkedHashMap<>();
                activity.put("activityName", "");
                activity.put("discount", "0.00");
                activity.put("orderItemId2Discount", new LinkedHashMap<String, Object>());
                TutorBackend.sendJson(ex, 200, activity);
            }
        } else if ("DELETE".equals(method) && (m = COMMERCE_ORDER.matcher(path)).matches()) {
            // Leaving an unpaid order's page cancels it (the order list leaves it out).
            String refused = store.deleteOrder(Long.parseLong(m.group(1)));
            if (refused != null) {
                TutorBackend.sendError(ex, 400, refused);
            } else {
                TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
            }
        } else if (get && (m = ORDER_FORWARD.matcher(path)).matches()) {
            // Where a paid order leads: no class group, teacher or notice to show.
            Map<String, Object> order = store.order(Long.parseLong(m.group(1)));
            if (order == null || !"paid".equals(order.get("status"))) {
                TutorBackend.sendError(ex, 404, "no paid order " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
            }
        } else if (get && (m = LESSON_ORDER_DETAIL.matcher(path)).matches()) {
            Map<String, Object> order = store.order(Long.parseLong(m.group(1)));
            if (order == null) {
                TutorBackend.sendError(ex, 404, "no order " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, lessonOrderDetail(order));
            }
        } else if (get && (m = ORDER_FEE.matcher(path)).matches()) {
            orderFee(ex, Long.parseLong(m.group(1)), p.get("couponId"));
        } else if (get && path.equals("/tutor-student-lesson/android/cart/personalized-lessons")) {
            TutorBackend.sendJson(ex, 200, page(cartRecommendations(), p));
        } else if (get && path.equals("/tutor-student-lesson/android/cart/summary")) {
            TutorBackend.sendJson(ex, 200, java.util.Collections.singletonMap("totalCount", store.cartCount()));
        } else if (get && path.equals("/tutor-student-lesson/android/cart/topBar")) {
            // The cart's and order's top bar (DiscountIntroduction): shown for products that are sold here.
            boolean visible = false;
            for (String id : p.getOrDefault("productIds", "").split(",")) {
                for (Map<String, Object> product : store.cartProducts) {
                    visible |= String.valueOf(product.get("id")).equals(id.trim());
                }
            }
            TutorBackend.sendJson(ex, 200, Map.of("visible", visible));
        } else if (get && (m = LITTLE_TEACHER_ENTRY.matcher(path)).matches()) {
            littleTeacherEntry(ex, m);
        } else if (get && (m = LITTLE_TEACHER_DETAIL.matcher(path)).matches()) {
            littleTeacherDetail(ex, m);
        } else if (get && (m = EXERCISE_ENTRY.matcher(path)).matches()) {
            exerciseEntry(ex, m);
        } else if (get && (m = ANIMATION_HOMEWORK.matcher(path)).matches()) {
            animationHomework(ex, m);
        } else if ("POST".equals(method) && (m = EXERCISE_CALL.matcher(path)).matches()) {
            long lessonId = Long.parseLong(m.group(1));
            long teamId = Long.parseLong(m.group(2));
            long exerciseId = Long.parseLong(m.group(3));
            boolean known = "answers".equals(m.group(4))
                    ? store.answerExercise(lessonId, teamId, exerciseId, jsonList(body))
                    : store.submitExercise(lessonId, teamId, exerciseId);
            if (known) {
                TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
            } else {
                TutorBackend.sendError(ex, 404, "no exercise " + m.group(1) + "/" + m.group(2) + "/" + m.group(3));
            }
        } else if (get && path.equals(FAVORITE_TEACHERS)) {
            TutorBackend.sendJson(ex, 200, page(store.favoriteTeachers(), p));
        } else if (("POST".equals(method) || "DELETE".equals(method)) && (m = FAVORITE_TEACHER.matcher(path)).matches()) {
            String category = p.get("category");
            if (category == null || category.isEmpty()) {
                throw new BadRequest("category missing");
            }
            long teacherId = Long.parseLong(m.group(1));
            if ("POST".equals(method) ? store.followTeacher(teacherId, category) : store.unfollowTeacher(teacherId, category)) {
                TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
            } else {
                TutorBackend.sendError(ex, 404, "no teacher " + teacherId + " to " + ("POST".equals(method) ? "follow" : "unfollow"));
            }
        } else if (get && (m = TEACHER_DETAIL.matcher(path)).matches()) {
            Map<String, Object> teacher = store.teacherDetail(Long.parseLong(m.group(1)));
            if (teacher == null) {
                TutorBackend.sendError(ex, 404, "no teacher " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, teacher);
            }
        } else if (get && (m = LESSON.matcher(path)).matches()) {
            Map<String, Object> lesson = lesson(Long.parseLong(m.group(1)));
            if (lesson == null) {
                TutorBackend.sendError(ex, 404, "no lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, lesson);
            }
        } else if (get && (m = LESSON_IMPORTANT_NOTICE.matcher(path)).matches()) {
            Map<String, Object> lesson = lessonOf(Long.parseLong(m.group(1)));
            if (lesson == null) {
                TutorBackend.sendError(ex, 404, "no lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, java.util.Collections.singletonMap("importantNoticeItemList",
                        lesson.getOrDefault("_importantNotices", List.of())));
            }
        } else if (get && path.equals("/tutor-student-lesson/android/lessons/dual-lesson/config")) {
            TutorBackend.sendJson(ex, 200, dualLessonConfig(Long.parseLong(p.get("lessonId"))));
        } else if (get && path.equals("/tutor-episode-gateway/android/past-replay")) {
            // A lesson's free-trial replay (the link tutor/v2/highschool/pastReplay?lessonId=): the lesson's own.
            Map<String, Object> lesson = lesson(intParam(p, "lessonId", 0));
            if (lesson == null || lesson.get("pastReplay") == null) {
                TutorBackend.sendError(ex, 404, "no past replay of lesson " + p.get("lessonId"));
            } else {
                TutorBackend.sendJson(ex, 200, lesson.get("pastReplay"));
            }
        } else if (get && (m = LESSON_SHARE.matcher(path)).matches()) {
            Map<String, Object> lesson = lesson(Long.parseLong(m.group(1)));
            if (lesson == null) {
                TutorBackend.sendError(ex, 404, "no lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, lessonShareInfo(ex, lesson));
            }
        } else if (get && (m = KNOWLEDGE_REVIEW.matcher(path)).matches()) {
            Map<String, Object> review = knowledgeReview(m);
            if (review == null) {
                TutorBackend.sendError(ex, 404, "no knowledge review " + m.group(3));
            } else {
                TutorBackend.sendJson(ex, 200, Store.publicView(review));
            }
        } else if ((m = KNOWLEDGE_REVIEW_END.matcher(path)).matches()
                && ("POST".equals(method) == "finish".equals(m.group(4)))) {
            // A watched review's finish record (accepted) and its reward (none to show).
            if (knowledgeReview(m) == null) {
                TutorBackend.sendError(ex, 404, "no knowledge review " + m.group(3));
            } else {
                TutorBackend.sendJson(ex, 200, "finish".equals(m.group(4)) ? Boolean.TRUE : Map.of("rewards", List.of()));
            }
        } else if (get && (m = TRANSCODED_VIDEO.matcher(path)).matches()) {
            transcodedVideo(ex, Long.parseLong(m.group(1)));
        } else if (get && (m = VIDEO_FILE.matcher(path)).matches()) {
            videoFile(ex, Long.parseLong(m.group(1)), m.group(2));
        } else if (get && (m = LIVE_MARKS.matcher(path)).matches()) {
            Map<String, Object> marks = null;
            for (Map<String, Object> candidate : store.liveMarks) {
                if (((Number) candidate.get("lessonId")).longValue() == Long.parseLong(m.group(1))) {
                    marks = candidate;
                }
            }
            if (marks == null) {
                TutorBackend.sendError(ex, 404, "no live marks for lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, Store.publicView(marks));
            }
        } else if (get && (m = LESSON_HOME.matcher(path)).matches()) {
            // A mentor's view (mentors/...) reads only the lessons that the student's products mark mentorView.
            Object home = m.group(1) != null && !mentorView(Long.parseLong(m.group(2))) ? null : lessonHome(Long.parseLong(m.group(2)), "user-specific".equals(m.group(3)));
            if (home == null) {
                TutorBackend.sendError(ex, 404, "no lesson home for lesson " + m.group(2));
            } else {
                TutorBackend.sendJson(ex, 200, home);
            }
        } else if (get && (m = ROOM_KEYS.matcher(path)).matches()) {
            // The seeded room keys of the lesson's classes asked for ("episodeIds", a query parameter repeated for each).
            String asked = "&" + ex.getRequestURI().getRawQuery() + "&";
            List<Object> keys = new ArrayList<>();
            for (Map<String, Object> key : store.roomKeys) {
                if (((Number) key.get("_lessonId")).longValue() == Long.parseLong(m.group(1))
                        && asked.contains("&episodeIds=" + key.get("episodeId") + "&")) {
                    keys.add(Store.publicView(key));
                }
            }
            TutorBackend.sendJson(ex, 200, keys);
        } else if (get && (m = LESSON_REPLAY_INFOS.matcher(path)).matches()) {
            Map<String, Object> home = lessonHomeOf(Long.parseLong(m.group(1)));
            if (home == null) {
                TutorBackend.sendError(ex, 404, "no lesson home for lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, replayInfos(home));
            }
        } else if (get && (m = EXTRA_RENEW_ENTRY.matcher(path)).matches()) {
            // The lesson home's extra renew entry (the next course to sign up for); none: a disabled entry.
            Map<String, Object> home = lessonHomeOf(Long.parseLong(m.group(1)));
            if (home == null) {
                TutorBackend.sendError(ex, 404, "no lesson home for lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, home.containsKey("_extraRenewEntry") ? home.get("_extraRenewEntry") : Map.of("enabled", false));
            }
        } else if (get && (m = LESSON_RENEW_ENTRY.matcher(path)).matches()) {
            // The lesson's own renewal (sign up again for the next term); none: a disabled entry.
            Map<String, Object> home = lessonHomeOf(Long.parseLong(m.group(1)));
            if (home == null) {
                TutorBackend.sendError(ex, 404, "no lesson home for lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, home.containsKey("_renewEntry") ? home.get("_renewEntry") : Map.of("enabled", false));
            }
        } else if (get && (m = NOTIFICATION_BARS.matcher(path)).matches()) {
            // The lesson home's notification bars (clock-in, mentor evaluation), first shown first.
            Map<String, Object> home = lessonHomeOf(Long.parseLong(m.group(1)));
            if (home == null) {
                TutorBackend.sendError(ex, 404, "no lesson home for lesson " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, home.getOrDefault("_notificationBars", List.of()));
            }
        } else if (get && path.equals("/tutor-chat/android/team-notice")) {
            // The class's latest notice from its mentor (null: none), with whether the student has read it.
            Map<String, Object> home = lessonHomeOf(intParam(p, "lessonId", 0));
            if (home == null) {
                TutorBackend.sendError(ex, 404, "no lesson home for lesson " + p.get("lessonId"));
            } else {
                TutorBackend.sendJson(ex, 200, store.teamNotice(home));
            }
        } else if ("POST".equals(method) && (m = TEAM_NOTICE_READ.matcher(path)).matches()) {
            if (store.readTeamNotice(Long.parseLong(m.group(1)))) {
                TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
            } else {
                TutorBackend.sendError(ex, 404, "no team notice " + m.group(1));
            }
        } else if (get && path.equals("/tutor-student-episode/android/v2/calendar")) {
            TutorBackend.sendJson(ex, 200, calendar(Boolean.parseBoolean(p.get("mentorView"))));
        } else if (get && (m = KEYNOTE_PAGES.matcher(path)).matches()) {
            keynotePages(ex, Long.parseLong(m.group(1)));
        } else if (get && (m = KEYNOTE_PDF.matcher(path)).matches()) {
            keynotePdf(ex, m.group(1));
        } else if (get && (m = WEB_APP_BUNDLE.matcher(path)).matches()) {
            webAppBundle(ex, m.group(1));
        } else if (get && (m = LIVE_BIZ.matcher(path)).matches()) {
            liveBiz(ex, Integer.parseInt(m.group(1)), m.group(2));
        } else if (get && path.equals("/tutor-episode-keynote/android/users/current/preload-info")) {
            // What the live module preloads before class: each seeded live keynote's PDF (resource type 1), by its episode.
            List<Map<String, Object>> episodes = new ArrayList<>();
            for (Map<String, Object> keynote : store.liveKeynotes) {
                episodes.add(Map.of("episodeId", keynote.get("episodeId"), "webAppBundles", List.of(),
                        "resources", List.of(Map.of("resourceId", keynote.get("resourceId"), "resourceType", 1))));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("episodePreloadInfos", episodes);
            info.put("busiType2DownloadUriReferencesMap", Map.of());
            info.put("roomScopeWebAppBundles", List.of());
            info.put("updatedTime", 0L);
            TutorBackend.sendJson(ex, 200, info);
        } else if (get && (m = EPISODE_COMMENT.matcher(path)).matches()) {
            // The student's comment on a class (404: none yet), and whether one may still be written.
            Map<String, Object> comment = store.comments.get(Long.parseLong(m.group(1)));
            if (m.group(2) != null) {
                TutorBackend.sendJson(ex, 200, Map.of("qualification", comment == null,
                        "showCommentEntrance", comment == null, "supportTag", false));
            } else if (comment == null) {
                TutorBackend.sendError(ex, 404, "no comment on episode " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, comment);
            }
        } else if ("POST".equals(method) && path.equals("/tutor-episode-gateway/android/comments")) {
            comment(ex, jsonObject(body));
        } else if (get && path.equals("/tutor-student-assessment/android/students/current/assessment-records")) {
            TutorBackend.sendJson(ex, 200, Store.publicView(store.assessmentRecords));
        } else if (get && path.equals("/tutor-im-notify/android/notifications/current")) {
            store.readNotifications();
            TutorBackend.sendJson(ex, 200, page(store.notifications, p));
        } else if (get && path.equals("/tutor-student-app/android/users/current/summary")) {
            TutorBackend.sendJson(ex, 200, notificationSummary());
        } else if (get && path.equals("/tutor-student-app/android/my-page-config")) {
            // No invite-a-friend campaign runs: no entry for any grade.
            TutorBackend.sendJson(ex, 200, Map.of("type", -1, "gradeIds", List.of()));
        } else if (path.equals("/tutor-student-notify/android/notifications/sms-notification-setting")) {
            if ("POST".equals(method)) {
                store.setSmsDisabled(Boolean.parseBoolean(p.get("disabled")));
            }
            TutorBackend.sendJson(ex, 200, Map.of("disabled", store.smsDisabled()));
        } else if (path.equals("/tutor-student-notify/android/voice-call/setting")) {
            if ("POST".equals(method)) {
                store.setVoiceCallOpen(Boolean.parseBoolean(p.get("open")));
            }
            TutorBackend.sendJson(ex, 200, store.voiceCallOpen());
        } else if ("POST".equals(method) && path.equals("/android/feedback")) {
            feedback(ex, p);
        } else if ("POST".equals(method) && path.equals("/android/nps")) {
            int score = intParam(p, "score", -1);
            if (score < 0 || score > 10) {
                TutorBackend.sendError(ex, 400, "score must be 0 to 10");
            } else {
                TutorBackend.sendJson(ex, 200, Boolean.TRUE);
            }
        } else if (get && path.equals("/tutor-student-order/android/orders/current")) {
            TutorBackend.sendJson(ex, 200, page(store.orderList(), p));
        } else if (get && path.equals("/tutor-student-profile/android/users/current/account/transactions")) {
            TutorBackend.sendJson(ex, 200, page(store.transactions(), p));
        } else if ("POST".equals(method) && path.equals("/tutor-commerce/android/pay/balance")) {
            payByBalance(ex, p);
        } else if ("POST".equals(method) && path.equals("/tutor-commerce/android/pay/alipay-mobile")) {
            alipayOrderInfo(ex, p);
        } else if ("POST".equals(method) && path.equals("/tutor-commerce/android/pay/weixin")) {
            weixinPayRequest(ex, p);
        } else if ("POST".equals(method) && (path.equals("/tutor-commerce/android/pay/weixin-qrcode")
                || path.equals("/tutor-commerce/android/pay/alipay-qrcode"))) {
            qrPayCode(ex, p, path.endsWith("weixin-qrcode") ? "weixin" : "alipay");
        } else if (get && path.equals("/tutor-timeline/android/timeline/private/users/current")) {
            store.unseenMoments(true);
            TutorBackend.sendJson(ex, 200, page(store.moments(), p));
        } else if (get && path.equals("/tutor-timeline/android/news/summary/current")) {
            // The unread news of others' comments and praises on the student's moments, the latest sender's avatar.
            List<Map<String, Object>> news = store.momentNews(true, false);
            Object latest = news.isEmpty() ? "" : news.get(0).containsKey("commentUserAvatarId")
                    ? news.get(0).get("commentUserAvatarId") : ((List<?>) news.get(0).get("praiseUserAvatarIds")).get(0);
            TutorBackend.sendJson(ex, 200, Map.of("unreadCount", (long) news.size(), "latestUserAvatarId", latest));
        } else if (get && path.equals("/tutor-timeline/android/news")) {
            // The unread news, read once listed.
            TutorBackend.sendJson(ex, 200, page(store.momentNews(true, true), p));
        } else if (get && path.equals("/tutor-timeline/android/archive-news")) {
            TutorBackend.sendJson(ex, 200, page(store.momentNews(false, false), p));
        } else if ("POST".equals(method) && path.equals("/tutor-timeline/android/moments")) {
            publishMoment(ex, jsonObject(body));
        } else if (get && (m = MOMENT.matcher(path)).matches()) {
            Map<String, Object> moment = store.moment(Long.parseLong(m.group(1)));
            if (moment == null) {
                TutorBackend.sendError(ex, 404, "no moment " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, Store.publicView(moment));
            }
        } else if ("DELETE".equals(method) && (m = MOMENT.matcher(path)).matches()) {
            if (!store.deleteMoment(Long.parseLong(m.group(1)))) {
                TutorBackend.sendError(ex, 404, "no moment of the student's " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, true);
            }
        } else if (get && (m = MOMENT_PRAISES.matcher(path)).matches()) {
            List<Map<String, Object>> praises = store.momentPraises(Long.parseLong(m.group(1)));
            if (praises == null) {
                TutorBackend.sendError(ex, 404, "no moment " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, page(praises, p));
            }
        } else if (get && (m = MOMENT_COMMENTS.matcher(path)).matches()) {
            List<Map<String, Object>> comments = store.momentComments(Long.parseLong(m.group(1)));
            if (comments == null) {
                TutorBackend.sendError(ex, 404, "no moment " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, page(comments, p));
            }
        } else if ("POST".equals(method) && path.equals("/tutor-timeline/android/moment-comments")) {
            commentMoment(ex, jsonObject(body));
        } else if ("DELETE".equals(method) && (m = MOMENT_COMMENT.matcher(path)).matches()) {
            if (!store.deleteMomentComment(Long.parseLong(m.group(1)))) {
                TutorBackend.sendError(ex, 404, "no comment of the student's " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, true);
            }
        } else if (("POST".equals(method) || "DELETE".equals(method))
                && (m = MOMENT_PRAISES.matcher(path)).matches()) {
            Boolean praised = store.praise(Long.parseLong(m.group(1)), "POST".equals(method));
            if (praised == null) {
                TutorBackend.sendError(ex, 404, "no moment " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, praised);
            }
        } else if (get && (m = REPLAY.matcher(path)).matches()) {
            replay(ex, Long.parseLong(m.group(1)), m.group(2));
        } else if (get && (m = REPLAY_QUIZZES.matcher(path)).matches()) {
            replay(ex, Long.parseLong(m.group(1)), "quizzes");
        } else if (get && (m = REPLAY_OSS_TOKEN.matcher(path)).matches()) {
            if (!hasReplay(Long.parseLong(m.group(1)))) {
                TutorBackend.sendError(ex, 404, "no replay of episode " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, replayOssToken(Long.parseLong(m.group(1))));
            }
        } else if (get && (m = REPLAY_CHUNK.matcher(path)).matches()) {
            replayChunk(ex, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), Long.parseLong(m.group(3)),
                    Integer.parseInt(m.group(4)));
        } else if ("POST".equals(method) && path.equals("/tutor-replay-gateway/android/replay/stat")) {
            // The student's replay watch records (ReplayWatchStatUploader): taken; the uploader reads only the status.
            TutorBackend.sendJson(ex, 200, Map.of());
        } else if (get && (path.equals("/tutor-replay-gateway/android/download-uri-references")
                || path.equals("/tutor-room-resource/android/download-uri-references"))) {
            // The rooms' shared resources of a business type (downloaded with a replay): the seeds have none.
            TutorBackend.sendJson(ex, 200, Map.of("resources", List.of()));
        } else if (get && (m = EPISODE_STUDENTS.matcher(path)).matches()) {
            // A class's students (their avatars for the small room): the student, in a class that has a replay.
            if (!hasReplay(Long.parseLong(m.group(1)))) {
                TutorBackend.sendError(ex, 404, "no episode " + m.group(1));
            } else {
                Map<String, Object> user = store.user();
                Map<String, Object> student = new LinkedHashMap<>();
                student.put("id", user.get("id"));
                student.put("nickname", user.get("nickname"));
                student.put("avatar", user.get("avatar"));
                TutorBackend.sendJson(ex, 200, List.of(student));
            }
        } else if ("POST".equals(method) && path.equals("/tutor-student-label/android/labels/episode")) {
            // The episodes whose replays the student has watched ("episodeIds", a comma list): taken.
            TutorBackend.sendJson(ex, 200, true);
        } else if (get && (m = EPISODE_REWARD_RANKINGS.matcher(path)).matches()) {
            // The class's reward rankings: none were given in the seeded classes.
            if (!hasReplay(Long.parseLong(m.group(1)))) {
                TutorBackend.sendError(ex, 404, "no episode " + m.group(1));
            } else {
                TutorBackend.sendJson(ex, 200, List.of());
            }
        } else if (get && LIVE_REWARD_SCORE.matcher(path).matches()) {
            // The student's reward score in a live class: the seeded classes gave none (the room pushes each reward).
            TutorBackend.sendJson(ex, 200, Map.of("score", 0));
        } else if (get && LIVE_REWARD_RANK.matcher(path).matches()) {
            // The team's students by the rewards of the class: the student alone, with the score above (none).
            Map<String, Object> user = store.user();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ordinal", 0);
            item.put("rewardCount", 0);
            item.put("studentId", user.get("id"));
            item.put("studentNickname", user.get("nickname"));
            TutorBackend.sendJson(ex, 200, Map.of("myItem", item, "leadingItems", List.of(item)));
        } else if (get && LIVE_TEAM_SCORE_RANK.matcher(path).matches()) {
            // The teams by their scores in the class: the student's team (the query's teamId) alone, no score yet.
            Map<String, Object> team = new LinkedHashMap<>();
            team.put("teamId", p.containsKey("teamId") ? Long.parseLong(p.get("teamId")) : 0L);
            team.put("teamName", "");
            team.put("ordinal", 0);
            team.put("score", 0);
            TutorBackend.sendJson(ex, 200, Map.of("id", 0, "items", List.of(team)));
        } else if (get && (m = LIVE_FULL_ATTENDANCE.matcher(path)).matches()) {
            // The student's full attendance of the class: whether signed in to it (the sign-in below); no coin.
            boolean full = store.signedInEpisodes.contains(Long.parseLong(m.group(1)));
            TutorBackend.sendJson(ex, 200, Map.of("fullAttendance", full, "coin", 0));
        } else if (get && (m = LIVE_FULL_ATTENDANCE_RANK.matcher(path)).matches()) {
            liveFullAttendanceRank(ex, m);
        } else if (get && (path.equals("/tutor-live-user-style/android/style/latest-version")
                || ((m = CHAT_STYLE.matcher(path)).matches() && Long.parseLong(m.group(1)) == 0))) {
            // The chat's style: only the default one (version 0, no styled items) is published.
            TutorBackend.sendJson(ex, 200, Map.of("version", 0L, "styleItems", List.of()));
        } else if (get && (m = ROOM_MARKS.matcher(path)).matches()) {
            replay(ex, Long.parseLong(m.group(1)), "marks");
        } else if ("POST".equals(method) && (m = LIVE_ROOM_MARK.matcher(path)).matches()) {
            liveMark(ex, Long.parseLong(m.group(1)), System.currentTimeMillis());
        } else if ("PUT".equals(method) && (m = REPLAY_ROOM_MARK.matcher(path)).matches()) {
            // A mark that the student adds in a replay, at the replay's time (npt).
            liveMark(ex, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)));
        } else if ((get || "POST".equals(method)) && (m = LIVE_SIGN_IN.matcher(path)).matches()) {
            long episodeId = Long.parseLong(m.group(1));
            if (!get) {
                store.signedInEpisodes.add(episodeId);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("signIn", store.signedInEpisodes.contains(episodeId));
            info.put("coin", 0);
            TutorBackend.sendJson(ex, 200, info);
        } else if ("POST".equals(method) && (m = LIVE_BALLOT_VOTE.matcher(path)).matches()) {
            // The student's vote, as the ballot server answers it: the ballot and the choice as sent.
            Map<String, Object> vote = new LinkedHashMap<>();
            vote.put("ballot", Map.of("id", Long.parseLong(m.group(2)), "episodeId", Long.parseLong(m.group(1))));
            vote.put("choice", jsonObject(body));
            vote.put("createdTime", System.currentTimeMillis());
            TutorBackend.sendJson(ex, 200, vote);
        } else if ("POST".equals(method) && (m = LIVE_SINGLE_QUIZ_ANSWER.matcher(path)).matches()) {
            liveQuizAnswer(ex, Long.parseLong(m.group(1)), Long.parseLong(m.group(3)), jsonObject(body));
        } else if ("POST".equals(method) && (m = LIVE_MULTI_QUIZ_ANSWER.matcher(path)).matches()) {
            liveQuizAnswer(ex, Long.parseLong(m.group(1)), Long.parseLong(m.group(3)), jsonObject(body));
        } else if (get && (m = LIVE_QUIZ_TEAM_RANK.matcher(path)).matches()) {
            liveQuizTeamRank(ex, m);
        } else if (get && (m = LIVE_QUIZ_CORRECT_COUNT_RANK.matcher(path)).matches()) {
            liveQuizCorrectCountRank(ex, m);
        } else if (get && path.equals("/tutor-exercise-gateway/android/entry-url")) {
            entryUrl(ex, p);
        } else if ("POST".equals(method) && path.equals("/verifier/android/sms")) {
            smsCode(ex, p);
        } else if (get && path.equals("/accounts/android/switch")) {
            // One-tap (operator) sign-in is switched on; the device's SDK stand-in offers no operator.
            TutorBackend.sendJson(ex, 200, Map.of("cmcclogin", true));
        } else if ("POST".equals(method) && (path.equals("/accounts/android/login")
                || path.equals("/accounts/android/password"))) {
            login(ex, p, path.endsWith("/password"));
        } else if (get && path.equals("/tutor-student-app/android/logged-in")) {
            TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
        } else if (get && path.equals("/tutor-student-app/android/multi-device/login-info")) {
            multiDeviceLoginInfo(ex);
        } else if ("PUT".equals(method) && path.equals("/accounts/android/phone")) {
            // The account's new phone (encrypted, as in the SMS code request) with its code: taken.
            if (isBlank(p.get("phone")) || isBlank(p.get("verification"))) {
                TutorBackend.sendError(ex, 400, "phone and verification are required");
            } else {
                TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
            }
        } else if ("POST".equals(method) && path.equals("/accounts/android/password/reset")) {
            resetPassword(ex, p);
        } else {
            TutorBackend.sendError(ex, 404, "no such endpoint: " + method + " " + path);
        }
    }

    // ~~ profile ~~

    /**
     * A profile update: the student's fields less those the server keeps (id, the nickname's
     * update time). A new nickname must be non-blank and at most 16 long, a Chinese character
     * counting 2 (400 otherwise); taking it sets nicknameUpdatedTime to now.
     */
    private Map<String, Object> profileUpdate(Map<String, Object> fields) {
        Map<String, Object> out = new LinkedHashMap<>(fields);
        out.remove("nicknameUpdatedTime");
        Object nickname = out.get("nickname");
        if (nickname != null) {
            String name = nickname.toString();
            if (name.trim().isEmpty()) {
                throw new BadRequest("nickname is empty");
            }
            int length = 0;
            for (int k = 0; k < name.length(); k++) {
                length += Character.UnicodeScript.of(name.charAt(k)) == Character.UnicodeScript.HAN ? 2 : 1;
            }
            if (length > 16) {
                throw new BadRequest("nickname too long");
            }
            if (!name.equals(store.user().get("nickname"))) {
                out.put("nicknameUpdatedTime", java.time.Clock.systemUTC().millis());
            }
        }
        return out;
    }

    // ~~ lesson overview ~~

    /**
     * The lesson's overview: the lesson as listed, the product that sells it (the one the cart
     * holds for it), whether that is in the student's cart, and whether the student has bought it
     * (holds its product).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> lesson(long lessonId) {
        Map<String, Object> lesson = lessonOf(lessonId);
        if (lesson == null) {
            return null;
        }
        Map<String, Object> overview = (Map<String, Object>) Store.publicView(lesson);
        for (Map<String, Object> product : store.cartProducts) {
            if (((Number) product.get("_lessonId")).longValue() == lessonId) {
                overview.put("product", Store.publicView(product));
                overview.put("inCart", store.inCart(product.get("id"), product.get("variantId")));
            }
        }
        overview.put("paid", productOfLesson(lessonId) != null);
        overview.put("showImportantInfo", lesson.containsKey("_importantNotices"));
        overview.put("withPlan", dualOfferOf(lessonId) != null);
        return overview;
    }

    /** The seeded lesson, or null. */
    private Map<String, Object> lessonOf(long lessonId) {
        for (Map<String, Object> lesson : store.lessons) {
            if (((Number) lesson.get("id")).longValue() == lessonId) {
                return lesson;
            }
        }
        return null;
    }

    /** The dual (two-semester) offer that holds the lesson, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> dualOfferOf(long lessonId) {
        for (Map<String, Object> offer : store.dualOffers) {
            for (Object id : (List<Object>) offer.get("lessonIds")) {
                if (((Number) id).longValue() == lessonId) {
                    return offer;
                }
            }
        }
        return null;
    }

    /**
     * The lesson's purchase options (LessonPurchaseConfig): for a lesson of a dual offer, buying it
     * alone or with the offer's other semester (the offer's semester pair and label); none otherwise.
     */
    private Map<String, Object> dualLessonConfig(long lessonId) {
        Map<String, Object> offer = dualOfferOf(lessonId);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("enabled", offer != null);
        config.put("containLesson", offer != null);
        if (offer != null) {
            config.put("type", offer.get("type"));
            config.put("activityLabel", offer.get("activityLabel"));
        }
        return config;
    }

    /** What a shared lesson shows (ShareInfo): its name, its subtitle, its first teacher's avatar and its link here. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> lessonShareInfo(HttpExchange ex, Map<String, Object> lesson) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", lesson.get("name"));
        info.put("desc", lesson.get("subName"));
        List<Map<String, Object>> teachers = (List<Map<String, Object>>) lesson.get("teachers");
        if (teachers != null && !teachers.isEmpty()) {
            info.put("imageUrl", onThisServer(ex, "/android/tutor/images/" + teachers.get(0).get("avatar")));
        }
        info.put("openUrl", onThisServer(ex, "/lessons/" + lesson.get("id")));
        info.put("weiboText", lesson.get("name") + " " + info.get("openUrl"));
        return info;
    }

    // ~~ lesson home ~~

    /**
     * The lesson home of one of the student's lessons: its common detail (the agenda cards by
     * day), or the student's own part of it; null for a lesson the student has no home for.
     */
    private Object lessonHome(long lessonId, boolean userSpecific) {
        Map<String, Object> home = lessonHomeOf(lessonId);
        return home == null ? null : Store.publicView(userSpecific ? home.get("_userSpecific") : home);
    }

    /**
     * The replay infos of a lesson home's classes: each class's replay (its length, with the offline
     * download's sizes of its seeded replay), ready when the class's replay is ready and seeded.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> replayInfos(Map<String, Object> home) {
        List<Map<String, Object>> infos = new ArrayList<>();
        for (Map<String, Object> day : (List<Map<String, Object>>) home.get("agendaCardByDays")) {
            for (Map<String, Object> card : (List<Map<String, Object>>) day.get("agendaCards")) {
                for (Map<String, Object> item : (List<Map<String, Object>>) card.get("agendaCardItems")) {
                    long episodeId = ((Number) item.get("agendaId")).longValue();
                    Map<String, Object> replayInfo = new LinkedHashMap<>((Map<String, Object>) item.getOrDefault("replayInfo", Map.of()));
                    Map<String, Object> replay = replayOf(episodeId);
                    if (replay != null) {
                        replayInfo.put("offlineSize", replay.get("offlineSize"));
                        replayInfo.put("slimOfflineSize", replay.get("slimOfflineSize"));
                        replayInfo.put("withSlimVersion", ((Number) replay.get("slimOfflineSize")).longValue() > 0);
                    }
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("lessonId", home.get("id"));
                    info.put("episodeId", episodeId);
                    info.put("ordinal", item.get("ordinal"));
                    info.put("title", item.get("title"));
                    info.put("startTime", item.get("startTime"));
                    info.put("endTime", item.get("endTime"));
                    info.put("replayInfo", replayInfo);
                    info.put("replayReady", Boolean.TRUE.equals(item.get("replayReady")) && replay != null);
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    /** The seeded lesson home of the lesson (with its hidden parts: renew entry, team notice, notification bars), or null. */
    private Map<String, Object> lessonHomeOf(long lessonId) {
        for (Map<String, Object> home : store.lessonHomes) {
            if (((Number) home.get("id")).longValue() == lessonId) {
                return home;
            }
        }
        return null;
    }

    /**
     * The student's course calendar: each lesson home's classes, by lesson, over the lessons' whole span; a mentor's
     * (mentorView) holds the lessons that the products mark mentorView, each marked so.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> calendar(boolean mentor) {
        long start = Long.MAX_VALUE;
        long end = 0;
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> home : store.lessonHomes) {
            if (mentor && !mentorView(((Number) home.get("id")).longValue())) {
                continue;
            }
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> day : (List<Map<String, Object>>) home.get("agendaCardByDays")) {
                cards.addAll((List<Object>) day.get("agendaCards"));
            }
            Map<String, Object> lesson = new LinkedHashMap<>();
            lesson.put("lessonId", home.get("id"));
            lesson.put("title", home.get("name"));
            lesson.put("startTime", home.get("startTime"));
            lesson.put("endTime", home.get("endTime"));
            lesson.put("agendaCards", cards);
            lesson.put("mentorView", mentor);
            lessons.add(lesson);
            start = Math.min(start, ((Number) home.get("startTime")).longValue());
            end = Math.max(end, ((Number) home.get("endTime")).longValue());
        }
        Map<String, Object> calendar = new LinkedHashMap<>();
        calendar.put("startDate", lessons.isEmpty() ? 0 : start);
        calendar.put("endDate", end);
        calendar.put("episodeCalendarCardItems", lessons);
        return calendar;
    }

    /** A live room's biz content as the biz CDN serves it: the seeded data, as JSON text; 404 for another key. */
    private void liveBiz(HttpExchange ex, int type, String key) throws IOException {
        for (Map<String, Object> biz : store.liveBiz) {
            if (((Number) biz.get("type")).intValue() == type && key.equals(biz.get("key"))) {
                TutorBackend.sendJson(ex, 200, biz.get("data"));
                return;
            }
        }
        TutorBackend.sendError(ex, 404, "no biz " + type + "/" + key);
    }

    /** A class's keynote (courseware) pages, their images on this server; 404 for a class without. */
    @SuppressWarnings("unchecked")
    private void keynotePages(HttpExchange ex, long episodeId) throws IOException {
        for (Map<String, Object> keynote : store.keynotePages) {
            if (((Number) keynote.get("episodeId")).longValue() == episodeId) {
                List<Map<String, Object>> pages = new ArrayList<>();
                for (Map<String, Object> page : (List<Map<String, Object>>) keynote.get("pages")) {
                    Map<String, Object> copy = new LinkedHashMap<>(page);
                    copy.put("url", onThisServer(ex, (String) page.get("url")));
                    pages.add(copy);
                }
                TutorBackend.sendJson(ex, 200, pages);
                return;
            }
        }
        TutorBackend.sendError(ex, 404, "no keynote for episode " + episodeId);
    }

    /**
     * A live keynote's PDF as the CDN serves it (no combined PDF: the combined info is not served, so the app
     * downloads each resource): one 1280x720 page a seeded page image, each page filled with that image's colour.
     */
    @SuppressWarnings("unchecked")
    private void keynotePdf(HttpExchange ex, String resourceId) throws IOException {
        for (Map<String, Object> keynote : store.liveKeynotes) {
            if (!resourceId.equals(keynote.get("resourceId"))) {
                continue;
            }
            List<String> pages = (List<String>) keynote.get("pages");
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < pages.size(); i++) {
                kids.append(3 + 2 * i).append(" 0 R ");
            }
            List<String> objects = new ArrayList<>();
            objects.add("<< /Type /Catalog /Pages 2 0 R >>");
            objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
            for (int i = 0; i < pages.size(); i++) {
                Color c = Color.decode((String) store.images.get(pages.get(i)));
                String fill = String.format(java.util.Locale.ROOT, "%.3f %.3f %.3f rg 0 0 1280 720 re f",
                        c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f);
                objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 1280 720] /Contents " + (4 + 2 * i) + " 0 R >>");
                objects.add("<< /Length " + fill.length() + " >>\nstream\n" + fill + "\nendstream");
            }
            for (int i = 0; i < objects.size(); i++) {
                offsets.add(pdf.length());
                pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
            for (int offset : offsets) {
                pdf.append(String.format("%010d 00000 n \n", offset));
            }
            pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            TutorBackend.send(ex, 200, "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
            return;
        }
        TutorBackend.sendError(ex, 404, "no keynote " + resourceId);
    }

    /** A keynote web app's bundle zip: its index page only, which names the bundle. */
    private void webAppBundle(HttpExchange ex, String resourceId) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("index.html"));
            out.write(("<!DOCTYPE html><html><body>" + resourceId + "</body></html>").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        TutorBackend.send(ex, 200, "application/zip", zip.toByteArray());
    }

    /** A comment on a class (its rate and text, the class under "episode"); one a class, answered with its id. */
    @SuppressWarnings("unchecked")
    private void comment(HttpExchange ex, Map<String, Object> comment) throws IOException {
        Object episode = comment.get("episode");
        if (!(episode instanceof Map) || !(((Map<String, Object>) episode).get("id") instanceof Number)
                || comment.get("rate") == null) {
            throw new BadRequest("a comment needs episode.id and rate");
        }
        long episodeId = ((Number) ((Map<String, Object>) episode).get("id")).longValue();
        synchronized (store.comments) {
            if (store.comments.containsKey(episodeId)) {
                TutorBackend.sendError(ex, 403, "episode " + episodeId + " is commented already");
                return;
            }
            Map<String, Object> saved = new LinkedHashMap<>(comment);
            saved.put("id", store.comments.size() + 1);
            saved.put("createdTime", System.currentTimeMillis());
            store.comments.put(episodeId, saved);
            TutorBackend.sendJson(ex, 200, saved);
        }
    }

    /** The knowledge review that the path names by lesson, stage review and its own id (groups 1 to 3); null if none. */
    private Map<String, Object> knowledgeReview(Matcher m) {
        for (Map<String, Object> candidate : store.knowledgeReviews) {
            if (((Number) candidate.get("lessonId")).longValue() == Long.parseLong(m.group(1))
                    && ((Number) candidate.get("stageReviewId")).longValue() == Long.parseLong(m.group(2))
                    && m.group(3).equals(candidate.get("id"))) {
                return candidate;
            }
        }
        return null;
    }

    /** A transcoded video's info, its files on this server; 404 for a video the seed lacks. */
    @SuppressWarnings("unchecked")
    private void transcodedVideo(HttpExchange ex, long videoId) throws IOException {
        for (Map<String, Object> video : store.transcodedVideos) {
            if (((Number) video.get("id")).longValue() == videoId) {
                Map<String, Object> copy = new LinkedHashMap<>(video);
                List<String> prefixes = new ArrayList<>();
                for (String prefix : (List<String>) video.get("urlPrefixes")) {
                    prefixes.add(onThisServer(ex, prefix));
                }
                copy.put("urlPrefixes", prefixes);
                TutorBackend.sendJson(ex, 200, copy);
                return;
            }
        }
        TutorBackend.sendError(ex, 404, "no transcoded video " + videoId);
    }

    /**
     * A transcoded video's files under its url prefix: the HLS index listing its slices, and each slice (its seeded size,
     * zero bytes), with the CRC-64 header that OSS sends and the app's downloader checks; 404 for a file the seed lacks.
     */
    @SuppressWarnings("unchecked")
    private void videoFile(HttpExchange ex, long videoId, String fileName) throws IOException {
        for (Map<String, Object> video : store.transcodedVideos) {
            if (((Number) video.get("id")).longValue() != videoId) {
                continue;
            }
            // The target duration is fixed at 60 s, and HLS requires each EXTINF duration,
            // rounded, to be at most that, so seeded slices must last no longer than 60 s.
            StringBuilder index = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:60\n");
            byte[] body = null;
            for (Map<String, Object> slice : (List<Map<String, Object>>) video.get("slices")) {
                index.append("#EXTINF:").append(((Number) slice.get("durationInMS")).longValue() / 1000.0).append(",\n")
                        .append(slice.get("fileName")).append('\n');
                if (fileName.equals(slice.get("fileName"))) {
                    body = new byte[((Number) slice.get("sizeInByte")).intValue()];
                }
            }
            if (fileName.equals(video.get("indexFileName"))) {
                body = index.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            }
            if (body != null) {
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
                TutorBackend.send(ex, 200, "application/octet-stream", body);
                return;
            }
        }
        TutorBackend.sendError(ex, 404, "no file " + fileName + " of video " + videoId);
    }

    /** CRC-64/ECMA-182 as OSS computes it (reflected, inverted). */
    private static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    // ~~ replays ~~

    /** A mark that the student adds in a live room (at the current time) or in its replay; the episode's replay, if any, keeps it. */
    @SuppressWarnings("unchecked")
    private void liveMark(HttpExchange ex, long roomId, long npt) throws IOException {
        Map<String, Object> mark = new LinkedHashMap<>();
        mark.put("roomId", roomId);
        mark.put("userId", store.user().get("id"));
        mark.put("npt", npt);
        mark.put("imageId", "");
        for (Map<String, Object> replay : store.replays) {
            if (((Number) replay.get("episodeId")).longValue() == roomId) {
                ((List<Object>) replay.get("marks")).add(mark);
            }
        }
        TutorBackend.sendJson(ex, 200, mark);
    }

    /**
     * A student's answer sheet to a live quiz (its answers by page): each answer is marked correct when the chosen
     * options are the question's correct ones; 404 for a quiz that the episode's teacher did not give.
     */
    @SuppressWarnings("unchecked")
    private void liveQuizAnswer(HttpExchange ex, long episodeId, long quizId, Map<String, Object> sheet) throws IOException {
        for (Map<String, Object> quiz : store.liveQuizzes) {
            if (((Number) quiz.get("episodeId")).longValue() != episodeId || ((Number) quiz.get("quizId")).longValue() != quizId) {
                continue;
            }
            Map<String, Object> results = new LinkedHashMap<>();
            int correctCount = 0;
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) sheet.get("answers")).entrySet()) {
                Map<String, Object> answer = (Map<String, Object>) entry.getValue();
                for (Map<String, Object> question : (List<Map<String, Object>>) quiz.get("questions")) {
                    if (question.get("pageId").equals(answer.get("pageId"))) {
                        boolean correct = new java.util.HashSet<>((List<Object>) answer.get("chosenOptionIndexes"))
                                .equals(new java.util.HashSet<>((List<Object>) question.get("correctOptionIndexes")));
                        correctCount += correct ? 1 : 0;
                        Map<String, Object> result = new LinkedHashMap<>();
                        result.put("pageId", question.get("pageId"));
                        result.put("correct", correct);
                        result.put("questionType", question.get("type"));
                        result.put("correctAnswer", Map.of("correctOptionIndexes", question.get("correctOptionIndexes")));
                        result.put("userAnswer", answer);
                        results.put(entry.getKey(), result);
                    }
                }
            }
            double correctRatio = results.isEmpty() ? 0.0 : (double) correctCount / results.size();
            store.answeredLiveQuizzes.put(episodeId + "/" + quizId, correctRatio);
            store.liveQuizCorrectCounts.put(episodeId + "/" + quizId, correctCount);
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("quiz", Map.of("id", quizId, "createdTime", System.currentTimeMillis()));
            report.put("testedSingleQuestionQuizCount", store.answeredLiveQuizzes.keySet().stream().filter(q -> q.startsWith(episodeId + "/")).count());
            report.put("studentId", store.user().get("id"));
            report.put("correctRatio", correctRatio);
            report.put("rewardScore", 0);
            report.put("quizAnswerResult", Map.of("result", results));
            TutorBackend.sendJson(ex, 200, report);
            return;
        }
        TutorBackend.sendError(ex, 404, "no quiz " + quizId + " in episode " + episodeId);
    }

    /**
     * A live quiz's teams ranked by their share of correct answers (rank key "letcrr:episodeId:quizId"), or, under
     * /members/{team}, the team's entry: the student's team alone, by the student's answers; 404 before any answer.
     */
    private void liveQuizTeamRank(HttpExchange ex, Matcher m) throws IOException {
        Double ratio = store.answeredLiveQuizzes.get(m.group(1) + "/" + m.group(2));
        if (ratio == null) {
            TutorBackend.sendError(ex, 404, "no answers to quiz " + m.group(2));
            return;
        }
        Map<String, Object> team = new LinkedHashMap<>();
        team.put("member", "0");
        team.put("ordinal", 0);
        team.put("score", (int) Math.round(ratio * 100));
        team.put("extra", "{\"teamId\":0,\"teamName\":\"\",\"deltaScore\":0}");
        if (m.group(3) != null) {
            TutorBackend.sendJson(ex, 200, team);
            return;
        }
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("rankKey", "letcrr:" + m.group(1) + ":" + m.group(2));
        rank.put("version", 0);
        rank.put("ranks", List.of(team));
        TutorBackend.sendJson(ex, 200, rank);
    }

    /**
     * The students ranked by their correct answers, in all the episode's answered quizzes (SQE) or in one quiz (CQE),
     * or, under /members/{user}, the student's entry: the student alone (as in the team rank above); 404 before any answer.
     */
    private void liveQuizCorrectCountRank(HttpExchange ex, Matcher m) throws IOException {
        String prefix = "SQE".equals(m.group(1)) ? m.group(2) + "/" : null;
        String suffix = "/" + m.group(2);
        int correct = 0;
        boolean answered = false;
        synchronized (store.liveQuizCorrectCounts) {
            for (Map.Entry<String, Integer> quiz : store.liveQuizCorrectCounts.entrySet()) {
                if (prefix != null ? quiz.getKey().startsWith(prefix) : quiz.getKey().endsWith(suffix)) {
                    correct += quiz.getValue();
                    answered = true;
                }
            }
        }
        if (!answered) {
            TutorBackend.sendError(ex, 404, "no answers for rank " + m.group(1) + "-CCR:" + m.group(2));
            return;
        }
        Map<String, Object> student = new LinkedHashMap<>();
        student.put("member", String.valueOf(store.user().get("id")));
        student.put("ordinal", 0);
        student.put("score", correct);
        student.put("extra", Json.write(Map.of("nickname", store.user().get("nickname"), "correctCount", correct)));
        if (m.group(4) != null) {
            TutorBackend.sendJson(ex, 200, student);
            return;
        }
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("rankKey", m.group(1) + "-CCR:" + m.group(2) + ":" + m.group(3));
        rank.put("version", 0);
        rank.put("ranks", List.of(student));
        TutorBackend.sendJson(ex, 200, rank);
    }

    /**
     * A live class's teams ranked by full attendance (rank key "lfafar:episodeId"), or, under /members/{team}, the
     * team's entry: the student's team alone (as in the quiz rank above), fully attended when the student signed in.
     */
    private void liveFullAttendanceRank(HttpExchange ex, Matcher m) throws IOException {
        int full = store.signedInEpisodes.contains(Long.parseLong(m.group(1))) ? 1 : 0;
        Map<String, Object> team = new LinkedHashMap<>();
        team.put("member", "0");
        team.put("ordinal", 0);
        team.put("score", 0);
        team.put("extra", "{\"teamId\":0,\"teamName\":\"\",\"totalCount\":1,\"fullAttendanceCount\":" + full + ",\"score\":0}");
        if (m.group(2) != null) {
            TutorBackend.sendJson(ex, 200, team);
            return;
        }
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("rankKey", "lfafar:" + m.group(1));
        rank.put("version", 0);
        rank.put("rankExtra", "{\"fullAttendanceCount\":" + full + ",\"totalCount\":1,\"scroreCommitted\":false,\"scoreRankId\":0}");
        rank.put("ranks", List.of(team));
        TutorBackend.sendJson(ex, 200, rank);
    }

    /** Whether the episode has a seeded replay. */
    private boolean hasReplay(long episodeId) {
        return replayOf(episodeId) != null;
    }

    /** The episode's seeded replay, or null. */
    private Map<String, Object> replayOf(long episodeId) {
        for (Map<String, Object> replay : store.replays) {
            if (((Number) replay.get("episodeId")).longValue() == episodeId) {
                return replay;
            }
        }
        return null;
    }

    /**
     * A finished episode's replay: the data versions a client can play, the replay's info (its
     * media index and chunk counts and the seed's summary, such as its pages' times, with the config
     * and the offline download's sizes), its config, its quizzes or the student's marks in it; 404
     * for an episode with no replay.
     */
    @SuppressWarnings("unchecked")
    private void replay(HttpExchange ex, long episodeId, String part) throws IOException {
        for (Map<String, Object> replay : store.replays) {
            if (((Number) replay.get("episodeId")).longValue() != episodeId) {
                continue;
            }
            if (part.equals("quizzes") || part.equals("marks")) {
                TutorBackend.sendJson(ex, 200, Store.publicView(replay.get(part)));
                return;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            if (part.endsWith("compatible-info")) {
                out.put("compatibleVersions", replay.get("compatibleVersions"));
            } else if (part.equals("replay-info")) {
                out.put("episodeId", episodeId);
                out.put("replay", replay.get("replay"));
                out.put("replayConfig", replay.get("config"));
                out.put("offlineSize", replay.get("offlineSize"));
                out.put("slimOfflineSize", replay.get("slimOfflineSize"));
            } else {
                out = (Map<String, Object>) replay.get("config");
            }
            TutorBackend.sendJson(ex, 200, Store.publicView(out));
            return;
        }
        TutorBackend.sendError(ex, 404, "no replay of episode " + episodeId);
    }

    /**
     * The replay storage's token of an episode (OssDownloader: OSSToken): STS credentials good for
     * an hour, whose endpoint is the replay storage's host, which this server answers
     * (TutorBackend.startAndPointApp) with the replay's chunks (replayChunk).
     */
    private static Map<String, Object> replayOssToken(long episodeId) {
        Map<String, Object> credential = new LinkedHashMap<>();
        // Fixed credentials with a one-hour expiry in milliseconds, whereas STS issues fresh keys
        // and a security token for each request.
        credential.put("ossAccessKeyId", "stand-in");
        credential.put("ossAccessKeySecret", "stand-in");
        credential.put("ossSecurityToken", "stand-in");
        credential.put("expireTime", System.currentTimeMillis() + 3600_000L);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("episodeId", episodeId);
        token.put("bucketName", "replay");
        token.put("vallenixToken", "stand-in");
        token.put("ossEndpoint", "http://" + TutorBackend.REPLAY_STORAGE_HOST);
        token.put("ossCredential", credential);
        return token;
    }

    /**
     * A replay's user-data chunk, in the form the app's HeadedChunk reads (big-endian): the chunk's
     * index; a head packet (its size, then its user data): the room's state as the chunk starts, a
     * room snapshot (user data type 176, or 1001 for a "smallClass" replay) of a room with no
     * settings and whose keynote (id 0) has no pages, as a live room's server sends its room info
     * on entering; then the count of the packets that follow, each its time in the replay (npt),
     * size and user data: the replay's seeded chat messages (SendMessage: type 142, or 1013 in a
     * small class). Each user data is its type (a UTF-8 code point), then its protobuf message. A
     * seeded replay has one chunk (index 0) of the data version and livecast time of its info.
     */
    @SuppressWarnings("unchecked")
    private void replayChunk(HttpExchange ex, long episodeId, long dataVersion, long livecastTimestamp, int index)
            throws IOException {
        for (Map<String, Object> replay : store.replays) {
            Map<String, Object> info = (Map<String, Object>) replay.get("replay");
            if (((Number) replay.get("episodeId")).longValue() != episodeId || index != 0
                    || ((Number) info.get("dataVersion")).longValue() != dataVersion
                    || ((Number) info.get("livecastTimestamp")).longValue() != livecastTimestamp) {
                continue;
            }
            // A small class's room (its own user data: the snapshot is type 1001) or a large one's.
            boolean small = Boolean.TRUE.equals(replay.get("smallClass"));
            ByteArrayOutputStream keynote = new ByteArrayOutputStream();
            protoField(keynote, 1, 0L); // id
            ByteArrayOutputStream roomInfo = new ByteArrayOutputStream();
            protoField(roomInfo, small ? 4 : 14, keynote.toByteArray()); // keynoteInfo
            ByteArrayOutputStream snapshot = new ByteArrayOutputStream();
            protoField(snapshot, 1, roomInfo.toByteArray()); // roomInfo
            protoField(snapshot, small ? 3 : 4, 1L); // reset
            protoField(snapshot, small ? 4 : 5, new byte[0]); // roomConfig, with no settings
            List<Map<String, Object>> chats = (List<Map<String, Object>>) replay.get("chats");
            ByteArrayOutputStream chunk = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(chunk);
            out.writeInt(index);
            byte[] head = userData(small ? 1001 : 176, snapshot.toByteArray());
            out.writeInt(head.length);
            out.write(head);
            out.writeInt(chats.size());
            for (Map<String, Object> chat : chats) {
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                protoField(message, 1, chat.get("userId"));
                protoField(message, 2, chat.get("nickname"));
                protoField(message, 3, chat.get("content"));
                protoField(message, 6, chat.get("sendRole"));
                byte[] data = userData(small ? 1013 : 142, message.toByteArray());
                out.writeLong(((Number) chat.get("npt")).longValue());
                out.writeInt(data.length);
                out.write(data);
            }
            TutorBackend.send(ex, 200, "application/octet-stream", chunk.toByteArray());
            return;
        }
        TutorBackend.sendError(ex, 404, "no replay chunk " + ex.getRequestURI().getPath());
    }

    /** A user data: its type as a UTF-8 code point, then its message. */
    private static byte[] userData(int type, byte[] message) {
        byte[] code = new String(Character.toChars(type)).getBytes(StandardCharsets.UTF_8);
        byte[] out = Arrays.copyOf(code, code.length + message.length);
        System.arraycopy(message, 0, out, code.length, message.length);
        return out;
    }

    /** One protobuf field: a number as a varint, a string (UTF-8) or bytes length-delimited. */
    private static void protoField(ByteArrayOutputStream out, int field, Object value) throws IOException {
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        if (value instanceof String) {
            coded.writeString(field, (String) value);
        } else if (value instanceof byte[]) {
            coded.writeByteArray(field, (byte[]) value);
        } else {
            coded.writeInt64(field, ((Number) value).longValue());
        }
        coded.flush();
    }

    // ~~ little teacher ~~

    private void littleTeacherEntry(HttpExchange ex, Matcher m) throws IOException {
        Map<String, Object> t = littleTeacher(m);
        if (t == null) {
            TutorBackend.sendError(ex, 404, "no little teacher " + m.group(4));
            return;
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("protoEntry", t.get("protoEntry"));
        TutorBackend.sendJson(ex, 200, entry);
    }

    /** A little-teacher exercise's detail on the lesson home: its state, episode and exercise. */
    private void littleTeacherDetail(HttpExchange ex, Matcher m) throws IOException {
        Map<String, Object> t = littleTeacher(m);
        if (t == null || t.get("status") == null) {
            TutorBackend.sendError(ex, 404, "no little teacher " + m.group(4));
            return;
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("status", t.get("status"));
        detail.put("episode", Map.of("id", t.get("episodeId")));
        detail.put("exercise", Map.of("id", t.get("exerciseId")));
        TutorBackend.sendJson(ex, 200, detail);
    }

    /** Whether the seed entry belongs to the class that the path names by lesson, team and episode (groups 1 to 3). */
    private static boolean ofEpisode(Map<String, Object> entry, Matcher m) {
        return ((Number) entry.get("lessonId")).longValue() == Long.parseLong(m.group(1))
                && ((Number) entry.get("teamId")).longValue() == Long.parseLong(m.group(2))
                && ((Number) entry.get("episodeId")).longValue() == Long.parseLong(m.group(3));
    }

    /** The little teacher that the path names by lesson, team, episode and its own id; null if none. */
    private Map<String, Object> littleTeacher(Matcher m) {
        for (Map<String, Object> t : store.littleTeachers) {
            if (ofEpisode(t, m) && ((Number) t.get("littleTeacherId")).longValue() == Long.parseLong(m.group(4))) {
                return t;
            }
        }
        return null;
    }

    /** The entry (a link) that a lesson home task opens: an episode's homework or prestudy exercise. */
    private void exerciseEntry(HttpExchange ex, Matcher m) throws IOException {
        for (Map<String, Object> e : store.exerciseEntries) {
            if (ofEpisode(e, m) && m.group(4).equals(e.get("kind"))) {
                TutorBackend.sendJson(ex, 200, Map.of("protoEntry", e.get("protoEntry")));
                return;
            }
        }
        TutorBackend.sendError(ex, 404, "no " + m.group(4) + " entry for episode " + m.group(3));
    }

    /** An animation homework's exercise ({"exerciseId"}), its report or its video's configs; 404 for an episode without. */
    private void animationHomework(HttpExchange ex, Matcher m) throws IOException {
        for (Map<String, Object> h : store.animationHomeworks) {
            if (ofEpisode(h, m)) {
                TutorBackend.sendJson(ex, 200, m.group(4).endsWith("exercise")
                        ? Map.of("exerciseId", h.get("exerciseId"))
                        : m.group(4).endsWith("report") ? h.get("report") : h.get("videoConfigs"));
                return;
            }
        }
        TutorBackend.sendError(ex, 404, "no animation homework for episode " + m.group(3));
    }

    // ~~ cart ~~

    /**
     * The student's cart (the variants put in it, in the order added): their lessons (each with
     * its product) grouped by sale state (onSale, preSale, expired, in that order, each group one
     * entry without a campaign); the total is the sum of the on-sale prices of the given (selected)
     * variants in the cart (pre-sale and expired ones cannot be bought now), with no discount. An
     * unknown variant is a bad request.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> cartDetail(Map<String, Object> request) {
        java.util.Set<String> selected = new java.util.HashSet<>(variantKeys(request));
        Map<String, List<Object>> byState = new LinkedHashMap<>();
        for (String state : new String[] {"onSale", "preSale", "expired"}) {
            byState.put(state, new ArrayList<>());
        }
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (String variant : store.cartItems()) {
            Map<String, Object> product = store.cartProduct(variant);
            Map<String, Object> lesson = (Map<String, Object>) Store.publicView(lessonOf(((Number) product.get("_lessonId")).longValue()));
            lesson.put("product", Store.publicView(product));
            String state = (String) product.get("_saleState");
            byState.get(state).add(lesson);
            if ("onSale".equals(state) && selected.contains(variant)) {
                total = total.add(java.math.BigDecimal.valueOf(((Number) product.get("price")).doubleValue()));
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byState.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("lessons", e.getValue());
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("cartGroupType", e.getKey());
            group.put("cartEntries", List.of(entry));
            groups.add(group);
        }
        String price = Store.money(total);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("cartEntryGroups", groups);
        detail.put("totalPrice", price);
        detail.put("discountPrice", "0.00");
        detail.put("realPrice", price);
        detail.put("withDiscount", false);
        return detail;
    }

    /**
     * The cart's recommended lessons: the recommended ones on sale that the student neither holds
     * nor has in the cart, each with its product.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> cartRecommendations() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> lesson : store.lessons) {
            for (Map<String, Object> product : store.cartProducts) {
                if (Boolean.TRUE.equals(lesson.get("recommended")) && "onSale".equals(product.get("_saleState"))
                        && ((Number) product.get("_lessonId")).longValue() == ((Number) lesson.get("id")).longValue()
                        && !store.inCart(product.get("id"), product.get("variantId"))
                        && productOfLesson(((Number) lesson.get("id")).longValue()) == null) {
                    Map<String, Object> item = (Map<String, Object>) Store.publicView(lesson);
                    item.put("product", Store.publicView(product));
                    out.add(item);
                }
            }
        }
        return out;
    }

    /**
     * The cart's calendar from startTime (the week's Monday, as the app sends it) on: the student's
     * own classes (the lesson homes' agenda cards) and the classes of the selected variants' lessons
     * ("selected"), a selected class "conflicted" when its time overlaps another class; the days with
     * a conflicted class are counted. The calendar ends on the last class's day.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> collisionCalendar(long startTime, List<String> selected) {
        List<Map<String, Object>> agendas = new ArrayList<>();
        for (Map<String, Object> home : store.lessonHomes) {
            for (Map<String, Object> day : (List<Map<String, Object>>) home.get("agendaCardByDays")) {
                for (Map<String, Object> card : (List<Map<String, Object>>) day.get("agendaCards")) {
                    agendas.add(cartAgenda(card.get("agendaId"), card.get("title"), home, card.get("startTime"), card.get("endTime"), false));
                }
            }
        }
        for (String variant : selected) {
            Map<String, Object> lesson = lessonOf(((Number) store.cartProduct(variant).get("_lessonId")).longValue());
            for (Map<String, Object> e : (List<Map<String, Object>>) lesson.getOrDefault("_episodes", List.of())) {
                long start = java.time.LocalDate.now().plusDays(((Number) e.get("_startInDays")).longValue())
                        .atTime(java.time.LocalTime.parse((String) e.get("_startAt")))
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                agendas.add(cartAgenda(e.get("id"), e.get("title"), lesson, start,
                        start + ((Number) e.get("_durationMinutes")).longValue() * 60_000L, true));
            }
        }
        agendas.removeIf(a -> ((Number) a.get("endTime")).longValue() <= startTime);
        java.util.Set<java.time.LocalDate> conflictedDays = new java.util.HashSet<>();
        long endDate = startTime;
        for (Map<String, Object> a : agendas) {
            long start = ((Number) a.get("startTime")).longValue();
            for (Map<String, Object> b : agendas) {
                if (a != b && Boolean.TRUE.equals(a.get("selected")) && start < ((Number) b.get("endTime")).longValue()
                        && ((Number) b.get("startTime")).longValue() < ((Number) a.get("endTime")).longValue()) {
                    a.put("conflicted", true);
                    conflictedDays.add(java.time.Instant.ofEpochMilli(start).atZone(java.time.ZoneId.systemDefault()).toLocalDate());
                }
            }
            endDate = Math.max(endDate, start);
        }
        Map<String, Object> calendar = new LinkedHashMap<>();
        calendar.put("conflictedDays", conflictedDays.size());
        calendar.put("startDate", startTime);
        calendar.put("endDate", endDate);
        calendar.put("agendas", agendas);
        return calendar;
    }

    /** A class in the cart's calendar (CartAgendaListItem): its lesson's name as the subtitle. */
    private static Map<String, Object> cartAgenda(Object id, Object title, Map<String, Object> lesson, Object startTime,
            Object endTime, boolean selected) {
        Map<String, Object> agenda = new LinkedHashMap<>();
        agenda.put("id", id);
        agenda.put("type", "episode");
        agenda.put("title", title);
        agenda.put("subtitle", lesson.get("name"));
        agenda.put("lessonId", lesson.get("id"));
        agenda.put("startTime", startTime);
        agenda.put("endTime", endTime);
        agenda.put("selected", selected);
        agenda.put("conflicted", false);
        return agenda;
    }

    /** An order's check before it is placed: each of its "items" must be a product sold here (400 otherwise). */
    @SuppressWarnings("unchecked")
    private Boolean checkOrder(Map<String, Object> request) {
        if (!(request.get("items") instanceof List)) {
            throw new BadRequest("items missing");
        }
        for (Object i : (List<Object>) request.get("items")) {
            long productId = ((Number) ((Map<String, Object>) i).get("productId")).longValue();
            if (store.cartProducts.stream().noneMatch(product -> ((Number) product.get("id")).longValue() == productId)) {
                throw new BadRequest("no product " + productId);
            }
        }
        return Boolean.TRUE;
    }

    /** Adding to the cart: each of "items" (productId, variantId) must be a sold variant (400 otherwise). */
    private Boolean addToCart(Map<String, Object> request) {
        for (String variant : orderVariants(request)) {
            if (!store.addToCart(variant)) {
                throw new BadRequest("no product variant " + variant);
            }
        }
        return Boolean.TRUE;
    }

    /** The "productId/variantId" of each of the "productVariantKeys" (an unknown variant: a bad request). */
    @SuppressWarnings("unchecked")
    private List<String> variantKeys(Map<String, Object> request) {
        if (!(request.get("productVariantKeys") instanceof List)) {
            throw new BadRequest("productVariantKeys missing");
        }
        List<String> out = new ArrayList<>();
        for (Object k : (List<Object>) request.get("productVariantKeys")) {
            Map<String, Object> key = (Map<String, Object>) k;
            String variant = ((Number) key.get("productId")).longValue() + "/" + ((Number) key.get("variantId")).longValue();
            if (store.cartProduct(variant) == null) {
                throw new BadRequest("no product variant " + variant);
            }
            out.add(variant);
        }
        return out;
    }

    /** The "productId/variantId" of each of a cart's or an order's "items" (none: a bad request). */
    @SuppressWarnings("unchecked")
    private static List<String> orderVariants(Map<String, Object> request) {
        if (!(request.get("items") instanceof List) || ((List<Object>) request.get("items")).isEmpty()) {
            throw new BadRequest("items missing");
        }
        List<String> out = new ArrayList<>();
        for (Object i : (List<Object>) request.get("items")) {
            Map<String, Object> item = (Map<String, Object>) i;
            out.add(((Number) item.get("productId")).longValue() + "/" + ((Number) item.get("variantId")).longValue());
        }
        return out;
    }

    // ~~ mentor Q&A ~~

    private static boolean finished(Map<String, Object> episode) {
        Object status = episode.get("status");
        return "replayReady".equals(status) || "classEnded".equals(status);
    }

    /**
     * The finished (replayReady, classEnded) or the coming episodes, by start time, each with its
     * start and end time set from the seed's "_startInMinutes" and "_durationMinutes" from now.
     */
    private List<Map<String, Object>> mentorQaEpisodes(boolean finished) {
        long now = java.time.Clock.systemUTC().millis();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : store.mentorQa) {
            if (finished(e) != finished) {
                continue;
            }
            Map<String, Object> episode = Store.deepCopy(e);
            Store.placeFromNow(episode, now);
            out.add(episode);
        }
        out.sort((a, b) -> Long.compare(((Number) a.get("startTime")).longValue(), ((Number) b.get("startTime")).longValue()));
        return out;
    }

    /** The entry card: the next coming episode, shown when there is one. */
    private Map<String, Object> mentorQaEntry() {
        List<Map<String, Object>> coming = mentorQaEpisodes(false);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("mentorQAEpisode", coming.isEmpty() ? null : Store.publicView(coming.get(0)));
        entry.put("showEntry", !coming.isEmpty());
        return entry;
    }

    // ~~ coupons ~~

    /**
     * The student's coupons by "filter": valid (status valid), invalid (used or expired), all or
     * absent: every one. With an "orderId", only the coupons for that order (or for any order).
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> coupons(Map<String, String> p) {
        String filter = p.get("filter");
        long orderId = intParam(p, "orderId", 0);
        if (filter != null && !filter.isEmpty() && !filter.equals("all") && !filter.equals("valid")
                && !filter.equals("invalid")) {
            throw new BadRequest("unknown filter " + filter);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.coupons) {
            boolean valid = "valid".equals(c.get("status"));
            if (("valid".equals(filter) && !valid) || ("invalid".equals(filter) && valid)) {
                continue;
            }
            List<Object> orders = (List<Object>) c.get("_orderIds");
            if (orderId != 0 && orders != null && !containsNumber(orders, orderId)) {
                continue;
            }
            Map<String, Object> coupon = new LinkedHashMap<>(c);
            coupon.put("valid", valid);
            coupon.put("expiring", false);
            out.add(coupon);
        }
        return out;
    }

    /** The valid coupon (that id, or the first) that serves the order; null when none does or there is no such order. */
    private Map<String, Object> couponFor(long orderId, String couponId) {
        if (store.order(orderId) == null) {
            return null;
        }
        Map<String, String> q = new LinkedHashMap<>();
        q.put("filter", "valid");
        q.put("orderId", String.valueOf(orderId));
        for (Map<String, Object> c : coupons(q)) {
            if (couponId == null || couponId.equals(String.valueOf(c.get("id")))) {
                return c;
            }
        }
        return null;
    }

    /** The coupon chosen for the order (none: null); a bad request when it does not serve the order. */
    private Map<String, Object> chosenCoupon(long orderId, String couponId) {
        if (couponId == null || couponId.isEmpty()) {
            return null;
        }
        Map<String, Object> coupon = couponFor(orderId, couponId);
        if (coupon == null) {
            throw new BadRequest("coupon " + couponId + " does not serve order " + orderId);
        }
        return coupon;
    }

    /** What the coupon takes off the price: its value (cash), or the price less value tenths of it (discount). */
    private static java.math.BigDecimal couponFee(Map<String, Object> coupon, java.math.BigDecimal price) {
        java.math.BigDecimal value = new java.math.BigDecimal(String.valueOf(coupon.get("value")));
        java.math.BigDecimal off = "discount".equals(coupon.get("category"))
                ? price.subtract(price.multiply(value).divide(java.math.BigDecimal.TEN)) : value;
        return off.min(price);
    }

    /**
     * The counts that the home tabs, user centre and balance page show (TutorNotificationChecker's
     * summary): the valid coupons and, until they are listed, the system notifications, others' moments
     * and the moments' news; no unread coupon, no room open or exercise due.
     */
    private Map<String, Object> notificationSummary() {
        Map<String, String> valid = new LinkedHashMap<>();
        valid.put("filter", "valid");
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("userId", store.user().get("id"));
        summary.put("validCouponCount", coupons(valid).size());
        summary.put("unreadSystemMessageCount", store.notificationsRead() ? 0 : store.notifications.size());
        summary.put("unreadMomentCount", store.unseenMoments(false));
        summary.put("unreadNewsCount", store.momentNews(true, false).size());
        for (String none : new String[] {"unreadCouponCount", "roomOpenedCount",
                "jamOpenedCount", "preClassExerciseNeededCount", "postClassExerciseNeededCount"}) {
            summary.put(none, 0);
        }
        return summary;
    }

    // ~~ feedback ~~

    /** Feedback needs its text (at most 1000 long); it is kept as sent. */
    private void feedback(HttpExchange ex, Map<String, String> p) throws IOException {
        String content = p.get("content");
        if (isBlank(content) || content.length() > 1000) {
            TutorBackend.sendError(ex, 400, "feedback text must be 1 to 1000 long");
            return;
        }
        synchronized (store.feedbacks) {
            store.feedbacks.add(new LinkedHashMap<>(p));
        }
        TutorBackend.sendJson(ex, 200, Boolean.TRUE);
    }

    /** The student's study phase and grade ("phase", "gradeId"): a grade of the grades list, in that phase. */
    @SuppressWarnings("unchecked")
    private void phaseAndGrade(HttpExchange ex, Map<String, String> p) throws IOException {
        long gradeId = intParam(p, "gradeId", 0);
        for (Object phase : (List<Object>) store.grades.get("phases")) {
            for (Object g : (List<Object>) ((Map<String, Object>) phase).get("grades")) {
                Map<String, Object> grade = (Map<String, Object>) g;
                if (((Number) grade.get("id")).longValue() == gradeId && grade.get("phase").equals(p.get("phase"))) {
                    store.updateUser(Map.of("studyPhase", grade.get("phase"),
                            "grade", Map.of("id", gradeId, "name", grade.get("name"))));
                    TutorBackend.sendJson(ex, 200, Boolean.TRUE);
                    return;
                }
            }
        }
        TutorBackend.sendError(ex, 400, "no grade " + gradeId + " in phase " + p.get("phase"));
    }

    /** A region's places (ProvinceHelper.Province): each child's id and name, by its adCode and the region's. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> places(Map<String, Object> region) {
        List<Map<String, Object>> places = new ArrayList<>();
        for (Map<String, Object> child : (List<Map<String, Object>>) region.get("children")) {
            Map<String, Object> place = new LinkedHashMap<>();
            place.put("id", Integer.parseInt((String) child.get("adCode")));
            place.put("parentId", Integer.parseInt((String) region.get("adCode")));
            place.put("name", child.get("name"));
            places.add(place);
        }
        return places;
    }

    /** The child of the region with the adCode, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> region(Map<String, Object> region, String adCode) {
        for (Map<String, Object> child : (List<Map<String, Object>>) region.get("children")) {
            if (child.get("adCode").equals(adCode)) {
                return child;
            }
        }
        return null;
    }

    /** The schools of the study phase whose name holds the query. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> schools(String phase, String query) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> school : store.schools) {
            if (((List<Object>) school.get("_phases")).contains(phase) && ((String) school.get("name")).contains(query)) {
                found.add(school);
            }
        }
        return found;
    }

    // ~~ delivery addresses ~~

    /** An address needs a name, an 11-digit mobile number, its areas and the street address. */
    private static Map<String, Object> validAddress(Map<String, Object> a) {
        Object phone = a.get("phone");
        if (isBlank((String) a.get("name")) || isBlank((String) a.get("address"))
                || !(a.get("areas") instanceof List) || ((List<?>) a.get("areas")).isEmpty()) {
            throw new BadRequest("name, areas and address are required");
        }
        if (!(phone instanceof String) || !((String) phone).matches("1\\d{10}")) {
            throw new BadRequest("bad phone number " + phone);
        }
        return a;
    }

    // ~~ payment ~~

    /**
     * Balance payment: "useBalance" of the account (the order's price when not given) pays the
     * unpaid order "orderId"; answered with the paid order, or 400 when the order is unknown, no
     * longer unpaid or the balance is short.
     */
    private void payByBalance(HttpExchange ex, Map<String, String> p) throws IOException {
        long orderId = intParam(p, "orderId", 0);
        Map<String, Object> order = store.order(orderId);
        if (order == null) {
            TutorBackend.sendError(ex, 400, "no order " + orderId);
            return;
        }
        double amount;
        try {
            String use = p.get("useBalance");
            amount = use == null || use.isEmpty()
                    ? Double.parseDouble(String.valueOf(order.get("price"))) : Double.parseDouble(use);
        } catch (NumberFormatException e) {
            throw new BadRequest("useBalance is not a number");
        }
        String refused = store.payFromBalance(orderId, amount, chosenCoupon(orderId, p.get("couponId")));
        if (refused != null) {
            TutorBackend.sendError(ex, 400, refused);
            return;
        }
        TutorBackend.sendJson(ex, 200, store.order(orderId));
    }

    /**
     * An order's cost: its price, less the coupon chosen (a valid coupon that serves the order,
     * 400 otherwise), with no discount or coins; the balance pays what it can and a third party
     * (Alipay, WeChat) the rest. 404 for an unknown order.
     */
    private void orderFee(HttpExchange ex, long orderId, String couponId) throws IOException {
        Map<String, Object> order = store.order(orderId);
        if (order == null) {
            TutorBackend.sendError(ex, 404, "no order " + orderId);
            return;
        }
        java.math.BigDecimal price = new java.math.BigDecimal(String.valueOf(order.get("price")));
        Map<String, Object> coupon = chosenCoupon(orderId, couponId);
        java.math.BigDecimal couponFee = coupon == null ? java.math.BigDecimal.ZERO : couponFee(coupon, price);
        java.math.BigDecimal realPrice = price.subtract(couponFee);
        java.math.BigDecimal balance = java.math.BigDecimal.valueOf(store.balance()).min(realPrice);
        java.math.BigDecimal thirdParty = realPrice.subtract(balance);
        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("orderId", orderId);
        cost.put("price", Store.money(price));
        cost.put("realPrice", Store.money(realPrice));
        cost.put("discount", "0.00");
        cost.put("couponFee", Store.money(couponFee));
        cost.put("coinFee", "0.00");
        cost.put("balanceFee", Store.money(balance));
        cost.put("thirdPartyFee", Store.money(thirdParty));
        cost.put("withDiscount", false);
        cost.put("withBalancePay", balance.signum() > 0);
        cost.put("withThirdPartyPay", thirdParty.signum() > 0);
        cost.put("thirdPartyPayTypes", List.of("alipay", "weixin", "qrPay"));
        cost.put("withCoin", false);
        TutorBackend.sendJson(ex, 200, cost);
    }

    /**
     * A lesson order's detail: its items (the order's lesson items, or its listed sub-items), what
     * was paid for each and in all, and for a paid order when and by what (the balance).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> lessonOrderDetail(Map<String, Object> order) {
        boolean paid = "paid".equals(order.get("status"));
        List<Object> items = new ArrayList<>();
        List<Object> source = (List<Object>) (order.get("items") != null ? order.get("items") : order.get("_subItems"));
        for (Object o : source) {
            Map<String, Object> from = (Map<String, Object>) o;
            Map<String, Object> lesson = (Map<String, Object>) from.get("lesson");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("orderItemId", items.size() + 1);
            item.put("name", lesson != null ? lesson.get("name") : from.get("name"));
            item.put("subName", lesson != null ? lesson.get("subName") : from.get("subName"));
            String price = from.get("price") != null ? (String) from.get("price") : "0.00";
            item.put("originalPrice", price);
            item.put("paidFee", paid ? Double.parseDouble(price) : 0.0);
            items.add(item);
        }
        Map<String, Object> payment = new LinkedHashMap<>();
        Map<String, Object> fees = new LinkedHashMap<>();
        if (paid && order.get("_balanceFee") != null) {
            fees.put("余额支付", order.get("_balanceFee"));
        }
        payment.put("fees", fees);
        payment.put("paidTime", paid ? order.get("paidTime") : 0L);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", order.get("id"));
        detail.put("userId", order.get("userId"));
        detail.put("originalPrice", order.get("price"));
        detail.put("currentPrice", order.get("price"));
        detail.put("paidFee", paid ? order.get("price") : "0.00");
        detail.put("items", items);
        detail.put("payment", payment);
        return detail;
    }

    /**
     * Alipay: the order info that the app hands to Alipay's SDK for an unpaid order (what is left
     * after "useBalance"); nothing is paid here (400 for an unknown or no longer unpaid order).
     */
    private void alipayOrderInfo(HttpExchange ex, Map<String, String> p) throws IOException {
        long orderId = intParam(p, "orderId", 0);
        Map<String, Object> order = store.order(orderId);
        if (order == null || !"unpaid".equals(order.get("status"))) {
            TutorBackend.sendError(ex, 400, "no unpaid order " + orderId);
            return;
        }
        String use = p.get("useBalance");
        java.math.BigDecimal price = new java.math.BigDecimal(String.valueOf(order.get("price")));
        Map<String, Object> coupon = p.get("couponId") == null ? null : couponFor(orderId, p.get("couponId"));
        java.math.BigDecimal due = price.subtract(coupon == null ? java.math.BigDecimal.ZERO : couponFee(coupon, price))
                .subtract(use == null || use.isEmpty() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(use));
        // A JSON map of three fields, whereas an order info for the Alipay SDK is a signed
        // parameter string; this one is never signed.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("out_trade_no", String.valueOf(orderId));
        info.put("subject", order.get("title"));
        info.put("total_fee", Store.money(due.max(java.math.BigDecimal.ZERO)));
        TutorBackend.sendJson(ex, 200, info);
    }

    /**
     * WeChat Pay: the pay request that the app hands to WeChat's SDK for an unpaid order (the
     * fields PayReq takes, none of them a real merchant's); nothing is paid here (400 for an
     * unknown or no longer unpaid order).
     */
    private void weixinPayRequest(HttpExchange ex, Map<String, String> p) throws IOException {
        long orderId = intParam(p, "orderId", 0);
        Map<String, Object> order = store.order(orderId);
        if (order == null || !"unpaid".equals(order.get("status"))) {
            TutorBackend.sendError(ex, 400, "no unpaid order " + orderId);
            return;
        }
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("appid", "tutor");
        req.put("partnerid", "tutor");
        req.put("prepayid", "prepay-" + orderId);
        req.put("noncestr", Long.toHexString(java.time.Clock.systemUTC().millis()));
        req.put("timestamp", String.valueOf(java.time.Clock.systemUTC().millis() / 1000));
        req.put("package", "Sign=WXPay");
        // The sign is empty, whereas a WeChat Pay PayReq carries the merchant's signature over its
        // other fields, which WeChat checks.
        req.put("sign", "");
        TutorBackend.sendJson(ex, 200, req);
    }

    /**
     * A parent's QR payment ("qrPay"): the code that the page shows for WeChat or Alipay to scan, for
     * an unpaid order (no real merchant's link; nothing is paid here; 400 otherwise).
     */
    private void qrPayCode(HttpExchange ex, Map<String, String> p, String channel) throws IOException {
        long orderId = intParam(p, "orderId", 0);
        Map<String, Object> order = store.order(orderId);
        if (order == null || !"unpaid".equals(order.get("status"))) {
            TutorBackend.sendError(ex, 400, "no unpaid order " + orderId);
            return;
        }
        TutorBackend.sendJson(ex, 200, Map.of("qrcode_url", channel + "://qrpay/" + orderId));
    }

    // ~~ timeline ~~

    /** A moment needs text or at least one image (400 otherwise); answered with the new moment. */
    @SuppressWarnings("unchecked")
    private void publishMoment(HttpExchange ex, Map<String, Object> body) throws IOException {
        String content = (String) body.get("content");
        List<Object> images = (List<Object>) body.get("imageResourceIds");
        if (isBlank(content) && (images == null || images.isEmpty())) {
            TutorBackend.sendError(ex, 400, "a moment needs text or an image");
            return;
        }
        TutorBackend.sendJson(ex, 200, store.addMoment(content, images));
    }

    /** A comment (or a reply: replyToCommentId) on a moment needs text; answered with the new comment. */
    private void commentMoment(HttpExchange ex, Map<String, Object> body) throws IOException {
        String content = (String) body.get("content");
        if (!(body.get("momentId") instanceof Number) || isBlank(content)) {
            throw new BadRequest("a comment needs momentId and content");
        }
        long replyTo = body.get("replyToCommentId") instanceof Number ? ((Number) body.get("replyToCommentId")).longValue() : 0;
        Map<String, Object> comment = store.addMomentComment(((Number) body.get("momentId")).longValue(), content, replyTo);
        if (comment == null) {
            TutorBackend.sendError(ex, 404, "no moment " + body.get("momentId") + " or comment " + replyTo);
        } else {
            TutorBackend.sendJson(ex, 200, comment);
        }
    }

    // ~~ common log upload ~~

    /**
     * The common log's upload (HttpUploader), and carp's stats upload in the same layout: a
     * gzipped run of records, each a type byte (1 header,
     * 2 entry), the message length as a varint, then the message, the first a header. A whole
     * payload is kept and answered 200; one cut short, of an unknown type or not gzip, 400.
     */
    private void logStream(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()) {
            raw = in.readAllBytes();
        } catch (IOException e) {
            TutorBackend.sendError(ex, 400, "not gzip: " + e.getMessage());
            return;
        }
        List<byte[]> records = new ArrayList<>();
        int i = 0;
        while (i < raw.length) {
            int type = raw[i++];
            int length = 0;
            boolean lengthEnded = false;
            for (int shift = 0; !lengthEnded && i < raw.length && shift < 35; shift += 7) {
                byte b = raw[i++];
                length |= (b & 0x7f) << shift;
                lengthEnded = b >= 0;
            }
            if ((type != 1 && type != 2) || (records.isEmpty() && type != 1) || !lengthEnded
                    || length < 0 || i + length > raw.length) {
                TutorBackend.sendError(ex, 400, "broken log payload at byte " + i);
                return;
            }
            records.add(Arrays.copyOfRange(raw, i, i + length));
            i += length;
        }
        synchronized (store.logRecords) {
            store.logRecords.addAll(records);
        }
        TutorBackend.send(ex, 200, "text/plain", new byte[0]);
    }

    /**
     * The frog's upload (RemoteFrogStore): one PostData message, a header (1) and entries (2), each
     * entry its key-values (1: key 1, value 2); each entry is kept as its map. Broken, 400.
     */
    private void frogStat(HttpExchange ex) throws IOException {
        List<Map<String, String>> entries = new ArrayList<>();
        try {
            for (byte[] entry : fields(TutorBackend.bytes(ex), 2)) {
                Map<String, String> values = new LinkedHashMap<>();
                for (byte[] pair : fields(entry, 1)) {
                    List<byte[]> key = fields(pair, 1);
                    List<byte[]> value = fields(pair, 2);
                    values.put(key.isEmpty() ? "" : new String(key.get(0), StandardCharsets.UTF_8),
                            value.isEmpty() ? "" : new String(value.get(0), StandardCharsets.UTF_8));
                }
                entries.add(values);
            }
        } catch (InvalidProtocolBufferException e) {
            TutorBackend.sendError(ex, 400, "broken frog payload: " + e.getMessage());
            return;
        }
        synchronized (store.frogEntries) {
            store.frogEntries.addAll(entries);
        }
        TutorBackend.send(ex, 200, "text/plain", new byte[0]);
    }

    /** A protobuf message's length-delimited fields of that number (others are skipped). */
    private static List<byte[]> fields(byte[] message, int number) throws IOException {
        List<byte[]> found = new ArrayList<>();
        CodedInputStream in = CodedInputStream.newInstance(message);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            if (tag == (number << 3 | 2)) {
                found.add(in.readBytes().toByteArray());
            } else {
                in.skipField(tag);
            }
        }
        return found;
    }

    // ~~ app config and version check ~~

    /**
     * NewAppVersion: currentVersion is the newest release; alert is set only when the caller's
     * "version" is older, and is forced when it is older than the seed's minimum version.
     */
    private Map<String, Object> appVersion(HttpExchange ex, Map<String, String> p) {
        @SuppressWarnings("unchecked")
        Map<String, Object> latest = (Map<String, Object>) store.appVersion.get("latest");
        String callerVersion = p.get("version");
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> alert = null;
        if (callerVersion != null && compareVersions(callerVersion, (String) latest.get("version")) < 0) {
            alert = new LinkedHashMap<>();
            boolean force = compareVersions(callerVersion, (String) store.appVersion.get("minVersion")) < 0;
            alert.put("forceUpdate", force);
            alert.put("alertKey", "update-" + latest.get("version"));
            alert.put("alertInterval", store.appVersion.get("alertInterval"));
            alert.put("alertText", store.appVersion.get("alertText"));
            alert.put("alertType", (long) (force ? 4 : 2));
        }
        result.put("alert", alert);
        @SuppressWarnings("unchecked")
        Map<String, Object> current = (Map<String, Object>) Store.publicView(latest);
        current.put("url", onThisServer(ex, (String) current.get("url")));
        result.put("currentVersion", current);
        return result;
    }

    /** Compares dotted versions ("7.18.2") number by number; missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            long u = k < x.length ? leadingNumber(x[k]) : 0;
            long v = k < y.length ? leadingNumber(y[k]) : 0;
            if (u != v) {
                return Long.compare(u, v);
            }
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        int end = 0;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
    }

    // ~~ splash ~~

    /**
     * SplashInfo: the splashes shown now (the server's clock between start and end display time)
     * for the caller's grade (a splash without "_gradeIds" is for every grade), each with an image
     * URL on this server sized to the caller's screen.
     */
    private Map<String, Object> splashes(HttpExchange ex, Map<String, String> p) {
        int width = intParam(p, "width", 0);
        int height = intParam(p, "height", 0);
        long gradeId = intParam(p, "gradeId", 0);
        // The server's own wall clock (java.time, so a test harness that fakes the app's clock
        // does not change which splashes the server considers current).
        long now = java.time.Clock.systemUTC().millis();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : store.splashes) {
            if (now > ((Number) s.get("endDisplayTime")).longValue()) {
                continue;
            }
            @SuppressWarnings("unchecked")
            List<Object> grades = (List<Object>) s.get("_gradeIds");
            if (grades != null && !grades.isEmpty() && !containsNumber(grades, gradeId)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> splash = (Map<String, Object>) Store.publicView(s);
            String image = onThisServer(ex, "/android/tutor/images/" + s.get("_imageId"));
            if (width > 0 && height > 0) {
                image += "?width=" + width + "&height=" + height;
            }
            splash.put("imageUrl", image);
            out.add(splash);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("splashes", out);
        return info;
    }

    /**
     * An uploaded image (ImageUploadHelper: a multipart body whose part "image" holds the file): kept
     * under a new id, answered with its meta (ImageMeta); 400 without the part.
     */
    private void imageUpload(HttpExchange ex) throws IOException {
        byte[] raw = TutorBackend.bytes(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"image\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        // The boundary is everything after boundary= in Content-Type, so only an unquoted boundary
        // that ends the header is found. Multipart also allows a quoted boundary followed by other
        // parameters.
        int end = start < 0 ? -1 : text.indexOf("\r\n--" + type.replaceAll(".*boundary=", ""), start + 4);
        if (end < 0) {
            TutorBackend.sendError(ex, 400, "no image part");
            return;
        }
        byte[] file = Arrays.copyOfRange(raw, start + 4, end);
        BufferedImage img = ImageIO.read(new java.io.ByteArrayInputStream(file));
        Map<String, Object> meta = new LinkedHashMap<>();
        synchronized (store.images) {
            meta.put("imageId", "upload-" + (store.images.size() + 1));
            store.images.put((String) meta.get("imageId"), file);
        }
        meta.put("width", img == null ? 0 : img.getWidth());
        meta.put("height", img == null ? 0 : img.getHeight());
        meta.put("size", file.length);
        meta.put("createdTime", System.currentTimeMillis());
        TutorBackend.sendJson(ex, 200, meta);
    }

    /**
     * An upload token of the image storage (OssUploader: OssToken): a new object key, and STS
     * credentials whose upload host is this server, which then takes the object (ossPut). The host
     * is given by name: on a host given by IP the OSS client wants a Host header from its settings.
     */
    private static Map<String, Object> ossToken(HttpExchange ex) {
        String here = "http://localhost:" + ex.getLocalAddress().getPort();
        Map<String, Object> sts = new LinkedHashMap<>();
        // Fixed credentials valid for an hour (counted in seconds here), whereas real STS
        // credentials are new for each token.
        sts.put("accessId", "stand-in");
        sts.put("accessSecret", "stand-in");
        sts.put("cdn", here);
        sts.put("expiredTime", System.currentTimeMillis() / 1000 + 3600);
        sts.put("host", here);
        sts.put("securityToken", "stand-in");
        sts.put("uploadHost", here);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("objectKey", "oss-" + java.util.UUID.randomUUID());
        token.put("sts", sts);
        return token;
    }

    /** An object put into an image bucket: kept under its key, then served as it came. */
    private void ossPut(HttpExchange ex, String key) throws IOException {
        byte[] raw = TutorBackend.bytes(ex);
        synchronized (store.images) {
            store.images.put(key, raw);
        }
        // The ETag is a hex Java hash code of the bytes, whereas OSS gives the object's MD5 as the
        // ETag of a simple put.
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(raw)) + "\"");
        TutorBackend.send(ex, 200, "application/xml", new byte[0]);
    }

    /** A PNG of the seed image's colour, at the asked size (default 220 x 220, at most 2048); an uploaded one as it came. */
    private void image(HttpExchange ex, String id, Map<String, String> p) throws IOException {
        byte[] png = png(id, p);
        if (png == null) {
            TutorBackend.sendError(ex, 404, "no image " + id);
        } else {
            TutorBackend.send(ex, 200, store.images.get(id) instanceof byte[] ? "image/*" : "image/png", png);
        }
    }

    /** The image of that id, a PNG of its colour in the asked size; null for an id not in the seeds. */
    private byte[] png(String id, Map<String, String> p) throws IOException {
        Object colour = store.images.get(id);
        if (colour == null) {
            return null;
        }
        if (colour instanceof byte[]) {
            return (byte[]) colour;
        }
        int w = Math.min(2048, Math.max(1, intParam(p, "width", 220)));
        int h = Math.min(2048, Math.max(1, intParam(p, "height", 220)));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode((String) colour).getRGB();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    // ~~ course tab: channels and homepage lessons ~~

    private static String studyPhase(Map<String, String> p) {
        String phase = p.get("studyPhase");
        if (phase == null || phase.isEmpty()) {
            throw new BadRequest("studyPhase is required");
        }
        return phase;
    }

    /** The channels of a study phase that are open to the grade ("gradeId"; 0 or absent: any). */
    private List<Object> channels(Map<String, String> p) {
        String phase = studyPhase(p);
        long gradeId = intParam(p, "gradeId", 0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : store.channels) {
            if (!phase.equals(c.get("_studyPhase"))) {
                continue;
            }
            @SuppressWarnings("unchecked")
            List<Object> grades = (List<Object>) c.get("_gradeIds");
            if (gradeId != 0 && grades != null && !containsNumber(grades, gradeId)) {
                continue;
            }
            out.add(Store.publicView(c));
        }
        return out;
    }

    /** Saves the comma-joined "channelIds" as the phase's shown channels; each must exist in it. */
    private Map<String, Object> chooseChannels(Map<String, String> p) {
        String phase = studyPhase(p);
        String raw = p.get("channelIds");
        if (raw == null) {
            throw new BadRequest("channelIds is required");
        }
        List<Long> ids = new ArrayList<>();
        for (String part : raw.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            long id;
            try {
                id = Long.parseLong(part.trim());
            } catch (NumberFormatException e) {
                throw new BadRequest("bad channel id " + part);
            }
            boolean known = false;
            for (Map<String, Object> c : store.channels) {
                known |= phase.equals(c.get("_studyPhase")) && ((Number) c.get("id")).longValue() == id;
            }
            if (!known) {
                throw new BadRequest("no channel " + id + " in " + phase);
            }
            ids.add(id);
        }
        store.setDisplayedChannels(phase, ids);
        return new LinkedHashMap<>();
    }

    /**
     * One page of the lessons of a channel ("channelId"; 0: all) for a grade ("grade"; 0: any),
     * in the ListEnvelope shape: list, startCursor, endCursor ("0" when there is no more).
     */
    private Map<String, Object> homepage(Map<String, String> p) {
        long channelId = intParam(p, "channelId", 0);
        long grade = intParam(p, "grade", 0);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> lesson : store.lessons) {
            @SuppressWarnings("unchecked")
            List<Object> lessonChannels = (List<Object>) lesson.get("_channelIds");
            if (channelId != 0 && !containsNumber(lessonChannels, channelId)) {
                continue;
            }
            if (grade != 0 && !hasGrade(lesson, grade)) {
                continue;
            }
            matching.add(lesson);
        }
        return page(matching, p);
    }

    /** One page of a lesson group's lessons ("_groupIds"), of the channel when one is given. */
    private Map<String, Object> groupLessons(long groupId, Map<String, String> p) {
        long channelId = intParam(p, "channelId", 0);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> lesson : store.lessons) {
            @SuppressWarnings("unchecked")
            List<Object> lessonChannels = (List<Object>) lesson.get("_channelIds");
            @SuppressWarnings("unchecked")
            List<Object> groups = (List<Object>) lesson.get("_groupIds");
            if (containsNumber(groups, groupId) && (channelId == 0 || containsNumber(lessonChannels, channelId))) {
                matching.add(lesson);
            }
        }
        return page(matching, p);
    }

    @SuppressWarnings("unchecked")
    private static boolean hasGrade(Map<String, Object> lesson, long grade) {
        List<Object> grades = (List<Object>) lesson.get("grades");
        if (grades == null) {
            return false;
        }
        for (Object g : grades) {
            if (((Number) ((Map<String, Object>) g).get("id")).longValue() == grade) {
                return true;
            }
        }
        return false;
    }

    // ~~ my courses tab ~~

    /**
     * One page of the student's products; "finished" (true/false) filters when given. The mentor
     * list holds only the products marked mentorView.
     */
    private Map<String, Object> products(Map<String, String> p, boolean mentor) {
        String finished = p.get("finished");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> product : store.products) {
            if (mentor && !Boolean.TRUE.equals(product.get("mentorView"))) {
                continue;
            }
            if (finished != null && !finished.isEmpty()
                    && Boolean.parseBoolean(finished) != Boolean.TRUE.equals(product.get("finished"))) {
                continue;
            }
            matching.add(product);
        }
        return page(matching, p);
    }

    /** Whether the student's products mark the lesson mentorView (the student views it as its mentor). */
    private boolean mentorView(long lessonId) {
        Map<String, Object> product = productOfLesson(lessonId);
        return product != null && Boolean.TRUE.equals(product.get("mentorView"));
    }

    private Map<String, Object> productOfLesson(long lessonId) {
        for (Map<String, Object> product : store.products) {
            if (((Number) product.get("lessonId")).longValue() == lessonId) {
                return product;
            }
        }
        return null;
    }

    // ~~ entry urls ~~

    private void entryUrl(HttpExchange ex, Map<String, String> p) throws IOException {
        String key = p.get("key");
        Object url = key == null ? null : store.entryUrls.get(key);
        if (url == null) {
            TutorBackend.sendError(ex, 404, "no entry url for key " + key);
            return;
        }
        Map<String, Object> kv = new LinkedHashMap<>();
        kv.put("key", key);
        kv.put("entryUrl", onThisServer(ex, (String) url));
        TutorBackend.sendJson(ex, 200, kv);
    }

    // ~~ helpers ~~

    /** A seed URL given as a path ("/native/...") is made absolute on this server. */
    private static String onThisServer(HttpExchange ex, String url) {
        if (url != null && url.startsWith("/")) {
            return "http://" + ex.getRequestHeaders().getFirst("Host") + url;
        }
        return url;
    }

    /**
     * Cursor paging: the cursor is the index of the first item to send ("startCursor"; empty or
     * absent: 0), "limit" items at most (default 20); endCursor is the next page's cursor, or "0"
     * after the last item.
     */
    private static Map<String, Object> page(List<Map<String, Object>> items, Map<String, String> p) {
        int start = intParam(p, "startCursor", 0);
        int limit = intParam(p, "limit", 20);
        if (start < 0 || limit <= 0) {
            throw new BadRequest("bad startCursor or limit");
        }
        int end = Math.min(items.size(), start + limit);
        List<Object> list = new ArrayList<>();
        for (int k = Math.min(start, items.size()); k < end; k++) {
            list.add(Store.publicView(items.get(k)));
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("list", list);
        envelope.put("startCursor", String.valueOf(start));
        envelope.put("endCursor", end < items.size() ? String.valueOf(end) : "0");
        return envelope;
    }

    private static int intParam(Map<String, String> p, String name, int dflt) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            return dflt;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + v);
        }
    }

    private static boolean containsNumber(List<Object> list, long n) {
        if (list == null) {
            return false;
        }
        for (Object o : list) {
            if (o instanceof Number && ((Number) o).longValue() == n) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonObject(String body) {
        Object parsed;
        try {
            parsed = Json.parse(body);
        } catch (RuntimeException e) {
            throw new BadRequest("body is not JSON: " + e.getMessage());
        }
        if (!(parsed instanceof Map)) {
            throw new BadRequest("body is not a JSON object");
        }
        return (Map<String, Object>) parsed;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> jsonList(String body) {
        Object parsed;
        try {
            parsed = Json.parse(body);
        } catch (RuntimeException e) {
            throw new BadRequest("body is not JSON: " + e.getMessage());
        }
        if (!(parsed instanceof List)) {
            throw new BadRequest("body is not a JSON array");
        }
        return (List<Object>) parsed;
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    // ~~ sign-in (AccountApi) ~~

    /**
     * The SMS code request: the phone arrives RSA-encrypted with the app's key, which this stand-in
     * cannot read, so any non-empty phone gets a code "sent" (nothing is sent; any code is taken).
     */
    private void smsCode(HttpExchange ex, Map<String, String> p) throws IOException {
        if (isBlank(p.get("phone"))) {
            TutorBackend.sendError(ex, 400, "phone is required");
            return;
        }
        TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
    }

    /**
     * Log-in by SMS code (phone + verification), by password (phone + password), by e-mail
     * (email + token) or, on /password, by phone and password (phone + verification). Identifiers
     * arrive encrypted, so any non-empty pair signs in as the seed user; the answer is the user,
     * with a session cookie.
     */
    private void login(HttpExchange ex, Map<String, String> p, boolean byPassword) throws IOException {
        boolean complete = byPassword
                ? !isBlank(p.get("phone")) && !isBlank(p.get("verification"))
                : (!isBlank(p.get("phone")) && (!isBlank(p.get("verification")) || !isBlank(p.get("password"))))
                        || (!isBlank(p.get("email")) && !isBlank(p.get("token")));
        if (!complete) {
            TutorBackend.sendError(ex, 400, "wrong account or verification code");
            return;
        }
        ex.getResponseHeaders().add("Set-Cookie",
                "sess=" + java.util.UUID.randomUUID() + "; Path=/; HttpOnly");
        // The signed-in user's id, which the app reads back from its cookies (the live room's ticket).
        ex.getResponseHeaders().add("Set-Cookie", "userid=" + store.user().get("id") + "; Path=/");
        // The long-lived sign-in token, which the rooms' tickets (TicketBuilder, ReplayActivity) read back.
        store.latestSignIn = java.util.UUID.randomUUID().toString();
        ex.getResponseHeaders().add("Set-Cookie", "persistent=" + store.latestSignIn + "; Path=/; HttpOnly");
        TutorBackend.sendJson(ex, 200, Store.publicView(store.user()));
    }

    /**
     * Whether this device's sign-in (its `persistent` cookie) was pushed out by a later sign-in of
     * the same user on another device, with the reason shown.
     */
    private void multiDeviceLoginInfo(HttpExchange ex) throws IOException {
        String cookies = String.join("; ", ex.getRequestHeaders().getOrDefault("Cookie", List.of()));
        Matcher m = Pattern.compile("(?:^|;\\s*)persistent=([^;]+)").matcher(cookies);
        boolean kickout = m.find() && store.latestSignIn != null && !store.latestSignIn.equals(m.group(1));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("kickout", kickout);
        info.put("reason", kickout ? "Your account signed in on another device." : "");
        TutorBackend.sendJson(ex, 200, info);
    }

    /**
     * A password reset (the phone in plain, the SMS code, the new password encrypted): the seed
     * user's phone (its identity) is reset, with any code, as sign-in takes any; the new password
     * is not kept (sign-in takes any password). Another phone has no account: 404.
     */
    private void resetPassword(HttpExchange ex, Map<String, String> p) throws IOException {
        if (isBlank(p.get("phone")) || isBlank(p.get("verification")) || isBlank(p.get("password"))) {
            TutorBackend.sendError(ex, 400, "phone, verification and password are required");
            return;
        }
        if (!p.get("phone").equals(store.user().get("identity"))) {
            TutorBackend.sendError(ex, 404, "no account for this phone");
            return;
        }
        TutorBackend.sendJson(ex, 200, new LinkedHashMap<String, Object>());
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
