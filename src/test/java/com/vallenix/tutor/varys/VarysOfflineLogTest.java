/*
 * Checks the offline log upload end to end. A signed-in user's click on the last channel tab is
 * recorded by Varys. The backend is then told which logs to ask for, and a pass-through push
 * message starts the export and upload. The test counts records through recordsSince, waits for
 * the backend to log a finish report, and fetches the uploaded zip back to look inside it.
 */
package com.vallenix.tutor.varys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;

import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.push.PushInitializer;
import com.vallenix.android.solar.push.xiaomi.MiPushMessageReceiver;
import com.vallenix.tutor.varys.helper.VarysStatsHelper;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Varys stats: a woven call (a channel tab's click on the courses tab) is recorded in the
// introspection database; when a pass-through push asks the app to check for log uploads, it exports
// the records of the asked time, zips and uploads them to the storage and reports the upload finished.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VarysOfflineLogTest {
    /**
     * Runs once, before the Application reads the backend's address.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    /** The tutor records stored from that time on (Room is read off the main thread). */
    private static int recordsSince(long start) throws Exception {
        // A fresh single-thread executor for each call keeps the database read off the test
        // thread, which Robolectric runs as the main thread. finally shuts the executor down even
        // when the count throws.
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            // The window runs from start to start + 3,600,000 ms, one hour; a start of 1,000, for
            // example, gives an end of 3,601,000.
            return reader.submit(() -> VarysStatsHelper.countTapeQuestions(start, start + 3_600_000L)).get();
        } finally {
            reader.shutdown();
        }
    }

    @Test
    public void aClickIsRecordedAndUploadedWhenAPushAsksForTheLogs() throws Exception {
        // The sign-in comes first, because the push channel and the log request below need a user.
        AppLauncher.signIn();
        // As the sign-in (UserLoginHelper.onLoginSuccess) and a signed-in start do: the push channel starts.
        PushInitializer.initPush();
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        // The start time is taken after home is shown and before the click, so the window holds
        // the click but not the launch.
        long start = TimeUtils.currentTimeMillis();
        RadioGroup channels = home.findViewById(R.id.channelTabs);
        // The last child of the tab group is clicked, the courses tab, whose listener Varys
        // records.
        channels.getChildAt(channels.getChildCount() - 1).performClick();
        // Varys stores the record on threads of its own.
        for (int wait = 0; wait < 50 && recordsSince(start) == 0; wait++) {
            // Up to 50 polls of 100 ms each, about 5 s, for the record to land.
            Thread.sleep(100);
        }
        assertTrue(recordsSince(start) > 0);

        // The backend is primed before the push arrives, with the same one-hour window as the
        // count. The 7 given here shows up again in the uploaded file's name checked below.
        TutorBackend.askForOfflineLogs(7, 1, start, start + 3_600_000L);
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"passThroughMessage\":{\"type\":\"uploadOfflineLog\"}}");
        // The receiver is called directly with the message; the type in its content asks for the
        // offline-log upload.
        new MiPushMessageReceiver().onReceivePassThroughMessage(RuntimeEnvironment.getApplication(), message);
        // The finish report is the last step of the upload, so once it is logged the zip is
        // already stored.
        TestApp.waitFor(() -> !TutorBackend.offlineLogFinishes().isEmpty());

        Map<String, Object> finish = TutorBackend.offlineLogFinishes().get(0);
        assertEquals(true, finish.get("successful"));
        // The uploaded zip, as the storage serves it: the tutor records' file holds the click.
        byte[] zip = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
                        System.getProperty(TutorBackend.HOST_PROPERTY) + "/android/tutor/images/" + finish.get("resourceId"))).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
        ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip));
        ZipEntry entry = entries.getNextEntry();
        assertTrue(entry.getName().startsWith("varys-log-7-TUTOR-"));
        // readAllBytes on a ZipInputStream reads only the current entry, so this is the first
        // file's text.
        String log = new String(entries.readAllBytes(), StandardCharsets.UTF_8);
        // The log text is the assertion message, so a failure prints what was uploaded.
        assertTrue(log, log.contains("\"methodName\":\"onClick\"")
                && log.contains("ChannelTabClickListener"));
    }
}
