package com.vallenix.tutor.live.module.webkits.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface;
import com.vallenix.tutor.live.primary.LiveRoomsTest;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The large live room's browser: a teacher's web dialog loads in it, shows once loaded, and the page closes it through the room's bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class LiveBrowserTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    private PLargeLiveActivity room;
    private LiveBrowserFragment browser;
    private WebView web;

    /**
     * Opens the large room, where the teacher opens the exercise result page (user data 10001): the room's browser
     * loads it for this episode. Answers the URL loaded.
     */
    private String openTheTeachersPage() throws Exception {
        AppLauncher.signIn();
        room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        browser = (LiveBrowserFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveBrowserFragment).findFirst().get();
        web = (WebView) ((ViewGroup) browser.getView().findViewById(com.vallenix.tutor.live.R.id.container)).getChildAt(0);
        ShadowEngineSdk.sendUserData(10001, CommonProto.H5DialogProto.newBuilder()
                .setUrlPath("exercise-result").setExtraParams("exerciseId=5").build());
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().contains("exercise-result"));
        return shadowOf(web).getLastLoadedUrl();
    }

    @After
    public void destroyRoom() {
        LiveRoomsTest.destroyOpenedRoom();
    }

    @Test
    public void aTeachersWebDialogShowsAndThePageClosesIt() throws Exception {
        String url = openTheTeachersPage();
        assertTrue(url, url.contains("_episodeId=2001") && url.endsWith("&exerciseId=5"));
        // The page starts and finishes loading (as the WebView reports it): the browser shows.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("shown before the page loaded", browser.isHidden());
        client.onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the loaded page is not shown", browser.isHidden());
        // The page closes itself through the room's bridge (window.WebView.closeWebView).
        ((JsonBeanJsInterface) shadowOf(web).getJavascriptInterface("WebView")).closeWebView("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the closed page still shows", browser.isHidden());
    }

    @Test
    public void theShownPageHidesItselfWhileTheAppIsInTheBackground() throws Exception {
        String url = openTheTeachersPage();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the loaded page is not shown", browser.isHidden());
        // 2 s later the user leaves the app (the room has asked for the mic by then); the page hides itself 5 s after it
        // showed, and is hidden when the user returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(room);
        host.callActivityOnStop(room);
        host.callActivityOnSaveInstanceState(room, new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.callActivityOnRestart(room);
        host.callActivityOnStart(room);
        host.callActivityOnResume(room);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the page still shows after its 5 s", browser.isHidden());
    }
}
