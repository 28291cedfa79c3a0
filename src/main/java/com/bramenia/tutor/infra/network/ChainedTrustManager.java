/*
 * Combines the platform's default X.509 trust managers with ones built from a bundled BKS trust
 * store, and accepts a certificate chain as soon as any one of them accepts it. The constructor
 * fills a single list, system managers first and bundled ones after, and the check and issuer
 * methods only read that list. When a server chain is refused, each refusal's cause chain is
 * searched for an expiry or not-yet-valid error. If one is found and the device clock differs from
 * server time by over a day, a toast and a log event are posted to the main thread; otherwise the
 * failure goes to SslErrorTracker. Every refusal still ends in a CertificateException.
 */
package com.bramenia.tutor.infra.network;

import android.os.Handler;
import android.os.Looper;

import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.network.domainretry.SslErrorTracker;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ChainedTrustManager implements X509TrustManager {
    /**
     * Tried in insertion order and the first manager that accepts wins, so the system roots are
     * always consulted before the bundled store.
     */
    private List<X509TrustManager> trustManagers = new ArrayList<>();
    /**
     * Bound to the main looper so the toast in timeSyncErrorTask runs on the UI thread, whatever
     * thread calls checkServerTrusted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one shared instance so removeCallbacks can cancel a post that has not yet run; a
     * burst of failing handshakes then yields one toast and one log entry rather than one each.
     */
    private Runnable timeSyncErrorTask = new Runnable() {
        @Override
        public void run() {
            ToastUtils.show(ApplicationHelper.getContext(),
                    ResourceUtils.getString(ResourceIds.StringIds.tutor_network_ssl_time_sync_error));
            // The event name carries the current time in milliseconds after the slash.
            ServiceLocator.getLogSink()
                    .logEvent("", null,
                            String.format("sslTimeCertificateError/%s", System.currentTimeMillis()));
        }
    };

    public ChainedTrustManager() throws NoSuchAlgorithmException, KeyStoreException, IOException, CertificateException {
        // load the default keystore
        TrustManagerFactory factory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust anchors.
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                this.trustManagers.add((X509TrustManager) trustManager);
            }
        }

        KeyStore localTrustStore = KeyStore.getInstance("BKS");
        InputStream in = null;
        try {
            // Test mode selects the first raw resource and any other mode the online one; either
            // must be a BKS store readable with the password below.
            int yfdRawId = Config.isTestMode() ? ResourceIds.RawIds.tutor_network_yfd : ResourceIds.RawIds.tutor_network_yfd_online;
            in = ApplicationHelper.getContext().getApplicationContext().getResources().openRawResource(yfdRawId);
            localTrustStore.load(in, "123456".toCharArray());
        } catch (Exception e) {
            // Any failure to open or load the bundled store ends construction here, leaving only
            // the system managers in the list; the finally block still closes the stream.
            return;
        } finally {
            if (in != null) {
                in.close();
            }
        }

        TrustManagerFactory algorithm = TrustManagerFactory.getInstance("X509");
        algorithm.init(localTrustStore);
        // Reassigns the local array declared earlier, not the field; the field list keeps the
        // system managers and gains the bundled ones in the loop below.
        trustManagers = algorithm.getTrustManagers();

        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                this.trustManagers.add((X509TrustManager) trustManager);
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Same first-accept rule as for servers; with an empty list or every manager refusing, a
        // bare CertificateException is thrown and the individual causes are dropped.
        boolean check = false;
        for (X509TrustManager trustManager : trustManagers) {
            try {
                trustManager.checkClientTrusted(chain, authType);
                check = true;
                break;
            } catch (CertificateException ex) {
            }
        }

        if (!check) {
            throw new CertificateException();
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        boolean check = false;
        // Set if any single refusal was time-related, even when other managers refused for a
        // different reason.
        boolean timeException = false;
        for (X509TrustManager trustManager : trustManagers) {
            try {
                trustManager.checkServerTrusted(chain, authType);
                check = true;
                break;
            } catch (CertificateException ex) {
                if (isCertificateTimeError(ex)) {
                    timeException = true;
                }
            }
        }

        if (!check) {
            // a time error with the local clock off by more than a day
            if (timeException && Math.abs(TimeUtils.getServerTimeOffset()) > 86400000L) {
                // Removing before posting keeps at most one pending toast task in the queue.
                mainHandler.removeCallbacks(timeSyncErrorTask);
                mainHandler.post(timeSyncErrorTask);
            } else {
                SslErrorTracker.recordTrustFailure();
            }
            throw new CertificateException();
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        List<X509Certificate> accepted = new ArrayList<>();
        for (X509TrustManager trustManager : trustManagers) {
            // Issuers from all managers are concatenated, so a root present in both stores appears
            // twice.
            accepted.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }
        return accepted.toArray(new X509Certificate[accepted.size()]);
    }

    /**
     * Only the causes of e are inspected, never e itself, down to five levels; for example, a
     * wrapper whose cause wraps a CertificateExpiredException returns true on the second step.
     */
    private boolean isCertificateTimeError(Exception e) {
        if (e == null) {
            return false;
        }

        Throwable throwable = e.getCause();
        int maxDepth = 5;
        while (maxDepth > 0 && throwable != null) {
            // Both the java.security.cert and the javax.security.cert forms of the two validity
            // exceptions count as time errors.
            if (throwable instanceof CertificateNotYetValidException
                    || throwable instanceof CertificateExpiredException
                    || throwable instanceof javax.security.cert.CertificateNotYetValidException
                    || throwable instanceof javax.security.cert.CertificateExpiredException) {
                return true;
            }

            throwable = throwable.getCause();
            maxDepth--;
        }

        return false;
    }
}
