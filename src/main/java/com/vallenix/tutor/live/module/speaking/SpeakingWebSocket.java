/*
 * Runs one speaking session over an OkHttp WebSocket, with every state change serialized onto a
 * private HandlerThread. OkHttp callbacks and the package entry points only post numbered messages
 * to SocketHandler, which opens the socket, sends upstream messages, delivers parsed downstream
 * messages and closes. Upstream messages sent before the socket opens are queued as PendingTasks
 * and run after the session's start message once onOpen fires. The first downstream message ends
 * the session: the end message is queued, then the socket is closed with ON_DOWN_STREAM_MESSAGE
 * and the looper thread quits. Progress is broadcast as EventBus events and reported to the
 * Listener.
 */
package com.vallenix.tutor.live.module.speaking;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

import com.vallenix.tutor.live.common.interfaces.callback.PendingTask;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.module.speaking.event.CloseEvent;
import com.vallenix.tutor.live.module.speaking.event.ClosingEvent;
import com.vallenix.tutor.live.module.speaking.event.FailureEvent;
import com.vallenix.tutor.live.module.speaking.event.MessageEvent;
import com.vallenix.tutor.live.module.speaking.event.StateEvent;
import com.vallenix.tutor.live.network.NetworkManager;

public final class SpeakingWebSocket
{
    /**
     * 连接失败时，若最近的关闭码在此集合中则不触发重试
     */
    public static final Set<Integer> normalCloseCodes = new HashSet<>();
    FrogLogger logger = FrogLoggerFactory.getLogger("SpeakingWebSocket");

    /**
     * 1000 and 1005 are the standard WebSocket normal-closure and no-status codes, and the three
     * StatusCode values added here are closes this class starts itself. FAILURE (4000) and
     * SEND_MSG_EXCEPTION (4002) are left out, so a connect failure after them can still trigger a
     * retry. closeCode starts at 0, which is also absent, so a first connect that fails is
     * retried.
     */
    static
    {
        normalCloseCodes.add(1000);
        normalCloseCodes.add(1005);
        normalCloseCodes.add(StatusCode.MANUAL_CLOSE.code);
        normalCloseCodes.add(StatusCode.ON_DOWN_STREAM_MESSAGE.code);
        normalCloseCodes.add(StatusCode.ON_CLOSE.code);
    }

    /**
     * onRetry and onMessage2 run on the handler thread. onDisconnect is also called directly on
     * the OkHttp thread from onFailure, so one failure can reach it twice: once there and once
     * from close(StatusCode). onRetry is only a request, because this class opens no new socket in
     * response to it.
     */
    public interface Listener
    {
        void onRetry();

        void onMessage2(DownstreamMessage downstreamMessage);

        void onDisconnect();
    }

    /**
     * Close codes and reasons passed to WebSocket.close, in the 4000–4999 range that the WebSocket
     * standard leaves to applications. The chosen code is also stored in closeCode, where
     * normalCloseCodes decides whether a later failure is retried.
     */
    public enum StatusCode
    {
        FAILURE(4000, "web socket connect onFailure"),
        ON_CLOSE(4001, "web socket connect onClose"),
        SEND_MSG_EXCEPTION(4002, "send message throws IO exception"),
        ON_DOWN_STREAM_MESSAGE(4003, "downstream message received"),
        MANUAL_CLOSE(4004, "manual close");

        int code;
        String reason;

        StatusCode(int code, String reason)
        {
            this.code = code;
            this.reason = reason;
        }

    }


    final SpeakingRequest session;
    private final Listener listener;
    private SocketHandler handler;
    private HandlerThread handlerThread;
    private WebSocket webSocket;

    /**
     * Set by the first close(boolean) call that gets past the force check. After that no second
     * end message is queued, and close(StatusCode) quits the looper thread.
     */
    private boolean stopped;
    // opened
    private boolean connected;
    /**
     * True from connect() until onOpen or close(StatusCode). While it is set, further connect
     * calls only queue their task and do not open a second socket.
     */
    private boolean connecting;
    boolean running;
    //记录重试次数
    int retryCount;
    /**
     * Sends waiting for the socket to open, run in FIFO order by onOpen. The queue is created on
     * the handler thread by message 0, so nothing may use it before that message runs.
     */
    private Queue<PendingTask> pendingTasks;
    /**
     * Last close code seen, from onClosing or close(StatusCode); it is 0 until the first close.
     */
    private int closeCode;
    // 用于判断是否是第一次发送上行消息
    private boolean firstUpstreamPending;

    /**
     * Starts the looper thread and posts message 0, so the first connect runs on that thread
     * rather than the caller's. All later work for this instance is serialized there.
     */
    SpeakingWebSocket(@NonNull SpeakingRequest speakingRequest, @NonNull Listener listener)
    {
        this.session = speakingRequest;
        this.listener = listener;
        retryCount = 0;
        firstUpstreamPending = true;

        running = true;

        if (handlerThread != null)
        {
            handlerThread.quit();
            handlerThread = null;
        }
        handlerThread = new HandlerThread("SpeakingWebSocketThread");
        handlerThread.start();
        handler = new SocketHandler(handlerThread.getLooper());
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);
    }


    /**
     * Posts the close instead of closing directly, so callers on OkHttp threads never touch the
     * socket fields. close(StatusCode) then runs on the handler thread in posting order.
     */
    final void sendStatus(StatusCode statusCode)
    {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = statusCode;
        handler.sendMessage(message);
    }

    /**
     * If the socket is not open yet when this message is handled, sendUpstreamMessage turns it
     * into a pending task and starts connecting.
     */
    final void enqueueUpstream(UpstreamMessage upstreamMessage)
    {
        Message message = handler.obtainMessage();
        message.what = 4;
        message.obj = upstreamMessage;
        handler.sendMessage(message);
    }

    private final class SocketHandler extends Handler
    {
        SocketHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Every branch runs on the single looper thread, and messages are handled strictly in
            // posting order. This is what keeps connected, connecting, webSocket and pendingTasks
            // consistent without locks.
            switch (msg.what)
            {
                case 0: // rebuild ws connect
                    connected = false;
                    connecting = false;
                    // A fresh queue here drops any tasks left from an earlier connection attempt.
                    pendingTasks = new LinkedList<>();
                    SpeakingWebSocket.this.connect(null);
                    break;
                case 1: // close
                    // sync block by handler's message
                    SpeakingWebSocket.this.close((StatusCode) msg.obj);
                    break;
                case 2: // open
                    if (msg.obj instanceof WebSocket) { SpeakingWebSocket.this.onOpen((WebSocket) msg.obj); }
                    break;
                case 3: // retry
                    if (listener != null) { listener.onRetry(); }
                    break;
                case 4: // send upstream
                    if (msg.obj instanceof UpstreamMessage) { SpeakingWebSocket.this.sendUpstreamMessage((UpstreamMessage) msg.obj); }
                    break;
                case 5: // messaged
                {
                    if (msg.obj instanceof DownstreamMessage)
                    {
                        SpeakingWebSocket.this.onMessage((DownstreamMessage) msg.obj);
                    }
                    break;
                }
            }
        }
    }


    /**
     * The task is added before the connecting check, so a caller arriving during a connect attempt
     * still has its send run by onOpen. A call that is not already connecting posts StateEvent 1,
     * builds a new OkHttpClient that shares the NetworkManager cookie store, and opens the socket.
     * It also logs a start event each time.
     */
    private void connect(PendingTask pendingTask)
    {
        if (pendingTask != null) { this.pendingTasks.add(pendingTask); }

        if (connecting) { return; }

        // nofity state changed
        StateEvent stateEvent;
        stateEvent = StateEvent.create(1);
        EventBus.getDefault().post(stateEvent);

        connecting = true;
        OkHttpClient httpClient = new OkHttpClient.Builder()
                // a zero value disables the timeouts
                .connectTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                // add cookie
                .cookieJar(new JavaNetCookieJar(new CookieManager(NetworkManager.getInstance().getCookieStore(), CookiePolicy.ACCEPT_ALL)))
                .build();
        final String url = session.getUrl();

        Request request = new Request
                .Builder()
                .url(url)
                .addHeader("Connection", "Upgrade")
                .addHeader("Origin", url)
                .build();

        // Each callback forwards to the handler instead of acting. The exceptions are the parse in
        // onMessage and, in onFailure, the onDisconnect call and the retry check, which run on the
        // OkHttp thread.
        httpClient.newWebSocket(request, new WebSocketListener()
        {
            @Override
            public void onOpen(final WebSocket webSocket, Response response)
            {
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = webSocket;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable throwable, Response response)
            {
                new StringBuilder()
                        .append("[onFailure] exception = ").append(throwable.getMessage())
                ;

                if (listener != null) { listener.onDisconnect(); }
                // Retries only when the socket never opened and the last recorded close is not in
                // normalCloseCodes. closeCode is read before the FAILURE status below is handled,
                // so it still holds the earlier value. Example: a first attempt fails with
                // closeCode 0, so a retry is posted, and then close sets closeCode to 4000.
                if (!connected && !normalCloseCodes.contains(closeCode))
                {
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    handler.sendMessage(message);
                }
                EventBus.getDefault().post(new FailureEvent(throwable, response, closeCode));
                // Closing with FAILURE resets the connection state and stores 4000, which is
                // outside normalCloseCodes.
                sendStatus(StatusCode.FAILURE);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes)
            {
                new StringBuilder()
                        .append("[onMessage] bytes = ").append(bytes.size())
                ;

                Message message = handler.obtainMessage();
                message.what = 5;
                // Parsing runs on the OkHttp thread. A null result is still posted, but it fails
                // the instanceof check in case 5 and is dropped.
                message.obj = session.parseMessage(bytes.toByteArray());
                handler.sendMessage(message);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason)
            {
                new StringBuilder()
                        .append("[onClosing] code = ").append(code)
                        .append(" reason = ").append(reason).toString();
                // Recorded before the close status is posted, so a following onFailure sees the
                // server's code. For example, a server close with 1000 prevents a retry.
                closeCode = code;
                EventBus.getDefault().post(new ClosingEvent(code, reason));
                sendStatus(StatusCode.ON_CLOSE);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason)
            {
                new StringBuilder()
                        .append("[onClosed] code = ").append(code)
                        .append(" reason = ").append(reason).toString();
            }
        });
        logger.logEvent("start", "cardId", session.cardId);
    }


    /**
     * Ends the session from outside by posting StateEvent 2 and queuing the session's end message,
     * so the socket closes only after that message is sent. With force set it does nothing unless
     * the socket is open. Without force, an unopened socket is connected just to send the end
     * message. Once stopped is set, later calls return at once.
     */
    public void close(boolean force)
    {
        if (force && !connected) { return; }

        if (stopped) { return; }
        stopped = true;
        // nofity state changed
        StateEvent stateEvent;
        stateEvent = StateEvent.create(2);
        EventBus.getDefault().post(stateEvent);

        enqueueUpstream(session.getEndMessage());
    }

    /**
     * Runs only on the handler thread, via sendStatus or a failed send, and resets retryCount. If
     * webSocket is null, as after a failure before open, only the flags are reset and the listener
     * told.
     */
    private void close(StatusCode statusCode)
    {
        new StringBuilder()
                .append("[close] code = ").append(statusCode.code)
                .append(" reason = ").append(statusCode.reason)
                .toString();

        CloseEvent closeEvent = new CloseEvent(statusCode);
        EventBus.getDefault().post(closeEvent);
        closeCode = statusCode.code;
        retryCount = 0;

        try
        {
            if (webSocket != null)
            {
                // OkHttp's close returns false when the socket is already closing or closed, and
                // cancel then releases it at once.
                if (!webSocket.close(statusCode.code, statusCode.reason))
                {
                    webSocket.cancel();
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("SpeakingWebSocket", Log.getStackTraceString(ex));
            logger.logEvent("close", "closeException", ex, "stackTrace", Log.getStackTraceString(ex), "cardId", session.cardId);
            webSocket.cancel();
        }
        finally
        {
            // Cleared in every path, so a later send finds no socket and falls back to connecting.
            webSocket = null;
        }
        connecting = false;
        connected = false;

        if (listener != null)
        {
            listener.onDisconnect();
        }

        // Once the session has been ended, nothing else runs on this instance, so its looper
        // thread is released.
        if (stopped && handlerThread != null)
        {
            handlerThread.quit();
        }
    }

    /**
     * Stores the socket and sends the start message before draining pendingTasks. This puts the
     * start message ahead of any upstream queued while connecting; the queued tasks then run in
     * the order they were added.
     */
    private void onOpen(WebSocket webSocket)
    {
        // nofity state changed
        StateEvent stateEvent;
        stateEvent = StateEvent.create(4);
        EventBus.getDefault().post(stateEvent);

        connecting = false;
        connected = true;
        SpeakingWebSocket.this.webSocket = webSocket;
        sendUpstreamMessage(session.getStartMessage());
        // nofity state changed
        stateEvent = StateEvent.create(0);
        EventBus.getDefault().post(stateEvent);

        while (!pendingTasks.isEmpty()) { pendingTasks.poll().run(); }
    }

    /**
     * The first downstream message ends the session. close(true) queues the end message (message
     * 4) before sendStatus queues message 1, so the end message is sent first. The socket is then
     * closed with 4003, which normalCloseCodes keeps from triggering a retry.
     */
    private void onMessage(DownstreamMessage downstreamMessage)
    {
        if (downstreamMessage != null)
        {
            MessageEvent messageEvent = new MessageEvent(downstreamMessage);
            EventBus.getDefault().post(messageEvent);
        }
        if (listener != null && downstreamMessage != null)
        {
            listener.onMessage2(downstreamMessage);
        }
        if (!stopped)
        {
            SpeakingWebSocket.this.close(true);
        }
        sendStatus(StatusCode.ON_DOWN_STREAM_MESSAGE);


    }

    /**
     * Messages with null bytes are dropped without notice. The send is wrapped in a PendingTask so
     * the same code runs now when connected or later from onOpen. If WebSocket.send returns false,
     * which OkHttp does when the socket is closing or its outgoing buffer is full, the socket is
     * closed with SEND_MSG_EXCEPTION.
     */
    private void sendUpstreamMessage(final UpstreamMessage upstream)
    {
        final byte[] bytes = upstream.bytes;
        if (bytes == null) {
            return;
        }

        new StringBuilder()
                .append("[sendUpstreamMessage] type = ").append(upstream.type).append(" text = ").append(upstream.text)
                .toString();

        PendingTask pendingTask = new PendingTask()
        {
            @Override
            public void run()
            {
                // Logs the first-send event at most once per instance, on the first message that
                // has trackFirstSend set.
                if (firstUpstreamPending && upstream.trackFirstSend)
                {
                    logger.logEvent("sendFirstUpstreamMessage", " cardId", session.cardId, "timestamp", System.currentTimeMillis(), "isConnected", connected, "index ", upstream.index);
                    firstUpstreamPending = false;
                }
                if (webSocket != null && !webSocket.send(ByteString.of(bytes)))
                {
                    SpeakingWebSocket.this.close(StatusCode.SEND_MSG_EXCEPTION);
                }
            }
        };

        if (connected) { pendingTask.run(); }
        else { connect(pendingTask); }
    }
}
