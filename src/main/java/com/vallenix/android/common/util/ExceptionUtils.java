/*
 * Walks cause chains to class a failure as an abort, a timeout or a 401/403 response, and writes
 * crash stack traces to app-private files. The classifiers follow getCause outward from the given
 * throwable and treat null as no match.
 */
package com.vallenix.android.common.util;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.exception.RequestAbortedException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExceptionUtils {

    /**
     * isInstance also matches subclasses; the self check stops a throwable whose cause is itself
     * from looping here.
     */
    public static boolean causedBy(Throwable t, Class<? extends Throwable> clazz) {
        while (t != null) {
            if (clazz.isInstance(t)) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
            t = t.getCause();
        }
        return false;
    }

    public static boolean causedByRequestAborted(Throwable t) {
        return causedBy(t, RequestAbortedException.class);
    }

    /**
     * SocketTimeoutException and ConnectTimeoutException are tested first, so they count as
     * timeouts even when the request was also aborted; only a bare InterruptedIOException is
     * excluded by an abort.
     */
    public static boolean causedByTimeout(Throwable t) {
        return causedBy(t, SocketTimeoutException.class)
                || causedBy(t, org.apache.http.conn.ConnectTimeoutException.class)
                || (causedBy(t, InterruptedIOException.class) && !causedByRequestAborted(t));
    }

    /**
     * The user was signed out by the server (401 or 403); the runtime already handles it.
     */
    public static boolean causedByKickOut(Throwable t) {
        // Only the first HttpStatusException in the chain is read; any other status returns false
        // without looking deeper.
        while (t != null) {
            if (t instanceof HttpStatusException) {
                int code = ((HttpStatusException) t).getStatusCode();
                return code == 401 || code == 403;
            }
            if (t.getCause() == t) {
                break;
            }
            t = t.getCause();
        }
        return false;
    }

    /**
     * Writes the stack trace to files/crash/crash-<time>.log in the app's private storage.
     */
    public static void persistCrashLog(Throwable t) {
        android.content.Context app = FbApplication.getInstance();
        if (app == null || t == null) {
            return;
        }
        // Returns without a word when there is no app instance, no throwable, or the folder can't
        // be made.
        File dir = new File(app.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Names carry the time to the second, with Locale.US digits. Two logs in the same second
        // share a name, and the later FileWriter overwrites the earlier file.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, name)));
            t.printStackTrace(writer);
        } catch (IOException e) {
            // nothing more can be done while crashing
        } finally {
            // Closing flushes the PrintWriter; without it the trace could stay in the buffer.
            if (writer != null) {
                writer.close();
            }
        }
    }
}
