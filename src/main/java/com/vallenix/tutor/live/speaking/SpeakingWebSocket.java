/*
 * Streams speaking audio to a scoring service over an OkHttp WebSocket and delivers decoded
 * results to a Callback2. All socket state changes on one dedicated HandlerThread: public methods
 * and the OkHttp listener post numbered messages to MessageHandler, which runs connect, close,
 * open handling, sends and notifications in order. The protocol object supplies the URL, builds
 * the init, data and stop messages, and decodes incoming bytes. Upstream messages sent while
 * disconnected trigger a connect and wait in a queue, which is drained after the init message once
 * the socket opens. Progress is also published as EventBus events.
 */
package com.vallenix.tutor.live.speaking;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.speaking.SpeakingTransport;
import com.vallenix.tutor.live.module.speaking.UpstreamMessage;
import com.vallenix.tutor.live.network.NetworkConfig;
import com.vallenix.tutor.live.speaking.connection.ResultEvent;
import com.vallenix.tutor.live.speaking.connection.ErrorEvent;
import com.vallenix.tutor.live.speaking.connection.FailureEvent;
import com.vallenix.tutor.live.speaking.connection.SpeakingEvent;
import com.vallenix.tutor.live.speaking.connection.StatusEvent;
import com.vallenix.tutor.live.speaking.connection.WebSocketFailure;
import com.bramenia.android.common.util.ArrayUtils;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

public class SpeakingWebSocket {
    private WebSocket webSocket;
    /**
     * Supplies the service path and card id, builds outgoing messages and decodes incoming bytes;
     * it is fixed at construction.
     */
    private final SpeakingTransport protocol;

    private Callback2 callback;
    private final static String TAG = "SpeakingWebSocket";
    /**
     * Set once a stop message is requested and never cleared, so sendEnd posts at most one stop
     * message per instance.
     */
    private boolean closeRequested;
    /**
     * Index given to each data packet. It starts at 0 and closeSocket resets it to 0, so a
     * reconnected stream numbers its packets from 0 again.
     */
    private int sequenceNumber;
    private HandlerThread handlerThread;
    private MessageHandler messageHandler;
    /**
     * Sends waiting for the socket to open. It is touched only on the handler thread and drained
     * in handleOpen.
     */
    private Queue<ActionCallback> pendingSends;

    // for logging
    private boolean firstPacketPending;
    private boolean firstUpstreamPending;
    private IDebugLog debugLog = FrogLog.createLog(TAG);
    /**
     * Last close code seen, from onClosing or closeSocket; onFailure checks it against
     * normalCloseCodes to label a failure as normal or not.
     */
    private int closeCode;

    // 连接状态标志
    private boolean connected;
    private boolean connecting;

    /**
     * Codes counted as a normal end: the standard WebSocket 1000 and 1005, plus the local codes
     * for a manual close, a close after the final downstream result and a server close. FAILURE
     * and SEND_MSG_EXCEPTION are not included.
     */
    public static final Set<Integer> normalCloseCodes;

    static {
        normalCloseCodes = new HashSet<>();
        normalCloseCodes.add(1000);
        normalCloseCodes.add(1005);
        normalCloseCodes.add(StatusCode.MANUAL_CLOSE.code);
        normalCloseCodes.add(StatusCode.ON_DOWN_STREAM_MESSAGE.code);
        normalCloseCodes.add(StatusCode.ON_CLOSE.code);
    }

    private class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes match the post methods: 0 connect, 1 close, 2 opened, 3 connection state, 4
            // upstream send, 5 downstream result, 6 error code. Handling them all on one looper
            // keeps connect, send and close from overlapping.
            switch (msg.what) {
                case 0:
                    connect();
                    break;
                case 1:
                    StatusCode statusCode = (StatusCode) msg.obj;
                    closeSocket(statusCode);
                    break;
                case 2:
                    if (msg.obj instanceof WebSocket) {
                        handleOpen((WebSocket) msg.obj);
                    }
                    break;
                case 3:
                    notifyConnection((WebSocketFailure) msg.obj);
                    break;
                case 4:
                    if (msg.obj instanceof UpstreamMessage) {
                        sendUpstream((UpstreamMessage) msg.obj);
                    }
                    break;
                case 5:
                    if (msg.obj instanceof DownstreamMessage) {
                        notifyDownstream((DownstreamMessage) msg.obj);
                    }
                    break;
                case 6:
                    notifyError(msg.arg1);
                    break;
            }
        }
    }

    /**
     * Local close reasons, with codes in the 4000–4999 range that the WebSocket standard leaves to
     * applications; the code and reason are passed to close and logged.
     */
    public enum StatusCode {
        FAILURE(4000, "web socket connect onFailure"),
        ON_CLOSE(4001, "web socket connect onClose"),
        SEND_MSG_EXCEPTION(4002, "send message throws IO exception"),
        ON_DOWN_STREAM_MESSAGE(4003, "downstream message received"),
        MANUAL_CLOSE(4004, "manual close");

        int code;
        String reason;

        StatusCode(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }
    }

    private void postConnect() {
        Message msg = messageHandler.obtainMessage();
        msg.what = 0;
        messageHandler.sendMessage(msg);
    }

    private void postClose(StatusCode statusCode) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 1;
        msg.obj = statusCode;
        messageHandler.sendMessage(msg);
    }

    private void postErrorCode(int errCode) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 6;
        msg.arg1 = errCode;
        messageHandler.sendMessage(msg);
    }

    private void postUpstreamMessage(UpstreamMessage upstream) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 4;
        msg.obj = upstream;
        messageHandler.sendMessage(msg);
    }

    private void postDownstreamMessage(DownstreamMessage downstream) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 5;
        msg.obj = downstream;
        messageHandler.sendMessage(msg);
    }

    private void postOpened(WebSocket webSocket) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 2;
        msg.obj = webSocket;
        messageHandler.sendMessage(msg);
    }

    private void postConnectionState(WebSocketFailure f) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 3;
        msg.obj = f;
        messageHandler.sendMessage(msg);
    }

    /**
     * The worker thread is started before anything is posted, because every post method needs
     * messageHandler. A connect is queued at once, so the socket opens without waiting for the
     * first send.
     */
    SpeakingWebSocket(SpeakingTransport impl, Callback2 cb) {

        protocol = impl;
        callback = cb;

        sequenceNumber = 0;
        firstUpstreamPending = true;
        firstPacketPending = true;
        startThread();
        connected = false;
        connecting = false;
        pendingSends = new LinkedList<>();
        postConnect();
    }

    private void startThread() {
        stopThread();
        handlerThread = new HandlerThread("SpeakingWebSocketThread");
        handlerThread.start();
        messageHandler = new MessageHandler(handlerThread.getLooper());
    }

    private void stopThread() {
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }

    /**
     * After this, no results or close notices reach the old callback, and the socket is closed
     * with MANUAL_CLOSE.
     */
    public void detachCallback() {
        callback = null;
        resetAndClose();
    }

    /**
     * Runs on the handler thread.
     */
    private void connect() {
        openSocket(null);
    }

    private void openSocket(ActionCallback callback) {
        if (callback != null) {
            pendingSends.add(callback);
        }

        // While a connect is in flight, a new request only adds its send to pendingSends, so one
        // socket serves all of them.
        if (connecting) {
            return;
        }

        postEvent(SpeakingEvent.ofType(1));
        connecting = true;

        // In OkHttp a zero timeout means no timeout, so connect, read and write never time out on
        // their own. Cookies come from the network provider's shared store and are all accepted.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(
                0L, TimeUnit.SECONDS).readTimeout(0L, TimeUnit.SECONDS)
                .writeTimeout(0L, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(
                        new CookieManager(
                                NetworkConfig.getProvider().getCookieStore(),
                                CookiePolicy.ACCEPT_ALL)));
        SSLSocketFactory socketFactory = NetworkConfig.getProvider().getSslSocketFactory();
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory);
        }
        OkHttpClient okHttpClient = builder.build();
        String serviceUrl = protocol.getServicePath();
        Request request =
                new Request.Builder().url(serviceUrl).header("Connection", "Upgrade")
                        .header("Origin", serviceUrl)
                        .build();

        // These listener methods run on OkHttp's threads. Apart from the direct onClosed call in
        // onFailure, they hand their work to the handler thread by posting messages.
        okHttpClient.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Log.i(TAG, "[onOpen]");
                postOpened(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.i(TAG, "[onFailure] exception = " + t.getMessage());
                if (SpeakingWebSocket.this.callback != null) {
                    SpeakingWebSocket.this.callback.onClosed();
                }

                // beforeConnected is true when the socket never opened, so a failed connect and a
                // dropped connection are reported differently.
                boolean beforeConnected = !connected;
                boolean normal = normalCloseCodes.contains(closeCode);
                postConnectionState(new WebSocketFailure(beforeConnected, normal, response));
                postEvent(FailureEvent.ofFailure(t, response, closeCode));
                postClose(StatusCode.FAILURE);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                Log.i(TAG, "[onMessage] bytes = " + bytes.size());
                // Frames the protocol cannot decode (a null result) are ignored.
                DownstreamMessage downstreamMessage = protocol.decode(bytes.toByteArray());
                if (downstreamMessage != null) {
                    postDownstreamMessage(downstreamMessage);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.i(TAG, "[onClosed] code = " + code + " reason = " + reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Log.i(TAG, "[onClosing] code = " + code + " reason = " + reason);
                // Stored before the close is posted, so a later onFailure sees the server's code
                // when it judges whether the end was normal.
                closeCode = code;
                postEvent(ErrorEvent.ofError(code, reason));
                // An error code is forwarded only for a socket that had opened; a close during
                // connecting only leads to the ON_CLOSE cleanup.
                if (connected) {
                    postErrorCode(code);
                }
                postClose(StatusCode.ON_CLOSE);
            }
        });

        debugLog.warn("start", "cardId", getCardId());
    }

    private long getCardId() {
        return protocol.getCardId();
    }

    /**
     * connected is set before sendStartMessages, so the init message is sent directly instead of
     * being queued again. The init message goes out before the queued sends, so data queued while
     * connecting reaches the server after it; onConnected fires last.
     */
    private void handleOpen(WebSocket webSocket) {
        postEvent(SpeakingEvent.ofType(4));
        connecting = false;
        connected = true;
        this.webSocket = webSocket;
        sendStartMessages();

        while (!pendingSends.isEmpty()) {
            pendingSends.poll().run();
        }

        if (callback != null) {
            callback.onConnected();
        }
    }

    private void sendStartMessages() {
        sendUpstream(protocol.buildInitMessage());
        postEvent(SpeakingEvent.ofType(0));
    }

    /**
     * ByteString.copyFrom copies the bytes, so the caller may reuse its array. The sequence number
     * is taken on the calling thread before the send is posted.
     */
    void sendPacket(final byte[] data) {
        logFirstPacket();
        final com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFrom(data);
        UpstreamMessage upstream = protocol.buildDataMessage(bytes, sequenceNumber++);
        postUpstreamMessage(upstream);
    }

    /**
     * With expectConnected true, nothing is sent unless the socket is open. With false, the stop
     * message is posted and may open a connection so that it can be delivered.
     */
    void sendEnd(boolean expectConnected) {
        if (expectConnected && !connected) {
            return;
        }

        if (closeRequested) {
            return;
        }

        closeRequested = true;
        postEvent(SpeakingEvent.ofType(2));
        postUpstreamMessage(protocol.buildStopMessage());
    }

    /**
     * Unlike sendStartMessages, this posts the init message to the handler thread instead of
     * sending it directly.
     */
    void sendStart() {
        postUpstreamMessage(protocol.buildInitMessage());
        postEvent(SpeakingEvent.ofType(0));
    }

    void resetAndClose() {
        connecting = false;
        connected = false;
        postClose(StatusCode.MANUAL_CLOSE);
        // quitSafely still handles messages that are already due, so the MANUAL_CLOSE posted just
        // above runs before the thread ends; anything posted afterwards is not handled.
        stopThread();
    }

    /**
     * Called after the final result. It posts a stop if none was sent and the socket is open, then
     * posts a close with ON_DOWN_STREAM_MESSAGE, which counts as normal. Both go through the same
     * looper, so the stop is sent before the socket closes.
     */
    void onDownstreamEnd() {
        if (!closeRequested) {
            sendEnd(true);
        }
        // self disconnect
        postClose(StatusCode.ON_DOWN_STREAM_MESSAGE);
    }

    private void sendUpstream(final UpstreamMessage upstreamMessage) {
        final byte[] data = upstreamMessage.getData();
        // Empty payloads are dropped without opening a socket.
        if (ArrayUtils.isEmpty(data)) {
            return;
        }

        Log.i(TAG, "[sendUpstreamMessage] type = " + upstreamMessage.getType() +
                " data length = " + upstreamMessage.getData().length);
        ActionCallback sendMessage = new ActionCallback() {
            @Override
            public void run() {
                logFirstUpstream(upstreamMessage);
                // A false return means OkHttp did not queue the frame, and the socket is then
                // closed with SEND_MSG_EXCEPTION; with no socket the send is skipped.
                if (webSocket != null && !webSocket.send(ByteString.of(data))) {
                    closeSocket(StatusCode.SEND_MSG_EXCEPTION);
                }
            }
        };
        if (connected) {
            sendMessage.run();
        } else {
            openSocket(sendMessage);
        }
    }

    private void notifyDownstream(DownstreamMessage d) {
        postEvent(ResultEvent.ofResult(d));
        if (callback != null) {
            callback.onDownstreamMessage(d);
        }
    }

    private void notifyConnection(WebSocketFailure f) {
        if (callback != null) {
            callback.onConnectionState(f);
        }
    }

    private void notifyError(int errCode) {
        if (callback != null) {
            callback.onErrorCode(errCode);
        }
    }

    private void closeSocket(StatusCode code) {
        Log.i(TAG, "[close] code = " + code.code + " reason = " + code.reason);
        postEvent(StatusEvent.ofStatus(code));
        closeCode = code.code;
        sequenceNumber = 0;

        try {
            // close returns false when the socket is already closing or closed, and cancel then
            // drops it at once. webSocket is cleared in every case and connected is reset, so the
            // next upstream send opens a new socket.
            if (webSocket != null && !webSocket.close(code.code, code.reason)) {
                webSocket.cancel();
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            debugLog.warn("close", "closeException", e, "stackTrace",
                    Log.getStackTraceString(e), "cardId", getCardId());
            webSocket.cancel();
        } finally {
            webSocket = null;
        }
        connecting = false;
        connected = false;
        if (callback != null) {
            callback.onClosed();
        }
    }

    public interface Callback2 {
        void onConnected();

        void onDownstreamMessage(DownstreamMessage downstreamMessage);

        void onConnectionState(WebSocketFailure f);

        void onErrorCode(int normalErrCodes);

        void onClosed();
    }

    /**
     * Logs only the first data message actually sent; non-data messages such as init leave the
     * flag set.
     */
    private void logFirstUpstream(UpstreamMessage message) {
        if (!firstUpstreamPending) {
            return;
        }
        if (message.isData()) {
            debugLog
                    .putField("cardId", getCardId())
                    .putField("isConnected", connected)
                    .putField("index", message.getPacketIndex())
                    .putField("dataSize", message.getData().length)
                    .warn("sendFirstUpstreamMessage");
            firstUpstreamPending = false;
        }
    }

    private void logFirstPacket() {
        if (!firstPacketPending) {
            return;
        }
        debugLog.putField("cardId", getCardId()).warn("sendFirstPacket");
        firstPacketPending = false;
    }

    private static void postEvent(SpeakingEvent event) {
        EventBus.getDefault().post(event);
    }
}
