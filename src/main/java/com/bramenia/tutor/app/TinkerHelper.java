/*
 * Records Tinker patch and patch-load outcomes in a shared map and sends them to a frog logger one
 * minute after installation. installTinker registers a result listener, a load reporter and a
 * patch listener with Beta.installTinker. Each of these writes an event name and a
 * semicolon-separated detail string, keyed by the current time. A runnable posted to the
 * main-thread handler later reads every entry and sends it as a frog event, using a logger created
 * on first use.
 */
package com.bramenia.tutor.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TinkerHelper {

    private static FrogLogger frog;
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by time in milliseconds, so two entries made in the same millisecond share a key and
     * the later one replaces the earlier. The concurrent map lets the callbacks write while the
     * main-thread runnable reads, without extra locking.
     */
    private static Map<Long, Pair<String, String>> SAVED_LOGS = new ConcurrentHashMap<>();

    public static void installTinker(ApplicationLike applicationLike) {
        TinkerManager.TinkerPatchResultListener tinkerPatchResultListener = new TinkerManager.TinkerPatchResultListener() {
            @Override
            public void onPatchResult(PatchResult patchResult) {
                StringBuilder extra = new StringBuilder();
                // With costTime 120 and patchVersion v1, extra becomes
                // "timeCost:120;patchVersion:v1;".
                extra.append("timeCost:").append(patchResult.costTime).append(";");
                extra.append("patchVersion:").append(patchResult.patchVersion).append(";");
                if (patchResult.isSuccess) {
                    SAVED_LOGS.put(TimeUtils.currentTimeMillis(), Pair.create("patchSuccess", extra.toString()));
                } else {
                    // On failure the exception's string form is appended with no separator; a null
                    // exception appends the text null.
                    extra.append(patchResult.e);
                    SAVED_LOGS.put(TimeUtils.currentTimeMillis(), Pair.create("patchFail", extra.toString()));
                }
            }
        };
        Beta.installTinker(
                applicationLike,
                new LoadResultReporter(applicationLike.getApplication()),
                new DefaultPatchReporter(applicationLike.getApplication()),
                new LoggingPatchListener(applicationLike.getApplication()),
                tinkerPatchResultListener,
                new UpgradePatch());

        // Runs once, 60000 ms (one minute) after install, on the main thread; entries added after
        // it has run are not sent by it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SAVED_LOGS.isEmpty()) {
                    return;
                }

                // Iterating a ConcurrentHashMap's keys tolerates writes during the loop and
                // follows no time order.
                for (Long timetag : SAVED_LOGS.keySet()) {
                    getFrog().withParam("logTime", timetag);
                    String event = SAVED_LOGS.get(timetag).first;
                    String value = SAVED_LOGS.get(timetag).second;
                    // For key 5000 with value "timeCost:35;errorCode:0;", the sent value is
                    // "logTime:5000;timeCost:35;errorCode:0;" under the stored event name.
                    getFrog().withParam("value", "logTime:" + timetag + ";" + value).event(event);
                }
            }
        }, 60000);
    }

    /**
     * synchronized so that concurrent first calls create only one logger.
     */
    private synchronized static FrogLogger getFrog() {
        if (frog == null) {
            frog = FrogLoggers.create("tinker");
        }
        return frog;
    }

    private static class LoadResultReporter extends DefaultLoadReporter {

        public LoadResultReporter(Context context) {
            super(context);
        }

        @Override
        public void onLoadResult(File patchDirectory, int loadCode, long cost) {
            // The default reporter runs first, then the outcome is recorded; for example, cost 35
            // with code 0 stores "timeCost:35;errorCode:0;" as loadPatchSuccess.
            super.onLoadResult(patchDirectory, loadCode, cost);
            StringBuilder extra = new StringBuilder();
            extra.append("timeCost:").append(cost).append(";");
            extra.append("errorCode:").append(loadCode).append(";");
            // Non-negative codes count as a successful load. A missing patch directory is skipped
            // as the no-patch case, and every other negative code is logged as a failure.
            if (loadCode >= 0) {
                SAVED_LOGS.put(TimeUtils.currentTimeMillis(), Pair.create("loadPatchSuccess", extra.toString()));
            } else if (loadCode == ShareConstants.ERROR_LOAD_PATCH_DIRECTORY_NOT_EXIST) {
                // ignore no patch code
            } else {
                SAVED_LOGS.put(TimeUtils.currentTimeMillis(), Pair.create("loadPatchFail", extra.toString()));
            }
        }
    }

    private static class LoggingPatchListener extends DefaultPatchListener {

        public LoggingPatchListener(Context context) {
            super(context);
        }

        @Override
        public int onPatchReceived(String path) {
            // Recorded before delegating, so a receive is logged whatever the parent's check
            // returns; that return code is passed back unchanged.
            SAVED_LOGS.put(TimeUtils.currentTimeMillis(), Pair.create("patchReceived", ""));
            return super.onPatchReceived(path);
        }
    }
}
