package com.zensazo.tutor;

import android.app.Application;

import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.model.ProductType;
import com.bramenia.android.common.state.CommonStateManager;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.tutor.infra.network.CookieStoreWrapper;
import com.vallenix.tutor.user.helper.UserHelper;
import com.zensazo.android.common.network.NetworkManager;
import com.zensazo.android.common.network.dns.DnsConfig;
import com.zensazo.tutor.backend.TutorBackend;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * For tests: the part of the app's start that the tested code needs (the common helpers get the
 * Application, the common state, the cookie store, no HTTP DNS), and for those that call the
 * backend, the backend stand-in started, put back to its seed and the app pointed at it.
 */
public final class TestApp {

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
        ApplicationHelper.init(app, 0);
        // As AppStartupHelper does first: the common state that sign-in and the logs update.
        CommonStateManager.init(app, UserHelper.getCurrentUserId(), ProductType.tutor.productId,
                AppInfoHelper.getAppVersion(), AppInfoHelper.getProductId(), new HashMap<>());
        // The application's start installs its PersistentCookieStore here; that store writes
        // java.net.HttpCookie through Gson's reflection, which Java 17 refuses without
        // --add-opens java.base/java.net, so the tests keep the session in the JDK's memory store.
        CookieStoreWrapper.install(new CookieManager().getCookieStore());
        CookieHandler.setDefault(new CookieManager(CookieStoreWrapper.getInstance(), CookiePolicy.ACCEPT_ALL));
        NetworkManager.init(new NetworkManager.Config() {
            public CookieStore getCookieStore() { return CookieStoreWrapper.getInstance(); }
            public DnsConfig getDnsConfig() { return null; }
            public void onDnsError(String host, Throwable th) { }
            public boolean isHttpDnsEnabled() { return false; }
            public String getAppName() { return "tutor"; }
        });
    }

    /** Runs the main looper until done holds (results arrive there), for at most 20 seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
