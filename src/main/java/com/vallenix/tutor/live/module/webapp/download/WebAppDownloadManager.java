/*
 * Queues web-app zip download requests by priority and runs them one at a time as AsyncTasks on a
 * single-thread executor. Callers add or remove QueueTasks, and each change calls scheduleNext.
 * scheduleNext checks the UI, NORMAL and BACKGROUND queues in that order and starts a DownloadTask
 * for the first queue head that reports ready. The task fetches the app zip and, when a config URL
 * is set, the config zip, and forwards progress to the request's listener. On completion it
 * reports success or failure, and if it is still the current task it schedules the next one. The
 * queue map and currentTask are static shared state, written only inside the static synchronized
 * methods.
 */
package com.vallenix.tutor.live.module.webapp.download;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.log.LiveCommonHelper;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.module.webapp.WebAppInfo;
import com.vallenix.tutor.live.module.webapp.log.WebAppLogData;
import com.vallenix.tutor.live.module.webapp.log.WebAppLogHelper;
import com.vallenix.tutor.live.module.webapp.log.WebAppLogUtils;
import com.vallenix.tutor.live.network.ChunkProgressListener;
import com.vallenix.tutor.live.network.ProgressListener;
import com.vallenix.tutor.live.network.ProgressResponseBody;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

/**
 * 下载队列
 *
 */
public final class WebAppDownloadManager {

    /**
     * Callbacks for one request: onSuccess and onFailure come from onPostExecute on the main
     * thread, while onProgress comes from the worker thread through progressTracker. A
     * taskCancelled failure is never passed to onFailure.
     */
    public interface DownloadListener {
        void onSuccess(WebAppInfo info);

        void onFailure(WebAppInfo info, LiveAndroid.ErrorType errorType);

        void onProgress(long current, long length, boolean finished);
    }

    /**
     * Supplies what a DownloadTask needs; the listener may be null, since every callback site
     * checks for it.
     */
    public interface DownloadRequest {
        WebAppInfo getAppInfo();

        String getDirectory();

        DownloadListener getListener();
    }

    /**
     * A queue entry: priority selects its list, isReady decides whether it may start while at the
     * head of that list, and a null getRequest makes scheduleNext start nothing. contains and
     * remove match entries through equals.
     */
    public abstract static class QueueTask {
        PRIORITY priority;

        QueueTask(PRIORITY priority) {
            this.priority = priority;
        }

        abstract DownloadRequest getRequest();

        abstract boolean isReady();
    }

    /**
     * One list per priority, created lazily by addTask; index 0 is the only entry scheduleNext
     * ever considers.
     */
    private static final Map<PRIORITY, List<QueueTask>> queues = new HashMap<>();
    /**
     * The most recently started task; onPostExecute compares itself against it so that only the
     * latest task triggers further scheduling.
     */
    private static DownloadTask currentTask;
    private static WebAppApi api = new WebAppApi();
    private static FrogLogger logger = FrogLoggerFactory.getLogger("WebAppDownloadManager");

    /**
     * With one thread, the doInBackground bodies of started tasks run strictly one after another.
     */
    private static final Executor executor = Executors.newFixedThreadPool(1);

    /**
     * Removing a task that is absent, or whose priority list was never created, changes nothing,
     * but scheduling still runs.
     */
    public static synchronized void removeTask(@NonNull QueueTask task) {
        LiveCommonHelper.debug();
        List<QueueTask> tasks = queues.get(task.priority);
        if (tasks != null) {
            if (tasks.contains(task)) {
                tasks.remove(task);
            }
        }
        scheduleNext();
    }

    /**
     * The UI list holds at most one task: a new UI task replaces whatever was queued there, and
     * re-adding the same one leaves the list alone. Other priorities move the task to the front,
     * so the newest runs first. For example, adding A and then B to NORMAL gives [B, A], and
     * re-adding A then gives [A, B].
     */
    public static synchronized void addTask(@NonNull QueueTask task) {
        LiveCommonHelper.debug();
        List<QueueTask> tasks = queues.get(task.priority);
        if (tasks == null) {
            tasks = new ArrayList<>();
            queues.put(task.priority, tasks);
        }

        if (PRIORITY.UI.equals(task.priority)) {
            if (!tasks.contains(task)) {
                tasks.clear();
                tasks.add(task);
            }
        } else {
            if (tasks.contains(task)) {
                tasks.remove(task);
            }
            tasks.add(0, task);
        }

        // 每次加任务的时候自动尝试调度
        scheduleNext();
    }

    /**
     * Only list heads are checked, and a head that is not ready makes the search fall through to
     * lower priorities rather than to later entries of the same list. For example, with a UI head
     * that is not ready and NORMAL [B, A] where B is ready, B's request starts. The chosen task
     * stays in its list.
     */
    private static synchronized void scheduleNext() {
        LiveCommonHelper.debug();
        QueueTask nextQueueTask = null;
        PRIORITY[] queueType = new PRIORITY[]{PRIORITY.UI, PRIORITY.NORMAL, PRIORITY.BACKGROUND};
        for (PRIORITY type : queueType) {
            List<QueueTask> tasks = queues.get(type);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).isReady()) {
                nextQueueTask = tasks.get(0);
                break;
            }
        }

        if (nextQueueTask == null) {
            LiveCommonHelper.debug();
            return;
        }

        DownloadRequest request = nextQueueTask.getRequest();
        // With a null request nothing starts and currentTask keeps its earlier value.
        if (request == null) {
            return;
        }
        // Replacing currentTask means any earlier task that finishes afterwards will not call
        // scheduleNext.
        currentTask = new DownloadTask();
        LiveCommonHelper.debug();
        currentTask.executeOnExecutor(executor, request);
    }

    /**
     * enum to show the priority of download
     */
    enum PRIORITY {
        /**
         * 优先级: 后台任务; 普通; UI
         */
        BACKGROUND, NORMAL, UI
    }


    /**
     * Carries an ErrorType from doDownload to onPostExecute through lastError, and keeps its own
     * copy of the message for logging.
     */
    private final static class DownloadError extends Exception {
        private LiveAndroid.ErrorType errorType;
        private String message;

        private DownloadError(LiveAndroid.ErrorType errorType, String errorMsg) {
            super(errorMsg);
            this.errorType = errorType;
            this.message = errorMsg;
        }
    }


    /**
     * A one-shot task: doDownload fills request, appInfo and directory on the worker thread, and
     * onPostExecute reads them on the main thread after doInBackground returns.
     */
    private final static class DownloadTask extends AsyncTask<DownloadRequest, Void, Boolean> {
        private DownloadRequest request;
        private WebAppInfo appInfo;
        private String directory;
        /**
         * Defaults to unknown so the failure path always has an error type to report.
         */
        private DownloadError lastError = new DownloadError(LiveAndroid.ErrorType.unknown, "unknown");
        private WebAppLogHelper logHelper = new WebAppLogHelper(logger);
        /**
         * Shared by both zips; startTime is reset before each download, so each logged duration
         * covers one file.
         */
        private WebAppLogUtils.DownloadTimer timer = new WebAppLogUtils.DownloadTimer();

        @Override
        protected final Boolean doInBackground(DownloadRequest... params) {
            return doDownload(params);
        }

        @Override
        protected final void onPostExecute(Boolean success) {
            // doDownload never returns null, so unboxing the result here is sound.
            if (success) {
                if (request.getListener() != null) {
                    request.getListener().onSuccess(appInfo);
                }
            } else {
                if (lastError.errorType != LiveAndroid.ErrorType.taskCancelled
                        && request.getListener() != null) {
                    request.getListener().onFailure(appInfo, lastError.errorType);
                }
            }

            if (currentTask == this) {
                scheduleNext();
            }
        }

        /**
         * Steps run in order: validate params, download the app zip, then download the config zip.
         * Each step is skipped when its file already exists. Every failure becomes lastError and
         * false is returned. For example, if the app zip exists and the config URL is empty, the
         * method returns true without any network call.
         */
        private Boolean doDownload(DownloadRequest... params) {
            try {
                if (params == null) {
                    throw new DownloadError(LiveAndroid.ErrorType.fileOpsError, "paramsEmpty");
                }
                request = params[0];
                appInfo = request.getAppInfo();
                directory = request.getDirectory();

                if (appInfo == null) {
                    throw new DownloadError(LiveAndroid.ErrorType.fileOpsError, "getWebAppInfoNull");
                }

                logger.logInfo("derived/webAppDownloadStart", "info", appInfo.toString());
                // Cancellation is checked only here and just before a response body is written, so
                // a body that has started streaming is written to the end.
                checkCancelled();

                // step1 webApp.zip downloading
                String destFile = WebAppInfo.getAppZipFilePath(appInfo, directory);
                // An existing zip is treated as done and skipped; the zip only appears at this path
                // once it has been written completely.
                if (!WebAppInfo.checkWebAppFileExists(destFile)) {
                    timer.startTime = System.currentTimeMillis();
                    // The resolved URL is fetched, and the raw app URL is passed as the target
                    // from which processResponse builds the file path.
                    downloadFile(WebAppInfo.getDownloadUrl(appInfo.getAppUrl()), appInfo.getAppUrl());
                    timer.stop();
                    // The size is read back from destFile after writing and is logged alongside
                    // the elapsed time.
                    WebAppLogHelper.logDownloadTime(WebAppLogHelper.WebAppDownloadTimeType.WEBAPP_DOWNLOAD_TIME,
                            timer.duration, appInfo.getAppId(), appInfo.getAppVersion(),
                            WebAppLogUtils.getFileSize(destFile));
                }

                // step2 webAppConfig.zip downloading
                if (!StringUtils.isEmpty(appInfo.getAppConfigUrl())) {
                    String configFile = WebAppInfo.getConfigZipFilePath(appInfo, directory);
                    if (!WebAppInfo.checkWebAppFileExists(configFile)) {
                        timer.startTime = System.currentTimeMillis();
                        downloadFile(WebAppInfo.getDownloadUrl(appInfo.getAppConfigUrl()),
                                appInfo.getAppConfigUrl());
                        timer.stop();
                        // A null config id is logged as an empty string.
                        WebAppLogHelper.logConfigDownloadTime(
                                WebAppLogHelper.WebAppDownloadTimeType.WEBAPP_CONFIG_DOWNLOAD_TIME,
                                timer.duration, appInfo.getAppConfigId() != null ? appInfo.getAppConfigId() : "",
                                WebAppLogUtils.getFileSize(configFile));
                    }
                }
            } catch (DownloadError de) {
                String.format("error: %s : %s", de.errorType, de.message);
                LiveCommonHelper.debug();
                logger.logError("WebAppDownloadTask-error", "errorType", de.errorType, "errorMsg", de.message);
                lastError = de;
                return false;
            } catch (Throwable t) {
                LiveCommonHelper.error("error", t);
                logger.logError("WebAppDownloadTask-throwable", "message", t.getMessage(), "stacktrace", Log.getStackTraceString(t));
                lastError = new DownloadError(LiveAndroid.ErrorType.unknown, t.getMessage() == null ? "unknown" : t.getMessage());
                return false;
            }

            return true;
        }

        /**
         * Runs the Retrofit call synchronously on the worker thread. A non-success status or a
         * null body becomes networkError after the response is logged. A DownloadError is rethrown
         * unchanged so that taskCancelled and fileOpsError keep their types. Any other exception
         * is logged and rewrapped as networkError.
         */
        private void downloadFile(String zipUrl, String target) throws DownloadError {
            try {
                Response<ResponseBody> r = api.service.downloadWebAppData(zipUrl).execute();

                if (!r.isSuccessful() || r.body() == null) {
                    if (logHelper.logger != null) {
                        // Building this log object reads the body strings and can throw
                        // IOException, which lands in the catch below as a downloadException.
                        logHelper.logger.extra("webAppDownloadLog",
                                GsonHelper.toJson(new WebAppLogData.DownloadResponseUnsuccessful(zipUrl, target, r)))
                                .logError("downloadResponseUnsuccessful");
                    }
                    throw new DownloadError(LiveAndroid.ErrorType.networkError, "response not successful");
                }

                ResponseBody body = r.body();
                checkCancelled();
                processResponse(body, target);

            } catch (DownloadError de) {
                throw de;
            } catch (Exception e) {
                if (logHelper.logger != null) {
                    logHelper.logger.extra("webAppDownloadLog",
                            GsonHelper.toJson(new WebAppLogData.DownloadException(zipUrl, target, e)))
                            .logError("downloadException");
                }
                throw new DownloadError(LiveAndroid.ErrorType.networkError, e.getMessage());
            }
        }

        private void processResponse(ResponseBody body, String target) throws DownloadError {

            try {
                // Wrapping the body makes progressTracker see bytes as the source is read by
                // writeAll.
                ResponseBody respBody = new ProgressResponseBody(body, progressTracker);

                // Writes to a temporary file next to the directory path built from the target URL,
                // then moves it into place. The sink is closed only on success; on an IOException
                // it is left open.
                File destFile = new File(WebAppInfo.getFilePath(directory, target));
                File tmpFile = new File(destFile.getPath() + ".tmp");
                // Okio.sink opens the file without appending, so a .tmp left by an earlier failed
                // run is overwritten.
                BufferedSink sink = Okio.buffer(Okio.sink(tmpFile));
                sink.writeAll(respBody.source());
                sink.flush();
                sink.close();
                if (!tmpFile.renameTo(destFile)) {
                    throw new IOException("rename failed");
                }
            } catch (IOException io) {
                logger.logError("processResponse", "ioException", io, "target", target);
                throw new DownloadError(LiveAndroid.ErrorType.fileOpsError, io.getMessage());
            }
        }

        /**
         * Instance field initialized at construction; request is always set before processResponse
         * reads the body, so it is non-null when this fires. Listeners receive these calls on the
         * worker thread.
         */
        private final ProgressListener progressTracker = new ChunkProgressListener(51200L) {
            @WorkerThread
            @Override
            public final void onProgress(long flowSize, long remainingSize, boolean finished) {
                if (request.getListener() != null) {
                    request.getListener().onProgress(flowSize, remainingSize, finished);
                }
            }
        };

        /**
         * Turns an AsyncTask cancel request into a taskCancelled DownloadError, which
         * onPostExecute does not report to the listener.
         */
        private void checkCancelled() throws DownloadError {
            if (isCancelled()) {
                throw new DownloadError(LiveAndroid.ErrorType.taskCancelled, "cancelled");
            }
        }

    }

}
