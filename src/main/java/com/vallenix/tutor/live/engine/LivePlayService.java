/*
 * Bound Android service that owns one native LivePlayEngine and a LivePlayController, and passes
 * engine events to weakly held listeners. Callers act through static helpers that take the service
 * instance: setTicket first, then initEngineFor to create the engine and hook up its callbacks,
 * then connectEngine, then startAudio or startVideo. Calling release or destroying the service
 * tears all of it down. Engine callbacks are wrapped in an adapter around an EngineHandler on the
 * main looper, and dispatchMessage turns message codes into listener calls and updates the
 * binder's connected flag.
 */
package com.vallenix.tutor.live.engine;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.vallenix.tutor.live.common.util.DebugLog;
import com.vallenix.tutor.live.engine.tutorial.userdata.UserDataMessage;
import com.vallenix.tutor.live.log.LiveLogger;
import com.vallenix.tutor.live.log.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * 播放服务
 */
public class LivePlayService extends Service {

    /**
     * Returned by onBind to every client; dispatchMessage updates its connected flag on codes 1000
     * and 1001.
     */
    private LivePlayBinder binder = new LivePlayBinder(this);
    /**
     * Must be set through setTicket before any helper that reads teacherId or id, or those calls
     * throw NullPointerException.
     */
    Ticket ticket;
    private Registry registry;
    private Handler handler;

    LivePlayEngine engine;
    LiveLogger logger = LoggerFactory.getLogger("liveInfo");
    /**
     * Listeners are held weakly and removed in dispatchMessage once collected; while the list is
     * null, messages reach no one.
     */
    List<WeakReference<LivePlayListener<UserDataMessage>>> callbacks;
    LivePlayController controller;

    /**
     * Stops videoStartReceive and videoStopReceive from being called twice in a row; it flips
     * whatever the engine returns.
     */
    boolean videoReceiving = false;

    public static Ticket setTicket(LivePlayService service, Ticket ticket) {
        return service.ticket = ticket;
    }

    public static void release(LivePlayService service) {
        service.teardown();
    }

    public static void initEngineFor(LivePlayService service) {
        service.initEngine();
    }

    /**
     * Only logs when the engine is missing, and skips the call while video is already on, so
     * repeated calls start receiving once.
     */
    static void startVideo(LivePlayService service) {
        // 开始接收老师的视频
        if (service.engine == null) {
            DebugLog.log("livePlayEngine null");
        } else if (!service.videoReceiving) {
            int ret = service.engine.videoStartReceive(service.ticket.teacherId);
            service.videoReceiving = true;
            service.logger.log("engine", "videoStartReceive", ret);
        }
    }

    /**
     * Unlike startVideo, this creates the engine when it is missing. It starts the controller and
     * schedules StartAudioTask one second later on a Handler bound to the calling thread's looper,
     * so it must run on a thread that has a Looper. It then starts sending audio and receiving the
     * teacher's stereo audio right away.
     */
    public static void startAudio(LivePlayService service) {
        // 播放音频
        if (service.engine == null) {
            DebugLog.log("livePlayEngine null");
            service.initEngine();
        }
        service.controller.start();
        // 延迟打开
        new Handler().postDelayed(new StartAudioTask(service), 1000);
        // 开始推送音频
        int ret = service.engine.audioStartSend();
        service.logger.log("engine", "audioStartSend", ret);
        // 接收老师的音频
        ret = service.engine.audioStartReceive(service.ticket.teacherId, true);
        service.logger.log("engine", "audioStartReceive", ret);
    }

    public static void stopAudioFor(LivePlayService service) {
        service.stopAudio();
    }

    /**
     * Needs initEngine to have run, because it uses engine and handler without checks. A negative
     * connect result becomes message 1001 with arg1 400 and arg2 0, dispatched at once on the
     * calling thread, so listeners get onError(400, 0). Any other result hands a ConnectTask to
     * the controller.
     */
    public static void connectEngine(LivePlayService service) {
        DebugLog.log("connect");
        int ret = service.engine.connect(service.ticket, true);
        service.logger.log("engine", "connect", ret, "ticket", service.ticket.id);
        if (ret < 0) {
            // connect失败, 以错误消息通知
            service.dispatchMessage(service.handler.obtainMessage(1001, 400, 0));
        } else {
            service.controller.request(new ConnectTask(service));
        }
    }

    public static List getCallbacks(LivePlayService service) {
        return service.callbacks;
    }

    @Override public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Binds through the application context, and unbind uses the same context, so the two calls
     * match; a null context or connection is ignored. BIND_AUTO_CREATE creates the service if it
     * is not running.
     */
    public static void bind(Context ctx, ServiceConnection conn) {
        if (ctx != null && conn != null) {
            Intent intent = new Intent(ctx, LivePlayService.class);
            Context appCtx = ctx.getApplicationContext();
            appCtx.bindService(intent, conn, BIND_AUTO_CREATE);
        }
    }

    public static void unbind(Context ctx, ServiceConnection conn) {
        if (ctx != null && conn != null) {
            Context appCtx = ctx.getApplicationContext();
            appCtx.unbindService(conn);
        }
    }

    /**
     * The controller exists from creation, before any helper runs on a bound service.
     */
    @Override public void onCreate() {
        super.onCreate();
        controller = new LivePlayController(this);
    }

    /**
     * Stops the controller, then tears down the engine; teardown may stop the controller again
     * through stopAudio.
     */
    @Override public void onDestroy() {
        if (controller != null) {
            controller.stop();
        }
        teardown();
        super.onDestroy();
        DebugLog.clear();
    }

    /**
     * Registry and engine are created only once, but each call builds a new EngineHandler on the
     * main looper and registers a new callback chain, which replaces the handler that
     * connectEngine uses.
     */
    private void initEngine() {
        if (registry == null) {
            registry = new Registry();
            registry.registerLivePlayEngine(getApplicationContext());
        }

        if (engine == null)
            engine = new LivePlayEngine();
        logger.log("engine", "createLiveEngine", engine != null);
        handler = new EngineHandler(this, Looper.getMainLooper());
        EngineCallbackAdapter adapter = new EngineCallbackAdapter(handler);
        LiveEngineCallback engineCallback = new LiveEngineCallback(adapter);
        engine.registerCallback(engineCallback);
    }

    /**
     * Runs on the caller's thread, once per live listener, after removing cleared references.
     * Codes: 1000 connected, 1001 error with arg1 code and arg2 kick reason, 1002 user data, 1006
     * stopped, 1008 text, 1009 and 1010 audio, 1011 and 1012 video, 1013 network QoS, 1014 room
     * server, 1018 and 1019 edge server; other codes are ignored.
     */
    final void dispatchMessage(Message msg) {
        new StringBuilder("handle message : ").append(msg);
        DebugLog.clear();
        if (callbacks == null) return;
        Iterator<WeakReference<LivePlayListener<UserDataMessage>>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            LivePlayListener<UserDataMessage> listener = iterator.next().get();
            if (listener == null) {
                iterator.remove();
                continue;
            }

            // msg.obj must match the type each case casts to, or a ClassCastException is thrown.
            // With no live listener the loop body never runs, so binder.connected stays unchanged.
            switch (msg.what) {
                // engine state
                case 1000:
                    binder.connected = true;
                    if (listener != null) {
                        listener.onConnected();
                    }
                    break;
                case 1001:
                    binder.connected = false;
                    int errorCode = msg.arg1;
                    int kickReason = msg.arg2;
                    logger.logFields("engine", "errorCode", errorCode, "kickReason", kickReason);
                    if (listener != null) {
                        listener.onError(errorCode, kickReason);
                    }
                    break;
                case 1009:
                    if (listener != null) {
                        listener.onAudioStarted();
                    }
                    break;
                case 1010:
                    if (listener != null) {
                        listener.onAudioStopped();
                    }
                    break;
                case 1011:
                    if (listener != null) {
                        listener.onVideoStarted();
                    }
                    break;
                case 1012:
                    if (listener != null) {
                        listener.onVideoStopped();
                    }
                    break;
                case 1006:
                    if (listener != null) {
                        listener.onStopped();
                    }
                    break;
                case 1008:
                    String data = (String) msg.obj;
                    if (listener != null) {
                        listener.onMessage(data);
                    }
                    break;
                case 1013:
                    NetworkQos[] qoses = (NetworkQos[]) msg.obj;
                    if (listener != null) {
                        listener.onNetworkQos(qoses);
                    }
                    break;
                case 1014:
                    RoomServer rs = (RoomServer) msg.obj;
                    if (listener != null) {
                        listener.onRoomServer(rs);
                    }
                    break;
                case 1002:
                    UserDataMessage udm = (UserDataMessage) msg.obj;
                    if (listener != null) {
                        listener.onUserData(udm);
                    }
                    break;
                case 1018:
                    EdgeServer server1 = (EdgeServer) msg.obj;
                    if (listener != null) {
                        listener.onEdgeServer(server1);
                    }
                    break;
                case 1019:
                    EdgeServer server2 = (EdgeServer) msg.obj;
                    if (listener != null) {
                        listener.onEdgeServerChanged(server2);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Nulls each field after releasing it, so a second call does nothing and the next initEngine
     * builds both afresh.
     */
    private void releaseEngine() {
        if (engine != null) {
            engine.dispose();
            engine = null;
        }
        if (registry != null) {
            registry.unregisterLivePlayEngine();
            registry = null;
        }
    }

    /**
     * Returns before stopping the controller when there is no engine; it reads ticket.teacherId,
     * so the ticket must be set.
     */
    private void stopAudio() {
        if (engine == null) {
            DebugLog.log("livePlayEngine null");
            return;
        }
        // 停止音频播放
        controller.stop();
        // 停止推送音频
        engine.audioStopSend();
        // 停止接收老师的音频
        int ret = engine.audioStopReceive(ticket.teacherId);
        logger.log("engine", "audioStopReceive", ret);
    }

    /**
     * Mirrors startVideo: it stops only while receiving and clears the flag whatever the result.
     */
    final void stopVideo() {
        // 停止接收老师的视频
        if (engine == null) {
            DebugLog.log("livePlayEngine null");
        } else if (videoReceiving) {
            int ret = engine.videoStopReceive(ticket.teacherId);
            videoReceiving = false;
            logger.log("engine", "videoStopReceive", ret);
        }
    }

    /**
     * Stops audio and video before disconnecting, and disconnects before disposing; a second call
     * finds engine null and only logs.
     */
    private void teardown() {
        stopAudio();
        stopVideo();
        if (engine != null) {
            int ret = engine.disconnect();
            logger.log("engine", "disconnect", ret);
        }
        releaseEngine();
    }
}
