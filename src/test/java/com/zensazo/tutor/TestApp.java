package com.zensazo.tutor;

import android.app.Application;
import android.content.Context;

import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.state.CommonStateManager;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.tutor.infra.network.CookieStoreWrapper;
import com.bramenia.tutor.infra.network.cookie.PersistentCookieStore;
import com.vallenix.tutor.user.helper.UserHelper;
import com.zensazo.android.common.app.AppContextHolder;
import com.zensazo.android.common.network.NetworkManager;
import com.zensazo.android.common.network.dns.DnsConfig;
import com.zensazo.tutor.backend.TutorBackend;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * For tests: the part of the app's start that the tested code needs (the common helpers get the
 * Application, the common state, the cookie store, no HTTP DNS), and for those that call the
 * backend, the backend stand-in started, put back to its seed and the app pointed at it.
 */
public final class TestApp {

    /**
     * The cookie handler of every start in this JVM, on the store of the latest start: the app's
     * HTTP client (HttpClientManager) keeps the handler that it finds first, and Robolectric keeps
     * that client from one test to the next.
     */
    private static final CookieManager COOKIES = new CookieManager() {
        // Built on every call, so cookies always go to the store installed by the latest start(),
        // even though the handler itself is installed again each time.
        private CookieManager current() {
            return new CookieManager(CookieStoreWrapper.getInstance(), CookiePolicy.ACCEPT_ALL);
        }

        // Also reports the latest store, for code that reads the store through the handler.
        @Override
        public CookieStore getCookieStore() {
            return CookieStoreWrapper.getInstance();
        }

        @Override
        public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) throws IOException {
            return current().get(uri, headers);
        }

        @Override
        public void put(URI uri, Map<String, List<String>> headers) throws IOException {
            current().put(uri, headers);
        }
    };

    private TestApp() {
    }

    public static void startWithBackend() throws Exception {
        TutorBackend.startAndPointApp();
        TutorBackend.reset();
        start();
    }

    /** The start's first steps, without the backend: the common helpers and the common state. */
    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Must come first, because the helpers called next read the Application through
        // ApplicationHelper.
        ApplicationHelper.init(app, 0);
        // As AppStartupHelper does first: the common state that sign-in and the logs update.
        CommonStateManager.init(app, UserHelper.getCurrentUserId(), ProductType.tutor.productId,
                AppInfoHelper.getAppVersion(), AppInfoHelper.getProductId(), new HashMap<>());
        // As the application's start does: its PersistentCookieStore keeps the session (surefire
        // opens java.net to Gson, as Android's runtime does).
        CookieStoreWrapper.install(new PersistentCookieStore(app));
        // Set on every start. Because COOKIES always reads the newest store, a client that
        // captured it in an earlier test still follows along.
        CookieHandler.setDefault(COOKIES);
        // The network manager reads the same store wrapper that the cookie handler does, so both
        // see one session.
        NetworkManager.init(new NetworkManager.Config() {
            public CookieStore getCookieStore() { return CookieStoreWrapper.getInstance(); }
            public DnsConfig getDnsConfig() { return null; }
            public void onDnsError(String host, Throwable th) { }
            public boolean isHttpDnsEnabled() { return false; }
            public String getAppName() { return "tutor"; }
        });
        // As AppEnvironment.init does at the start: the common logger's holder gets the app's
        // context (its error reports go to the crash reporter, which no test has; the first
        // install holds, so the context is read when asked).
        AppContextHolder.init(new AppContextHolder.Delegate() {
            @Override
            public Context getAppContext() { return RuntimeEnvironment.getApplication(); }
        });
    }

    /** Runs the main looper until done holds (results arrive there), for at most 20 seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline of 20 s. On timeout the method simply returns, so callers assert
        // afterwards to fail with a clear check.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            // The sleep gives network threads time to post their results before the next idle.
            Thread.sleep(20);
        }
        // A last idle runs anything posted after the condition became true or the deadline passed.
        ShadowLooper.idleMainLooper();
    }
}
