/*
 * Data holders for web-app log events: download failures, download and decompress status, load
 * URLs, error reasons, biz keys, lifecycle events and created-log content. WebAppLogHelper and
 * WebAppDownloadManager build them and turn them into JSON through GsonHelper.
 */
package com.vallenix.tutor.live.module.webapp.log;

import android.util.Log;

import com.vallenix.tutor.live.common.data.BaseData;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class WebAppLogData {
    /**
     * Its desc string is copied into errorType so the serialized record shows whether a failure
     * came from a bad response or from an exception.
     */
    private enum DownloadErrorType {
        RESPONSE("response"),
        EXCEPTION("exception");

        private String desc;

        DownloadErrorType(String desc) {
            this.desc = desc;
        }
    }

    /**
     * errorType is set by each subclass constructor from DownloadErrorType.
     */
    static class BaseDownloadError extends BaseData {
        String errorType;
    }

    public static class DownloadResponseUnsuccessful extends BaseDownloadError {
        private String url;
        private String target;
        private int code;
        private String body;
        private String errorBody;

        /**
         * Reads both the body and the error body fully with string(), so the response cannot be
         * read again afterwards. A read failure is thrown to the caller as IOException.
         */
        public DownloadResponseUnsuccessful(String url, String target, Response<ResponseBody> response)
                throws IOException {
            errorType = DownloadErrorType.RESPONSE.desc;

            this.url = url;
            this.target = target;
            code = response.code();
            body = response.body() != null ? response.body().string() : null;
            errorBody = response.errorBody() != null ? response.errorBody().string() : null;
        }
    }

    public static class DownloadException extends BaseDownloadError {
        private String url;
        private String target;
        private String exception;
        private String stacktrace;

        /**
         * A null exception gives an empty exception string, and Log.getStackTraceString returns an
         * empty string for null.
         */
        public DownloadException(String url, String target, Exception e) {
            errorType = DownloadErrorType.EXCEPTION.desc;

            this.url = url;
            this.target = target;
            this.exception = e != null ? e.toString() : "";
            this.stacktrace = Log.getStackTraceString(e);

        }
    }

    /**
     * getType supplies the prefix of WebAppLogHelper event names, such as "appDownloaded" or
     * "configDecompressed".
     */
    public enum DownloadType {
        APP("app"), CONFIG("config");

        String type;

        DownloadType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }

    /**
     * The config-zip counterpart of DownloadApp; existed records whether the file was already
     * present.
     */
    static class DownloadConfig extends BaseData {
        private String configUrl;
        private boolean existed;

        DownloadConfig(String configUrl, boolean existed) {
            this.configUrl = configUrl;
            this.existed = existed;
        }
    }

    static class DownloadApp extends BaseData {
        private String appUrl;
        private boolean existed;

        DownloadApp(String appUrl, boolean existed) {
            this.appUrl = appUrl;
            this.existed = existed;
        }
    }

    static class LoadUrl extends BaseData {
        private String url;

        LoadUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Payload of the "errReason" event sent by WebAppLogHelper.logErrorReason.
     */
    static class ErrorReason extends BaseData {
        private String errType;
        private String reason;

        ErrorReason(String errType, String reason) {
            this.errType = errType;
            this.reason = reason;
        }
    }

    public static class Biz extends BaseData {
        private String key;

        public Biz(String key) {
            this.key = key;
        }
    }


    public static class LifeCircle extends BaseData {
        private String eventName;

        public LifeCircle(String eventName) {
            this.eventName = eventName;
        }
    }

    public static class LogCreated extends BaseData {
        private String content;

        public LogCreated(String content) {
            this.content = content;
        }
    }
}
