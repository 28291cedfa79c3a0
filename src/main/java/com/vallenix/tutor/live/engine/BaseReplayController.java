/*
 * Base for replay controllers. It owns a ReplayEngine, wires it to a ReplayEngineCallback whose
 * parser matches the replay type, and sends the resulting Handler messages to a ReplayCallback
 * through dispatchMessage. openMedia uses engine and ticket without null checks, so
 * registerCallbacks, which creates the engine, and setting ticket must come first. release
 * disposes the engine and SmallEngine at the end. Sending user data, start, stop and position
 * selection are final no-ops here.
 */
package com.vallenix.tutor.live.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseReplayController<T> implements EngineController<T> {
    protected ReplayEngine engine;
    protected Ticket ticket;
    /**
     * Weak references, so holding a callback here does not keep it from being garbage collected.
     */
    protected List<WeakReference<ReplayCallback<T>>> callbacks;
    /**
     * Passed to the engine in registerCallbacks, so its value at that moment is what the engine
     * keeps.
     */
    protected IStorageCallback storageCallback;
    protected ReplayListener replayListener;
    /**
     * Set only in the constructor and read only in registerCallbacks to choose the parser.
     */
    private ReplayType type;

    public enum ReplayType {
        TUTORIAL,
        LECTURE,
        SMALL
    }

    public interface ReplayListener {
        void onBuffering(long position);

        void onDurationChanged(long duration);

        void onProgress(long progress);

        void onSeeked(long position);

        void onStarted();
    }

    /**
     * Opens the replay by ticket id, then hands a ConnectTask for this controller to
     * SmallEngine.run.
     */
    protected final void openMedia() {
        LogUtil.log("connect");
        this.engine.openReplayMedia(this.ticket.id);
        SmallEngine.run(new ConnectTask(this));
    }

    /**
     * Does nothing once release has cleared engine.
     */
    protected final void closeMedia() {
        if (this.engine != null) {
            this.engine.closeMedia();
        }
    }

    protected final void registerCallbacks() {
        // Registers with the application context before the engine is created or reused.
        Registry.register(LiveAndroid.getContext());
        // Reuses any existing engine, so a second call adds another callback to the same engine
        // rather than making a new one.
        if (this.engine == null) {
            this.engine = new ReplayEngine();
        }
        // Given the main looper, so the messages it receives are handled on the main thread
        // whichever thread the engine calls from.
        ReplayHandler handler = new ReplayHandler(this, Looper.getMainLooper());
        IReplayEngineCallback callback;
        // Any type other than TUTORIAL or SMALL, including null, gets the LECTURE parser.
        if (this.type == ReplayType.TUTORIAL) {
            callback = new ReplayEngineCallback(BaseEngineCallbackImpl.LiveType.TUTORIAL, handler);
        } else if (this.type == ReplayType.SMALL) {
            callback = new ReplayEngineCallback(BaseEngineCallbackImpl.LiveType.SMALL, handler);
        } else {
            callback = new ReplayEngineCallback(BaseEngineCallbackImpl.LiveType.LECTURE, handler);
        }
        callback.setHandler(handler);
        this.engine.registerCallback(callback);
        this.engine.registerStorageCallback(this.storageCallback);
    }

    /**
     * Nulling engine makes later closeMedia and setVoiceAdjustParameters calls skip it;
     * SmallEngine.release runs even when engine was already null, matching SmallEngine.prepare in
     * the constructor.
     */
    protected final void release() {
        if (this.engine != null) {
            this.engine.dispose();
            this.engine = null;
        }
        SmallEngine.release();
    }

    /**
     * Final with empty bodies, so subclasses cannot give these operations any behaviour.
     */
    @Override
    public final void sendUserData(Object obj) {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void setVoiceAdjustParameters(int parameter, int value) {
        // Ignored while there is no engine, that is, before registerCallbacks or after release.
        if (this.engine != null) {
            this.engine.setReplayVoiceAdjustParameters(parameter, value);
        }
    }

    @Override
    public final void releasePosition(int position) {
    }

    @Override
    public final void selectPosition(int position) {
    }

    /**
     * Package-private, so only classes in this package can subclass it. It prepares SmallEngine
     * and posts a DelayedTask for 1000 ms later. The no-arg Handler binds to the calling thread's
     * looper, so a thread without a looper throws.
     */
    BaseReplayController(ReplayType replayType) {
        this.type = replayType;
        SmallEngine.prepare();
        new Handler().postDelayed(new DelayedTask(this), 1000);
    }

    /**
     * Maps message.what to one ReplayCallback method, unpacking obj, arg1 and arg2 the way the
     * engine callback packed them: 1000 to 1005 match BaseEngineCallbackImpl, and 3000 to 3006 go
     * to the replay callbacks. A null callback or an unknown code drops the message. Each cast
     * assumes the sender put the matching type in obj, or it throws ClassCastException.
     */
    protected static void dispatchMessage(ReplayCallback callback, Message message) {
        switch (message.what) {
            case 1000:
                if (callback != null) {
                    callback.onUserData(message.obj);
                    return;
                }
                return;
            case 1001:
                if (callback != null) {
                    // arg1 is the error code and arg2 the extra value, as onError packed them.
                    callback.onError(message.arg1, message.arg2);
                    return;
                }
                return;
            case 1002:
                if (callback != null) {
                    callback.onVideoKeyframeReceived();
                    return;
                }
                return;
            case 1003:
                if (callback != null) {
                    // Trace text comes from obj and the time from arg1.
                    callback.onEngineTrace((String) message.obj, message.arg1);
                    return;
                }
                return;
            case 1004:
                if (callback != null) {
                    callback.onBellPlayEnded();
                    return;
                }
                return;
            case 1005:
                if (callback != null) {
                    callback.onAVServiceStatusChanged((AVServiceStatus) message.obj);
                    return;
                }
                return;
            case 3000:
                if (callback != null) {
                    // Raw cast; element types are not checked here.
                    callback.onListReceived((List) message.obj);
                    return;
                }
                return;
            case 3001:
                if (callback != null) {
                    callback.onReplayStart();
                    return;
                }
                return;
            case 3002:
                if (callback != null) {
                    callback.onDataReceived(message.obj);
                    return;
                }
                return;
            case 3003:
                if (callback != null) {
                    callback.onReplayStop();
                    return;
                }
                return;
            case 3004:
                if (callback != null) {
                    // Unboxing a null obj would throw NullPointerException.
                    callback.onStatusChanged((Boolean) message.obj);
                    return;
                }
                return;
            case 3005:
                if (callback != null) {
                    // Expects a MediaInfo in obj.
                    callback.onMediaInfo((MediaInfo) message.obj);
                    return;
                }
                return;
            case 3006:
                if (callback != null) {
                    callback.onReplayUpdate();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
