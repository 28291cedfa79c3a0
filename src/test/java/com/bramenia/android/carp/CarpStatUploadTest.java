package com.bramenia.android.carp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.android.carp.proto.CarpProto;
import com.bramenia.android.common.state.CommonStateManager;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zensazo.tutor.backend.TutorBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Logging and stats upload: a stat printed through the program's CarpManager reaches the stat host.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarpStatUploadTest {

    /** The stat entries among the records that the backend got, with the given url (ApmReportTest's too). */
    public static List<CarpProto.Entry> entriesAt(String url) {
        List<CarpProto.Entry> entries = new ArrayList<>();
        for (byte[] record : TutorBackend.logRecords()) {
            try {
                CarpProto.Entry entry = CarpProto.Entry.newBuilder().mergeFrom(record).buildPartial();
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
    public void aStatPrintedThroughCarpManagerReachesTheStatHost() throws Exception {
        // The host override points the stat host, like the app's other hosts, at the backend stand-in.
        TutorBackend.startAndPointApp();
        Application app = RuntimeEnvironment.getApplication();
        // As the app's start does (AppStartupHelper.initCarp): the common state, then carp with the
        // app's clock, in-house (not online).
        CommonStateManager.init(app, 7, 301, "7.18.2", 1, Collections.singletonMap("abi", "arm64"));
        CarpManager.init(app, System::currentTimeMillis, CommonStateManager.getObservable(), false);

        String url = "/event/lessonHome/display";
        StatEntry stat = new StatEntry.StatEntryBuilder(url).setCategory(2).putProperty("lessonId", "42").build();
        // Carp drops what comes before its init has finished, and sends its buffer every few
        // seconds: print until an entry arrives.
        List<CarpProto.Entry> received = Collections.emptyList();
        long deadline = System.currentTimeMillis() + 60_000;
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            CarpManager.printState(stat);
            Thread.sleep(1000);
            received = entriesAt(url);
        }
        assertFalse("no stat reached the stat host", received.isEmpty());
        CarpProto.Entry entry = received.get(0);
        assertEquals(2, entry.getCategory());
        assertEquals(1, entry.getAttributesList().size());
        assertEquals("lessonId", entry.getAttributesList().get(0).getKey());
        assertEquals("42", entry.getAttributesList().get(0).getValue());
        assertTrue(entry.getTime() > 0);
    }
}
