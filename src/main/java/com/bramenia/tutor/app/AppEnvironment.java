/*
 * Sets up app-wide logging and networking at startup. getInstance lazily creates one shared
 * instance, and init must be called with the Application and cookie store before anything reads
 * them. init stores both fields first, then registers the logger delegate with AppContextHolder
 * and configures NetworkManager. The callbacks registered there read those fields later. Error
 * reports go to the crash reporter, and DNS failures become log events.
 */
package com.bramenia.tutor.app;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.zensazo.android.common.app.AppContextHolder;
import com.zensazo.android.common.network.NetworkManager;
import com.zensazo.android.common.network.dns.DnsConfig;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.debug.LogEvent;

import java.net.CookieStore;

public class AppEnvironment {

    private Application application;
    private CookieStore cookieStore;
    /**
     * Delegate handed to AppContextHolder. getAppContext dereferences application, so it only
     * works after init has set that field.
     */
    private AppContextHolder.Delegate logger = new AppContextHolder.Delegate() {
        @Override
        public Context getAppContext() {
            return application.getApplicationContext();
        }

        @Override
        public void report(String prefix, String msg, Throwable throwable) {
            // Wraps msg and the original throwable in one new Throwable so the report carries
            // both. A NullPointerException raised while posting is swallowed rather than thrown
            // back into the caller.
            try {
                CrashReport.postCatchedException(new Throwable(msg, throwable));
            } catch (NullPointerException e) {
                // ignore
            }
        }
    };

    private AppEnvironment() {
    }

    private static AppEnvironment instance;

    public static AppEnvironment getInstance() {
        // The null check runs both before and after taking the class lock, so only early callers
        // synchronize and a thread that waited on the lock does not build a second instance.
        if (instance == null) {
            synchronized (AppEnvironment.class) {
                if (instance == null) {
                    instance = new AppEnvironment();
                }
            }
        }
        return instance;
    }

    public void init(Application app, CookieStore cookieStore) {
        this.application = app;
        this.cookieStore = cookieStore;

        // Runs after both fields are assigned because the delegate and the network config read
        // application and cookieStore when called.
        initLogger();
        initHttpDns();
    }

    private void initLogger() {
        AppContextHolder.init(logger);
    }

    private void initHttpDns() {
        // The anonymous config reads the outer fields at each call rather than values captured
        // here.
        NetworkManager.init(new NetworkManager.Config() {
            @Override
            public CookieStore getCookieStore() {
                return cookieStore;
            }

            @Override
            public DnsConfig getDnsConfig() {
                // A new DnsConfig is built on every call from the fixed values below.
                return new DnsConfig("http://119.29.29.29/d?dn=%s&id=%s&ttl=1",
                        "YOUR_HTTPDNS_ID",
                        "YOUR_KEY",
                        "DES",
                        "DES/ECB/PKCS5Padding");
            }

            @Override
            public void onDnsError(String host, Throwable th) {
                // Records the failing host and only the throwable's message, not its stack trace.
                LogEvent.create("/HttpDns/logDnsError")
                        .put("hostname", host)
                        .put("throwable", th.getMessage())
                        .send();
            }

            /**
             * Off while the host override setting (system property tutor.api.baseUrl, see
             * ApiUrls) points the app at another server, as tests and local runs do: the HTTP DNS
             * server is then never asked and host names resolve through the system DNS.
             */
            @Override
            public boolean isHttpDnsEnabled() {
                return ApiUrls.getHostOverride() == null;
            }

            @Override
            public String getAppName() {
                return "TutorApp";
            }
        });
    }
}
