/*
 * Drives the network test from the app's start to its result. The home screen is launched against
 * the local backend, and the networktest link is routed from one of its fragments. The activity
 * that the route asks for is built from its intent, and the diagnosis fragment inside it is polled
 * until its copy button is enabled. The result text must then name the backend's host.
 */
package com.vallenix.tutor.live.diagnosis;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.router.Router;
import com.vallenix.tutor.live.R;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The network test: the settings' link reaches the live module's diagnosis page, which reports its steps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class NetworkTestTest {
    /**
     * One backend serves every test in the class, and the app is pointed at it before any screen
     * starts.
     */
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void theSettingsNetworkTestLinkOpensTheDiagnosis() throws Exception {
        FragmentActivity home = (FragmentActivity) AppLauncher.run(RuntimeEnvironment.getApplication());
        // The first BaseFragment on the home screen serves as the route's origin; if there is
        // none, the test fails with an AssertionError.
        BaseFragment from = home.getSupportFragmentManager().getFragments().stream()
                .filter(BaseFragment.class::isInstance).map(BaseFragment.class::cast)
                .findFirst().orElseThrow(AssertionError::new);
        // What the settings' network test item does from its page (NetworkTestClickListener).
        Router.routeFromFragment(from, Uri.parse("tutor://networktest"), null);
        // Robolectric records an activity start instead of running it, so the router's intent is
        // taken from the home activity's shadow.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // The started class is read from the intent's component and built with that same intent.
        // setup() takes it through create, start and resume, so its fragments are added before
        // they are searched.
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        NetworkTestActivity page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(NetworkTestActivity.class::isInstance).map(NetworkTestActivity.class::cast)
                .findFirst().orElseThrow(AssertionError::new);
        TextView copy = page.getView().findViewById(R.id.live_copy_result);
        // The copy button being enabled serves as the sign that the diagnosis has reported.
        // waitFor polls until then.
        TestApp.waitFor(copy::isEnabled);
        assertTrue("diagnosis finished", copy.isEnabled());
        // The backend names itself ("localhost:<port>") as the server to diagnose.
        assertTrue(page.resultText.getText().toString(), page.resultText.getText().toString().contains("localhost"));
    }
}
