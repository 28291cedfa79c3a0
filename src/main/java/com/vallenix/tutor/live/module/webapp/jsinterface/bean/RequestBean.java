/*
 * Runs one request described by this bean (url, method, optional body, flat header list, response
 * type) and reports the outcome to a ResponseCallback as a JSON string. handleRequest inspects the
 * url's protocol: file urls read a local file's bytes, anything else goes through a blocking
 * OkHttp call on the shared ApiClient. Successful HTTP responses become ResponseData; non-success
 * statuses, exceptions and malformed urls become FailureData, whose error text is also passed as
 * the callback's first argument. Headers travel in both directions as one list laid out name,
 * value, name, value.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.network.api.ApiClient;
import com.vallenix.tutor.live.storage.DiskHelper;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.StreamUtils;
import com.bramenia.android.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestBean extends LiveBaseBean {
    private static final String HTTP_METHOD_GET = "GET";
    private static final String RESPONSE_TYPE_TEXT = "text";
    private static final String RESPONSE_TYPE_ARRAY_BUFFER = "arraybuffer";
    private static final String PROTOCOL_FILE = "file";
    private static final String DEFAULT_CONTENT_TYPE = "application/json";

    private String url;
    private String method = HTTP_METHOD_GET;
    private DataWrapper data;
    private List<String> headers;
    private String responseType = RESPONSE_TYPE_TEXT;

    /**
     * Finds the last element equal to "contentType", in any slot of the list, and returns the
     * element after it; for ["contentType", "text/plain"] the index 0 becomes 1, which is below
     * size 2, so "text/plain" is returned. If the marker is the final element or absent, the JSON
     * default applies.
     */
    private String getContentType() {
        if (!CollectionUtils.isEmpty(headers)) {
            int index = headers.lastIndexOf("contentType");
            if (index != -1 && ++index < headers.size()) {
                return headers.get(index);
            }
        }
        return DEFAULT_CONTENT_TYPE;
    }

    public void handleRequest(ResponseCallback callback) {
        try {
            URL urlWrapper = new URL(url);
            // Any protocol starting with "file" takes the local path; only the url's path part is
            // used, so host and query are ignored.
            if (urlWrapper.getProtocol().startsWith(PROTOCOL_FILE)) {
                executeFileRequest(urlWrapper.getPath(), callback);
            } else {
                executeHttpRequest(callback);
            }

        } catch (MalformedURLException e) {
            TagLogger.logError("handleRequest", e);
            onFailure(null, e, callback);
        }
    }

    private void executeFileRequest(String path, ResponseCallback callback) {
        try {
            ResponseData responseData = ResponseData.createFromFile(path);
            if (callback != null && responseData != null) {
                callback.onResult(null, GsonHelper.toJson(responseData));
            }

        } catch (IOException e) {
            onFailure(null, e, callback);
        }
    }

    /**
     * The call blocks the calling thread until the response arrives or fails.
     */
    private void executeHttpRequest(ResponseCallback callback) {
        Headers.Builder headerBuilder = new Headers.Builder();

        // headers 按 name, value 成对排列
        if (!CollectionUtils.isEmpty(headers)) {
            for (int i = 0; i < headers.size(); i += 2) {
                headerBuilder.add(headers.get(i), headers.get(i + 1));
            }
        }

        RequestBody requestBody = null;

        // Non-empty text takes priority; otherwise the binary bytes are sent, both under the
        // content type chosen by getContentType. With no data the body stays null.
        if (data != null) {
            if (StringUtils.isNotEmpty(data.text)) {
                requestBody = RequestBody.create(MediaType.parse(getContentType()), data.text);
            } else {
                requestBody = RequestBody.create(MediaType.parse(getContentType()), data.binary);
            }
        }

        final Request request = new Request.Builder()
                .url(url)
                .headers(headerBuilder.build())
                .method(method, requestBody)
                .build();

        try {
            // Network and other exceptions raised here are reported with a null response, so the
            // error text comes from the exception's toString.
            Response response = ApiClient.getClient().newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                onSuccess(response, callback);
            } else {
                onFailure(response, null, callback);
            }
        } catch (Exception e) {
            onFailure(null, e, callback);
        }
    }

    private void onSuccess(Response response, ResponseCallback callback) {
        // Passing this lets ResponseData read responseType to decide whether the body is decoded
        // as text or bytes.
        ResponseData responseData = ResponseData.createFromResponse(response, this);
        if (callback != null) {
            callback.onResult(null, GsonHelper.toJson(responseData));
        }
    }

    private void onFailure(Response response, Exception e, ResponseCallback callback) {
        FailureData failureData = FailureData.createFromResponse(response, e);
        if (callback != null) {
            callback.onResult(failureData.error, GsonHelper.toJson(failureData));
        }
    }

    private static class DataWrapper extends BaseData {
        private String text;
        private byte[] binary;

        /**
         * A null argument leaves its field unset, so it is omitted from or null in the JSON; the
         * byte array is copied so later changes by the caller do not alter the wrapper.
         */
        static DataWrapper createFrom(String text, byte[] binary) {
            DataWrapper dataWrapper = new DataWrapper();
            if (text != null) {
                dataWrapper.text = text;
            }

            if (binary != null) {
                dataWrapper.binary = Arrays.copyOf(binary, binary.length);
            }

            return dataWrapper;
        }
    }

    private static class ResponseData extends BaseData {
        private int status;
        private List<String> headers;
        private DataWrapper data;

        /**
         * Headers are flattened in order, so "Content-Type: text/html" becomes ["Content-Type",
         * "text/html"], matching the request's list layout. A responseType other than text or
         * arraybuffer (case-insensitive) leaves data null; a null request, as on the failure path,
         * reads the body as text.
         */
        static ResponseData createFromResponse(Response response, RequestBean request) {
            ResponseData responseData = new ResponseData();
            responseData.status = response.code();

            int size = response.headers().size();
            responseData.headers = new ArrayList<>();
            Headers headers = response.headers();

            for (int i = 0; i < size; i++) {
                responseData.headers.add(headers.name(i));
                responseData.headers.add(headers.value(i));
            }

            try {
                responseData.data = null;

                if (request != null) {
                    if (RESPONSE_TYPE_TEXT.equalsIgnoreCase(request.responseType)) {
                        responseData.data = DataWrapper.createFrom(response.body().string(), null);
                    } else if (RESPONSE_TYPE_ARRAY_BUFFER.equalsIgnoreCase(request.responseType)) {
                        responseData.data = DataWrapper.createFrom(null, response.body().bytes());
                    }
                } else {
                    responseData.data = DataWrapper.createFrom(response.body().string(), null);
                }

            } catch (IOException e) {
                responseData.data = null;
            }

            return responseData;
        }

        /**
         * The file must exist and be accepted by DiskHelper.isWebAppFile, otherwise
         * FileNotFoundException is thrown and handled as a failure. The result carries only data:
         * status stays 0 and headers stay null.
         */
        static ResponseData createFromFile(String filePath) throws IOException {
            File file = new File(filePath);
            if (!file.exists() || !DiskHelper.isWebAppFile(file)) {
                throw new FileNotFoundException(filePath);
            }

            ResponseData responseData = new ResponseData();

            try (FileInputStream inputStream = new FileInputStream(file)) {
                responseData.data = DataWrapper.createFrom(null, StreamUtils.toByteArray(inputStream));
            }

            return responseData;
        }
    }

    private static class FailureData extends BaseData {
        private String error;
        private ResponseData response;

        static FailureData createFromResponse(Response response, Exception e) {
            FailureData failureData = new FailureData();

            if (response != null) {
                failureData.response = ResponseData.createFromResponse(response, null);
                failureData.error = response.toString();
            }

            // When both a response and an exception are given, the exception text replaces the
            // response description.
            if (e != null) {
                failureData.error = e.toString();
            }

            return failureData;
        }
    }

    /**
     * On success error is null and data holds the ResponseData JSON; on failure both are set, data
     * holding the FailureData JSON.
     */
    public interface ResponseCallback {
        void onResult(String error, String data);
    }
}
