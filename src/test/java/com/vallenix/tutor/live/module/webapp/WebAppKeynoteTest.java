package com.vallenix.tutor.live.module.webapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.events.LectureEventProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface;
import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto;
import com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto;
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec;
import com.vallenix.tutor.live.primary.large.large.LargeLiveRoom;
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto;
import com.vallenix.tutor.live.mentor.MentorQALiveActivity;
import com.vallenix.tutor.live.module.webapp.browser.LiveWebAppBrowser;
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RequestBean;
import com.vallenix.tutor.live.primary.LiveRoomsTest;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.vallenix.tutor.live.storage.DiskHelper;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A keynote page that is a web app: the large live room downloads its bundle from the stand-in, unzips it and loads its page;
 * a room that enters on such a page has entered once the page reports itself ready. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class WebAppKeynoteTest {
    private static String backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @After
    public void destroyRoom() {
        LiveRoomsTest.destroyOpenedRoom();
    }

    @Test
    public void aWebAppKeynotePageLoadsItsPage() throws Exception {
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        View root = openWebAppPage(room);
        // The room's web-app browser loads the bundle's index page, unzipped from the stand-in's zip, for page 6.
        String url = loaded(root);
        assertTrue(url, url != null && url.startsWith("file://") && url.contains("keynotePageId=6"));
        assertTrue(url, new File(Uri.parse(url).getPath()).isFile());
    }

    @Test
    public void aStudentEnteringMidClassHandsThePageGroupsWidgetStatesToTheWebApp() throws Exception {
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The room's state on entering holds the current page group's widget states: a ballot's (org 4, widget 17).
        ShadowEngineSdk.sendUserData(252, LectureEventProto.LectureEvent.newBuilder()
                .setHeader(LectureModels.Bookmark.newBuilder().setRewardRank(LectureModels.RewardRankConfigProto.getDefaultInstance()).build())
                .setBody(LectureModels.Body2.newBuilder().addPageGroupState(CommonProto.Notice.newBuilder()
                        .setKey(CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(17))
                        .setPayload(ByteString.copyFromUtf8("{\"ballotState\":200,\"ballotId\":7001}")))).build());
        View root = openWebAppPage(room);
        // The page's script registers for widget data (type 11001) through its bridge; the room emits the group's state to it.
        WebView webView = (WebView) AppLauncher.find(AppLauncher.find(root, v -> v instanceof LiveWebAppBrowser && v.isShown()), v -> v instanceof WebView);
        ((JsonBeanJsInterface) shadowOf(webView).getJavascriptInterface("WebView"))
                .registerEvent("{\"arguments\":[{\"eventName\":\"protoReceived\",\"extraParam\":{\"typeCode\":[11001]}}]}");
        TestApp.waitFor(() -> emitted(webView).contains("\"ballotId\":7001"));
        assertTrue(emitted(webView), emitted(webView).startsWith("protoReceived:") && emitted(webView).contains("\"ballotId\":7001"));
    }

    @Test
    public void aStudentEnteringTheMentorQaRoomMidClassHandsThePageGroupsWidgetStatesToTheWebApp() throws Exception {
        MentorQALiveActivity room = LiveRoomsTest.openLive(2013, "Questions", 13, MentorQALiveActivity.class);
        // The mentor room's answer to the entering (user data 80007): its room info holds the page group's ballot state.
        ShadowEngineSdk.sendUserData(80007, MentorProto.Snapshot.newBuilder().setEvent(MentorProto.Event.newBuilder()
                .addPageGroupState(CommonProto.Notice.newBuilder().setKey(CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(17))
                        .setPayload(ByteString.copyFromUtf8("{\"ballotState\":200,\"ballotId\":7002}"))).buildChecked()).buildChecked());
        View root = openWebAppPage(room);
        WebView webView = (WebView) AppLauncher.find(AppLauncher.find(root, v -> v instanceof LiveWebAppBrowser && v.isShown()), v -> v instanceof WebView);
        ((JsonBeanJsInterface) shadowOf(webView).getJavascriptInterface("WebView"))
                .registerEvent("{\"arguments\":[{\"eventName\":\"protoReceived\",\"extraParam\":{\"typeCode\":[11001]}}]}");
        TestApp.waitFor(() -> emitted(webView).contains("\"ballotId\":7002"));
        assertTrue(emitted(webView), emitted(webView).startsWith("protoReceived:"));
    }

    @Test
    public void aPageStateWithAWidgetStateReachesTheWebApp() throws Exception {
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        View root = openWebAppPage(room);
        // The page's script registers for page states (type 240); the teacher's page state for page 6 holds a ballot's state.
        WebView webView = (WebView) AppLauncher.find(AppLauncher.find(root, v -> v instanceof LiveWebAppBrowser && v.isShown()), v -> v instanceof WebView);
        ((JsonBeanJsInterface) shadowOf(webView).getJavascriptInterface("WebView"))
                .registerEvent("{\"arguments\":[{\"eventName\":\"protoReceived\",\"extraParam\":{\"typeCode\":[240]}}]}");
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(6).addWidgetState(CommonProto.Notice.newBuilder()
                .setKey(CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(17))
                .setPayload(ByteString.copyFromUtf8("{\"ballotState\":200,\"ballotId\":7003}"))).build());
        TestApp.waitFor(() -> emitted(webView).contains("\"ballotId\":7003"));
        assertTrue(emitted(webView), emitted(webView).startsWith("protoReceived:") && emitted(webView).contains("\"ballotId\":7003"));
    }

    @Test
    public void aWebAppsRequestReadsItsBundlesFilesAndNoOtherLocalFile() throws Exception {
        File own = new File(DiskHelper.createWebAppFileDir("webapp"), "webapp-fractions/data.json");
        File other = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data.json");
        for (File file : new File[]{own, other}) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        }
        // The page's script asks its bridge (request) for a file by its file URL; the answer's error is null on success.
        assertNull(requestError("file://" + own.getPath()));
        assertTrue(String.valueOf(requestError("file://" + other.getPath())).contains("FileNotFoundException"));
    }

    private static String requestError(String url) {
        RequestBean bean = new Gson().fromJson("{\"url\":\"" + url + "\"}", RequestBean.class);
        AtomicReference<String> error = new AtomicReference<>("no answer");
        bean.handleRequest((e, data) -> error.set(e));
        return error.get();
    }

    /** The event that the room last emitted to the page's script (WebAppApi.emit): its name and its data as Latin-1 text. */
    private static String emitted(WebView webView) {
        Matcher emit = Pattern.compile("WebAppApi\\.emit\\(\"([^\"]*)\"\\)").matcher(String.valueOf(shadowOf(webView).getLastLoadedUrl()));
        if (!emit.find()) {
            return "";
        }
        JsonObject event = JsonParser.parseString(new String(Base64.getDecoder().decode(emit.group(1).replace("\\/", "/")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray data = event.getAsJsonObject("eventData").getAsJsonArray("data");
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i).getAsByte();
        }
        return event.get("eventName").getAsString() + ":" + new String(bytes, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void aRoomEnteringOnAWebAppPageEntersOnceThePageIsReady() throws Exception {
        // The teacher is on the web-app page when the student enters (and turns to it again): entering waits for that page.
        ShadowEngineSdk.enteringKeynote = webAppKeynote(6);
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        View root = openWebAppPage(room);
        assertFalse("entered before its page was ready", entered(room));
        // The page reports itself ready (life cycle message 601) through the room's bridge.
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        ProtoCodec.INSTANCE.writeMessage(message, 601, WebLifeCycleProto.ProgressMessage.newBuilder().build().toByteArray());
        WebView web = (WebView) AppLauncher.find(AppLauncher.find(root, v -> v instanceof LiveWebAppBrowser && loaded(v) != null), v -> v instanceof WebView);
        ((ProtoBufferJsInterface) shadowOf(web).getJavascriptInterface("WebView"))
                .postProto(ProtoCodec.INSTANCE.encode(message.toByteArray()), null);
        TestApp.waitFor(() -> entered(room));
        assertTrue("the room did not enter", entered(room));
    }

    @Test
    public void aWebAppPageAskingForABoxGetsItsUrl() throws Exception {
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        View root = openWebAppPage(room);
        // The page asks its bridge for the box of a web app (navigate message 409) by its JSON; the answer calls its callback.
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        ProtoCodec.INSTANCE.writeMessage(message, 409, WebNavigateProto.StringMessage.newBuilder().setValue(webAppBox()).build().toByteArray());
        WebView web = (WebView) AppLauncher.find(AppLauncher.find(root, v -> v instanceof LiveWebAppBrowser && loaded(v) != null), v -> v instanceof WebView);
        ((ProtoBufferJsInterface) shadowOf(web).getJavascriptInterface("WebView"))
                .postProto(ProtoCodec.INSTANCE.encode(message.toByteArray()), "onBox");
        TestApp.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("window.onBox("));
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("window.onBox(\""));
    }

    private static boolean entered(PLargeLiveActivity room) {
        try {
            Field presenters = PLargeLiveActivity.class.getDeclaredField("presenters");
            presenters.setAccessible(true);
            return ((LargeLiveRoom) presenters.get(room)).getEnterRoomFlowPresenter().isRoomEntered();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The teacher's keynote gains a web-app page and turns to it; returns the room's window once its browser loaded the page. */
    private static View openWebAppPage(Activity room) throws Exception {
        // The teacher's keynote (user data 144) gains page 6, a web app, and the teacher turns to it (user data 240).
        ShadowEngineSdk.sendUserData(144, webAppKeynote(1));
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(6).build());
        View root = room.getWindow().getDecorView();
        TestApp.waitFor(() -> loaded(root) != null);
        return root;
    }

    /** A keynote of one page, 6, a web app (type 4) whose box (widget 4/11) names its bundle, on the given page. */
    private static CommonProto.Board webAppKeynote(int currentPageId) {
        String box = "{\"webAppBox\":" + webAppBox() + "}";
        return CommonProto.Board.newBuilder().setId(1).setCurrentPageId(currentPageId)
                .addSections(CommonProto.LectureSection.newBuilder().setId(6).setType(7)
                        .addPages(CommonProto.LecturePage.newBuilder().setId(6).setType(4).addWidgetConfigs(CommonProto.Member.newBuilder()
                                .setKey(CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(11))
                                .setPayload(ByteString.copyFromUtf8(box))))).build();
    }

    /** The box of the web app on that page, whose bundle the stand-in serves. */
    private static String webAppBox() {
        return "{\"webAppInstanceId\":1,\"webAppId\":61,\"webAppVersion\":1,\"webAppBundles\":[{\"id\":1,"
                + "\"resourceId\":\"webapp-fractions\",\"downloadPath\":\"/webapp-fractions.zip\",\"sizeInByte\":0,\"downloadHosts\":[\""
                + backend.replaceAll("/$", "") + "\"],\"version\":1,\"patchExisted\":false,\"md5\":\"\"}],\"loadUrl\":\"webapp-fractions/index.html\","
                + "\"pageIndex\":0,\"loadType\":0,\"loadInJsb\":false}";
    }

    /** The URL that the room's web-app browser loads from the bundle, or null. */
    private static String loaded(View view) {
        View browser = AppLauncher.find(view, v -> v instanceof LiveWebAppBrowser && String.valueOf(((LiveWebAppBrowser) v).getUrl())
                .contains("/webapp-fractions/index.html?"));
        return browser == null ? null : ((LiveWebAppBrowser) browser).getUrl();
    }
}
