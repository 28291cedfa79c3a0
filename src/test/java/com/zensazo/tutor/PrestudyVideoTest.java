/*
 * Opens the app's browser fragment on a page the test backend serves, then calls the video
 * navigator directly with the arguments the page's bridge passes. It checks that the navigator
 * starts the landscape fullscreen screen, holding the transcoded video fragment for that video,
 * from the browser's activity. Only MMKV is shadowed here, since this path uses no engine shadow.
 */
package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity;
import com.bramenia.tutor.module.playvideo.aspect.TranscodedVideoFragment;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A web page's pre-study video: the video navigator, as the bridge page calls it, opens the video screen for that video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PrestudyVideoTest {
    /**
     * Once per class; it also sets the base URL property that the page address is built from.
     */
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aWebPagesPrestudyVideoOpensTheVideoScreen() throws Exception {
        // Built from the backend's base URL, so the page loads from the backend started above.
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        // The page URL is itself a query value of the route, so it is encoded to keep its own
        // characters out of the route's query.
        CommonBrowserFragment browser = AppLauncher.open("tutor/webview?url=" + Uri.encode(page), CommonBrowserFragment.class);
        // As the bridge page's playPrestudyVideo calls it (WebInterfaceBrowserFragmentBase, request code 400).
        ServiceLocator.getVideoNavigator().enterVideoWithMeta(browser, 71002, 9001L, true, null, null, 400);
        // Runs any work the call queued on the main looper before the started activity is read.
        ShadowLooper.idleMainLooper();

        Fragment shown = AppLauncher.startedPage(browser.requireActivity(), ReusingLandscapeFullscreenActivity.class,
                TranscodedVideoFragment.class);
        assertEquals(9001L, shown.requireArguments().getLong("VIDEO_ID"));
        // The media controller being shown means the fragment built its player view.
        assertTrue(shown.requireView().findViewById(R.id.media_controller_view).isShown());
    }
}
