/*
 * Runs the live-class connection as a bound Android service: callers bind through bind and unbind,
 * and static helpers drive a native LivePlayEngine to create it, connect it and start or stop
 * audio and video for the ticket's teacherId. createEngine registers the engine through a Registry
 * and hooks up a LiveEngineCallback whose Handler runs on the main looper. Engine events come back
 * into handleMessage, which updates the binder's connected flag, shows error toasts and passes
 * each event to weakly held listeners. release tears everything down by stopping audio and video,
 * then disconnecting, disposing and unregistering, and onDestroy calls it after stopping the
 * watcher.
 */
package com.vallenix.tutor.engine;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.vallenix.tutor.helper.LiveLog;
import com.zensazo.tutor.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import unnamed.EventTracker;
import unnamed.LiveConnection;
import unnamed.LiveEventHandler;
import unnamed.LiveListener;
import unnamed.LiveMessage;
import unnamed.LiveWatcher;
import unnamed.Logger;
import unnamed.ResourceHelper;
import unnamed.StartVideoTask;
import unnamed.ToastHelper;

/**
 * Service in Live Play, use to control {@link LivePlayEngine}
 */
public class LivePlayService extends Service {

    /**
     * Listeners are weak references; handleMessage removes entries whose referent is gone while it
     * iterates, so the list must support removal through its iterator.
     */
    private List<WeakReference<LiveListener>> listeners;
    private LivePlayEngine engine;
    private Registry registry;
    private Handler handler;
    private Ticket ticket;
    private Logger logger = Logger.create(this);

    private LiveWatcher watcher;
    /**
     * Returned from onBind; handleMessage sets its connected flag on connect and error events.
     */
    private LiveConnection binder = new LiveConnection(this);

    /**
     * Error code of the previous error event, used to decide whether a 505 still gets a toast.
     */
    private int lastErrorCode = 0;

    /**
     * True between a videoStartReceive and the matching videoStopReceive, which stops either call
     * from being repeated for the same state.
     */
    boolean videoReceiving = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Does nothing when either argument is null. Binding goes through the application context, and
     * unbind releases the same connection through the application context too.
     */
    public static void bind(Context context, ServiceConnection connection) {
        if (context != null && connection != null) {
            Intent intent = new Intent(context, LivePlayService.class);
            context.getApplicationContext().bindService(intent, connection, BIND_AUTO_CREATE);
        }
    }

    public static void unbind(Context context, ServiceConnection connection) {
        if (context != null && connection != null) {
            context.getApplicationContext().unbindService(connection);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        watcher = new LiveWatcher(this);
    }

    @Override
    public void onDestroy() {
        // The watcher is stopped before release, and stopAudio inside release stops it again when
        // an engine exists.
        if (watcher != null) {
            watcher.stop();
        }
        release();
        super.onDestroy();
        logger.info("live service destroy");
    }

    /**
     * Static helpers give outside code access to private fields and methods, each taking the
     * service instance explicitly.
     */
    public static Ticket setTicket(LivePlayService service, Ticket ticket) {
        return service.ticket = ticket;
    }
    public static List setListeners(LivePlayService service, List listeners) {
        return service.listeners = listeners;
    }
    public static LiveWatcher getWatcher(LivePlayService service) {
        return service.watcher;
    }
    public static void handleMessage(LivePlayService service, Message msg) {
        service.handleMessage(msg);
    }
    public static Logger getLogger(LivePlayService service) {
        return service.logger;
    }
    public static void release(LivePlayService service) {
        service.release();
    }
    public static void stopVideo(LivePlayService service) {
        service.stopVideo();
    }
    public static Ticket getTicket(LivePlayService service) {
        return service.ticket;
    }
    public static void createEngine(LivePlayService service) {
        service.createEngine();
    }
    /**
     * Requires createEngine to have run, since engine and handler are used directly, and a ticket
     * to be set. A negative result becomes an error message with code 400 that is handled at once,
     * so listeners get onError(400, 0) and the connection_failed toast is shown.
     */
    public static void connectEngine(LivePlayService service) {
        service.logger.warn("connect");

        int result = service.engine.connect(service.ticket, true);
        LiveLog.logLiveEvent("engine", "connect", result, "ticket", service.ticket.id);

        if (result < 0) {
            // The error code is read from arg1, as for engine errors.
            Message fakeMsg = service.handler.obtainMessage(LiveEngineCallback.CALLBACK_ON_ERROR, 400, 0);
            service.handleMessage(fakeMsg);
        }
    }
    /**
     * Creates the engine if it is missing, starts the watcher and posts StartVideoTask one second
     * later on a Handler tied to the calling thread's Looper, so this must run on a Looper thread.
     * The audioStartSend result is overwritten, so only the receive result is logged.
     */
    public static void startAudio(LivePlayService service) {
        if (service.engine == null) {
            service.logger.warn("livePlayEngine null");
            service.createEngine();
        }
        service.watcher.start();
        new Handler().postDelayed(new StartVideoTask(service), 1000L);
        int r = service.engine.audioStartSend();
        r = service.engine.audioStartReceive(service.ticket.teacherId, true);
        LiveLog.logLiveEvent("engine", "audioStartReceive", r);
    }
    public static LivePlayEngine getEngine(LivePlayService service) {
        return service.engine;
    }
    /**
     * Starts receiving the teacher's video once; videoReceiving is set whatever code is returned,
     * and stopVideo must run before it can start again.
     */
    public static void startVideo(LivePlayService service) {
        if (service.engine == null) {
            service.logger.warn("livePlayEngine null");
        } else if (!service.videoReceiving){
            int r = service.engine.videoStartReceive(service.ticket.teacherId);
            service.videoReceiving = true;
            LiveLog.logLiveEvent("engine", "videoStartReceive", r);
        }
    }
    public static void stopAudio(LivePlayService service) {
        service.stopAudio();
    }
    public static List getListeners(LivePlayService service) {
        return service.listeners;
    }

    /**
     * Registry and engine are created only if missing, registry first. A new main-looper handler
     * and callback are made and registered on every call, so engine events reach handleMessage on
     * the main thread.
     */
    private void createEngine() {
        if (registry == null) {
            registry = new Registry();
            registry.registerLivePlayEngine(getApplicationContext());
        }

        if (engine == null) {
            engine = new LivePlayEngine();
        }
        LiveLog.logLiveEvent("engine", "createLiveEngine", engine != null);

        handler = new LiveEventHandler(this, Looper.getMainLooper());
        LiveEngineCallback callback = new LiveEngineCallback(handler);

        engine.registerCallback(callback);
    }

    /**
     * Side effects run inside the listener loop, once per live listener. With two listeners and a
     * first 505 error, the first pass sees lastErrorCode 0, shows server_disconnect and stores
     * 505, and the second pass sees 505 and shows nothing. If listeners is null or every reference
     * is cleared, nothing happens, not even the connected-flag update.
     */
    private void handleMessage(Message msg) {
        logger.info("handle message : ", msg);

        if (listeners == null) {
            return;
        }

        Iterator<WeakReference<LiveListener>> it = listeners.iterator();
        while (it.hasNext()) {

            LiveListener listener = it.next().get();
            if (listener == null) {
                it.remove();
                continue;
            }

            switch (msg.what) {

            case LiveEngineCallback.CALLBACK_ON_CONNECTED:

                LiveConnection.setConnected(binder, true);
                if (listener != null) {
                    listener.onConnected();
                }
                break;

            case LiveEngineCallback.CALLBACK_ON_ERROR:
                LiveConnection.setConnected(binder, false);
                // arg1 and arg2 are ints boxed into Integer; kickReason is unboxed again for the
                // comparison with 1 below.
                Integer errorCode = (Integer) msg.arg1;
                Integer kickReason = (Integer) msg.arg2;

                LiveLog.logLiveEvent("engine", "errorCode", errorCode, "kickReason", kickReason);
                EventTracker.track("liveError", String.valueOf(errorCode));

                // By default, connection error.
                int resId = R.string.net_error;
                // Known codes choose a specific toast; any other code keeps net_error and is also
                // logged as a warning.
                switch (errorCode.intValue()) {
                case 500:
                    resId = R.string.server_fault;
                    break;
                case 402:
                    resId = R.string.connection_retry;
                    break;
                case 400:
                    resId = R.string.connection_failed;
                    break;
                case 403:
                    resId = R.string.permission_denied;
                    break;
                case 409:
                    // Show where conflict with you.
                    resId = R.string.conflict_mobile;
                    // Only kickReason 1 switches the conflict text to the PC variant, and every
                    // other value keeps the mobile one.
                    if (kickReason == 1) {
                        resId = R.string.conflict_pc;
                    }
                    break;
                case 405:
                    resId = R.string.cannot_enter_room;
                    break;
                case 505:
                    // A 505 right after a 409 or another 505 shows no toast, so for a 409 followed
                    // by a 505 the user sees only the conflict message.
                    if (lastErrorCode != 409 && lastErrorCode != 505) {
                        resId = R.string.server_disconnect;
                    } else {
                        // donot show toast again!
                        resId = 0;
                    }
                    break;
                default:
                    logger.warn(errorCode);
                };

                if (resId != 0) {
                    logger.warn("connect error : ", lastErrorCode, ":", errorCode, ResourceHelper.getString(resId));
                    ToastHelper.show(getApplicationContext(), resId);
                }
                // Stored after the toast decision so the next error event compares against this
                // one.
                lastErrorCode = errorCode.intValue();

                if (listener != null) {
                    listener.onError(errorCode, kickReason);
                }
                break;

            case LiveEngineCallback.CALLBACK_ON_USER_DATA:
                // The callback sends only non-null parsed messages, but the log line still guards
                // against null.
                LiveMessage message = (LiveMessage) msg.obj;
                LiveLog.logLiveEvent("engine", "receive", message != null ? message.describe() : "null");
                if (listener != null) {
                    listener.onMessage((LiveMessage) msg.obj);
                }
                break;

            case LiveEngineCallback.CALLBACK_ON_VIDEO_KEYFRAME:
                if (listener != null) {
                    listener.onVideoKeyframe();
                }
                break;

            // Simulated room start and finish, media info and sync media events land here and are
            // not passed to listeners.
            default:

                break;
            }
        }
    }

    /**
     * The logged result is the receive result when a ticket is set and the send result otherwise.
     */
    private void stopAudio() {
        if (engine == null) {
            logger.warn("livePlayEngine null");
            return;
        }
        watcher.stop();
        int result = engine.audioStopSend();
        // Receiving is stopped only when a ticket is set.
        if (ticket != null) {
            result = engine.audioStopReceive(ticket.teacherId);
        }
        LiveLog.logLiveEvent("engine", "audioStopReceive", result);
    }

    /**
     * Reads ticket.teacherId whenever videoReceiving is true; startVideo read the same ticket to
     * set that flag, so the ticket must stay set in between.
     */
    private void stopVideo() {
        if (engine == null) {
            logger.warn("livePlayEngine null");
        } else if (videoReceiving) {
            int result = engine.videoStopReceive(ticket.teacherId);
            videoReceiving = false;
            LiveLog.logLiveEvent("engine", "videoStopReceive", result);
        }
    }

    /**
     * Audio and video stop before disconnect, and dispose runs before the registry is
     * unregistered. Both fields are nulled, so a later createEngine builds and registers fresh
     * ones, and a repeated release only reaches the null-engine warnings.
     */
    private void release() {
        stopAudio();
        stopVideo();
        if (engine != null) {
            int r = engine.disconnect();
            LiveLog.logLiveEvent("engine", "disconnect", r);
        }

        if (engine != null) {
            engine.dispose();
            engine = null;
        }

        if (registry != null) {
            registry.unregisterLivePlayEngine();
            registry = null;
        }
    }
}
