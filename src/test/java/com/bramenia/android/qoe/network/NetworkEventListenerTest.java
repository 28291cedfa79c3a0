/*
 * Checks that NetworkEventListenerFactory times each OkHttp call and hands one CallInfo to its
 * callback when the call ends. A fresh client for every test collects reports into a list, so each
 * test starts with no reports. One test calls the local backend and checks the reported URL,
 * status, port, protocol and timing fields. The other test shows that a refused connection is
 * reported with its exception name, while a call cancelled before it runs adds no report.
 */
package com.bramenia.android.qoe.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.tutor.infra.api.base.TutorUrl;
import com.zensazo.tutor.backend.TutorBackend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Network test (QoE): each OkHttp call is timed phase by phase and reported when it ends.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkEventListenerTest {

    /**
     * Filled by the listener's callback. JUnit creates a new test instance for each test, so the
     * list starts empty every time.
     */
    private final List<CallInfo> reported = new ArrayList<>();
    private OkHttpClient client;

    @Before
    public void setUp() {
        // The listener reads app-level state such as the network type, so the helper is
        // initialised with the test application first.
        ApplicationHelper.init(RuntimeEnvironment.getApplication(), 0);
        client = new OkHttpClient.Builder()
                .eventListenerFactory(new NetworkEventListenerFactory(info -> {
                    reported.add(info);
                    // The callback is a Kotlin function type, so the Java lambda must return Unit.
                    return kotlin.Unit.INSTANCE;
                }))
                .build();
    }

    @Test
    public void aCallToTheBackendIsReportedWithItsPhases() throws Exception {
        TutorBackend.startAndPointApp();
        String url = TutorUrl.HOST() + "tutor-app-version/android/app-config";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Reading the whole body lets the call reach its end, which is when the report is
            // emitted.
            response.body().string();
        }

        assertEquals(1, reported.size());
        CallInfo info = reported.get(0);
        assertEquals(url, info.getRequestUrl());
        assertEquals(200, info.getStateCode());
        // The reported port is compared against the one parsed from the URL itself, so the
        // backend's chosen port is not hard-coded.
        assertEquals(Long.valueOf(URI.create(url).getPort()), info.getRemotePort());
        assertEquals("http/1.1", info.getProtocol());
        // Plain http, so no TLS version is recorded.
        assertNull(info.getTlsProtocol());
        assertNotNull(info.getNetworkType());
        assertTrue(info.getFetchStart() > 0 && info.getResponseEnd() >= info.getRequestStart());
        assertTrue(info.getResponseBodyBytes() > 0);
    }

    @Test
    public void aFailedCallIsReportedWithItsErrorACancelledOneIsNot() throws Exception {
        int closedPort;
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        // Binds a loopback port and releases it on leaving the try. A connection to it is then
        // refused, which OkHttp raises as a ConnectException.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        Request request = new Request.Builder().url("http://" + loopback + ":" + closedPort + "/").build();
        assertThrows(IOException.class, () -> client.newCall(request).execute());
        assertEquals(1, reported.size());
        // The exception is reported by its simple class name, not the full name and not the
        // message.
        assertEquals("ConnectException", reported.get(0).getException());

        Call cancelled = client.newCall(request);
        cancelled.cancel();
        assertThrows(IOException.class, cancelled::execute);
        // Still one report: a call cancelled before execute throws but emits nothing.
        assertEquals(1, reported.size());
    }
}
