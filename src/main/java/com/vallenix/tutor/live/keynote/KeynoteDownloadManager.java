/*
 * Queues keynote resource downloads in per-priority lists of DownloadGroup and runs them one
 * worker at a time on a single-thread executor. Adding or removing a group reschedules.
 * startNextTask takes the head group of the highest priority whose head is ready, asks it for a
 * DownloadTask and hands that task to a new DownloadWorker. The worker fetches the server's URL
 * templates once and caches them in downloadUrls. It tries those templates in order, or otherwise
 * a CDN URL with fallback to the origin URL. Each file is written to a .tmp file, checked against
 * the expected md5, renamed into place and converted. In onPostExecute, the listener is told the
 * outcome, and the worker starts the next task only if it is still the current worker.
 */
package com.vallenix.tutor.live.keynote;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid.ErrorType;
import com.vallenix.tutor.live.common.util.FileHashUtils;
import com.vallenix.tutor.live.common.util.FileUtil;
import com.vallenix.tutor.live.common.util.LogUtil;
import com.vallenix.tutor.live.connectivity.NetworkChecker;
import com.vallenix.tutor.live.frog.FrogEvent;
import com.vallenix.tutor.live.frog.FrogFactory;
import com.vallenix.tutor.live.frog.TStat.Code;
import com.vallenix.tutor.live.helper.CDNHelper;
import com.vallenix.tutor.live.helper.DownloadUrlBuilder;
import com.vallenix.tutor.live.network.ProgressListener;
import com.vallenix.tutor.live.network.ProgressResponseBody;
import com.vallenix.tutor.live.network.api.KeynoteApi;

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

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

public final class KeynoteDownloadManager {

    /**
     * With one thread, a worker started while another is running waits in the executor queue
     * instead of running beside it.
     */
    private static final Executor executor;
    /**
     * Each list is ordered so that index 0 is the candidate; all reads and writes go through the
     * synchronized static methods.
     */
    private static final Map<PRIORITY, List<DownloadGroup>> taskGroups;
    /**
     * The most recently started worker; onPostExecute compares against it so that only this one
     * chains the next task.
     */
    private static DownloadWorker downloadTask;
    private static KeynoteApi keynoteApi;
    private static FrogEvent logger;
    private static CdnSource cdnSource;

    /**
     * null means not fetched yet. An empty list means fetched but unusable, which sends workers to
     * the CDN path without refetching until clearDownloadUrls resets it to null.
     */
    private static volatile List<String> downloadUrls;

    static {
        taskGroups = new HashMap<PRIORITY, List<DownloadGroup>>();
        executor = Executors.newFixedThreadPool(1);
        keynoteApi = new KeynoteApi();
        logger = FrogFactory.create("keynoteManager");
        cdnSource = new CDNHelper();
    }

    /**
     * Looks the group up by its current priority, so a group whose priority changed after being
     * added is not found here. A worker already running for the group is left alone.
     */
    public static synchronized void removeTaskGroup(@NonNull DownloadGroup group) {
        new StringBuilder("removeTaskGroup:").append(group.getTaskId());
        LogUtil.trace();
        List<DownloadGroup> groups = taskGroups.get(group.priority);
        if (groups != null && groups.contains(group)) {
            groups.remove(group);
        }

        // reset cdn source each task group
        if (cdnSource != null) {
            cdnSource.reset();
        }

        startNextTask();
    }

    /**
     * The UI list never holds more than one group: adding a different group replaces it, and
     * re-adding the same group changes nothing. Other priorities work most-recent-first: adding A
     * then B at NORMAL gives [B, A], and re-adding A moves it to give [A, B].
     */
    public static synchronized void addTaskGroup(@NonNull DownloadGroup group) {
        new StringBuilder("addTaskGroup:").append(group.getTaskId());
        LogUtil.trace();

        List<DownloadGroup> groups = taskGroups.get(group.priority);
        if (groups == null) {
            groups = new ArrayList<DownloadGroup>();
            taskGroups.put(group.priority, groups);
        }

        if (PRIORITY.UI == group.priority) {
            // there will be one and only one download task group for ui
            if (!groups.contains(group)) {
                groups.clear();
                groups.add(group);
            }
        } else {
            if (groups.contains(group)) {
                groups.remove(group);
            }
            groups.add(0, group);
        }

        // reset cdn source each task group
        if (cdnSource != null) {
            cdnSource.reset();
        }

        startNextTask();
    }

    /**
     * Checks UI, NORMAL, then BACKGROUND, looking only at the head of each list. A head that is
     * not ready skips its whole priority, and lower priorities are still considered. The chosen
     * group stays in its list, and a null task from createTask starts nothing.
     */
    private static synchronized void startNextTask() {
        LogUtil.trace();
        DownloadGroup nextGroup = null;

        PRIORITY[] priorities = new PRIORITY[] { PRIORITY.UI, PRIORITY.NORMAL, PRIORITY.BACKGROUND };
        for (PRIORITY priority : priorities) {
            List<DownloadGroup> groups = taskGroups.get(priority);
            if (groups != null && !groups.isEmpty() && groups.get(0).isReady()) {
                nextGroup = groups.get(0);
                break;
            }
        }

        if (nextGroup == null) {
            LogUtil.trace();
            return;
        }

        DownloadTask nextTask = nextGroup.createTask();
        if (nextTask != null) {
            downloadTask = new DownloadWorker();
            new StringBuilder("start:").append(nextGroup.getTaskId());
            LogUtil.trace();
            // downloadTask is replaced even if an older worker is still queued or running, so that
            // older worker will not chain when it finishes.
            downloadTask.executeOnExecutor(executor, nextTask);
        }
    }

    /**
     * Forces the next worker to request the URL templates again.
     */
    public static void clearDownloadUrls() {
        downloadUrls = null;
    }

    /**
     * priority is the key into taskGroups and must keep the value it had when the group was added,
     * or removeTaskGroup and startNextTask look in the wrong list.
     */
    public static abstract class DownloadGroup {
        PRIORITY priority;

        DownloadGroup(PRIORITY priority) {
            this.priority = priority;
        }

        /**
         * unique id for identify this task group
         *
         * @return task id
         */
        abstract int getTaskId();

        abstract DownloadTask createTask();

        /**
         * @return true if this task group has resource that is ready to download
         */
        abstract boolean isReady();
    }

    interface DownloadTask {
        KeynoteApi.ResourceInfo getResourceInfo(String resId);

        DownloadUrlBuilder.DownloadUrl getUrlBuilder();

        String getTargetPath(String resId);

        boolean isCdnEnabled();

        boolean isStatEnabled();

        DownloadListener getListener();

        int getKeynoteId();

        String getResId();
    }

    /**
     * onSuccess and onFailure are called from onPostExecute with the path returned by the task's
     * getTargetPath.
     */
    public interface DownloadListener {
        /**
         * on download completed
         *
         * @param keynoteId keynote id
         * @param resId resource id
         * @param filePath path of downloaded file
         */
        void onSuccess(int keynoteId, String resId, String filePath);

        /**
         * on download failure.
         *
         * @param keynoteId keynote id
         * @param resId resource id
         * @param filePath path of downloaded file
         * @param errorType error type, see {@link ErrorType}
         */
        void onFailure(int keynoteId, String resId, String filePath, ErrorType errorType);

        /**
         * on download progress updated
         *
         * @param totalBytesRead   total read bytes
         * @param contentLength    content length
         * @param done             whether download is completed
         */
        void onProgress(long totalBytesRead, long contentLength, boolean done);
    }

    /**
     * One instance per task. doInBackground fills task, resId, filePath, url and error on the
     * executor thread, and onPostExecute reads them afterwards on the main thread.
     */
    static final class DownloadWorker extends AsyncTask<DownloadTask, Long, Boolean> {
        private final ProgressListener progressListener;
        private String filePath;
        private String url;
        DownloadTask task;
        private String resId;
        private DownloadException error;
        /**
         * Resource ids whose md5 check failed during this worker's run. saveResponse uses it to
         * tell a retry on the origin URL from a first attempt.
         */
        private Set<String> failedResIds = new HashSet<String>();

        private DownloadWorker() {
            progressListener = new DownloadProgressListener(this);
        }

        @Override
        protected Boolean doInBackground(DownloadTask... params) {
            return download(params);
        }

        /**
         * Returns true when the file ends up converted in place. A DownloadException is stored in
         * error for the listener. Any other Throwable, including an empty params array, returns
         * false with error unset, so no listener is notified.
         */
        private Boolean download(DownloadTask... params) {
            try {
                if (params == null) {
                    throw new DownloadException(ErrorType.fileOpsError, "paramsEmpty");
                }
                task = params[0];
                resId = task.getResId();
                filePath = task.getTargetPath(resId);
                if (filePath == null) {
                    throw new DownloadException(ErrorType.fileOpsError, "getDownloadTargetNull");
                }

                logger.log("derived/pdfDownloadStart", "resId", resId);

                // The template list is requested once per process until cleared. A failed or empty
                // response caches an empty list, so later workers go straight to the CDN path.
                if (null == downloadUrls) {
                    Call<List<String>> call = keynoteApi.service.getKeynoteDownloadUrls();
                    try {
                        Response<List<String>> response = call.execute();
                        if (response == null || response.body() == null || response.body().isEmpty()) {
                            downloadUrls = new ArrayList<String>();
                        } else {
                            downloadUrls = response.body();
                        }
                    } catch (IOException e) {
                        LogUtil.error(e.toString());
                        downloadUrls = new ArrayList<String>();
                    }
                }
                if (null == downloadUrls || downloadUrls.isEmpty()) {
                    downloadFromCdn(resId);
                } else {
                    // Works on a copy so a concurrent clearDownloadUrls or refetch cannot change
                    // the list during the loop.
                    List<String> urls = new ArrayList<String>(downloadUrls);
                    downloadFromUrls(resId, urls);
                }
            } catch (DownloadException e) {
                String.format("error: %s : %s", e.errorType, e.detail);
                LogUtil.trace();

                error = e;
                return false;
            } catch (Throwable e) {
                LogUtil.error("error", e);
                return false;
            }
            return true;
        }

        /**
         * Tries each template in order until one saves successfully. A non-2xx response, an
         * IOException or an md5 mismatch (fileVerifyError) on a template that is not last moves on
         * to the next one. Any other DownloadException propagates at once, and a failure on the
         * last template throws networkError.
         */
        private void downloadFromUrls(String resId, List<String> urls) throws DownloadException {
            if (isFileReady(resId)) {
                return;
            }

            if (!urls.isEmpty()) {
                logger.log("derived/startDownloadOSS", "resId", resId);

                int i = 0;
                int n = urls.size();
                for (i=0;i<n;i++){
                    url = urls.get(i);
                    if (url == null || url.isEmpty()) {
                        continue;
                    }
                    // %d is replaced first by the keynote id, then %s by the resource id. For
                    // example, "k/%d/%s" with keynote 12 and resource "abc" becomes "k/12/abc".
                    url = url.replace("%d", String.valueOf(task.getKeynoteId())).replace("%s", resId);

                    if (task.isStatEnabled()) {
                        DownloadStatReporter.report(resId, 0, url, 0);
                    }
                    try {
                        Call<ResponseBody> call = keynoteApi.downloadFile(url);
                        Response<ResponseBody> response = call.execute();
                        if (response.isSuccessful() && response.body() != null) {
                            saveResponse(resId, url, filePath, response.body(), false);
                            return;
                        } else {
                            // Status reported is the HTTP code, except: a 2xx with no body gives
                            // CONTENT_ERROR, and code 0 gives NO_NETWORK_ERROR when offline or
                            // TIMEOUT_ERROR otherwise.
                            int code = response.code();
                            if (response.isSuccessful()) {
                                code = Code.CONTENT_ERROR.getCode();
                            } else if (response.code() == 0 && !NetworkChecker.isConnected()) {
                                code = Code.NO_NETWORK_ERROR.getCode();
                            } else if (response.code() == 0) {
                                code = Code.TIMEOUT_ERROR.getCode();
                            }
                            if (task.isStatEnabled()) {
                                DownloadStatReporter.report(resId, 1, url, code);
                            }
                            if (i==n-1) {
                                throw new DownloadException(ErrorType.networkError, "unable to download keynote with server provided urls");
                            }
                        }
                    } catch (IOException e) {
                        if (i==n-1) {
                            throw new DownloadException(ErrorType.networkError, e.toString());
                        }
                    } catch (DownloadException e) {
                        if (e.errorType != ErrorType.fileVerifyError || i==n-1) {
                            throw e;
                        }
                    }
                }
                // Reached when the loop ends without a save. One case is a null or empty last
                // template, whose continue bypasses the last-index throws.
                throw new DownloadException(ErrorType.networkError, "unable to download keynote with server provided urls");
            } else {
                downloadFromCdn(resId);
            }
        }

        /**
         * Uses a CDN URL only when the task allows it and the CDN source reports availability,
         * otherwise the origin URL. A CDN failure or CDN md5 mismatch marks that URL unavailable
         * and re-enters here through fallbackDownload. The retries therefore end only when the
         * source stops reporting availability and the origin URL is used. An origin failure throws
         * networkError.
         */
        private void downloadFromCdn(String resId) throws DownloadException {
            checkCancelled();

            if (isFileReady(resId)) {
                return;
            }

            boolean useCdn = task.isCdnEnabled() && cdnSource != null && cdnSource.isAvailable();
            logger.log("derived/startDownloadCDN", "resId", resId, "useCdn", useCdn);

            url = useCdn
                    ? task.getUrlBuilder().buildCdnUrl(task.getKeynoteId(), resId, cdnSource)
                    : task.getUrlBuilder().buildOriginUrl(task.getKeynoteId(), resId);
            if (task.isStatEnabled()) {
                DownloadStatReporter.report(resId, 0, url, 0);
            }
            try {
                Call<ResponseBody> call = keynoteApi.downloadFile(url);
                Response<ResponseBody> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    saveResponse(resId, url, filePath, response.body(), useCdn);
                } else {
                    int code = response.code();
                    if (response.isSuccessful()) {
                        code = Code.CONTENT_ERROR.getCode();
                    } else if (response.code() == 0 && !NetworkChecker.isConnected()) {
                        code = Code.NO_NETWORK_ERROR.getCode();
                    } else if (response.code() == 0) {
                        code = Code.TIMEOUT_ERROR.getCode();
                    }
                    if (task.isStatEnabled()) {
                        DownloadStatReporter.report(resId, 1, url, code);
                    }
                    if (useCdn) {
                        fallbackDownload(resId, url);
                    } else {
                        throw new DownloadException(ErrorType.networkError, response.message());
                    }
                }

            } catch (IOException e) {
                if (useCdn) {
                    fallbackDownload(resId, url);
                } else {
                    throw new DownloadException(ErrorType.networkError, e.getMessage());
                }
            }
        }

        /**
         * Returns true when nothing is left to download. That is either an existing file whose md5
         * matches (or whose resource info is null, so it is not checked), which is converted now
         * and may throw, or a file the converter already handled. Otherwise any file at the path
         * is deleted and false is returned.
         */
        private boolean isFileReady(String resId) throws DownloadException {
            KeynoteApi.ResourceInfo resInfo = task.getResourceInfo(resId);
            boolean isFileExists = FileUtil.exists(filePath);

            // verify downloaded file
            boolean isDownloadedFileValid = true;
            if (isFileExists && resInfo != null) {
                String md5 = FileHashUtils.getMd5(new File(filePath));
                isDownloadedFileValid = TextUtils.equals(md5, resInfo.md5);
            }

            if (isFileExists && isDownloadedFileValid) {
                new StringBuilder("exist:").append(filePath);
                LogUtil.trace();
                convertFile(filePath);
            } else if (KeynoteConverter.isConverted(filePath)) {
                // already converted, nothing left to download
                new StringBuilder("converted:").append(filePath);
                LogUtil.trace();
            } else {
                FileUtil.delete(filePath);
                return false;
            }
            return true;
        }

        /**
         * Streams the body into filePath + ".tmp" through ProgressResponseBody so progress
         * callbacks fire while writing. Without resource info, the file is moved with no check. On
         * an md5 match it is moved and converted. On a mismatch, a CDN download falls back, and an
         * origin download throws fileVerifyError, which downloadFromUrls treats as retryable.
         */
        private void saveResponse(String resId, String url, String filePath, ResponseBody responseBody, boolean isCdn) throws DownloadException {
            checkCancelled();

            File downloadedFile = new File(filePath + ".tmp");
            try {
                // update download progress
                responseBody = new ProgressResponseBody(responseBody, progressListener);

                // Okio.sink on a File opens it without append, so a stale .tmp left by a failed
                // check is overwritten by the next attempt.
                BufferedSink sink = Okio.buffer(Okio.sink(downloadedFile));
                sink.writeAll(responseBody.source());
                sink.flush();
                sink.close();
            } catch (IOException e) {
                if (task.isStatEnabled()) {
                    DownloadStatReporter.report(resId, 1, url, Code.WRITE_FILE_ERROR.getCode());
                }
                throw new DownloadException(ErrorType.fileOpsError, e.getMessage());
            }

            int keynoteId = task.getKeynoteId();

            logger.log("derived/pdfDownloadSucceed", "resId", resId);

            KeynoteApi.ResourceInfo resInfo = task.getResourceInfo(resId);
            // just move downloaded file to target folder without checksum
            if (resInfo == null) {
                moveFile(downloadedFile.getAbsolutePath(), filePath);
                return;
            }

            // verify checksum
            String md5 = FileHashUtils.getMd5(downloadedFile);
            // Three success events separate a CDN download, an origin download after an earlier
            // mismatch for this resource in this worker, and a first-try origin download.
            if (TextUtils.equals(md5, resInfo.md5)) {
                if (isCdn) {
                    logger.log("derived/pdfCDNValidateSucceed",
                            "resId", resId,
                            "url", url
                    );
                } else if (failedResIds.contains(resId)) {
                    logger.log("derived/pdfBackOriginValidateSucceed",
                            "resId", resId
                    );
                } else {
                    logger.log("derived/pdfOriginValidateSucceed",
                            "resId", resId);
                }

                // Cleared on success so a later download of the same id in this worker counts as a
                // first attempt.
                failedResIds.remove(resId);
                moveFile(downloadedFile.getAbsolutePath(), filePath);
            } else {
                if (task.isStatEnabled()) {
                    DownloadStatReporter.report(resId, 1, url, Code.CONTENT_ERROR.getCode());
                }

                long length = downloadedFile.length();

                if (isCdn) {
                    logger.logFailure("derived/pdfCDNValidateFailed",
                            "resId", resId,
                            "wrongMd5", md5,
                            "url", url,
                            "length", length
                    );
                } else if (failedResIds.contains(resId)) {
                    logger.logFailure("derived/pdfBackOriginValidateFailed",
                            keynoteId,
                            "resId", resId,
                            "wrongMd5", md5,
                            "length", length
                    );
                } else {
                    logger.logFailure("derived/pdfOriginValidateFailed",
                            keynoteId,
                            "resId", resId,
                            "wrongMd5", md5,
                            "length", length
                    );
                }
                // there should be no clean action down here

                failedResIds.add(resId);

                if (isCdn) {
                    // try another cdn url
                    fallbackDownload(resId, url);
                } else {
                    throw new DownloadException(ErrorType.fileVerifyError, "pdfMd5VerifyFail");
                }
            }
        }

        /**
         * Fails if the target is empty, the .tmp file is missing or the rename returns false; each
         * case reports RENAME_FILE_ERROR and throws fileOpsError. The stat uses the worker's
         * current url field.
         */
        private void moveFile(String from, String target) throws DownloadException {
            // move the tmp file to the target path
            boolean moveFailed = TextUtils.isEmpty(target) || !FileUtil.exists(from)
                    || !new File(from).renameTo(new File(target));
            if (moveFailed) {
                if (task.isStatEnabled()) {
                    DownloadStatReporter.report(resId, 1, url, Code.RENAME_FILE_ERROR.getCode());
                }
                throw new DownloadException(ErrorType.fileOpsError, "renameFileFail:" + from);
            } else {
                if (task.isStatEnabled()) {
                    DownloadStatReporter.report(resId, 1, url, Code.SUCCESS.getCode());
                }
            }

            convertFile(target);
        }

        /**
         * A false result from KeynoteConverter turns into fileOpsError, which fails the whole task
         * even though the file was saved.
         */
        private void convertFile(String filePath) throws DownloadException {
            checkCancelled();

            boolean convertSuccess = KeynoteConverter.convert(filePath);
            if (!convertSuccess) {
                throw new DownloadException(ErrorType.fileOpsError, "convertFileFail:" + filePath);
            }
        }

        /**
         * Marking the URL first lets the CDN source skip it or report itself unavailable on the
         * next pass through downloadFromCdn.
         */
        private void fallbackDownload(String resId, String url) throws DownloadException {
            checkCancelled();

            // cdn source not available, use normal url to download this file
            if (cdnSource != null) {
                cdnSource.markUnavailable(url);
            }
            downloadFromCdn(resId);
        }

        /**
         * Cancellation is only noticed at these stage boundaries, not while a request or file
         * write is blocking.
         */
        private void checkCancelled() throws DownloadException {
            if (isCancelled()) {
                throw new DownloadException(ErrorType.taskCancelled, "cancelled");
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                if (task.getListener() != null) {
                    task.getListener().onSuccess(task.getKeynoteId(), resId, task.getTargetPath(resId));
                }
            } else if (error != null && error.errorType != ErrorType.taskCancelled) {
                // do not notify when cancelled
                if (task.getListener() != null) {
                    task.getListener().onFailure(task.getKeynoteId(), resId, task.getTargetPath(resId), error.errorType);
                }
            }

            // must ensure download worker is the current
            if (downloadTask == this) {
                startNextTask();
            }
        }
    }

    /**
     * errorType is what the listener receives, and detail only goes to logs.
     */
    private static final class DownloadException extends Exception {
        private ErrorType errorType;
        private String detail;
        private DownloadException(ErrorType errorType, String detail) {
            super(detail);
            this.errorType = errorType;
            this.detail = detail;
        }
    }

    /**
     * Declaration order is not used for scheduling; startNextTask lists the order UI, NORMAL,
     * BACKGROUND explicitly.
     */
    enum PRIORITY {
        BACKGROUND, NORMAL, UI
    }
}
