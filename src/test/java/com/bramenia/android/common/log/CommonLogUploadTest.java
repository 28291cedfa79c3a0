/*
 * Checks the client log pipeline from both ends. Logs sent through the app's own entry points
 * (LogEvent, and the event log after a live room opens) must turn up among the records the
 * backend's log host collected. HttpUploader is also driven directly, to see which Result it
 * returns for a truncated payload, an unreachable host and zero parallel slots. The backend is
 * started once for the class, and each test points the app at it again before use. The entriesAt
 * helper reads the collected records back by url.
 */
package com.bramenia.android.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bramenia.android.common.log.dispatch.HeaderBuilder;
import com.bramenia.android.common.log.dispatch.Uploader;
import com.bramenia.android.common.log.proto.v2.CommonLogProto;
import com.bramenia.android.common.log.upload.HttpUploader;
import com.bramenia.android.common.log.util.LogCodecKt;
import com.bramenia.android.common.state.CommonState;
import com.bramenia.android.common.state.CommonStateManager;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.app.TutorHostApplication;
import com.bramenia.tutor.infra.frog.FrogConfig;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Logging and stats upload: a log sent as the program sends it (LogEvent, CommonLogManager) reaches
// the log host; the uploader refuses a broken payload and fails on a dead host or with no free slot.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonLogUploadTest {

    /**
     * Path appended to the backend's base URL for direct uploads. HttpUploader is given this full
     * URL, not a host.
     */
    private static final String STREAM = "/tutor-clog/android/log/v2/stream";

    @BeforeClass
    public static void backend() throws Exception {
        // Started before any test so that the app's hosts resolve to the local backend. Some tests
        // call it again to repoint the app after other setup may have changed it.
        TutorBackend.startAndPointApp();
    }

    /**
     * Builds a fresh uploader for each call with a 32768-byte limit, the two numeric settings 2000
     * and 5000, and the requested parallelism. It blocks on the Kotlin suspend upload by passing
     * runBlocking's continuation straight through, so the Result comes back as a plain value.
     */
    private static Uploader.Result upload(String url, int parallel, byte[] payload) throws Exception {
        HttpUploader uploader = new HttpUploader(url, 32 * 1024L, 2000, 5000, parallel);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> uploader.upload(payload, cont));
    }

    /**
     * Builds one well-formed payload: the encoded common state followed directly by one encoded
     * entry. For example, a 40-byte header and a 30-byte entry give 70 bytes with the entry
     * starting at offset 40. Arrays.copyOf pads the header with zeros, and arraycopy then
     * overwrites the padding.
     */
    private static byte[] headerAndEntry(long seqId) {
        byte[] header = HeaderBuilder.INSTANCE.encodeState(new CommonState(7, "dev-1", 301, 1,
                "15", "7.18.2", "Pixel", "Google", Collections.singletonMap("abi", "arm64")));
        byte[] entry = LogCodecKt.entryToByteArray(CommonLogProto.Entry.newBuilder()
                .setUrl("/click/lessonHome/buy").setCategory(1).setSeqId(seqId).build());
        byte[] both = Arrays.copyOf(header, header.length + entry.length);
        System.arraycopy(entry, 0, both, header.length, entry.length);
        return both;
    }

    /** The entries among the records that the log host got, with the given url. */
    private static List<CommonLogProto.Entry> entriesAt(String url) {
        List<CommonLogProto.Entry> entries = new ArrayList<>();
        for (byte[] record : TutorBackend.logRecords()) {
            try {
                // buildPartial keeps records that parse but lack required fields. Filtering on url
                // then discards header records that happen to parse as an Entry.
                CommonLogProto.Entry entry = CommonLogProto.Entry.newBuilder().mergeFrom(record).buildPartial();
                if (url.equals(entry.getUrl())) {
                    entries.add(entry);
                }
            } catch (InvalidProtocolBufferException e) {
                // a header record: not an entry
            }
        }
        return entries;
    }

    @Test
    public void aLogDispatchedThroughTheCommonLogManagerReachesTheLogHost() throws Exception {
        // The host override points the log host, like the app's other hosts, at the backend stand-in.
        TutorBackend.startAndPointApp();
        Application app = RuntimeEnvironment.getApplication();
        // As the app's start does (AppStartupHelper): the common state, then the manager with the
        // app's clock, in-house (not release).
        CommonStateManager.init(app, 7, 301, "7.18.2", 1, Collections.singletonMap("abi", "arm64"));
        // The clock is passed as a supplier, so entry timestamps come from
        // System.currentTimeMillis at send time.
        CommonLogManager.init(app, System::currentTimeMillis, CommonStateManager.getObservable(), false);

        // As the app sends its client logs: LogEvent, which hands a CommonLog to the manager.
        String url = "/click/lessonHome/buy";
        // The manager drops what comes before its init has finished, and sends its buffer every
        // few seconds: send until an entry arrives.
        List<CommonLogProto.Entry> received = Collections.emptyList();
        // A one-minute ceiling, so a pipeline that never delivers fails the test instead of
        // hanging it.
        long deadline = System.currentTimeMillis() + 60_000;
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            // A new log goes out on every round because earlier ones may have been dropped before
            // init completed. Any of them reaching the host ends the loop.
            LogEvent.create(url).put("lessonId", 42).send();
            Thread.sleep(1000);
            received = entriesAt(url);
        }
        assertFalse("no entry reached the log host", received.isEmpty());
        CommonLogProto.Entry entry = received.get(0);
        assertEquals(1, entry.getCategory());
        // Exactly one extra is expected: the single put made before send.
        assertEquals(1, entry.getExtrasList().size());
        assertEquals("lessonId", entry.getExtrasList().get(0).getKey());
        // The int 42 arrives as the string "42", so extras are sent as string key/value pairs.
        assertEquals("42", entry.getExtrasList().get(0).getValue());
        assertTrue(entry.getTimestamp() > 0);
    }

    // The app's start gives the event log (frog) its client (the domain setup); opening a live room
    // logs the room's link and leaves that client as it was: the page's events still reach the host.
    @Test
    @Config(application = TutorHostApplication.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
    public void theEventLogStillUploadsAfterALiveRoomIsOpened() throws Exception {
        // Runs the full app start, which sets up the event log's client before the room is opened.
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        // As entering an episode's class does.
        ServiceLocator.getPlaybackConfig().handleEvent(home, 2001, null);
        FrogLoggers.create("lessonHome").event("enterRoom");
        // Forces the buffered event out now, instead of waiting for the logger's own schedule.
        FrogConfig.flush();
        TestApp.waitFor(() -> TutorBackend.frogEntries().stream()
                .anyMatch(entry -> "/event/lessonHome/enterRoom".equals(entry.get("url"))));
        // Repeats the wait's condition so that the test reports a failure at this point as well.
        assertTrue(TutorBackend.frogEntries().stream()
                .anyMatch(entry -> "/event/lessonHome/enterRoom".equals(entry.get("url"))));
    }

    @Test
    public void aBrokenPayloadIsRefusedWhileADeadHostOrNoFreeSlotFails() throws Exception {
        // startAndPointApp returns the backend's base URL, which the stream path is appended to.
        String url = TutorBackend.startAndPointApp() + STREAM;
        byte[] whole = headerAndEntry(1);
        // Dropping the last three bytes leaves a payload whose final entry is incomplete. The
        // assertion below confirms the codec's own check rejects it before the uploader sees it.
        byte[] cut = Arrays.copyOf(whole, whole.length - 3);
        assertFalse(LogCodecKt.checkIntegrity(cut));
        // Refused (ERROR): the dispatcher drops it instead of keeping it for a retry.
        assertEquals(Uploader.Result.ERROR, upload(url, 5, cut));

        int deadPort;
        // Binding port 0 lets the OS pick a free port. Leaving the try closes it, so nothing is
        // listening there when the upload connects.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        assertEquals(Uploader.Result.FAIL, upload("http://127.0.0.1:" + deadPort + STREAM, 5, whole));
        // Zero parallel slots with a live host still gives FAIL, so no upload can start without a
        // slot.
        assertEquals(Uploader.Result.FAIL, upload(url, 0, whole));
    }
}
