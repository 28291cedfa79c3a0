/*
 * Bound service that owns a LivePlayEngine for a live lecture and forwards its events to weakly
 * held listeners. createLiveEngine registers the engine and routes engine callbacks through a
 * LectureEventDispatcher into a main-looper EngineMessageHandler. The static helpers then connect,
 * start audio and start video, logging each return code to the "lectureInfo" report logger.
 * dispatchMessage turns message codes into listener calls and keeps the binder's connected flag
 * current, and releaseEngine tears it all down. The ticket must be set before connecting or
 * receiving, since each of these reads its id or teacherId.
 */
package com.vallenix.tutor.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.log.Logger;
import com.vallenix.tutor.live.common.util.DeviceUtils;
import com.vallenix.tutor.live.engine.DeviceEngine;
import com.vallenix.tutor.live.engine.EdgeServer;
import com.vallenix.tutor.live.engine.EngineListener;
import com.vallenix.tutor.live.engine.LiveEngineCallback;
import com.vallenix.tutor.live.engine.LivePlayEngine;
import com.vallenix.tutor.live.engine.NetworkQos;
import com.vallenix.tutor.live.engine.Registry;
import com.vallenix.tutor.live.engine.RoomServer;
import com.vallenix.tutor.live.engine.ServiceMonitor;
import com.vallenix.tutor.live.engine.Ticket;
import com.vallenix.tutor.live.engine.lecture.LectureEventDispatcher;
import com.vallenix.tutor.live.engine.lecture.userdata.LectureUserData;
import com.vallenix.tutor.live.report.ReportLogger;
import com.vallenix.tutor.live.report.ReportLoggers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.webrtc.mediacodec.MediaCodecVideoDecoder;

public class LectureEngineService extends Service {
    LivePlayEngine livePlayEngine;
    private Registry registry;
    Ticket ticket;
    ServiceMonitor engineManager;
    Handler handler;
    /**
     * Holds weak references so the service does not keep listeners alive; cleared entries are
     * pruned during dispatch, and a null list means nothing is dispatched.
     */
    List<WeakReference<EngineListener<LectureUserData>>> listeners;
    Logger logger = Logger.of(this);
    /**
     * Set by startVideoReceive and cleared by stopVideoReceive, so each runs at most once per
     * start and stop cycle.
     */
    boolean videoReceiving = false;
    /**
     * One binder is created per service instance and returned to every client; its connected flag
     * is written in dispatchMessage.
     */
    private LectureEngineBinder binder = new LectureEngineBinder(this);
    ReportLogger infoLogger = ReportLoggers.get("lectureInfo");

    public static LivePlayEngine getLivePlayEngine(LectureEngineService service) {
        return service.livePlayEngine;
    }

    static void handleEngineMessage(LectureEngineService service, Message message) {
        // Gives outside callers a static route into the private dispatchMessage.
        service.dispatchMessage(message);
    }

    static void connectEngine(LectureEngineService service) {
        service.logger.debug("connect");
        // Needs createLiveEngine to have run first, since both livePlayEngine and handler are used
        // here.
        int connect = service.livePlayEngine.connect(service.ticket, true);
        service.infoLogger.logInfo("engine", "connect", connect, "ticket", service.ticket.id);
        boolean h264HwSupported = MediaCodecVideoDecoder.isH264HwSupported();
        // Logs hardware H.264 decoder support with the user, room, model and versions, and the
        // delegate's clock formatted as HH-mm-ss (for example 14-05-09).
        service.infoLogger.logInfo("engine/h264_hw_supported", "isH264HwDecoderSupported", h264HwSupported, "userId",
                LiveAndroid.getDelegate().getUserId(), "roomId", service.ticket.id, "model", DeviceUtils.getModel(),
                "appVersion", "Android", "version", LiveAndroid.getDelegate().getVersion(), "engineVersion",
                DeviceEngine.getVersion(), "time",
                new SimpleDateFormat("HH-mm-ss").format(new Date(LiveAndroid.getDelegate().getCurrentTime())));
        // A negative result is turned into a 1001 message with error code 400 and kick reason 0
        // and dispatched at once, so listeners get onDisconnected. Otherwise the monitor receives
        // a callback for the connected service.
        if (connect < 0) {
            service.dispatchMessage(service.handler.obtainMessage(1001, 400, 0));
        } else {
            service.engineManager.setCallback(new EngineConnectedCallback(service));
        }
    }

    static void startVideoReceive(LectureEngineService service) {
        if (service.livePlayEngine == null) {
            service.logger.debug("livePlayEngine null");
        } else if (!service.videoReceiving) {
            int ret = service.livePlayEngine.videoStartReceive(service.ticket.teacherId);
            service.videoReceiving = true;
            service.infoLogger.logInfo("engine", "videoStartReceive", ret);
        }
    }

    public static void startAudioReceive(LectureEngineService service) {
        if (service.livePlayEngine == null) {
            service.logger.debug("livePlayEngine null");
            // Unlike the video path, a missing engine is created here, so audio can start even if
            // createLiveEngine was never called.
            service.createLiveEngine();
        }
        service.engineManager.start();
        // DelayedAudioTask is posted one second later on the calling thread's Looper, while audio
        // receive starts right away.
        new Handler().postDelayed(new DelayedAudioTask(service), 1000);
        int ret = service.livePlayEngine.audioStartReceive(service.ticket.teacherId, true);
        service.infoLogger.logInfo("engine", "audioStartReceive", ret);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public static void bind(Context context, ServiceConnection serviceConnection) {
        if (context != null && serviceConnection != null) {
            try {
                // Flag 1 is BIND_AUTO_CREATE, which creates the service if it is not running. Any
                // exception is swallowed, so the caller gets no signal of a failed bind.
                context.bindService(new Intent(context, LectureEngineService.class), serviceConnection, 1);
            } catch (Throwable th) {
            }
        }
    }

    public static void unbind(Context context, ServiceConnection serviceConnection) {
        if (context != null && serviceConnection != null) {
            try {
                // Exceptions are ignored, including the one Android throws when the connection was
                // never bound.
                context.unbindService(serviceConnection);
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the monitor is made here; the engine is created later by createLiveEngine or
        // startAudioReceive.
        this.engineManager = new ServiceMonitor(this);
    }

    @Override
    public void onDestroy() {
        if (this.engineManager != null) {
            this.engineManager.stop();
        }
        releaseEngine();
        super.onDestroy();
        this.logger.info("live service destroy");
    }

    final void createLiveEngine() {
        boolean created = false;
        // The registry and the engine are created only when absent, so repeated calls reuse them.
        if (this.registry == null) {
            this.registry = new Registry();
            this.registry.registerLivePlayEngine(getApplicationContext());
        }
        if (this.livePlayEngine == null) {
            this.livePlayEngine = new LivePlayEngine();
        }
        if (this.livePlayEngine != null) {
            created = true;
        }
        this.infoLogger.logInfo("engine", "createLiveEngine", created);
        // A new handler and callback chain are built and registered on every call, even when the
        // engine is reused.
        this.handler = new EngineMessageHandler(this, Looper.getMainLooper());
        LectureEventDispatcher engineCallback = new LectureEventDispatcher(this.handler);
        LiveEngineCallback liveEngineCallback = new LiveEngineCallback(engineCallback);
        this.livePlayEngine.registerCallback(liveEngineCallback);
    }

    // Forwards an engine message to every listener still alive, dropping collected ones
    private void dispatchMessage(Message message) {
        if (this.listeners != null) {
            Iterator<WeakReference<EngineListener<LectureUserData>>> it = this.listeners.iterator();
            while (it.hasNext()) {
                EngineListener<LectureUserData> listener = it.next().get();
                if (listener == null) {
                    // Removing through the iterator drops cleared references without breaking the
                    // iteration.
                    it.remove();
                } else {
                    Object obj;
                    Integer errorCode;
                    Integer kickReason;
                    switch (message.what) {
                        case 1000:
                            // The connected flag is written inside the per-listener loop, so it
                            // changes only when at least one live listener is reached.
                            this.binder.connected = true;
                            if (listener != null) {
                                listener.onConnected();
                                break;
                            }
                            break;
                        case 1001:
                            this.binder.connected = false;
                            // arg1 carries the error code and arg2 the kick reason; after a failed
                            // connect these are 400 and 0.
                            errorCode = message.arg1;
                            kickReason = message.arg2;
                            this.infoLogger.logError("engine", "errorCode", errorCode, "kickReason", kickReason);
                            if (listener != null) {
                                listener.onDisconnected(errorCode.intValue(), kickReason.intValue());
                                break;
                            }
                            break;
                        case 1002:
                            obj = message.obj;
                            if (listener != null) {
                                // Each code casts obj to the payload type it expects, so a message
                                // with another object type would throw ClassCastException.
                                listener.onUserData((LectureUserData) message.obj);
                                break;
                            }
                            break;
                        case 1006:
                            if (listener != null) {
                                listener.onEvent1006();
                                break;
                            }
                            break;
                        case 1008:
                            if (listener != null) {
                                listener.onEvent1008((String) message.obj);
                                break;
                            }
                            break;
                        case 1009:
                            if (listener != null) {
                                listener.onEvent1009();
                                break;
                            }
                            break;
                        case 1010:
                            if (listener != null) {
                                listener.onEvent1010();
                                break;
                            }
                            break;
                        case 1011:
                            if (listener != null) {
                                listener.onEvent1011();
                                break;
                            }
                            break;
                        case 1012:
                            if (listener != null) {
                                listener.onEvent1012();
                                break;
                            }
                            break;
                        case 1013:
                            if (listener != null) {
                                listener.onNetworkQos((NetworkQos[]) message.obj);
                                break;
                            }
                            break;
                        case 1014:
                            if (listener != null) {
                                listener.onRoomServer((RoomServer) message.obj);
                                break;
                            }
                            break;
                        case 1016:
                            if (listener != null) {
                                listener.onEvent1016();
                                break;
                            }
                            break;
                        case 1018:
                            if (listener != null) {
                                listener.onEdgeServer1018((EdgeServer) message.obj);
                                break;
                            }
                            break;
                        case 1019:
                            if (listener != null) {
                                listener.onEdgeServer1019((EdgeServer) message.obj);
                                break;
                            }
                            break;
                        // Codes not listed are ignored.
                        default:
                            break;
                    }
                }
            }
        }
    }

    final void stopVideoReceive() {
        if (this.livePlayEngine == null) {
            this.logger.debug("livePlayEngine null");
            return;
        }
        // Stops video only if it was started, then clears the flag so startVideoReceive can start
        // it again.
        if (this.videoReceiving) {
            int ret = this.livePlayEngine.videoStopReceive(this.ticket.teacherId);
            this.videoReceiving = false;
            this.infoLogger.logInfo("engine", "videoStopReceive", ret);
        }
    }

    final void releaseEngine() {
        if (this.livePlayEngine == null) {
            this.logger.debug("livePlayEngine null");
        } else {
            // Teardown order: monitor and audio stop first, then video, then disconnect, dispose
            // and registry unregistration. Receiving stops before the disconnect, and the engine
            // is disposed only after disconnecting. Repeated calls with no engine only log, run
            // stopVideoReceive's null check and unregister a registry if one is left.
            this.engineManager.stop();
            int audioStop = this.livePlayEngine.audioStopReceive(this.ticket.teacherId);
            this.infoLogger.logInfo("engine", "audioStopReceive", audioStop);
        }
        stopVideoReceive();
        if (this.livePlayEngine != null) {
            int disconnect = this.livePlayEngine.disconnect();
            this.infoLogger.logInfo("engine", "disconnect", disconnect);
        }
        if (this.livePlayEngine != null) {
            this.livePlayEngine.dispose();
            // Setting this to null lets createLiveEngine or startAudioReceive build a fresh
            // engine.
            this.livePlayEngine = null;
        }
        if (this.registry != null) {
            this.registry.unregisterLivePlayEngine();
            this.registry = null;
        }
    }
}
