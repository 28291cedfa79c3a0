package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity;
import com.bramenia.tutor.module.playvideo.aspect.TranscodedVideoFragment;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A web page's pre-study video: the video navigator, as the bridge page calls it, opens the video screen for that video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PrestudyVideoTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aWebPagesPrestudyVideoOpensTheVideoScreen() throws Exception {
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
        // As the bridge page's playPrestudyVideo calls it (WebInterfaceBrowserFragmentBase, request code 400).
        ServiceLocator.getVideoNavigator().enterVideoWithMeta(browser, 71002, 9001L, true, null, null, 400);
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
}
