package com.bramenia.android.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.android.common.log.cache.CacheFactory;
import com.bramenia.android.common.log.dispatch.HeaderBuilder;
import com.bramenia.android.common.log.dispatch.LogBuffer;
import com.bramenia.android.common.log.dispatch.Uploader;
import com.bramenia.android.common.log.proto.v2.CommonLogProto;
import com.bramenia.android.common.log.sequence.SequenceSource;
import com.bramenia.android.common.log.upload.HttpUploader;
import com.bramenia.android.common.log.util.LogCodecKt;
import com.bramenia.android.common.state.CommonState;
import com.zensazo.tutor.backend.TutorBackend;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Logging and stats upload: the common log's records buffered in its cache, then sent to the log host.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonLogUploadTest {

    private static final String STREAM = "/tutor-clog/android/log/v2/stream";

    private static Uploader.Result upload(String url, int parallel, byte[] payload) throws Exception {
        HttpUploader uploader = new HttpUploader(url, 32 * 1024L, 2000, 5000, parallel);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> uploader.upload(payload, cont));
    }

    private static byte[] headerAndEntry(long seqId) {
        byte[] header = HeaderBuilder.INSTANCE.encodeState(new CommonState(7, "dev-1", 301, 1,
                "15", "7.18.2", "Pixel", "Google", Collections.singletonMap("abi", "arm64")));
        byte[] entry = LogCodecKt.entryToByteArray(CommonLogProto.Entry.newBuilder()
                .setUrl("/click/lessonHome/buy").setCategory(1).setSeqId(seqId).build());
        byte[] both = Arrays.copyOf(header, header.length + entry.length);
        System.arraycopy(entry, 0, both, header.length, entry.length);
        return both;
    }

    @Test
    public void bufferedRecordsAreUploadedToTheLogHost() throws Exception {
        String url = TutorBackend.startAndPointApp() + STREAM;
        LogBuffer cache = CacheFactory.INSTANCE.create(RuntimeEnvironment.getApplication(), true, 4096);
        byte[] records = headerAndEntry(((SequenceSource) cache).next());
        assertTrue(cache.offer(records));

        byte[] payload = cache.poll();
        assertTrue(LogCodecKt.checkIntegrity(payload));
        assertEquals(Uploader.Result.SUCCESS, upload(url, 5, payload));
        assertNull(cache.poll());
    }

    @Test
    public void aBrokenPayloadIsRefusedWhileADeadHostOrNoFreeSlotFails() throws Exception {
        String url = TutorBackend.startAndPointApp() + STREAM;
        byte[] whole = headerAndEntry(1);
        byte[] cut = Arrays.copyOf(whole, whole.length - 3);
        assertFalse(LogCodecKt.checkIntegrity(cut));
        // Refused (ERROR): the dispatcher drops it instead of keeping it for a retry.
        assertEquals(Uploader.Result.ERROR, upload(url, 5, cut));

        int deadPort;
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        assertEquals(Uploader.Result.FAIL, upload("http://127.0.0.1:" + deadPort + STREAM, 5, whole));
        assertEquals(Uploader.Result.FAIL, upload(url, 0, whole));
    }
}
