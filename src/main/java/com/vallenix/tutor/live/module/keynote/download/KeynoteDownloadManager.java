/*
 * Queues groups of keynote file downloads by priority and runs them one at a time on a single
 * background thread. addTaskGroup and removeTaskGroup change the per-priority lists under the
 * class lock and then call startNextTask, which starts the head group of the highest-priority list
 * whose head is ready. Each DownloadTask fetches a list of server URL templates, which is cached
 * in a static field until clearDownloadUrls resets it, and tries them in order; without such URLs
 * it falls back to a CDN or origin URL from the source's provider. Downloads go to a .tmp file,
 * are checked against an expected MD5, then renamed into place and converted. The result goes to
 * the source's callback, and the finished task then starts the next group.
 */
package com.vallenix.tutor.live.module.keynote.download;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.util.FileUtils;
import com.vallenix.tutor.live.common.util.LiveCommonHelper;
import com.vallenix.tutor.live.connectivity.NetworkUtils;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.TStat;
import com.vallenix.tutor.live.helper.CDNHelper;
import com.vallenix.tutor.live.helper.UrlHelper;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteReporter;
import com.vallenix.tutor.live.network.ProgressListener;
import com.vallenix.tutor.live.network.ProgressResponseBody;
import com.vallenix.tutor.live.network.ProgressTracker;
import com.vallenix.tutor.live.network.api.KeynoteApi;
import com.bramenia.android.common.util.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

public final class KeynoteDownloadManager {
    /**
     * One list per priority, created on first add and guarded by the class lock, since every
     * method that touches it is static synchronized. Only the head of each list is ever started.
     */
    private static final Map<PRIORITY, List<TaskGroup>> taskGroups = new HashMap<>();
    private static KeynoteApi keynoteApi = new KeynoteApi();
    private static FrogLogger logger = FrogLoggerFactory.getLogger("keynoteManager");
    /**
     * A single thread, so submitted DownloadTasks run strictly one after another in submission
     * order.
     */
    private static final Executor executor = Executors.newFixedThreadPool(1);
    /**
     * Assigned once in the static initializer. It is asked whether a CDN is available, refreshed
     * whenever the queues change, and told which URLs failed.
     */
    private static CdnDownloader cdnHelper;
    /**
     * The most recently started task. Only that task chains to startNextTask when it finishes.
     */
    private static KeynoteDownloadManager.DownloadTask currentTask;
    /**
     * Shared between worker tasks and clearDownloadUrls. Null means the URLs have not been fetched
     * yet, and an empty list means the fetch gave nothing, so tasks use the CDN path until the
     * field is cleared.
     */
    private static volatile List<String> downloadUrls;

    public synchronized static void removeTaskGroup(@NonNull TaskGroup task) {
        new StringBuilder("removeTaskGroup:").append(task.getId());
        LiveCommonHelper.debug();
        // Looks the group up by its own priority, so a group must be removed with the same
        // priority it was added with.
        List<TaskGroup> group = taskGroups.get(task.priority);
        if (group != null && group.contains(task)) {
            group.remove(task);
        }

        // Any change to the queues also refreshes the CDN state before the next task is picked.
        if (cdnHelper != null) {
            cdnHelper.refresh();
        }

        // Starts whatever is now at the front, even while an earlier task is still running; the
        // executor queues the new one behind it.
        startNextTask();
    }

    public synchronized static void addTaskGroup(@NonNull TaskGroup task) {
        new StringBuilder("addTaskGroup:").append(task.getId());
        LiveCommonHelper.debug();
        // Lazily creates the list for this priority.
        List<TaskGroup> group = taskGroups.get(task.priority);
        if (group == null) {
            group = new ArrayList<>();
            taskGroups.put(task.priority, group);
        }

        // a UI group replaces any pending UI group; other groups move to the front of their queue
        if (KeynoteDownloadManager.PRIORITY.UI == task.priority) {
            // Re-adding the UI group that is already queued leaves the list unchanged; any other
            // UI group replaces the whole UI list.
            if (!group.contains(task)) {
                group.clear();
                group.add(task);
            }
        } else {
            // Removing before inserting keeps a group from appearing twice, so re-adding just
            // moves it to index 0.
            if (group.contains(task)) {
                group.remove(task);
            }

            group.add(0, task);
        }

        if (cdnHelper != null) {
            cdnHelper.refresh();
        }

        startNextTask();
    }

    // Starts the first ready group, checking priorities from highest to lowest.
    private static synchronized void startNextTask() {
        LiveCommonHelper.debug();
        TaskGroup top = null;
        // The order is fixed here rather than taken from the enum ordinals, so UI is checked
        // before NORMAL and NORMAL before BACKGROUND.
        PRIORITY[] priorities = new PRIORITY[]{KeynoteDownloadManager.PRIORITY.UI, KeynoteDownloadManager.PRIORITY.NORMAL, KeynoteDownloadManager.PRIORITY.BACKGROUND};
        int count = priorities.length;

        for (int i = 0; i < count; ++i) {
            KeynoteDownloadManager.PRIORITY priority = priorities[i];
            List<TaskGroup> group = taskGroups.get(priority);
            // A head that is not ready blocks its whole priority, even when later groups in that
            // list are ready; the search moves on to the next priority.
            if (group != null && !group.isEmpty() && group.get(0).isReady()) {
                top = group.get(0);
                break;
            }
        }

        if (top == null) {
            LiveCommonHelper.debug();
        } else {
            DownloadSource params = top.getTask();
            // A ready group may have no source to hand out, in which case nothing starts until the
            // queues change or another task finishes.
            if (params != null) {
                // Replacing currentTask means a task started earlier will not chain when it
                // completes; only this one will.
                currentTask = new KeynoteDownloadManager.DownloadTask();
                new StringBuilder("start:").append(top.getId());
                LiveCommonHelper.debug();
                // The source is passed as a DownloadSource[], which doInBackground casts back.
                currentTask.executeOnExecutor(executor, new DownloadSource[]{params});
            }
        }
    }

    /**
     * Forces the next task to fetch the server URL list again.
     */
    public static void clearDownloadUrls() {
        downloadUrls = null;
    }

    static {
        cdnHelper = new CDNHelper();
    }

    /**
     * Downloads one resource for one DownloadSource: runInBackground on the executor thread,
     * onPostExecute on the main thread.
     */
    private static final class DownloadTask extends AsyncTask {
        /**
         * Starts as an unknown error, so a failure that never records a specific cause still
         * reports something.
         */
        private DownloadException error;
        private String resId;
        private String currentUrl;
        private String targetPath;
        private DownloadSource params;
        /**
         * Resource ids whose downloaded file failed MD5 verification in this task.
         * writeResponseToFile uses it to log a later origin download as a back-to-origin retry,
         * and drops the id again once a file verifies.
         */
        private Set<String> failedResIds;
        /**
         * Passed to ProgressResponseBody while the body is written, so progress reaches the
         * source's listener on the worker thread.
         */
        private final ProgressListener progressListener;

        private DownloadTask() {
            this.error = new DownloadException(LiveAndroid.ErrorType.unknown, "unknown");
            this.failedResIds = new HashSet<>();
            this.progressListener = new ProgressTracker(51200L) {
                @Override
                @WorkerThread
                public final void onProgressChanged(long bytesWritten, long totalSize, boolean isCompleted) {
                    // The listener is optional; the check is repeated on every progress event.
                    if (DownloadTask.this.params.getListener() != null) {
                        DownloadTask.this.params.getListener().onProgress(bytesWritten, totalSize, isCompleted);
                    }

                }
            };
        }

        /**
         * Returns true when the resource is in place, whether newly downloaded or already present.
         * Every failure returns false with its cause stored in error for onPostExecute.
         */
        private Boolean runInBackground(DownloadSource... paramsArray) {
            try {
                if (paramsArray == null) {
                    throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.fileOpsError, "paramsEmpty");
                }

                // Only the first source in the array is used.
                this.params = paramsArray[0];
                this.resId = this.params.getResId();
                this.targetPath = this.params.getDownloadPath(this.resId);
                // Without a target path there is nowhere to write, so this is treated as a file
                // operation error.
                if (this.targetPath == null) {
                    throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.fileOpsError, "getDownloadTargetNull");
                }

                KeynoteDownloadManager.logger.logEvent("derived/pdfDownloadStart", "resId", this.resId);
                // The first task to run fetches the URL list synchronously on the worker thread,
                // and later tasks reuse the result.
                if (KeynoteDownloadManager.downloadUrls == null) {
                    Call<List<String>> call = KeynoteDownloadManager.keynoteApi.service.getKeynoteDownloadUrls();

                    try {
                        Response<List<String>> response = call.execute();
                        // A null, failed or empty body is cached as an empty list, so this request
                        // is not repeated for every task.
                        if (response != null && response.body() != null && !response.body().isEmpty()) {
                            KeynoteDownloadManager.downloadUrls = response.body();
                        } else {
                            KeynoteDownloadManager.downloadUrls = new ArrayList<>();
                        }
                    } catch (IOException ioException) {
                        LiveCommonHelper.error(ioException.toString());
                        // A network error is also cached as empty, which sends this and later
                        // tasks to the CDN path.
                        KeynoteDownloadManager.downloadUrls = new ArrayList<>();
                    }
                }

                if (KeynoteDownloadManager.downloadUrls != null && !KeynoteDownloadManager.downloadUrls.isEmpty()) {
                    // Copies the shared list so that a concurrent clearDownloadUrls cannot change
                    // it mid-loop.
                    ArrayList<String> urls = new ArrayList<>(KeynoteDownloadManager.downloadUrls);
                    this.downloadFromUrls(this.resId, urls);
                } else {
                    this.downloadFromCdn(this.resId);
                }

                return true;
            } catch (KeynoteDownloadManager.DownloadException exception) {
                String.format("error: %s : %s", exception.errorType, exception.message);
                LiveCommonHelper.debug();
                // Kept so onPostExecute can report the type, or stay silent for taskCancelled.
                this.error = exception;
                return false;
            } catch (Throwable throwable) {
                LiveCommonHelper.exception("error", throwable);
                // Any other exception becomes an unknown error carrying its message, or the text
                // unknown when it has none.
                this.error = new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.unknown, throwable.getMessage() == null ? "unknown" : throwable.getMessage());
                return false;
            }
        }

        /**
         * Tries each server URL in order and returns after the first body that is written and
         * verified. Only the last URL's failure ends the loop with an exception.
         */
        private void downloadFromUrls(String resId, List<String> urls) throws KeynoteDownloadManager.DownloadException {
            // A target that is already valid or converted needs no download.
            if (!this.prepareTarget(resId)) {
                // Falls back to the CDN path for an empty list, though runInBackground only passes
                // non-empty lists here.
                if (urls.isEmpty()) {
                    this.downloadFromCdn(resId);
                } else {
                    KeynoteDownloadManager.logger.logEvent("derived/startDownloadOSS", "resId", resId);
                    int total = urls.size();

                    for (int i = 0; i < total; ++i) {
                        this.currentUrl = urls.get(i);
                        // Null or empty entries are skipped without a report.
                        if (this.currentUrl != null && !this.currentUrl.isEmpty()) {
                            // server urls are templates filled with the task id and the resource id
                            this.currentUrl = this.currentUrl.replace("%d", String.valueOf(this.params.getId())).replace("%s", resId);
                            // Phase 0 reports the attempt, and phase 1 later reports its outcome
                            // code.
                            if (this.params.isReportEnabled()) {
                                KeynoteReporter.report(resId, 0, this.currentUrl, 0);
                            }

                            try {
                                Response<ResponseBody> response = KeynoteDownloadManager.keynoteApi.download(this.currentUrl, false).execute();
                                // A successful write ends the method. A write that throws goes to
                                // the catch clauses below.
                                if (response.isSuccessful() && response.body() != null) {
                                    this.writeResponseToFile(resId, this.currentUrl, this.targetPath, response.body(), false);
                                    return;
                                }

                                // The HTTP code is reported as is unless it needs mapping. A
                                // success without a body becomes CONTENT_ERROR, and code 0 becomes
                                // NO_NETWORK_ERROR when offline and TIMEOUT_ERROR otherwise.
                                int errorCode = response.code();
                                if (response.isSuccessful()) {
                                    errorCode = TStat.Code.CONTENT_ERROR.getCode();
                                } else if (response.code() == 0 && !NetworkUtils.isNetworkAvailable()) {
                                    errorCode = TStat.Code.NO_NETWORK_ERROR.getCode();
                                } else if (response.code() == 0) {
                                    errorCode = TStat.Code.TIMEOUT_ERROR.getCode();
                                }

                                if (this.params.isReportEnabled()) {
                                    KeynoteReporter.report(resId, 1, this.currentUrl, errorCode);
                                }

                                // For example, with three URLs only a failure at i == 2 throws.
                                // This throw is caught by the DownloadException clause below,
                                // which rethrows it because it is not a verification error.
                                if (i == total - 1) {
                                    throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.networkError, "unable to download keynote with server provided urls");
                                }
                            } catch (IOException ioException) {
                                // Network exceptions on earlier URLs are dropped so the next URL
                                // is tried.
                                if (i == total - 1) {
                                    throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.networkError, ioException.toString());
                                }
                            } catch (KeynoteDownloadManager.DownloadException downloadException) {
                                // An MD5 mismatch on an earlier URL moves on to the next one. File
                                // errors, cancellation and the final failure propagate at once.
                                if (downloadException.errorType != LiveAndroid.ErrorType.fileVerifyError || i == total - 1) {
                                    throw downloadException;
                                }
                            }
                        }
                    }

                    // Reached only when the last entry is null or empty, so no attempt on it could
                    // throw.
                    throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.networkError, "unable to download keynote with server provided urls");
                }
            }
        }

        /**
         * Downloads from the CDN or origin URL the source's provider gives. A failed CDN attempt
         * recurses through retryFromOrigin, which checks isAvailable again each time. This
         * continues until a download succeeds, the helper reports no CDN, the task is cancelled,
         * or an error that is not retried is thrown.
         */
        private void downloadFromCdn(String resId) throws KeynoteDownloadManager.DownloadException {
            this.checkCancelled();
            if (!this.prepareTarget(resId)) {
                // The CDN is used only when the source allows it and the helper exists and says
                // one is available; otherwise the provider's origin URL is used.
                boolean useCdn = this.params.isCdnEnabled() && KeynoteDownloadManager.cdnHelper != null && KeynoteDownloadManager.cdnHelper.isAvailable();
                KeynoteDownloadManager.logger.logEvent("derived/startDownloadCDN", "resId", resId, "useCdn", Boolean.valueOf(useCdn));
                // The id and resId are passed to the provider, which builds the URL.
                this.currentUrl = useCdn ? this.params.getUrlProvider().getCdnUrl(this.params.getId(), resId, KeynoteDownloadManager.cdnHelper) : this.params.getUrlProvider().getUrl(this.params.getId(), resId);
                if (this.params.isReportEnabled()) {
                    KeynoteReporter.report(resId, 0, this.currentUrl, 0);
                }

                try {
                    Response<ResponseBody> response = KeynoteDownloadManager.keynoteApi.download(this.currentUrl, useCdn).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        this.writeResponseToFile(resId, this.currentUrl, this.targetPath, response.body(), useCdn);
                    } else {
                        int errorCode = response.code();
                        if (response.isSuccessful()) {
                            errorCode = TStat.Code.CONTENT_ERROR.getCode();
                        } else if (response.code() == 0 && !NetworkUtils.isNetworkAvailable()) {
                            errorCode = TStat.Code.NO_NETWORK_ERROR.getCode();
                        } else if (response.code() == 0) {
                            errorCode = TStat.Code.TIMEOUT_ERROR.getCode();
                        }

                        if (this.params.isReportEnabled()) {
                            KeynoteReporter.report(resId, 1, this.currentUrl, errorCode);
                        }

                        // An origin failure is final. A CDN failure is reported and then retried.
                        if (!useCdn) {
                            throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.networkError, response.message());
                        }

                        // The retry marks this URL as failed and re-runs this method, which picks
                        // the URL again.
                        this.retryFromOrigin(resId, this.currentUrl);
                    }
                } catch (IOException ioException) {
                    if (!useCdn) {
                        throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.networkError, ioException.getMessage());
                    }

                    this.retryFromOrigin(resId, this.currentUrl);
                }

            }
        }

        // Returns true when the target is already usable; otherwise deletes it so it can be downloaded again.
        private boolean prepareTarget(String resId) throws KeynoteDownloadManager.DownloadException {
            // A null resource info means no MD5 is known, so any existing file counts as valid.
            KeynoteApi.ResourceInfo resourceInfo = this.params.getResourceInfo(resId);
            boolean exist = FileUtils.exists(this.targetPath);
            // Valid is true when the file is missing, when there is no expected MD5, or when the
            // file's MD5 matches, ignoring case. So only an existing file with a wrong MD5 is
            // invalid.
            boolean valid = !exist || resourceInfo == null || StringsKt.equals(Md5Utils.getFileMd5(new File(this.targetPath)), resourceInfo.md5, true);
            // An existing valid file is converted again and reported as done.
            if (exist && valid) {
                new StringBuilder("exist:").append(this.targetPath);
                LiveCommonHelper.debug();
                this.convertFile(this.targetPath);
                return true;
            } else if (KeynoteConverter.isConverted(this.targetPath)) {
                new StringBuilder("converted:").append(this.targetPath);
                LiveCommonHelper.debug();
                return true;
            } else {
                // A missing or mismatched file is deleted, unless it was already converted, so
                // that the download starts clean.
                FileUtils.delete(this.targetPath);
                return false;
            }
        }

        /**
         * Writes the body to a .tmp file beside the target and moves it into place only after
         * verification, so a partial or wrong file never sits at the target path.
         */
        private void writeResponseToFile(String resId, String url, String toPath, ResponseBody body, boolean useCdn) throws KeynoteDownloadManager.DownloadException {
            this.checkCancelled();
            // Each attempt writes the same .tmp path, and Okio.sink on a File truncates it, so
            // leftovers from a failed attempt are overwritten.
            File tempFile = new File(toPath + ".tmp");

            try {
                // Wrapping the body makes progress reach progressListener as the bytes are read.
                ResponseBody source = new ProgressResponseBody(body, this.progressListener);
                BufferedSink sink = Okio.buffer(Okio.sink(tempFile));
                sink.writeAll(source.source());
                sink.flush();
                sink.close();
            } catch (IOException ioException) {
                if (this.params.isReportEnabled()) {
                    KeynoteReporter.report(resId, 1, url, TStat.Code.WRITE_FILE_ERROR.getCode());
                }

                throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.fileOpsError, ioException.getMessage());
            }

            int id = this.params.getId();
            KeynoteDownloadManager.logger.logEvent("derived/pdfDownloadSucceed", "resId", resId);
            KeynoteApi.ResourceInfo resourceInfo = this.params.getResourceInfo(resId);
            // Without an expected MD5 the file is accepted unchecked.
            if (resourceInfo == null) {
                this.renameTempFile(tempFile.getAbsolutePath(), toPath);
            } else {
                String md5 = Md5Utils.getFileMd5(tempFile);
                // Case-insensitive, so hex digests in upper or lower case match.
                if (StringsKt.equals(md5, resourceInfo.md5, true)) {
                    if (useCdn) {
                        KeynoteDownloadManager.logger.logEvent("derived/pdfCDNValidateSucceed", "resId", resId, "url", url);
                    } else if (this.failedResIds.contains(resId)) {
                        KeynoteDownloadManager.logger.logEvent("derived/pdfBackOriginValidateSucceed", "resId", resId);
                    } else {
                        KeynoteDownloadManager.logger.logEvent("derived/pdfOriginValidateSucceed", "resId", resId);
                    }

                    // A success clears any earlier mismatch record for this resource.
                    this.failedResIds.remove(resId);
                    this.renameTempFile(tempFile.getAbsolutePath(), toPath);
                } else {
                    if (this.params.isReportEnabled()) {
                        KeynoteReporter.report(resId, 1, url, TStat.Code.CONTENT_ERROR.getCode());
                    }

                    long fileSize = tempFile.length();
                    if (useCdn) {
                        KeynoteDownloadManager.logger.logError("derived/pdfCDNValidateFailed", "resId", resId, "wrongMd5", md5, "url", url, "length", Long.valueOf(fileSize));
                    } else if (this.failedResIds.contains(resId)) {
                        KeynoteDownloadManager.logger.logError("derived/pdfBackOriginValidateFailed", Integer.valueOf(id), "resId", resId, "wrongMd5", md5, "length", Long.valueOf(fileSize));
                    } else {
                        KeynoteDownloadManager.logger.logError("derived/pdfOriginValidateFailed", Integer.valueOf(id), "resId", resId, "wrongMd5", md5, "length", Long.valueOf(fileSize));
                    }

                    // Recorded so that a following origin download logs as a back-to-origin
                    // attempt.
                    this.failedResIds.add(resId);
                    // An origin mismatch throws fileVerifyError, which downloadFromUrls treats as
                    // a reason to try the next URL. A CDN mismatch is retried instead.
                    if (!useCdn) {
                        throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.fileVerifyError, "pdfMd5VerifyFail");
                    }

                    this.retryFromOrigin(resId, url);
                }
            }
        }

        /**
         * Reports with the task's resId and currentUrl fields, the last URL tried, rather than
         * with parameters.
         */
        private void renameTempFile(String sourcePath, String targetPath) throws KeynoteDownloadManager.DownloadException {
            if (!FileUtils.rename(sourcePath, targetPath)) {
                if (this.params.isReportEnabled()) {
                    KeynoteReporter.report(this.resId, 1, this.currentUrl, TStat.Code.RENAME_FILE_ERROR.getCode());
                }

                throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.fileOpsError, "renameFileFail:" + sourcePath);
            } else {
                if (this.params.isReportEnabled()) {
                    KeynoteReporter.report(this.resId, 1, this.currentUrl, TStat.Code.SUCCESS.getCode());
                }

                // Conversion runs only after the file is at its final path.
                this.convertFile(targetPath);
            }
        }

        /**
         * Called both for freshly renamed files and for files found already present.
         */
        private void convertFile(String sourcePath) throws KeynoteDownloadManager.DownloadException {
            this.checkCancelled();
            if (!KeynoteConverter.convert(sourcePath)) {
                throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.fileOpsError, "convertFileFail:" + sourcePath);
            }
        }

        /**
         * Marks the failed URL before recursing, so that the helper can change what getCdnUrl or
         * isAvailable return on the next pass.
         */
        private void retryFromOrigin(String resId, String currentUrl) throws KeynoteDownloadManager.DownloadException {
            this.checkCancelled();
            if (KeynoteDownloadManager.cdnHelper != null) {
                KeynoteDownloadManager.cdnHelper.markFailed(currentUrl);
            }

            this.downloadFromCdn(resId);
        }

        /**
         * Called before each network, write and conversion step. Cancellation then ends the task
         * with a taskCancelled error, which onPostExecute keeps from reaching onFailure.
         */
        private void checkCancelled() throws KeynoteDownloadManager.DownloadException {
            if (this.isCancelled()) {
                throw new KeynoteDownloadManager.DownloadException(LiveAndroid.ErrorType.taskCancelled, "cancelled");
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            // runInBackground always returns a Boolean, so the cast holds.
            boolean success = ((Boolean) result).booleanValue();
            if (success) {
                if (this.params.getListener() != null) {
                    this.params.getListener().onSuccess(this.params.getId(), this.resId, this.params.getDownloadPath(this.resId));
                }
            } else if (this.error.errorType != LiveAndroid.ErrorType.taskCancelled && this.params.getListener() != null) {
                this.params.getListener().onFailure(this.params.getId(), this.resId, this.params.getDownloadPath(this.resId), this.error.errorType);
            }

            // A task whose currentTask slot was taken by a later start does not chain, which keeps
            // one start per finished current task.
            if (KeynoteDownloadManager.currentTask == this) {
                KeynoteDownloadManager.startNextTask();
            }

        }

        @Override
        protected final Object doInBackground(Object[] paramsArray) {
            // startNextTask passes a DownloadSource[] as the varargs array, so this cast succeeds.
            return this.runInBackground((DownloadSource[]) paramsArray);
        }
    }

    /**
     * Carries an ErrorType next to the message so callers can choose retry, silence or the
     * reported failure type.
     */
    private static final class DownloadException extends Exception {
        private LiveAndroid.ErrorType errorType;
        private String message;

        private DownloadException(LiveAndroid.ErrorType type, String message) {
            super(message);
            this.errorType = type;
            this.message = message;
        }
    }

    /**
     * The manager reads the priority field as the queue key. isReady decides whether the head may
     * start, getTask supplies the source, which may be null, and getId is used for logging.
     */
    public abstract static class TaskGroup {
        KeynoteDownloadManager.PRIORITY priority;

        abstract boolean isReady();

        abstract KeynoteDownloadManager.DownloadSource getTask();

        abstract int getId();

        TaskGroup(KeynoteDownloadManager.PRIORITY priority) {
            this.priority = priority;
        }
    }

    /**
     * The data for one resource download. getId fills the %d placeholder and is passed to the URL
     * provider and to the callbacks.
     */
    interface DownloadSource {
        int getId();

        UrlHelper.UrlProvider getUrlProvider();

        /**
         * Gives the expected MD5; null turns verification off for that resource.
         */
        KeynoteApi.ResourceInfo getResourceInfo(String resId);

        String getDownloadPath(String resId);

        String getResId();

        /**
         * Optional; the manager checks for null before each call.
         */
        KeynoteDownloadManager.DownloadCallback getListener();

        boolean isCdnEnabled();

        boolean isReportEnabled();
    }

    /**
     * onSuccess and onFailure are called from onPostExecute, while onProgress comes from the
     * worker thread through the progress listener.
     */
    public interface DownloadCallback {
        void onSuccess(int id, String resId, String path);

        void onFailure(int id, String resId, String path, LiveAndroid.ErrorType errorType);

        void onProgress(long bytesWritten, long totalSize, boolean isCompleted);
    }

    /**
     * The declaration order is not used for scheduling; startNextTask lists the order explicitly.
     */
    enum PRIORITY {
        BACKGROUND,
        NORMAL,
        UI;
    }
}
