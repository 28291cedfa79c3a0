/*
 * Runs a TV player for one live room by bridging a native player engine, a Java video view and a
 * server command channel. init must run first: it builds the render track, the native engines and
 * the media player, opens the command client with this object as its callback, and starts async
 * player preparation. destroy tears this down under a lock and zeroes the native handle that every
 * native-backed method checks first. Command-channel events go to the TvEngineCallback;
 * disconnects schedule reconnects on the main-thread handler with a doubling delay, and clock-sync
 * replies pass a server offset to native.
 */
package com.vallenix.engine.sdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.engine.client.LiveClient;
import com.vallenix.engine.client.command.CommandClient;
import com.vallenix.engine.client.command.CommandClientCallback;
import com.vallenix.engine.client.command.CommandClientConfig;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.common.live.helper.NetworkHelper;
import com.vallenix.engine.render.NativeRenderTrack;
import com.vallenix.engine.render.VideoRenderTrack;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.FrameBufferCache;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.sdk.api.DownloadConfig;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.LiveConfig;
import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.TvConfig;
import com.vallenix.engine.sdk.api.TvEngineCallback;
import com.vallenix.engine.sdk.api.VolumeStreamChangedCallback;

import java.util.concurrent.locks.ReentrantLock;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.TextureViewRenderer;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoRenderer;

public class TvEngineImpl implements CommandClientCallback, VolumeStreamChangedCallback {
    private final String TAG = "TvEngineImpl";
    /**
     * Set true on the first onCommandConnected and never cleared here; before that, a disconnect
     * is reported as a failed room entry rather than retried.
     */
    private boolean connected = false;
    /**
     * Guards destroy against the reconnect runnables; those use tryLock, so a runnable is skipped
     * rather than blocked while destroy holds the lock.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private TextureViewRenderer view;
    private TvEngineCallback callback;
    private LiveClient client;
    private DeviceEngineImpl deviceEngine;
    private MediaPlayerEngineImpl mediaPlayerEngine;
    /**
     * Native handle from nativeCreate; 0 means not yet created or already destroyed, and the
     * public native-backed methods return an error value in that case.
     */
    private long nativeTvEngine;
    private Handler handler;
    private final long MIN_DELAY_MILLIS = 1000;
    /**
     * Reconnect backoff: reset to 1000 on connect and doubled before each retry while below 32000,
     * giving delays of 2000, 4000, 8000, 16000, then 32000 from then on.
     */
    private long delayMillis = MIN_DELAY_MILLIS;
    private final long MAX_DELAY_MILLIS = 32000;
    private CommandClientConfig commandClientConfig;
    /**
     * Native wrapper around the TvEngineCallback; created in init and released in destroy.
     */
    private long nativeTvEngineCallback;
    private VideoRenderTrack track;
    private NativeRenderTrack nativeRenderTrack;
    private SurfaceTextureHelper surfaceTextureHelper;

    public TvEngineImpl(LiveClient client, TvEngineCallback callback) {
        this.client = client;
        handler = new Handler(Looper.getMainLooper());
        this.callback = callback;
    }

    /**
     * Builds a SurfaceTextureHelper on the shared GL context and forwards each frame it reports to
     * the target with a second argument of 0; init passes the helper to
     * nativePrepareTvPlayerAsync.
     */
    private SurfaceTextureHelper generateSurfaceTextureHelper(IRenderTarget target) {
        SurfaceTextureHelper helper = SurfaceTextureHelper.create("tv_player_render", GLRenderContext.getSharedContext());
        helper.startListening(new SurfaceTextureHelper.OnTextureFrameAvailableListener() {
            @Override
            public void onTextureFrameAvailable(Frame frame) {
                if (null != target)
                    target.newFrameReady(frame, 0);
            }
        });
        return helper;
    }

    /**
     * The view must be a TextureViewRenderer that is also a VideoRenderer.Callbacks and an
     * IRenderTarget, or a cast throws. Returns -1 if the native live engine or the media player
     * fails to start, otherwise the result of nativePrepareTvPlayerAsync.
     */
    public int init(int[] virtualTracks, View view, String playerGroupPath, TvConfig tvConfig) {
        this.view = (TextureViewRenderer) view;
        this.view.init();
        track = new VideoRenderTrack((VideoRenderer.Callbacks) view);
        nativeRenderTrack = new NativeRenderTrack(track);
        // destroy pairs this with deleteNativeEngine.
        int err = LiveEngine.getInstance().createNativeEngine();
        if(err < 0) {
            Logger.error(TAG, "create native engine failed when creating tv engine");
            return -1;
        }
        int ret = 0;
        // A media player created earlier by registerPlayerCallback is kept; ret then stays 0 and
        // the init check passes.
        if (mediaPlayerEngine == null) {
            mediaPlayerEngine = new MediaPlayerEngineImpl();
            ret=mediaPlayerEngine.initNative();
        }
        if (ret<0) {
            Logger.error(TAG, "mediaPlayerEngine init failed!");
            return -1;
        }

        deviceEngine = new DeviceEngineImpl();
        nativeTvEngine = nativeCreate(LiveEngine.getInstance().getNativeLiveEngine());
        nativeTvEngineCallback = EngineManager.getInstance().getEngineCallback().createNativeTvCallback(callback);
        // A null or empty playerGroupPath reaches native as an empty string.
        nativeInit(nativeTvEngine, client.getNativeLiveClient(), tvConfig.getRoomConfig(),
                EngineSdk.version(), (TextUtils.isEmpty(playerGroupPath) ? "" : playerGroupPath),
                nativeTvEngineCallback);
        if (client != null) {
            Logger.info(TAG, "connect rs");
            commandClientConfig = CommandClientConfig.createConfig(tvConfig.getRoomConfig(),
                    EngineManager.getInstance().getUserConfig().getSchedulerHost());
            // Passing this as the callback routes all connection events for this client into the
            // onCommand and onRadio methods below.
            client.createCommandClient(commandClientConfig, this);
        }
        surfaceTextureHelper = generateSurfaceTextureHelper((IRenderTarget) view);
        return nativePrepareTvPlayerAsync(nativeTvEngine, virtualTracks, surfaceTextureHelper,
                nativeRenderTrack.getNativeRenderTrack(), tvConfig.getStartTimeMs(), tvConfig.getToleranceMs());
    }

    /**
     * Pending reconnect runnables are removed before the handle check, so even a repeated call
     * clears them; the rest runs only once, because the handle is zeroed here.
     */
    public void destroy() {
        lock.lock();
        try {
            handler.removeCallbacksAndMessages(null);
            if (nativeTvEngine == 0) return;
            client.destroyCommandClient();
            if (deviceEngine != null) {
                deviceEngine.destroy();
                deviceEngine = null;
            }
            nativeTvEngine = 0;
            LiveEngine.getInstance().deleteNativeEngine();
            if (surfaceTextureHelper != null) {
                // The helper and frame buffer cache are disposed on the helper's own thread, with
                // the cache cleared first.
                ThreadUtils.executeOnThread(surfaceTextureHelper.getHandler(), new Runnable() {
                    @Override
                    public void run() {
                        FrameBufferCache.getInstance().dispose();
                        surfaceTextureHelper.dispose();
                    }
                });
            }
            if (null != view) {
                view.release();
                view = null;
            }
            track = null;
            if (null != nativeRenderTrack) {
                nativeRenderTrack.destroy();
                nativeRenderTrack = null;
            }
            EngineManager.getInstance().getEngineCallback().destroyNativeTvCallback(nativeTvEngineCallback);
            nativeTvEngineCallback = 0;
            if (mediaPlayerEngine != null) {
                mediaPlayerEngine.destroyPlayerEngine();
                mediaPlayerEngine = null;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns 0 only when sendUserData succeeds; a missing client, a missing command client or a
     * failed send all give -1.
     */
    public int sendData(byte[] data) {
        if (client == null) return -1;
        CommandClient commandClient = client.getCommandClient();
        if (commandClient == null) return -1;
        return commandClient.sendUserData(data) ? 0 : -1;
    }

    public int muteTvVideo(boolean mute) {
        if (nativeTvEngine == 0) {
            Logger.error(TAG, "nativeTvEngine is null when muteTvVideo");
            return -1;
        }
        return nativeMuteTvVideo(nativeTvEngine, mute);
    }

    public boolean isTvVideoMute() {
        if (nativeTvEngine == 0) {
            Logger.error(TAG, "nativeTvEngine is null when isTvVideoMute");
            return false;
        }
        return nativeIsMuteTvVideo(nativeTvEngine);
    }

    /**
     * -1 means no engine, since a valid position is never negative.
     */
    public long getTvVideoPositionMs() {
        if (nativeTvEngine == 0) {
            Logger.error(TAG, "nativeTvEngine is null when getTvVideoPositionMs");
            return -1;
        }
        return nativeGetTvVideoPositionMs(nativeTvEngine);
    }

    public long getTvVideoDurationMs() {
        if (nativeTvEngine == 0) {
            Logger.error(TAG, "nativeTvEngine is null when getTvVideoDurationMs");
            return -1;
        }
        return nativeGetTvVideoDurationMs(nativeTvEngine);
    }

    public int switchSource(int index) {
        if (nativeTvEngine == 0) {
            Logger.error(TAG, "nativeTvEngine is null when switchSource");
            return -1;
        }
        return nativeSwitchSource(nativeTvEngine, index);
    }

    public DeviceEngineImpl getDeviceEngine() { return deviceEngine; }

    /**
     * Creates and initializes the media player lazily if init has not done so; -1 means its native
     * init failed and no callback is registered.
     */
    public int registerPlayerCallback(MediaPlayerCallback callback){
        if (mediaPlayerEngine == null){
            mediaPlayerEngine = new MediaPlayerEngineImpl();
            if (mediaPlayerEngine.initNative() < 0) {
                return -1;
            }
        }
        mediaPlayerEngine.registerCallback(callback);
        return 0;
    }

    public MediaPlayerEngineImpl getMediaPlayerEngine(){
        return  mediaPlayerEngine;
    }

    @Override
    public void audioStreamTypeChanged(int streamType) {
        if (callback != null) {
            callback.audioStreamTypeChanged(streamType);
        }
    }

    @Override
    public void onUserData(byte[] data) {
        if (callback != null) {
            callback.onUserData(data);
        }
    }

    /**
     * Counts sync replies: onCommandConnected starts a sync, the first reply (count 1) requests
     * one more, and only the second reply (count 2) pushes its offset to native. Replies after the
     * second do nothing.
     */
    @Override
    public void onServerTimestampOffset(long millis) {
        increaseSyncConut();
        if (getSyncCount() < 2) {
            client.getCommandClient().syncClock();
        } else if (getSyncCount() == 2) {
            if (nativeTvEngine != 0)
                nativeUpdateServerTimestampOffset(nativeTvEngine, millis);
        }
    }

    /**
     * Each connect resets the backoff and starts clock sync; onEnterRoom(0, 0) and
     * nativeOnEnterRoom happen only on the first connect.
     */
    @Override
    public void onCommandConnected() {
        Logger.info(TAG, "rs connect succeed");
        delayMillis = MIN_DELAY_MILLIS;
        client.getCommandClient().syncClock();
        if (callback != null) {
            callback.onCommandConnected();
        }
        if (!connected) {
            if (callback != null) {
                callback.onEnterRoom(0, 0);
            }
            connected = true;
            if (nativeTvEngine != 0)
                nativeOnEnterRoom(nativeTvEngine);
        }
    }

    @Override
    public void onCommandConnecting() {
        if (callback != null) {
            callback.onCommandConnecting();
        }
    }

    @Override
    public void onCommandReconnecting(String message) {
        if (callback != null) {
            callback.onCommandReconnecting(message);
        }
    }

    /**
     * Before the first connect, a disconnect is reported through onEnterRoom with its codes and no
     * retry. After it, 401, and 409 with a subcode other than 4 or 5, become onError with no
     * retry; anything else, e.g. 409/4, schedules a reconnect. With no callback, every disconnect
     * schedules a reconnect.
     */
    @Override
    public void onCommandDisconnected(final int code, final int subcode, final String reason) {
        Logger.info(TAG, "rs disconnected, code: " + code + " subcode: " + subcode
                + " reason: " + reason);
        if (callback != null) {
            if (!connected) {
                callback.onEnterRoom(code, subcode);
                return;
            }
            if (code == 409 && subcode != 4 && subcode != 5) {
                callback.onError(code, subcode);
                return;
            } else if (code == 401) {
                callback.onError(code, subcode);
                return;
            }
        }
        if (delayMillis < MAX_DELAY_MILLIS) delayMillis *= 2;
        // Drops reconnects queued by an earlier disconnect, so only this pair of runnables remains
        // pending.
        handler.removeCallbacksAndMessages(null);
        // The old command client is destroyed at once on the main thread; the delayed runnable
        // below creates a new one with the saved config after the backoff delay.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (lock.tryLock()) {
                    try {
                        if (callback != null) {
                            callback.onCommandReconnecting(reason);
                        }
                        if (client != null) client.destroyCommandClient();
                    } finally {
                        lock.unlock();
                    }
                }
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lock.tryLock()) {
                    try {
                        Logger.info(TAG, "connect rs");
                        if (client != null)
                            client.createCommandClient(commandClientConfig, TvEngineImpl.this);
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }, delayMillis);
    }

    @Override
    public void onRadioChannelConnected() {
        if (callback != null) {
            callback.onRadioChannelConnected();
        }
    }

    @Override
    public void onRadioChannelConnecting() {
        if (callback != null) {
            callback.onRadioChannelConnecting();
        }
    }

    @Override
    public void onRadioMessage(byte[] data) {
        if (callback != null) {
            callback.onRadioMessage(data);
        }
    }

    /**
     * Each nativePtr below is the handle returned by nativeCreate.
     */
    private static native long nativeCreate(long nativeLiveEngine);

    private static native void  nativeInit(long nativePtr, long nativeClient,
                                     LiveConfig config, String version, String path,
                                     long callbacks);

    private native static int nativePrepareTvPlayerAsync(long nativeTvEngine,
                                                         int[] virtualTracks, SurfaceTextureHelper surfaceTextureHelper,
                                                         long nativeRenderTrack, long startTimeMs, long toleranceTimeMs);

    private static native void nativeOnEnterRoom(long nativePtr);

    private static native int nativeMuteTvVideo(long nativePtr, boolean mute);

    private static native boolean nativeIsMuteTvVideo(long nativePtr);

    private static native long nativeGetTvVideoPositionMs(long nativePtr);

    private static native long nativeGetTvVideoDurationMs(long nativePtr);

    private static native void nativeUpdateServerTimestampOffset(long nativePtr, long millis);

    private static native int nativeSwitchSource(long nativePtr, int index);

    /**
     * The counter's accessors are synchronized, so each read and increment is atomic with respect
     * to the others.
     */
    private synchronized int getSyncCount() {return syncCount;}

    private int syncCount;

    private synchronized void increaseSyncConut() {syncCount += 1;}

    private synchronized void resetSyncCount() {syncCount = 0;}

    /**
     * Returns without change when there is no download config or no network. On Wi-Fi all
     * downloads resume; on other networks they resume only if isAllowDownloadFor4G allows it, and
     * otherwise all are cancelled.
     */
    public void onNetworkChange(int netStatus){
        DownloadConfig downloadConfig = EngineManager.getInstance().getDownloadConfig();
        if (downloadConfig == null || !NetworkHelper.isNetworkAvailable(EngineManager.getInstance().getAppContext())){
            return;
        }
        if(NetworkHelper.isConnectWifi(EngineManager.getInstance().getAppContext())) {
            //wifi 全速下载
            FregataNative.resumeAll();
        }else if(downloadConfig.isAllowDownloadFor4G()){
            FregataNative.resumeAll();
        }else{
           FregataNative.cancelAll();
        }
    }
}
