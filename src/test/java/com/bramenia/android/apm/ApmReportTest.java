package com.bramenia.android.apm;

import static com.bramenia.android.carp.CarpStatUploadTest.entriesAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bramenia.android.apm.sample.SampleManager;
import com.bramenia.android.apm.sample.Sampler;
import com.bramenia.android.carp.proto.CarpProto;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.balance.BalanceSummaryFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.backend.TutorBackend;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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

    // The app goes to background while a timed sample is being taken: the sampling stops all the same.
    @Test
    public void theAppGoingToBackgroundMidTickStopsSampling() throws Exception {
        ShadowChoreographer.setPaused(true);
        AppLauncher.run(RuntimeEnvironment.getApplication());
        Field samplers = SampleManager.class.getDeclaredField("samplers");
        samplers.setAccessible(true);
        long deadline = System.currentTimeMillis() + 60_000;
        while (samplers.get(null) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(200);
        }
        // A sampler that holds the first timed tick until the app has gone to background.
        CountDownLatch inTick = new CountDownLatch(1);
        CountDownLatch background = new CountDownLatch(1);
        AtomicInteger ticks = new AtomicInteger();
        Sampler held = new Sampler() {
            @Override public void sample() {
                if (ticks.incrementAndGet() == 1) {
                    inTick.countDown();
                    try { background.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { }
                }
            }
            // A resumed page is sampled too, right after this call: that sample is not a timed one.
            @Override public void onActivityResumed(Activity activity) { ticks.decrementAndGet(); }
            @Override public void onActivityPaused(Activity activity) { }
        };
        List<Sampler> original = (List<Sampler>) samplers.get(null);
        List<Sampler> withHeld = new ArrayList<>(original);
        withHeld.add(held);
        samplers.set(null, withHeld);
        // In foreground the timed ticks run (the looper of the sample thread is emptied between tests).
        SampleManager.INSTANCE.onForeground();
        // The sample thread's delays run on the clock that idling the main looper moves.
        deadline = System.currentTimeMillis() + 10_000;
        while (!inTick.await(200, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue("no timed sample was taken", inTick.getCount() == 0);
        SampleManager.INSTANCE.onBackground();
        background.countDown();
        for (int i = 0; i < 8; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        int after = ticks.get();
        samplers.set(null, original);
        assertEquals("sampling went on in background", 1, after);
    }
}
