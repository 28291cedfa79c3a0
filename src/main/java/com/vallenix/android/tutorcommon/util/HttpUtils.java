/*
 * Wraps the Apache HttpClient types used by the app's networking. Request bodies are set as JSON
 * text, either plain or gzip-compressed. Response bodies are read back as a stream, a string, a
 * JSONObject or a JSONArray. Reading goes from responseToJson or responseToJsonArray to
 * responseToString, then readString, which unzips through responseToStream when Content-Encoding
 * says gzip. Every read or parse failure surfaces as DecodeResponseException, which also carries
 * the raw body when parsing was the step that failed. One static BasicCookieStore is handed to
 * whoever builds the client, so cookies are shared across requests.
 */
package com.vallenix.android.tutorcommon.util;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.util.EntityUtils;
import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers around Apache HttpClient requests and responses: JSON bodies in and out, gzip, and the
 * cookie store that the app's HTTP client shares.
 */
public class HttpUtils {

    private static final String CHARSET = "UTF-8";

    /**
     * Static and never replaced, so every caller of getCookieStore gets the same store for the
     * life of the process.
     */
    private static final CookieStore cookieStore = new BasicCookieStore();

    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * The names of the cookies held now, joined with ",", for logs.
     */
    public static String getCookieNames() {
        StringBuilder sb = new StringBuilder();
        // Cookies named a, b and c give "a,b,c"; an empty store gives "".
        for (Cookie cookie : cookieStore.getCookies()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(cookie.getName());
        }
        return sb.toString();
    }

    public static void setEntity(HttpEntityEnclosingRequestBase request, String content) {
        // A null body becomes an empty one, so the request still carries the JSON Content-Type.
        StringEntity entity = new StringEntity(content == null ? "" : content, CHARSET);
        entity.setContentType("application/json; charset=utf-8");
        request.setEntity(entity);
    }

    /**
     * Sends the content gzip-compressed, with Content-Encoding: gzip.
     */
    public static void setGzipEntity(HttpEntityEnclosingRequestBase request, String content) {
        // The whole body is compressed in memory before the entity is made, so the entity's length
        // is known up front.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            try {
                gzip.write((content == null ? "" : content).getBytes(CHARSET));
            } finally {
                // Closing the gzip stream writes the gzip trailer. Without the close the bytes
                // would not form a complete gzip stream.
                gzip.close();
            }
        } catch (IOException e) {
            // writing to memory does not fail
            throw new IllegalStateException(e);
        }
        ByteArrayEntity entity = new ByteArrayEntity(bytes.toByteArray());
        entity.setContentType("application/json; charset=utf-8");
        entity.setContentEncoding("gzip");
        request.setEntity(entity);
    }

    /**
     * Compared case-insensitively, so "GZIP" also counts. A missing header or any other encoding
     * means the body is read as it is.
     */
    private static boolean isGzip(HttpEntity entity) {
        Header encoding = entity.getContentEncoding();
        return encoding != null && "gzip".equalsIgnoreCase(encoding.getValue());
    }

    /**
     * The body as a stream, unzipped when the server sent it gzip-encoded.
     */
    public static InputStream responseToStream(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            // No body at all gives null here, whereas readString turns the same case into an empty
            // string.
            return null;
        }
        InputStream in = entity.getContent();
        // The caller owns the returned stream and must close it.
        return isGzip(entity) ? new GZIPInputStream(in) : in;
    }

    /**
     * Same as responseToStream, with IOException turned into DecodeResponseException.
     */
    public static InputStream responseToStreamForImage(HttpResponse response) throws DecodeResponseException {
        try {
            return responseToStream(response);
        } catch (IOException e) {
            throw new DecodeResponseException(e);
        }
    }

    public static int getContentSize(HttpResponse response) {
        HttpEntity entity = response.getEntity();
        // getContentLength gives -1 when the server sent no length, and that -1 is returned as it
        // is.
        return entity == null ? 0 : (int) entity.getContentLength();
    }

    public static String responseToString(HttpResponse response) throws DecodeResponseException {
        try {
            return readString(response);
        } catch (IOException e) {
            throw new DecodeResponseException(e);
        }
    }

    /**
     * Uncompressed entities are decoded by EntityUtils. Gzip ones are unzipped and copied in 4 KB
     * chunks, and the text is decoded only after all bytes are in, so a multi-byte UTF-8 character
     * split across chunks stays whole.
     */
    private static String readString(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return "";
        }
        if (!isGzip(entity)) {
            return EntityUtils.toString(entity, CHARSET);
        }
        // entity is known to be non-null here, so responseToStream cannot return null.
        InputStream in = responseToStream(response);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(CHARSET);
        } finally {
            // Closing the gzip stream also closes the entity's content stream beneath it.
            in.close();
        }
    }

    public static JSONObject responseToJson(HttpResponse response) throws DecodeResponseException {
        String body = responseToString(response);
        try {
            // A missing body reads as an empty string, which JSONObject rejects, so that case also
            // ends in DecodeResponseException.
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new DecodeResponseException(body, e);
        }
    }

    /**
     * Same path as responseToJson, for a body whose top level is an array.
     */
    public static JSONArray responseToJsonArray(HttpResponse response) throws DecodeResponseException {
        String body = responseToString(response);
        try {
            return new JSONArray(body);
        } catch (JSONException e) {
            throw new DecodeResponseException(body, e);
        }
    }
}
