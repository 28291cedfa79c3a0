/*
 * Carries out HTTP requests for native code and reports each outcome back through JNI. execute
 * parses a JSON request description, then doGet or doPost turns it into an OkHttp request and
 * enqueues it on the client the generator returns for clientType. The callbacks run later on
 * OkHttp's threads. They build a JSON HttpResponse from the status, headers and body and pass it,
 * with the unchanged nativeCallbackHandle, to nativeOnSuccess. Transport or body-read errors go to
 * nativeOnFailed as the exception's string. The handle is what lets native code match each reply
 * to its request.
 */
package com.vallenix.engine.client.executor;

import com.vallenix.engine.client.http.HttpHeader;
import com.vallenix.engine.client.http.HttpRequest;
import com.vallenix.engine.client.http.HttpResponse;
import com.vallenix.engine.common.live.network.NetworkRequestGenerator;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpExecutor {

    private NetworkRequestGenerator networkRequestGenerator;

    public HttpExecutor(NetworkRequestGenerator networkRequestGenerator) {
        this.networkRequestGenerator = networkRequestGenerator;
    }

    /**
     * The lock covers only parsing and enqueueing; responses arrive after execute returns, so
     * requests may complete in any order. A method that is neither GET nor POST matches no case,
     * so nothing is sent and neither native callback fires.
     */
    public synchronized void execute(String httpRequestJson, long nativeCallbackHandle, int clientType) {
        HttpRequest httpRequest = HttpRequest.fromJson(httpRequestJson);
        switch (httpRequest.getHttpMethod()) {
            case GET: {
                doGet(httpRequest, nativeCallbackHandle, clientType);
                break;
            }
            case POST: {
                doPost(httpRequest, nativeCallbackHandle, clientType);
                break;
            }
        }
    }

    private void doGet(HttpRequest httpRequest, final long nativeCallbackHandle, int clientType) {
        Headers.Builder headersBuilder = new Headers.Builder();
        // Headers are added rather than set, so repeated names in the request description all
        // reach the wire in their listed order.
        for (HttpHeader header : httpRequest.getHeaders()) {
            headersBuilder.add(header.getName(), header.getValue());
        }

        Request request = new Request.Builder()
                .url(httpRequest.getUrl())
                .headers(headersBuilder.build())
                .get()
                .build();

        networkRequestGenerator.getClient(clientType).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the native call throws UnsatisfiedLinkError, the stack trace is printed and
                // the same call is made once more; an error on that second attempt propagates out
                // of the callback.
                try {
                    nativeOnFailed(nativeCallbackHandle, e.toString());
                } catch (UnsatisfiedLinkError ue) {
                    ue.printStackTrace();
                    nativeOnFailed(nativeCallbackHandle, e.toString());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Headers are copied by index, so duplicate header names in the response stay
                // separate entries in their received order.
                HttpHeader[] headerList = new HttpHeader[response.headers().size()];
                Headers headers = response.headers();
                for (int i = 0; i < headerList.length; i++) {
                    headerList[i] = new HttpHeader(headers.name(i), headers.value(i));
                }
                HttpResponse httpResponse = new HttpResponse();
                String body;
                try {
                    // Reading the body consumes it; a read error is routed to onFailure so native
                    // code gets a failure instead of a partial success.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                httpResponse.setBody(body);
                httpResponse.setHeaders(Arrays.asList(headerList));
                // Any status, including 4xx or 5xx, is reported through nativeOnSuccess; only
                // transport and body-read errors count as failures.
                httpResponse.setStatusCode(response.code());
                try {
                    nativeOnSuccess(nativeCallbackHandle, httpResponse.toJson());
                } catch (UnsatisfiedLinkError ue) {
                    ue.printStackTrace();
                    nativeOnSuccess(nativeCallbackHandle, httpResponse.toJson());
                }
            }
        });
    }

    /**
     * Mirrors doGet except for the POST body; the response handling is identical.
     */
    private void doPost(HttpRequest httpRequest, final long nativeCallbackHandle, int clientType) {
        Headers.Builder headersBuilder = new Headers.Builder();
        for (HttpHeader header : httpRequest.getHeaders()) {
            headersBuilder.add(header.getName(), header.getValue());
        }

        Request request = new Request.Builder()
                .url(httpRequest.getUrl())
                .headers(headersBuilder.build())
                .post(RequestBody.create(null, httpRequest.getBody()))
                .build();

        networkRequestGenerator.getClient(clientType).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    nativeOnFailed(nativeCallbackHandle, e.toString());
                } catch (UnsatisfiedLinkError ue) {
                    ue.printStackTrace();
                    nativeOnFailed(nativeCallbackHandle, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HttpHeader[] headerList = new HttpHeader[response.headers().size()];
                Headers headers = response.headers();
                for (int i = 0; i < headerList.length; i++) {
                    headerList[i] = new HttpHeader(headers.name(i), headers.value(i));
                }
                HttpResponse httpResponse = new HttpResponse();
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                httpResponse.setBody(body);
                httpResponse.setHeaders(Arrays.asList(headerList));
                httpResponse.setStatusCode(response.code());
                try {
                    nativeOnSuccess(nativeCallbackHandle, httpResponse.toJson());
                } catch (UnsatisfiedLinkError ue) {
                    ue.printStackTrace();
                    nativeOnSuccess(nativeCallbackHandle, httpResponse.toJson());
                }
            }
        });
    }

    /**
     * Implemented in native code; each receives the handle that came in with execute.
     */
    private native void nativeOnFailed(long nativeCallbackHandle, String errorMessage);
    private native void nativeOnSuccess(long nativeCallbackHandle, String httpResponseJson);

}
