/*
 * Streams gzip-compressed protobuf messages to a Lark server over a single WebSocket, opening the
 * connection on demand. sendHead and sendEntry only wrap a proto and post it to a dedicated
 * HandlerThread. The WebSocket listener also posts its events to that thread, so the connection
 * flags, the socket and the pending queue are changed on that thread. While the client is not
 * ready, a send is queued and a connection attempt starts; onConnected then sends a head and
 * drains the queue. A repeating heartbeat closes the socket after five minutes without a
 * successful send.
 */
package com.vallenix.tutor.live.engine.lark;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.vallenix.tutor.live.engine.lark.proto.LarkProto;
import com.google.protobuf.MessageLite;
import com.bramenia.android.common.helper.NetworkHelper;
import com.bramenia.android.common.util.ContextHolder;
import com.bramenia.android.common.util.DensityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class LarkClient {

    /**
     * Kept from the last sendHead call and reused whenever a head is rebuilt, so every new
     * connection's head carries the same custom entries.
     */
    private List<LarkProto.HeadEntry> customEntries;

    /**
     * Set when a connection attempt starts and cleared by onConnected or close, so
     * enqueueOrConnect does not open a second socket.
     */
    private boolean connecting;
    /**
     * True while a socket is open; sendData then writes at once instead of queueing.
     */
    private boolean ready;
    /**
     * Time of the last successful send or connection attempt; the heartbeat compares it against
     * the five-minute limit.
     */
    private long lastActiveTime;
    /**
     * Sends waiting for an open socket. The list is created by the INIT message, so it exists
     * before any SEND_PROTO that the handler processes after INIT.
     */
    private Queue<Function0<Unit>> pendingTasks;
    /**
     * Zero timeouts place no limit on connect, read or write.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(0, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .build();
    private Request request = new Request.Builder()
            .url(getServerUrl())
            .header("Connection", "Upgrade")
            .header("Origin", getServerUrl())
            .build();
    private HandlerThread handlerThread;
    private LarkHandler handler;
    private static LarkClient instance;

    private final static String TAG = "LarkClient";

    /**
     * Moves compression and sending onto the handler thread instead of the caller's thread.
     */
    private void postProto(MessageLite proto) {
        Message message = handler.obtainMessage();
        message.what = LarkMessage.SEND_PROTO.ordinal();
        message.obj = proto;
        postMessage(message);
    }

    /**
     * The message is dropped silently if the handler thread is no longer alive.
     */
    private void postMessage(Message message) {
        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.sendMessage(message);
        }
    }

    /** Get LarkClient singleton object. */
    public static LarkClient getInstance() {
        // Double-checked lazy creation; the constructor also starts the handler thread.
        if (instance == null) {
            synchronized (LarkClient.class) {
                if (instance == null) {
                    instance = new LarkClient();
                }
            }
        }
        return instance;
    }

    private LarkClient() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        handlerThread = new HandlerThread("LarkClientThread");
        handlerThread.start();
        handler = new LarkHandler(handlerThread.getLooper());
        // INIT is the first message on this looper, so the pending queue exists before any proto
        // posted later by callers of getInstance is handled.
        Message message = handler.obtainMessage();
        message.what = LarkMessage.INIT.ordinal();
        postMessage(message);
    }

    /**
     * Runs on the handler thread with a task that cannot run yet. The task is always queued, but a
     * connection is opened only if none is in progress and the network is available; otherwise the
     * task waits until a later send starts a connection.
     */
    private void enqueueOrConnect(Function0<Unit> task) {
        pendingTasks.add(task);
        if (!connecting
            && NetworkHelper.isNetworkAvailable()) {
            connecting = true;
            // OkHttp invokes these callbacks on its own threads, so each one only posts a handler
            // message and leaves every state change to the handler thread.
            httpClient.newWebSocket(request, new WebSocketListener() {
                @Override
                public final void onOpen(WebSocket webSocket, Response response) {
                    Log.e(TAG, "[onOpen]");
                    Message message = handler.obtainMessage();
                    message.what = LarkMessage.ON_CONNECTED.ordinal();
                    message.obj = webSocket;
                    postMessage(message);
                }

                @Override
                public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    Log.e(TAG, "[onFailure]");
                    Message message = handler.obtainMessage();
                    message.what = LarkMessage.CLOSE_CONNECT.ordinal();
                    message.obj = StatusCode.FAILURE;
                    postMessage(message);
                }

                @Override
                public final void onClosing(WebSocket webSocket, int code, String reason) {
                    Log.e(TAG, "[onClosing] code = " + code
                            + " reason = " + reason);
                    Message message = handler.obtainMessage();
                    message.what = LarkMessage.CLOSE_CONNECT.ordinal();
                    message.obj = StatusCode.ON_CLOSE;
                    postMessage(message);
                }

                @Override
                public final void onClosed(WebSocket webSocket, int code, String reason) {
                    Log.e(TAG, "[onClosed] code = " + code
                            + " reason = " + reason);
                }
            });

            // Starts the inactivity clock at the connection attempt. Removing the old callback
            // first keeps a single heartbeat chain running; run checks once now and then
            // reschedules itself every 30 seconds.
            lastActiveTime = System.currentTimeMillis();
            handler.removeCallbacks(getHeartbeatTask());
            getHeartbeatTask().run();
        }
    }

    private static String getServerUrl() {
        if (LarkConfig.getInstance().isTestEnv()) {
            return "wss://lark.zensazo.ws/ws/lark";
        } else {
            return "wss://lark.zensazo.com/ws/lark";
        }
    }

    /**
     * Client info plus any custom entries from the last sendHead; a null or empty list adds
     * nothing.
     */
    private LarkProto.Head buildHeadEntries() {
        LarkProto.Head.Builder builder = buildClientInfo();
        com.bramenia.android.common.collection.CollectionUtils holder = com.bramenia.android.common.collection.CollectionUtils.INSTANCE;
        if (!com.bramenia.android.common.collection.CollectionUtils.isEmpty(customEntries)) {
            for (LarkProto.HeadEntry e : customEntries) {
                builder.addCustomEntry(e);
            }
        }
        return builder.build();
    }

    /**
     * Send Lark head entries
     *
     * @param customEntries additional head entries
     * */
    public final void sendHead(@android.support.annotation.Nullable List<LarkProto.HeadEntry> customEntries) {
        this.customEntries = customEntries;
        LarkProto.Head headEntries = buildHeadEntries();
        LarkProto.WebSocketData.Builder builder = LarkProto.WebSocketData.newBuilder();
        builder.setDataType(LarkProto.WebSocketData.DataType.HEAD);
        builder.setHead(headEntries);
        // If no connection exists yet, this head is queued and runs after the head that
        // onConnected sends on its own.
        postProto(builder.build());
    }

    /** Send Lark entry */
    public final void sendEntry(LarkProto.EntryProto entry) {
        LarkProto.WebSocketData.Builder builder = LarkProto.WebSocketData.newBuilder();
        builder.setDataType(LarkProto.WebSocketData.DataType.ENTRY);
        builder.setEntry(entry);
        postProto(builder.build());
    }

    /**
     * Runs on the handler thread. It compresses once and wraps the write in a task that runs now
     * when ready and is queued otherwise. A proto whose compression fails is dropped.
     */
    private void sendData(MessageLite proto) {
        final byte[] bytes = compressProto(proto);

        if (bytes == null) {
            return;
        } else {
            Function0<Unit> task = new Function0() {
                @Override
                public final Object invoke() {
                    Log.e(TAG, "[sendData]");
                    if (socket != null) {
                        // A false result from send closes the connection, so the next send goes
                        // through enqueueOrConnect again.
                        if (socket.send(ByteString.of(bytes))) {
                            lastActiveTime = System.currentTimeMillis();
                        } else {
                            close(StatusCode.SEND_MSG_EXCEPTION);
                        }
                    }
                    return null;
                }
            };

            if (ready) {
                task.invoke();
            } else {
                enqueueOrConnect(task);
            }
        }
    }

    /**
     * Gzips the serialized proto; finish writes the gzip trailer before the bytes are taken.
     * Returns null on an IOException.
     */
    private static byte[] compressProto(MessageLite proto) {
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gos = null;
        try {
            bos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(bos);
            proto.writeTo(gos);
            gos.finish();

            return bos.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }

            try {
                if (gos != null) {
                    gos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Fills the head with app, device and screen details from LarkConfig and Android. It is called
     * on every head build, so the LarkConfig values are read at that moment.
     */
    private LarkProto.Head.Builder buildClientInfo() {
        LarkProto.Head.Builder builder = LarkProto.Head.newBuilder();
        builder.setVersionCode((long) getVersionCode());
        builder.setPlatform(2);
        builder.setDeviceId(String.valueOf(
                com.zensazo.android.common.frog.utils.FrogUtils.getDeviceId(ContextHolder.context)
        ));
        builder.setOsVersion(Build.VERSION.RELEASE);
        builder.setAppVersion(LarkConfig.getInstance().getAppVersion());
        builder.setModel(Build.MODEL);
        builder.setManufacturer(Build.MANUFACTURER);
        builder.setProductId(LarkConfig.getInstance().getProductId());
        builder.setChannel(LarkConfig.getInstance().getChannel());
        builder.setDensity(DensityUtils.getDensity());
        builder.setScreenWidth((double) DensityUtils.getScreenWidth());
        builder.setScreenHeight((double) DensityUtils.getScreenHeight());
        builder.setNetworkType(LarkConfig.getInstance().getNetworkType());
        builder.setEpisodeId(LarkConfig.getInstance().getEpisodeId());
        builder.setUserId(LarkConfig.getInstance().getUserId());
        return builder;
    }

    private static int getVersionCode() {
        return LarkConfig.getInstance().getVersionCode();
    }

    private Runnable heartbeatTask;

    /**
     * Created once and reused so that removeCallbacks matches the same Runnable. For example, a
     * lastActiveTime 300,000 ms ago reaches the 1000*60*5 limit and closes the connection, while
     * 299,999 ms schedules another check 30,000 ms later.
     */
    private Runnable getHeartbeatTask() {
        if (heartbeatTask == null) {
            heartbeatTask = new Runnable() {
                @Override
                public final void run() {
                    if (System.currentTimeMillis() - lastActiveTime
                            >= 1000 * 60 * 5) {
                        close(StatusCode.INACTIVE_TIME_OUT);
                    } else {
                        if (handler != null) {
                            handler.postDelayed(this, 1000 * 30);
                        }
                    }
                }
            };
        }
        return heartbeatTask;
    }

    @Nullable
    private WebSocket socket;

    /**
     * Stops the heartbeat and closes the socket with the status code, cancelling it if close is
     * refused or throws. Clearing both flags makes the next send reconnect. Tasks still in
     * pendingTasks stay there and run on the next onConnected.
     */
    private void close(StatusCode code) {
        Log.e(TAG, "[close] code = " + code.code
                + " reason = " + code.reason);
        if (handler != null) {
            handler.removeCallbacks(getHeartbeatTask());
        }
        try {
            if (socket != null &&
                    !socket.close(code.code, code.reason)) {
                socket.cancel();
            }
        } catch (Exception e) {
            socket.cancel();
        } finally {
            socket = null;
        }
        connecting = false;
        ready = false;
    }

    /**
     * ready is set before the head is sent so that sendData writes it immediately. The head
     * therefore goes out before every queued task, and the queued tasks then run in their queue
     * order.
     */
    private void onConnected(WebSocket webSocket) {
        connecting = false;
        ready = true;
        socket = webSocket;
        LarkProto.Head headEntries = buildHeadEntries();
        LarkProto.WebSocketData.Builder builder = LarkProto.WebSocketData.newBuilder();
        builder.setDataType(LarkProto.WebSocketData.DataType.HEAD);
        builder.setHead(headEntries);
        sendData(builder.build());
        while (!pendingTasks.isEmpty()) {
            Function0<Unit> task = pendingTasks.poll();
            if (task != null) {
                task.invoke();
            }
        }
    }

    /**
     * Ordinals travel in Message.what and are mapped back with values(), so posting and handling
     * depend on the same constant order.
     */
    private enum LarkMessage {
        INIT,
        CLOSE_CONNECT,
        SEND_PROTO,
        ON_CONNECTED
    }

    /**
     * Close codes and reasons passed to WebSocket.close and written to the log.
     */
    enum StatusCode {
        FAILURE(4000, "web socket connect onFailure"),
        ON_CLOSE(4001, "web socket connect onClose"),
        SEND_MSG_EXCEPTION(4002, "send message throws IO exception"),
        INACTIVE_TIME_OUT(4003, "inactive more than 5 minutes");

        int code;
        String reason;

        StatusCode(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }
    }

    final class LarkHandler extends Handler {

        LarkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (LarkMessage.values()[msg.what]) {
                case INIT:
                    ready = false;
                    connecting = false;
                    pendingTasks = new LinkedList<>();
                    break;
                case ON_CONNECTED:
                    if (msg.obj instanceof WebSocket) {
                        onConnected((WebSocket) msg.obj);
                    }
                    break;
                case CLOSE_CONNECT:
                    // Posted by onFailure and onClosing with their StatusCode.
                    StatusCode code = (StatusCode) msg.obj;
                    close(code);
                    break;
                case SEND_PROTO:
                    // Protos posted by sendHead and sendEntry.
                    if (msg.obj instanceof MessageLite) {
                        sendData((MessageLite) msg.obj);
                    }
                    break;
                default:
            }
        }
    }
}
