/*
 * Wraps one OkHttp WebSocket per URL with a CLOSED, CONNECTING and CONNECTED state machine and
 * automatic reconnection. connect() opens a socket whose OkHttp listener forwards each event into
 * the protected on* methods. Those methods update state, hand parsed messages to the Callback2
 * listener and, on close, schedule the next connect() on a main-looper Handler. Subclasses supply
 * parseText and parseBinary, and may override getUrl, getTimeout and isReconnectAllowed. Close
 * code 4002 ends reconnection and drops the registry entry, 4004 closes without scheduling a
 * reconnect, and other codes reconnect after a growing delay.
 */
package com.zensazo.android.common.network.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.app.env.NetworkChecker;
import com.zensazo.android.common.network.api.HttpClientFactory;

import java.net.SocketException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.annotations.EverythingIsNonNull;

import okio.ByteString;

@EverythingIsNonNull
public abstract class WebSocketContext {

    public interface Callback2 {

        void onReconnectAttempt(int attempt);

        void onOpen(WebSocket webSocket, Response response);

        void onMessage(Object msg);

        void onClosed(int code, String reason);

        void onFailure(Throwable t, Response response);
    }

    public enum ReconnectStrategy {
        CONSTANT,
        FIBONACCI
    }

    public enum State {
        CLOSED,
        CONNECTING,
        CONNECTED
    }

    protected String url;
    protected Callback2 listener;
    /**
     * Set by the constructor and by each connect() that gets past its early returns, and cleared
     * by a 4002 disconnect; the reconnect runnable re-checks it before connecting.
     */
    protected boolean shouldReconnect;
    protected Handler handler;
    /**
     * Counts reconnects since the last open: onOpen resets it to 0, and scheduleReconnect
     * increments it before computing the delay.
     */
    protected int reconnectAttempts;
    protected Runnable reconnectRunnable;
    protected ReconnectStrategy reconnectStrategy;

    /**
     * Milliseconds before the next reconnect, capped at 60000; once it reaches the cap, it is not
     * recomputed until resetReconnect runs.
     */
    private long reconnectDelay;
    /**
     * Only decides whether getTimeout() or 0 is passed to HttpClientFactory when a client is
     * built.
     */
    private boolean pingEnabled;
    protected State state = State.CLOSED;
    protected WebSocket webSocket;
    protected OkHttpClient client;

    public WebSocketContext(String url, boolean pingEnabled) {
        this(url, pingEnabled, true);
    }

    /**
     * isSingle registers this context in the WebSocketRegistry under its URL, so connectivity and
     * foreground/background broadcasts connect and disconnect it; the registry keeps the first
     * context for a URL and ignores later ones.
     */
    public WebSocketContext(String url, boolean pingEnabled, boolean isSingle) {
        this.url = url;
        this.handler = new Handler(Looper.getMainLooper());
        this.shouldReconnect = true;
        this.reconnectStrategy = ReconnectStrategy.FIBONACCI;
        resetReconnect();
        this.pingEnabled = pingEnabled;
        if (isSingle) {
            WebSocketRegistry.getInstance().register(url, this);
        }
    }

    private void resetReconnect() {
        this.reconnectAttempts = 0;
        this.reconnectDelay = 0;
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public void connect() {
        Logger2.debug(this, "[connect]");
        // Without a network the state stays CLOSED; a registered context is connected again by the
        // registry when a connectivity broadcast finds a network.
        if (!NetworkChecker.isNetworkAvailable()) {
            Logger2.debug(this, "[connect] no network, connect return");
            return;
        }

        if (isConnecting() || isConnected()) {
            Logger2.debug(this, "[connect] connecting or connected");
            return;
        }

        cancelSocket();
        long timeout = pingEnabled ? getTimeout() : 0;
        client = HttpClientFactory.create(timeout);
        Request request = buildRequest();

        // OkHttp delivers these callbacks on its own threads rather than the main thread, and each
        // one only forwards to the matching overridable method.
        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                WebSocketContext.this.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                WebSocketContext.this.onTextMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                WebSocketContext.this.onBinaryMessage(bytes.toByteArray());
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                WebSocketContext.this.onFailure(t, response);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                WebSocketContext.this.onClosing(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                WebSocketContext.this.onClosed(code, reason);
            }
        });

        // State becomes CONNECTING right after the socket is requested, so a second connect()
        // before onOpen or a close returns early.
        setState(State.CONNECTING);
        shouldReconnect = true;
        if (listener != null) {
            // Reports 0 on a first connect, and the running attempt count when a scheduled
            // reconnect triggers it.
            listener.onReconnectAttempt(reconnectAttempts);
        }
    }

    private void cancelSocket() {
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
    }

    /**
     * The request URL comes from getUrl(), which subclasses may change, while the Origin header
     * always uses the raw url field.
     */
    private Request buildRequest() {
        return new Request.Builder()
                .url(getUrl())
                .header("Connection", "Upgrade")
                .addHeader("Origin", url)
                .build();
    }

    protected String getUrl() {
        return url;
    }

    public void close5() {
        disconnect(4002, "close");
    }

    /**
     * Synchronized on the same monitor as the reconnect runnable, so a 4002 close and a pending
     * reconnect's connect() do not interleave.
     */
    public synchronized void disconnect(int code, String reason) {
        Logger2.debug(this, "close(), code = " + code + ", reason = " + reason);
        if (code == 4002) {
            shouldReconnect = false;
            WebSocketRegistry.getInstance().unregister(url);
        }

        // Only an open or opening context is cancelled and reported closed; onClosed then
        // schedules a reconnect unless the code is 4002 or 4004.
        if (isConnected() || isConnecting()) {
            cancelSocket();
            onClosed(code, reason);
        }
    }

    /**
     * Does nothing until onOpen has stored the socket; a false return from OkHttp's send
     * disconnects with 4001, which closes the context and schedules a reconnect.
     */
    public void send(byte[] msg) {
        Logger2.debug(this, "[sendMessage] data");
        if (webSocket != null
                && !webSocket.send(ByteString.of(msg))) {
            disconnect(4001, "send message exception");
        }
    }

    private void setState(State newState) {
        Logger2.debug(this, "[setCurrentState] state = " + newState.toString());
        this.state = newState;
    }

    protected void onOpen(WebSocket webSocket, Response response) {
        Logger2.debug(this, "[onOpen]");
        this.webSocket = webSocket;
        setState(State.CONNECTED);
        resetReconnect();
        if (listener != null) {
            listener.onOpen(webSocket, response);
        }
    }

    protected void onFailure(Throwable t, Response response) {
        Logger2.debug(this, "[onFailure] Exception = " + t.toString());
        // Only socket errors close the context and schedule a reconnect here; other failures reach
        // the listener with the state left as it was.
        if (t instanceof SocketException) {
            disconnect(4005, "close failure");
        }

        if (listener != null) {
            listener.onFailure(t, response);
        }
    }

    protected void onBinaryMessage(byte[] bytes) {
        Logger2.debug(this, "[onMessage]");
        Object msg = parseBinary(bytes);
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    protected void onTextMessage(String text) {
        Logger2.debug(this, "[onMessage] " + text);
        Object msg = parseText(text);
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    protected void onClosing(int code, String reason) {
        Logger2.debug(this, "[onclosing] code = " + code + ", reason = "
                + reason);
        // Answers the peer's close by cancelling locally through disconnect, which reports
        // onClosed only while the state is CONNECTED or CONNECTING.
        disconnect(code, reason);
    }

    protected void onClosed(int code, String reason) {
        Logger2.debug(this, "[onClosed] code = " + code + ", reason = "
                + reason);
        setState(State.CLOSED);
        if (listener != null) {
            listener.onClosed(code, reason);
        }

        scheduleReconnect(code);
    }

    protected void scheduleReconnect(int code) {
        // no automatic reconnect after a close caused by the app going to background
        if (!isReconnectAllowed() || code == 4004) {
            return;
        }

        reconnectAttempts++;
        // With FIBONACCI, attempts 1 to 5 wait 1, 1, 2, 3 and 5 seconds, and attempt 10 waits 55
        // s. Attempt 11 gives 89 s, which is capped to 60 s, and the delay then stays at 60 s
        // because it is no longer below the cap.
        if (reconnectDelay < 60 * 1000) {
            if (reconnectStrategy == ReconnectStrategy.FIBONACCI) {
                reconnectDelay = Fibonacci.compute(reconnectAttempts) * 1000L;
            } else {
                reconnectDelay = 1 * 1000;
            }
        }

        reconnectDelay = Math.min(reconnectDelay, 60 * 1000);
        // Removing the single shared runnable first keeps at most one reconnect pending, however
        // many closes arrive.
        handler.removeCallbacks(getReconnectRunnable());
        handler.postDelayed(getReconnectRunnable(), reconnectDelay);
    }

    protected Runnable getReconnectRunnable() {
        if (reconnectRunnable == null) {
            reconnectRunnable = new Runnable() {
                @Override
                public void run() {
                    // Re-checks shouldReconnect under the same lock as disconnect, since a 4002
                    // close may arrive after the runnable was posted.
                    synchronized (WebSocketContext.this) {
                        if (shouldReconnect) {
                            connect();
                        }
                    }
                }
            };
        }
        return reconnectRunnable;
    }

    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    public boolean isConnecting() {
        return state == State.CONNECTING;
    }

    public boolean isClosed() {
        return state == State.CLOSED;
    }

    protected boolean isReconnectAllowed() {
        return shouldReconnect;
    }

    protected abstract Object parseText(String text);

    protected abstract Object parseBinary(byte[] bytes);

    /**
     * Used only when pingEnabled is true; the 60000 ms value is passed to
     * HttpClientFactory.create.
     */
    protected long getTimeout() {
        return 60 * 1000;
    }
}
