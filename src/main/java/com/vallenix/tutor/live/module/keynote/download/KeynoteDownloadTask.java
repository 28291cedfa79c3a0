/*
 * Downloads one keynote PDF through a list of fallback hosts, checks it against a CRC64 from the
 * response headers, renames it into place and converts it to page images, reporting each stage to
 * the request's listener. execute2 drives the run: it posts a start notice, calls downloadFromCdn
 * with the current host, and turns the outcome into either success or a stored DownloadTaskError
 * for the final notice. A network failure or a checksum mismatch goes through fallbackOrFail,
 * which advances the host list and calls downloadFromCdn again, so hosts are tried in turn until
 * one works or none is left. Subclasses supply the target path and decide whether stats events are
 * posted. Whenever isStarted() returns true, the work steps throw taskCancelled and notices not
 * yet delivered are dropped.
 */
package com.vallenix.tutor.live.module.keynote.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.util.Crc64;
import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.download.DownloadContext;
import com.vallenix.tutor.live.download.DownloadPriority;
import com.vallenix.tutor.live.download.DownloadTask;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.frog.TStat;
import com.vallenix.tutor.live.module.keynote.convert.KeynoteImageConverter;
import com.vallenix.tutor.live.module.keynote.convert.PageConverter;
import com.vallenix.tutor.live.module.keynote.convert.PdfConverterFactory;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteEvent;
import com.vallenix.tutor.live.network.ProgressListener;
import com.vallenix.tutor.live.network.ProgressResponseBody;
import com.vallenix.tutor.live.network.ThrottledProgressListener;
import com.vallenix.tutor.live.network.api.KeynoteApi;
import com.vallenix.tutor.live.util.StringToLongParser;
import com.bramenia.android.common.util.StringUtils;
import com.zensazo.android.common.app.env.NetworkChecker;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Response;

public abstract class KeynoteDownloadTask extends DownloadTask {
    /**
     * Callbacks for one resource. Every method except onProgress is posted to the main looper
     * through notifyListener, while onProgress is called directly by progressListener.
     */
    public interface DownloadListener2 {
        /**
         * 下载开始
         */
        void onDownloadStart(final int episodeId, final String resId, boolean isSilent);

        /**
         * pdf文件下载并校验成功
         */
        void onDownloadSuccess(final int episodeId, final String resId, boolean isSilent);

        /**
         * 失败
         */
        void onFailure(final int episodeId, final String resId, String downloadPath, DownloadTaskError exception, boolean isSilent);

        void onProgress(long bytesRead, long contentLength, boolean done, boolean isSilent);

        /**
         * 完成转换, pdf转为图片并成功
         *
         * @param type         类型
         * @param resId        id
         * @param convertImage 下载目标路径
         */
        void onSuccess(final int type, final String resId, final String convertImage, boolean isSilent);
    }

    private interface ListenerCall {
        void invoke(DownloadListener2 listener);
    }

    protected static IDebugLog logger = FrogLog.createLog("keynoteManager");
    protected static KeynoteApi keynoteApi = new KeynoteApi();
    /**
     * The position in this host list decides which host the next attempt uses, and fallbackOrFail
     * moves it forward.
     */
    protected final FallbackHostList strategy = KeynoteHosts.getHosts();
    protected final KeynoteResource request;

    /**
     * Set at the start of execute2 and read by every later step; a blank value ends the run with a
     * fileOpsError.
     */
    protected String downloadPath;
    /**
     * Stored so that onStart can cancel a conversion already created.
     */
    protected PageConverter converter;
    /**
     * Holds the failure that notifyResult reports; the unknown default is replaced by any error
     * that execute2 catches.
     */
    protected DownloadTaskError error = new DownloadTaskError(LiveAndroid.ErrorType.unknown, "unknown");

    public KeynoteDownloadTask(final KeynoteResource request, final DownloadPriority downloadPriority, DownloadContext context) {
        super(downloadPriority, context);
        this.request = request;
    }

    public String getResId() {
        return this.request.getResourceId();
    }

    public int getResType() {
        // Returns the episode id, which listeners receive both as episodeId and as type.
        return this.request.getEpisodeId();
    }

    protected DownloadListener2 getListener() {
        return request.getListener();
    }

    @Override
    public void execute2() {
        // Posted before any work starts, so on the main looper it comes ahead of the result notice
        // posted at the end.
        notifyStart();
        boolean success = false;
        try {
            downloadPath = resolveTargetPath(request.getResourceId());
            if (StringUtils.isBlank(downloadPath)) {
                throw new DownloadTaskError(LiveAndroid.ErrorType.fileOpsError, "getDownloadTargetNull");
            }
            downloadFromCdn(strategy.currentHost());
            success = true;
        } catch (DownloadTaskError error) {
            logger.putField("errorType", error.getErrorType())
                    .putField("errorMessage", error.getMessage())
                    .info("downloadFailure");
            this.error = error;
        } catch (Throwable t) {
            TagLogger.logError("error", t);
            logger.putThrowable("exception", t)
                    .info("downloadFailure/unknown");
            String errorMessage = t.getMessage() == null ? "unknown" : t.getMessage();
            error = new DownloadTaskError(LiveAndroid.ErrorType.unknown, errorMessage);
        }
        notifyResult(success);
    }

    @Override
    protected void onStart() {
        // Clears the listener so later deliveries find none, and cancels any converter already
        // created.
        request.setListener(null);
        if (converter != null) {
            converter.cancel();
        }
    }

    abstract String resolveTargetPath(String resId);

    @Override
    public String toString() {
        return "KeynoteDownloadTask:" + request.getResourceId();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KeynoteDownloadTask) {
            // Equality depends only on the request, not on priority or context.
            return ((KeynoteDownloadTask) obj).request.equals(this.request);
        }
        return false;
    }

    private void downloadFromCdn(String host) throws DownloadTaskError {
        throwIfCancelled();
        final String resId = getResId();
        // Runs again on every fallback attempt, so a local file that appears in the meantime ends
        // the retries.
        if (useLocalCopy(resId)) {
            notifySuccess();
            return;
        }
        if (TextUtils.isEmpty(host)) {
            throw new DownloadTaskError(LiveAndroid.ErrorType.networkError, "host is empty");
        }

        logger.putField("resId", resId)
                .warn("derived/startDownloadCDN");
        // The host and resource id are joined by a slash: host "h" and id "r" give "h/r".
        String resUrl = host + "/" + resId;
        if (isStatsEnabled()) {
            KeynoteEvent.postMessageEvent(resId, resUrl);
        }
        Response<ResponseBody> response = null;
        String errorMessage = "";
        try {
            response = keynoteApi.downloadKeynote2(resUrl).execute();
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        // Only a successful response with a body is saved; anything else, including an
        // IOException, moves on to the next host.
        if (response != null && response.isSuccessful() && response.body() != null) {
            verifyAndSave(resId, resUrl, downloadPath, response);
        } else {
            if (response != null) {
                errorMessage = response.message();
                int errorCode = response.code();
                // Stats codes: a successful reply with no body is a content error; code 0 is a
                // no-network error when the device is offline and a timeout otherwise; any other
                // reply keeps its HTTP code.
                if (response.isSuccessful()) {
                    errorCode = TStat.Code.CONTENT_ERROR.getCode();
                } else if (response.code() == 0 && !NetworkChecker.isNetworkAvailable()) {
                    errorCode = TStat.Code.NO_NETWORK_ERROR.getCode();
                } else if (response.code() == 0) {
                    errorCode = TStat.Code.TIMEOUT_ERROR.getCode();
                }
                if (isStatsEnabled()) {
                    KeynoteEvent.postMessageEventWithExtra(resId, resUrl, errorCode);
                }
            }
            fallbackOrFail(LiveAndroid.ErrorType.networkError, errorMessage);
        }
    }

    protected boolean useLocalCopy(String resId) throws DownloadTaskError {
        // A complete PDF is converted again. Failing that, an image for page 0 is taken as a
        // finished conversion. Otherwise whatever sits at the path is removed before downloading.
        if (FileUtils2.fileExists(downloadPath)) {
            TagLogger.info("exist:" + downloadPath);
            convertToImages(downloadPath);
            return true;
        } else if (KeynoteImageConverter.pageExists(downloadPath)) {
            TagLogger.info("converted:" + downloadPath);
            return true;
        } else {
            FileUtils2.deletePath(downloadPath);
            return false;
        }
    }

    abstract boolean isStatsEnabled();

    protected void verifyAndSave(String resId, String resUrl, String downloadPath, Response<ResponseBody> response) throws DownloadTaskError {
        throwIfCancelled();
        // The download goes to a ".tmp" sibling, cleared of any leftover first, so a file appears
        // at the target path only after its checksum passes.
        File tmp = new File(downloadPath + ".tmp");
        FileUtils2.deleteRecursively(tmp);

        // The wrapper reports read progress through progressListener while writeAndChecksum
        // consumes the body.
        ResponseBody body = new ProgressResponseBody(response.body(), progressListener);
        long crc;
        try {
            crc = writeAndChecksum(body.source(), tmp);
        } catch (IOException e) {
            if (isStatsEnabled()) {
                KeynoteEvent.postMessageEventWithExtra(resId, resUrl, TStat.Code.WRITE_FILE_ERROR.getCode());
            }
            throw new DownloadTaskError(LiveAndroid.ErrorType.fileOpsError, e.getMessage());
        }
        String ossCrc64Str = response.headers().get("x-oss-hash-crc64ecma");
        boolean valid = true;
        // A missing checksum header is logged but the file is still accepted; only a header that
        // is present and differs from the computed CRC rejects it.
        if (ossCrc64Str == null) {
            logger.putField("resUrl", resUrl)
                    .error("ossCrc64NotExists");
        } else if (crc != StringToLongParser.parseLong(ossCrc64Str)) {
            valid = false;
        }
        if (valid) {
            logger.putField("resId", resId)
                    .putField("resUrl", resUrl)
                    .warn("derived/pdfValidateSucceed");
            // Success is posted before the rename and the conversion, so the listener hears about
            // a verified PDF even if those later steps fail.
            notifySuccess();
            renameDownloaded(tmp.getAbsolutePath(), downloadPath, resUrl);
        } else {
            if (isStatsEnabled()) {
                KeynoteEvent.postMessageEventWithExtra(resId, resUrl, TStat.Code.CONTENT_ERROR.getCode());
            }
            logger.putField("resId", resId)
                    .putField("resUrl", resUrl)
                    .putField("wrongCrc64", crc)
                    .putField("length", tmp.length())
                    .info("derived/pdfValidateFailed");
            // A checksum mismatch is retried on the next host, the same way as a network error.
            fallbackOrFail(LiveAndroid.ErrorType.fileVerifyError, "pdfCrc64VerifyFail");
        }
    }

    private long writeAndChecksum(BufferedSource source, File tmp) throws IOException, DownloadTaskError {
        // Reads in 4096-byte chunks, checks for cancellation before each read, and feeds exactly
        // the bytes read into both the CRC and the file.
        byte[] buffer = new byte[4096];
        int sz;
        Crc64 crc = new Crc64();
        BufferedSink sink = Okio.buffer(Okio.sink(tmp));
        while (true) {
            throwIfCancelled();
            sz = source.read(buffer);
            if (sz == -1) {
                break;
            }
            crc.updateBytes(buffer, sz);
            sink.write(buffer, 0, sz);
        }
        sink.flush();
        sink.close();
        return crc.getValue();
    }

    /**
     * 下载完成后重命名文件
     *
     * @param oldName       旧文件名
     * @param downloadPath  新文件名
     * @param resUrl        文件url
     */
    private void renameDownloaded(String oldName, String downloadPath, String resUrl) throws DownloadTaskError {
        // A failed rename is reported as a pdfConvertError; when the rename succeeds, the PDF is
        // converted at once.
        if (!FileUtils2.renameFile(oldName, downloadPath)) {
            if (isStatsEnabled()) {
                KeynoteEvent.postMessageEventWithExtra(getResId(), resUrl, TStat.Code.RENAME_FILE_ERROR.getCode());
            }
            throw new DownloadTaskError(LiveAndroid.ErrorType.pdfConvertError, "renameFileFail:" + oldName);
        }
        if (isStatsEnabled()) {
            KeynoteEvent.postMessageEventWithExtra(getResId(), resUrl, TStat.Code.SUCCESS.getCode());
        }
        convertToImages(downloadPath);
    }

    protected void convertToImages(String downloadPath) throws DownloadTaskError {
        throwIfCancelled();
        converter = PdfConverterFactory.createImageConverter(downloadPath);
        if (!converter.convert()) {
            // A false result counts as cancellation when isStarted() is true at that moment, so no
            // onFailure follows; otherwise it is a conversion failure.
            if (isStarted()) {
                throw new DownloadTaskError(LiveAndroid.ErrorType.taskCancelled, "convertFile:" + downloadPath);
            } else {
                throw new DownloadTaskError(LiveAndroid.ErrorType.pdfConvertError, "convertFileFail:" + downloadPath);
            }
        }
    }

    protected void fallbackOrFail(LiveAndroid.ErrorType errorType, String errorMessage) throws DownloadTaskError{
        throwIfCancelled();
        // Each fallback calls downloadFromCdn with the next host, adding one call level per host.
        // The type and message of the last failure are what execute2 reports.
        if (!strategy.hasNextHost()) {
            throw new DownloadTaskError(errorType, errorMessage);
        } else {
            downloadFromCdn(strategy.advanceHost());
        }
    }

    private void notifyListener(final ListenerCall call) {
        // 返回主线程通知监听器
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 任务已取消则不再通知
                if (isStarted()) {
                    return;
                }
                // The listener is read at delivery time, so one cleared by onStart is skipped.
                if (getListener() != null) {
                    call.invoke(getListener());
                }
            }
        });
    }

    protected void notifyStart() {
        notifyListener(new ListenerCall() {
            @Override
            public void invoke(DownloadListener2 listener) {
                listener.onDownloadStart(getResType(), getResId(), isSilent());
            }
        });
    }

    protected void notifySuccess() {
        notifyListener(new ListenerCall() {
            @Override
            public void invoke(DownloadListener2 listener) {
                listener.onDownloadSuccess(getResType(), getResId(), isSilent());
            }
        });
    }

    protected void notifyResult(final Boolean isSuccess) {
        notifyListener(new ListenerCall() {
            @Override
            public void invoke(DownloadListener2 listener) {
                if (isSuccess) {
                    // On success the listener receives the target path recomputed from the
                    // resource id, not the stored downloadPath.
                    listener.onSuccess(getResType(), getResId(), resolveTargetPath(getResId()), isSilent());
                } else {
                    // 若已取消，不需要调用onFailure
                    if (error.getErrorType() != LiveAndroid.ErrorType.taskCancelled) {
                        listener.onFailure(getResType(), getResId(), resolveTargetPath(getResId()), error, isSilent());
                    }
                }
            }
        });
    }

    /**
     * Every step calls this first. When isStarted() returns true the run unwinds with
     * taskCancelled, which notifyResult does not report as a failure.
     */
    protected void throwIfCancelled() throws DownloadTaskError {
        if (isStarted()) {
            throw new DownloadTaskError(LiveAndroid.ErrorType.taskCancelled, "cancelled");
        }
    }

    /**
     * Calls the current listener directly instead of posting through notifyListener, so the
     * isStarted() check does not apply to progress.
     */
    private final ProgressListener progressListener = new ThrottledProgressListener(50 * 1024) {
        @Override
        public void report(long bytesRead, long contentLength, boolean done) {
            if (getListener() != null) {
                getListener().onProgress(bytesRead, contentLength, done, isSilent());
            }
        }
    };

    /**
     * Subclasses may override this; the value is passed along with every callback.
     */
    protected boolean isSilent() {
        return false;
    }
}
