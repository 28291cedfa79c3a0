package com.vallenix.tutor.live.module.webapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.protobuf.ByteString;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface;
import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto;
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec;
import com.vallenix.tutor.live.primary.large.large.LargeLiveRoom;
import com.vallenix.tutor.live.module.webapp.browser.LiveWebAppBrowser;
import com.vallenix.tutor.live.primary.LiveRoomsTest;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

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
        turnToWebAppPage();
        View root = room.getWindow().getDecorView();
        TestApp.waitFor(() -> loaded(root) != null);
        // The room's web-app browser loads the bundle's index page, unzipped from the stand-in's zip, for page 6.
        String url = loaded(root);
        assertTrue(url, url != null && url.startsWith("file://") && url.contains("keynotePageId=6"));
        assertTrue(url, new File(Uri.parse(url).getPath()).isFile());
    }

    @Test
    public void aRoomEnteringOnAWebAppPageEntersOnceThePageIsReady() throws Exception {
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The teacher is on the web-app page while the student is still entering: entering waits for that page.
        turnToWebAppPage();
        View root = room.getWindow().getDecorView();
        TestApp.waitFor(() -> loaded(root) != null);
        assertFalse("entered before its page was ready", entered(room));
        // The page reports itself ready (life cycle message 601) through the room's bridge.
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        ProtoCodec.INSTANCE.writeMessage(message, 601, WebLifeCycleProto.ProgressMessage.newBuilder().build().toByteArray());
        WebView web = first(first(root, LiveWebAppBrowser.class), WebView.class);
        ((ProtoBufferJsInterface) shadowOf(web).getJavascriptInterface("WebView"))
                .postProto(ProtoCodec.INSTANCE.encode(message.toByteArray()), null);
        TestApp.waitFor(() -> entered(room));
        assertTrue("the room did not enter", entered(room));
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

    /** The first view of the given type in the tree, or null. */
    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void turnToWebAppPage() {
        // The teacher's keynote (user data 144) gains page 6, a web app (type 4) whose box (widget 4/11) names its bundle.
        String box = "{\"webAppBox\":{\"webAppInstanceId\":1,\"webAppId\":61,\"webAppVersion\":1,\"webAppBundles\":[{\"id\":1,"
                + "\"resourceId\":\"webapp-fractions\",\"downloadPath\":\"/webapp-fractions.zip\",\"sizeInByte\":0,\"downloadHosts\":[\""
                + backend.replaceAll("/$", "") + "\"],\"version\":1,\"patchExisted\":false}],\"loadUrl\":\"webapp-fractions/index.html\","
                + "\"pageIndex\":0,\"loadType\":0,\"loadInJsb\":false}}";
        CommonProto.Board.Builder keynote = CommonProto.Board.newBuilder().setId(1).setCurrentPageId(1)
                .addSections(CommonProto.LectureSection.newBuilder().setId(6).setType(7)
                        .addPages(CommonProto.LecturePage.newBuilder().setId(6).setType(4).addWidgetConfigs(CommonProto.Member.newBuilder()
                                .setKey(CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(11))
                                .setPayload(ByteString.copyFromUtf8(box)))));
        ShadowEngineSdk.sendUserData(144, keynote.build());
        // The teacher turns to it (user data 240).
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(6).build());
    }

    /** The URL that the room's web-app browser loads from the bundle, or null. */
    private static String loaded(View view) {
        if (view instanceof LiveWebAppBrowser) {
            String url = ((LiveWebAppBrowser) view).getUrl();
            return url != null && url.contains("/webapp-fractions/index.html?") ? url : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = loaded(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }
}
