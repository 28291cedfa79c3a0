/*
 * Shares engine plumbing for replay players. initEngine builds a main-thread Handler, wraps it in
 * a ReplayEngineCallbackImpl and enters the replay room with it; destroyEngine leaves the room.
 * Engine events arrive as Messages whose what codes dispatchMessage maps to ReplayStatusListener
 * methods, fanned out to every live weakly held listener. Subclasses supply the debug log and fill
 * the listeners list, while several LivePlayer queries go straight to ReplayEngineWrapper or the
 * track provider.
 */
package com.vallenix.tutor.live.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.tutor.engine.agent.LiveTrackProvider;
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher;
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.room.AvTrackInfoManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public abstract class ReplayEngineBase implements LivePlayer {
    /**
     * This is replaced on each initEngine call; ReplayController hands it to each PacketPlayer it
     * builds.
     */
    protected ReplayEngineListener callback;
    private LiveTrackProvider agent;
    /**
     * Weak references, so registering never keeps a listener alive; cleared entries are pruned
     * when messages are handled.
     */
    protected List<WeakReference<ReplayStatusListener>> listeners;

    protected IDebugLog debugLog;

    ReplayEngineBase() {
        // createLog runs inside this constructor, before subclass field initializers, so overrides
        // must not read subclass fields.
        debugLog = createLog();
    }

    protected void initEngine() {
        // Delivers engine callbacks to the live listeners on the main thread
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages that arrive before any listener registers are dropped.
                if (listeners == null) {
                    return;
                }

                // Each message reaches every live listener in list order, and collected ones are
                // removed along the way.
                Iterator<WeakReference<ReplayStatusListener>> it = listeners.iterator();
                while (it.hasNext()) {
                    WeakReference<ReplayStatusListener> w = it.next();
                    ReplayStatusListener l = w.get();
                    if (l == null) {
                        it.remove();
                    } else {
                        ReplayEngineBase.this.dispatchMessage(l, msg);
                    }
                }
            }
        };
        // The callback posts to this handler, so listener calls always run on the main thread.
        callback = new ReplayEngineCallbackImpl(handler);

        // The callback is registered with the engine SDK first, then the media player dispatcher
        // singleton is registered.
        EngineSdk.enterReplayRoom(callback);
        MediaPlayerEngineHelper.registerCallback(MediaPlayerCallbackDispatcher.getInstance());
        debugLog.warn("createReplayEngine");
    }

    protected void destroyEngine() {
        EngineSdk.leaveReplayRoom();
        debugLog.warn("destroyReplayEngine");
    }

    protected void dispatchMessage(ReplayStatusListener l, Message msg) {
        // Codes match those posted by ReplayEngineCallbackImpl: 1000 user data, 1001 error and
        // kick reason, 1002 video frame, 3001 sync, 3002 parsed user-data list, 3003 loading flag,
        // 3004 media info. Any other code is ignored.
        switch (msg.what) {
            case 1000:
                if (l != null) {
                    l.onUserData((IUserData) msg.obj);
                }
                break;
            case 1001:
                if (l != null) {
                    l.onError(msg.arg1, msg.arg2);
                }
                break;
            case 1002:
                if (l != null) {
                    l.onVideoKeyframeReceived(msg.arg1, msg.arg2);
                }
                break;
            case 3001:
                if (l != null) {
                    l.onSyncMedia();
                }
                break;
            case 3002:
                if (l != null) {
                    l.onSimulatedRoom((List) msg.obj);
                }
                break;
            case 3003:
                if (l != null) {
                    // msg.obj must be a non-null Boolean, which onLoadingChanged always posts.
                    l.onReplayLoadingStatus((Boolean) msg.obj);
                }
                break;
            case 3004:
                if (l != null) {
                    l.onMediaInfo((MediaInfo) msg.obj);
                }
                break;
        }
    }

    abstract IDebugLog createLog();

    @Override
    public int getCount() {
        return -1;
    }

    @Override
    public int getTotalSize() {
        return -1;
    }

    @Override
    public int getWidthFor(int x) {
        // These forward to the single-argument audioStartPlay and audioStopPlay of
        // ReplayEngineWrapper.
        return ReplayEngineWrapper.audioStartPlay(x);
    }

    @Override
    public int getHeightFor(int x) {
        return ReplayEngineWrapper.audioStopPlay(x);
    }

    @Override
    public int computeSize(int x, int y) {
        return ReplayEngineWrapper.setReplayVoiceAdjustParameters(x, y);
    }

    @Override
    public void setRoomCallback(AvTrackInfoManager trackInfoManager) {
        this.agent = trackInfoManager;
    }

    @Override
    public long getTimestampAt(int x, int y) {
        // Looks up the audio track for (x, y) with 0 as the third argument and returns its SSRC,
        // or -1 when no provider is set or no track matches.
        AudioTrackInfo audioTrackInfo = agent != null ? agent.getAudioTrack(x, y, 0) : null;
        return audioTrackInfo != null ? audioTrackInfo.getSsrc() : -1L;
    }
}
