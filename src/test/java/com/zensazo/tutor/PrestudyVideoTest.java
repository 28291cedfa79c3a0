package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity;
import com.bramenia.tutor.module.playvideo.aspect.TranscodedVideoFragment;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;
import com.bramenia.tutor.module.webview.jsinterface.WebViewInterface;

import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A web page's playPrestudyVideo call through the JS bridge opens the video screen for that video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PrestudyVideoTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void theBridgesPlayPrestudyVideoOpensTheVideoScreen() throws Exception {
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        System.setProperty("app.uri", "tutor1f6f42334e1709a4://tutor/webview?url=" + Uri.encode(page));
        FragmentActivity screen;
        try {
            screen = (FragmentActivity) AppLauncher.run(RuntimeEnvironment.getApplication());
        } finally {
            System.clearProperty("app.uri");
        }
        CommonBrowserFragment browser = screen.getSupportFragmentManager().getFragments().stream()
                .filter(CommonBrowserFragment.class::isInstance).map(CommonBrowserFragment.class::cast)
                .findFirst().orElseThrow(AssertionError::new);
        WebViewInterface bridge = (WebViewInterface) shadowOf(findWebView(browser.getView())).getJavascriptInterface("WebView");
        String call = "{\"arguments\":[{\"episodeId\":71002,\"videoId\":9001,\"alertOnQuit\":true,\"trigger\":\"onVideo\"}],\"callback\":\"onVideo\"}";
        bridge.playPrestudyVideo(Base64.encodeToString(call.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ReusingLandscapeFullscreenActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity video = (FragmentActivity) AppLauncher.launch(RuntimeEnvironment.getApplication(), started);
        AppLauncher.idle(1);
        Fragment shown = video.getSupportFragmentManager().getFragments().stream()
                .filter(TranscodedVideoFragment.class::isInstance).findFirst().orElseThrow(AssertionError::new);
        assertEquals(9001L, shown.requireArguments().getLong("VIDEO_ID"));
        assertTrue(shown.requireView().findViewById(R.id.media_controller_view).isShown());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
