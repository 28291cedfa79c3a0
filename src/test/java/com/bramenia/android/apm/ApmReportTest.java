package com.bramenia.android.apm;

import static com.bramenia.android.carp.CarpStatUploadTest.entriesAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramenia.android.carp.proto.CarpProto;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.balance.BalanceSummaryFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.backend.TutorBackend;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

// APM (off in the app's default config): turned on by the app config, it samples the page that a user opens and
// reports it, and the requests made, to the stat host (carp's upload).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ApmReportTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Before the app starts: its start fetches the app config, whose APM switch is turned on here.
        TutorBackend.startAndPointApp();
        TutorBackend.reset();
        TutorBackend.putAppConfig("all.apm.config", "json", "{\"isApmEnable\":true,\"trackInterval\":1000,"
                + "\"uploadThreshold\":1,\"subSwitches\":{\"isSampleEnable\":true,\"isHttpEnable\":true}}");
    }

    @AfterClass
    public static void apmOffAgain() throws Exception {
        TutorBackend.reset();
    }

    @Test
    public void aPageOpenedWithApmOnIsReportedWithItsRequests() throws Exception {
        // APM's FPS sampler asks for every frame: frames come as the clock advances, not all at once.
        ShadowChoreographer.setPaused(true);
        AppLauncher.run(RuntimeEnvironment.getApplication());
        // APM starts once the app config has come; the page opened next is sampled and its data requested.
        AppLauncher.open("tutor/user/money", BalanceSummaryFragment.class);
        String usage = "/event/performance/track/usage";
        String request = "/event/performance/network/request";
        long deadline = System.currentTimeMillis() + 60_000;
        while ((entriesAt(usage).isEmpty() || entriesAt(request).isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(200);
        }
        assertFalse("no performance sample reached the stat host", entriesAt(usage).isEmpty());
        CarpProto.Entry sample = entriesAt(usage).get(0);
        assertEquals("page", sample.getAttributesList().get(0).getKey());
        assertEquals(ReusingActivity.class.getName(), sample.getAttributesList().get(0).getValue());
        assertEquals("payload", sample.getAttributesList().get(1).getKey());
        assertFalse("no request of the page reached the stat host", entriesAt(request).isEmpty());
    }
}
