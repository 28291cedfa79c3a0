/*
 * Sends a batch of frog entries to the frog server over HTTP with OkHttp. The constructor fixes
 * the target url once, possibly redirected to the ApiUrls host override; upload encodes the batch
 * by hand with CodedOutputStream, POSTs it and turns every failure into false, so FrogClient keeps
 * the batch.
 */
package com.zensazo.android.common.frog.client.store;

import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.google.protobuf.CodedOutputStream;
import com.zensazo.android.common.frog.client.data.FrogData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The frog server: entries are posted to its url as one protobuf PostData message
 * (header = 1 { sendTime = 1 }, entry = 2 repeated { keyValue = 1 repeated { key = 1, value = 2 } }).
 */
public class RemoteFrogStore {

    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");

    private final String serverUrl;
    /**
     * One client per store; a blocked call waits up to 15 seconds to connect and 15 more to read.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public RemoteFrogStore(String serverUrl) {
        this.serverUrl = withHostOverride(serverUrl);
    }

    /**
     * With the app's host override (ApiUrls.getHostOverride: tests and runs without the real
     * servers), the entries go to that host, at the frog url's path.
     */
    private static String withHostOverride(String serverUrl) {
        String host = ApiUrls.getHostOverride();
        HttpUrl url = serverUrl == null ? null : HttpUrl.parse(serverUrl);
        // No override or an unparseable url leaves the url as given.
        if (host == null || url == null) {
            return serverUrl;
        }
        // Only the path is kept and appended to the override as written; the query and fragment of
        // the frog url are dropped.
        return host + url.encodedPath();
    }

    /** True when the server took the entries. */
    public boolean upload(List<FrogData> entries) {
        // Without a url nothing is sent and the batch counts as failed.
        if (serverUrl == null || serverUrl.isEmpty()) {
            return false;
        }
        try {
            Request request = new Request.Builder()
                    .url(serverUrl)
                    .post(RequestBody.create(PROTOBUF, encode(entries)))
                    .build();
            // The response is closed after reading its status; any non-2xx status counts as a
            // failure.
            try (Response response = client.newCall(request).execute()) {
                return response.isSuccessful();
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Each nested message is first written to its own buffer, then embedded with writeByteArray as
     * a length-delimited field, which has the same wire form as an embedded message. Pairs keep
     * each entry's insertion order.
     */
    static byte[] encode(List<FrogData> entries) throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        CodedOutputStream headerOut = CodedOutputStream.newInstance(header);
        // The send time is taken when the batch is encoded, not when the entries were logged.
        headerOut.writeInt64(1, System.currentTimeMillis());
        headerOut.flush();

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(body);
        out.writeByteArray(1, header.toByteArray());
        for (FrogData data : entries) {
            ByteArrayOutputStream entry = new ByteArrayOutputStream();
            CodedOutputStream entryOut = CodedOutputStream.newInstance(entry);
            for (Map.Entry<String, String> kv : data.getValues().entrySet()) {
                ByteArrayOutputStream pair = new ByteArrayOutputStream();
                CodedOutputStream pairOut = CodedOutputStream.newInstance(pair);
                pairOut.writeString(1, kv.getKey());
                pairOut.writeString(2, kv.getValue());
                pairOut.flush();
                entryOut.writeByteArray(1, pair.toByteArray());
            }
            // Each CodedOutputStream buffers, so it is flushed before its target's bytes are read.
            entryOut.flush();
            out.writeByteArray(2, entry.toByteArray());
        }
        out.flush();
        return body.toByteArray();
    }
}
