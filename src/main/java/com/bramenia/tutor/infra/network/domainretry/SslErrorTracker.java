/*
 * Counts request failures whose cause chain holds an SSLException, and logs each one found as an
 * SSLError event carrying its message. A second counter is raised by recordTrustFailure.
 */
package com.bramenia.tutor.infra.network.domainretry;

import com.bramenia.android.mediator.ServiceLocator;
import com.zensazo.android.common.app.env.Logger2;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

public class SslErrorTracker {
    private static int sslErrorCount = 0;
    private static int trustFailureCount = 0;

    static void handleSslException(Exception e) {
        if (containsSslException(e)) {
            sslErrorCount += 1;
        }
    }

    private static boolean containsSslException(Throwable throwable) {
        // Looks at the exception and at most four of its causes, so an SSLException at the sixth
        // link or deeper is not counted.
        for (int i = 0; i < 5 && throwable != null; throwable = throwable.getCause(), ++i) {
            if (throwable instanceof SSLException) {
                Logger2.error(SslErrorTracker.class, "SSLException : ", throwable);
                Map<String, String> tagField = new HashMap<String, String>(1);
                tagField.put("message", throwable.getMessage());
                ServiceLocator.getLogSink().logEvent("SSLError", tagField, "SSLException");
                return true;
            }
        }
        return false;
    }

    public static void recordTrustFailure() {
        trustFailureCount += 1;
    }
}
