/*
 * Coordinates the SDK's engines through one process-wide instance. registerAppContext sets up
 * logging, the weakly held context, the device and volume manager and the app-state listener.
 * setUserConfig then rebuilds the network client and starts a request for global engine
 * parameters. Only one of the live, replay, local and TV engines may exist at a time; a record
 * engine is tracked separately. The inner EngineParametersManager fetches parameters, caches them
 * in preferences and feeds them to the volume manager, the beauty settings and the live engine's
 * connect step. Device, volume and stream callbacks are forwarded to whichever playback engine is
 * active, checked in the order live, replay, local, TV.
 */
package com.vallenix.engine.sdk.impl;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.vallenix.engine.audio.DeviceManager;
import com.vallenix.engine.audio.VolumeManager;
import com.vallenix.engine.beauty.BeautyManager;
import com.vallenix.engine.client.LiveClient;
import com.vallenix.engine.client.LiveEngineHelper;
import com.vallenix.engine.client.MeasureConfig;
import com.vallenix.engine.client.executor.LarkToLocalCallback;
import com.vallenix.engine.client.executor.LogExecutor;
import com.vallenix.engine.common.LogToLocalCallback;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.common.live.helper.PrefHelper;
import com.vallenix.engine.common.live.network.NetworkRequestGenerator;
import com.vallenix.engine.common.util.DataUtils;
import com.vallenix.engine.record.compose.VideoComposer;
import com.vallenix.engine.sdk.api.DownloadConfig;
import com.vallenix.engine.sdk.api.LarkV2;
import com.vallenix.engine.sdk.api.LiveConfig;
import com.vallenix.engine.sdk.api.LivePlayEngineCallback;
import com.vallenix.engine.sdk.api.LocalEngineCallback;
import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.RecordConfig;
import com.vallenix.engine.sdk.api.RecordEngineCallback;
import com.vallenix.engine.sdk.api.ReplayEngineCallback;
import com.vallenix.engine.sdk.api.TvConfig;
import com.vallenix.engine.sdk.api.TvEngineCallback;
import com.vallenix.engine.sdk.api.UserConfig;
import com.vallenix.engine.sdk.api.VolumeStreamChangedCallback;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

import org.webrtc.ContextUtils;

public class EngineManager implements DeviceManager.DeviceManagerCallback, VolumeStreamChangedCallback, AppStateManager.AppStateCallbacks {
    private static final String TAG = "EngineManager";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares this one manager.
     */
    private static EngineManager instance = new EngineManager();

    private DeviceManager deviceManager;
    private AppStateManager appStateManager;
    private LarkV2Manager larkV2Manager;
    private LiveClient client;
    private WeakReference<Context> contextRef;
    private UserConfig userConfig;
    private LivePlayEngineImpl live;
    private ReplayEngineImpl replay;
    private LocalEngineImpl local;
    private DownloadConfig downloadConfig = null;
    /**
     * Fair lock, so waiting threads are granted it roughly in arrival order; it is only handed out
     * through getRwLock and not taken by any method here.
     */
    private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
    private EngineCallback engineCallback = new EngineCallback();
    /**
     * Empty until a global-parameter request succeeds or fails. Engines created before then
     * receive the empty string.
     */
    private String globalEngineParams = "";
    private EngineParametersManager engineParametersManager = new EngineParametersManager();
    private TvEngineImpl tv;
    private LogExecutor logExecutor;
    private LarkToLocalCallback callback = null;
    private VideoComposer transcodeEngine;
    private RecordEngineImpl recordEngine;
    private NetworkRequestGenerator networkRequestGenerator;


    private EngineManager() {
    }

    public static EngineManager getInstance() {
        return instance;
    }

    public EngineCallback getEngineCallback() {
        return engineCallback;
    }

    /**
     * Guard used by every create method: true when any of the four playback engines is set. The
     * record engine is not counted.
     */
    private boolean engineCreated() {
        return live != null
                || local != null
                || replay != null
                || tv != null;
    }

    public LivePlayEngineImpl getLive() {
        return live;
    }

    public ReplayEngineImpl getReplay() {
        return replay;
    }

    public LocalEngineImpl getLocal() {
        return local;
    }

    public TvEngineImpl getTv() {
        return tv;
    }

    public RecordEngineImpl getRecordEngine(){
        return recordEngine;
    }

    public void setTranscodeEngine(VideoComposer transcodeEngine) {
        this.transcodeEngine = transcodeEngine;
    }

    public VideoComposer getTranscodeEngine(){
        return transcodeEngine;
    }

    /**
     * Returns -1 without side effects if any playback engine already exists; otherwise 0. The
     * connection itself is made later, when EngineParametersManager gets a result and calls
     * live.connect.
     */
    public int createLiveEngine(LiveConfig config, LivePlayEngineCallback callback) {
        if (engineCreated()) return -1;

        Logger.Header header = new Logger.Header();
        header.values = new HashMap<>();
        // The room id is turned into a string for the log header, e.g. room 42 becomes "42".
        // destroyLiveEngine removes the same two keys.
        header.values.put("engineEpisodeId", config.getRoomId() + "");
        header.values.put("engineType", "Live");
        Logger.updateHeader(header);

        LarkV2Manager larkManager = this.larkV2Manager;
        if (larkManager != null) larkManager.onEnterLiveRoom(config.getRoomId());

        VolumeManager volumeManager = getVolumeManager();
        // Recording is stopped and the speaker reset before each new engine, so the new one does
        // not inherit audio state from the previous session.
        if (volumeManager != null) {
            volumeManager.stopRecording();
            volumeManager.resetSpeaker();
        }

        // The field is set before requesting parameters, because the parameter callbacks only
        // connect when live is non-null.
        live = new LivePlayEngineImpl(client, callback);
        live.requestEngineParams(config);
        return 0;
    }

    /**
     * Does nothing if no live engine exists. The field is cleared after disconnect, so getDevice
     * and the other forwarders stop routing to it.
     */
    public void destroyLiveEngine() {
        if (live == null) return;
        live.disconnect();
        live = null;

        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) volumeManager.stopRecording();

        Logger.Header header = new Logger.Header();
        header.remove_values = new HashSet<>();
        header.remove_values.add("engineEpisodeId");
        header.remove_values.add("engineType");
        Logger.updateHeader(header);
    }

    /**
     * Returns -1 if a playback engine already exists; otherwise returns the openMedia result. It
     * uses the global parameters current at call time.
     */
    public int createReplayEngine(ReplayEngineCallback callback) {
        if (engineCreated()) return -1;

        Logger.Header header = new Logger.Header();
        header.values = new HashMap<>();
        header.values.put("engineType", "Replay");
        Logger.updateHeader(header);

        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) {
            volumeManager.stopRecording();
            volumeManager.resetSpeaker();
        }

        ReplayEngineImpl impl = new ReplayEngineImpl(callback);
        int ret = impl.openMedia(globalEngineParams, client);
        // replay must be set before the headset call below, since onHeadsetChanged finds the
        // target through getDevice.
        replay = impl;
        // Pushes the current headset state into the new engine at once, rather than waiting for
        // the next plug or unplug event.
        if (deviceManager != null) onHeadsetChanged(deviceManager.getHeadSetPluggedState());
        return ret;
    }

    public void destroyReplayEngine() {
        if (replay == null) return;
        replay.closeMedia();
        replay = null;

        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) volumeManager.stopRecording();

        Logger.Header header = new Logger.Header();
        header.remove_values = new HashSet<>();
        header.remove_values.add("engineType");
        Logger.updateHeader(header);
    }

    /**
     * totalPeople and the current global parameters go straight to initLocalEngine. Its result is
     * returned, and -1 is returned if another engine already exists.
     */
    public int createLocalEngine(LocalEngineCallback callback, int totalPeople) {
        if (engineCreated()) return -1;

        Logger.Header header = new Logger.Header();
        header.values = new HashMap<>();
        header.values.put("engineType", "Local");
        Logger.updateHeader(header);

        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) {
            volumeManager.stopRecording();
            volumeManager.resetSpeaker();
        }

        // Assigned before init so that getDevice can already reach this engine during the headset
        // update that follows.
        local = new LocalEngineImpl();
        int ret = local.initLocalEngine(client, totalPeople, globalEngineParams, callback);
        if (deviceManager != null) onHeadsetChanged(deviceManager.getHeadSetPluggedState());
        return ret;
    }

    public void destroyLocalEngine() {
        if (local == null) return;
        local.destroy();
        local = null;

        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) volumeManager.stopRecording();

        Logger.Header header = new Logger.Header();
        header.remove_values = new HashSet<>();
        header.remove_values.add("engineType");
        Logger.updateHeader(header);
    }

    /**
     * Unlike the others, this tells the lark manager about the room and may hand audio-device
     * control to the TV engine. The result of tv.init is returned.
     */
    public int createTvEngine(int[] otherMembers, View selfView, TvConfig config, TvEngineCallback callback) {
        if (engineCreated()) return -1;

        Logger.Header header = new Logger.Header();
        header.values = new HashMap<>();
        header.values.put("engineEpisodeId", config.getRoomConfig().getRoomId() + "");
        header.values.put("engineType", "TV");
        Logger.updateHeader(header);

        LarkV2Manager larkManager = this.larkV2Manager;
        if (larkManager != null) larkManager.onEnterTvRoom(config.getRoomConfig().getRoomId());

        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) {
            volumeManager.stopRecording();
            volumeManager.resetSpeaker();
        }

        // The flag is inverted: a config that handles audio devices itself (true) turns off the
        // device manager's own handling (false). destroyTvEngine restores it.
        if (deviceManager != null) deviceManager.enableHandleAudioDevice(!config.getHandleAudioDevice());
        tv = new TvEngineImpl(client, callback);
        return tv.init(otherMembers, selfView, globalEngineParams, config);
    }

    public void destroyTvEngine() {
        if (tv == null) return;
        tv.destroy();
        tv = null;

        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) volumeManager.stopRecording();
        // Re-enables device handling and resets play mode and stream type, undoing whatever was
        // set while the TV engine ran.
        resetHandleAudioByEngine();

        LarkV2Manager larkManager = this.larkV2Manager;
        if (larkManager != null) larkManager.onLeaveTvRoom();

        Logger.Header header = new Logger.Header();
        header.remove_values = new HashSet<>();
        header.remove_values.add("engineEpisodeId");
        header.remove_values.add("engineType");
        Logger.updateHeader(header);
    }

    public int createRecordEngine(RecordConfig recordConfig,  RecordEngineCallback recordEngineCallback){
        // This checks only the playback engines, not recordEngine itself, so a second call
        // releases an existing record engine and then replaces it.
        if(engineCreated()) return -1;
        if(recordEngine != null) recordEngine.release();
        recordEngine = new RecordEngineImpl();

        // Gets the global parameters held at this moment, which are "" if no parameter request has
        // finished yet.
        int ret = recordEngine.initRecordEngine(recordConfig, globalEngineParams, recordEngineCallback);
        return ret;
    }

    /**
     * Returns -1 when there is no record engine to release, otherwise 0 after release.
     */
    public int destryRecordEngine(){
        if(recordEngine == null) return -1;

        recordEngine.release();
        recordEngine = null;

        return 0;
    }
    /**
     * Returns the device engine of the active playback engine, or null when none exists. The
     * create guard allows at most one to be set, so the check order only matters for which null
     * test is hit first.
     */
    public DeviceEngineImpl getDevice() {
        if (live != null) return live.getDeviceEngine();
        if (replay != null) return replay.getDeviceEngine();
        if (local != null) return local.getDeviceEngine();
        if (tv != null) return tv.getDeviceEngine();
        return null;
    }

    /**
     * Returns -1 when no playback engine exists to receive the callback.
     */
    public int registerPlayerCallback(MediaPlayerCallback callback) {
        if (live != null) return live.registerPlayerCallback(callback);
        if (replay != null) return replay.registerPlayerCallback(callback);
        if (local != null) return local.registerPlayerCallback(callback);
        if (tv != null) return tv.registerPlayerCallback(callback);
        return -1;
    }

    public MediaPlayerEngineImpl getPlayer() {
        if (live != null) return live.getMediaPlayerEngine();
        if (replay != null) return replay.getMediaPlayerEngine();
        if (local != null) return local.getMediaPlayerEngine();
        if (tv != null) return tv.getMediaPlayerEngine();
        return null;
    }

    /**
     * Called by AppStateManager; forwarded only if registerAppContext has created the lark
     * manager.
     */
    @Override
    public void onAppBackground() {
        LarkV2Manager larkManager = this.larkV2Manager;
        if (larkManager != null) larkManager.onAppBackground();
    }

    @Override
    public void onAppForeground() {
        LarkV2Manager larkManager = this.larkV2Manager;
        if (larkManager != null) larkManager.onAppForeground();
    }

    public ReentrantReadWriteLock getRwLock() {
        return this.rwLock;
    }

    /**
     * Every block is guarded, so calling this again is harmless, except the app-state manager,
     * which is recreated on each call that passes an Application. It must run before setUserConfig
     * and the create methods, which depend on deviceManager and larkV2Manager.
     */
    public void registerAppContext(Context app) {
        if (logExecutor == null) {
            logExecutor = new LogExecutor();
            Logger.start(logExecutor);
        }
        if (contextRef == null) {
            // Held weakly so the manager does not keep the context alive. The WebRTC context
            // utilities and native engine objects are initialized only with this first context.
            contextRef = new WeakReference<>(app);
            ContextUtils.initialize(app);
            LiveEngine.setAndroidObjects(app);
        }
        if (deviceManager == null) {
            // This manager is both the device callback and the volume manager's owner, so headset,
            // volume and stream-type events come back through the overrides below.
            deviceManager = new DeviceManager(new VolumeManager(this), this);
        }
        if (larkV2Manager == null) larkV2Manager = new LarkV2Manager();
        // A plain Context that is not an Application gets no app-state manager. setUserConfig then
        // skips the lark init.
        if (app instanceof Application) {
            appStateManager = new AppStateManager((Application)app, this);
        }

    }

     /**
      * Returns null before registration, or after the referenced context has been collected.
      */
     public Context getAppContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * Returns -1 and logs an error when called before registerAppContext.
     */
    public int getCurrentRecordSource() {
        if (deviceManager == null) {
            android.util.Log.e(TAG, "call getCurrentRecordSource before sdk init.");
            return -1;
        }
        return deviceManager.getVolumeManager().getCurrentRecordSource();
    }

    public int getCurrentVolumeStream() {
        if (deviceManager == null) {
            android.util.Log.e(TAG, "call getCurrentVolumeStream before sdk init.");
            return -1;
        }
        return deviceManager.getVolumeManager().getCurrentAudioStreamType();
    }

    /**
     * Returns null before registerAppContext, so every caller here checks for null before using
     * the result.
     */
    public VolumeManager getVolumeManager() {
        if (deviceManager == null) {
            android.util.Log.e(TAG, "call getVolumeManager before sdk init.");
            return null;
        }
        return deviceManager.getVolumeManager();
    }

    public void registerLogToLocalCallback(LogToLocalCallback callback) {
        if (logExecutor != null) logExecutor.registerLocalLogCallback(callback);
    }

    /**
     * Synchronized on the manager, so headset updates from device events, create methods and the
     * parameter callback run one at a time.
     */
    @Override
    synchronized public void onHeadsetChanged(boolean actived) {
        DeviceEngineImpl deviceEngine = getDevice();
        if (deviceEngine != null) deviceEngine.HeadSetChanged(actived);
    }

    @Override
    public void onVolumeChanged(int streamType, int volume) {
        DeviceEngineImpl deviceEngine = getDevice();
        if (deviceEngine != null) deviceEngine.VolumeChanged(streamType, volume);
    }

    /**
     * Only the first non-null engine in live, replay, local, TV order is notified.
     */
    @Override
    public void audioStreamTypeChanged(int type) {
        if (live != null) live.audioStreamTypeChanged(type);
        else if (replay != null) replay.audioStreamTypeChanged(type);
        else if (local != null) local.audioStreamTypeChanged(type);
        else if (tv != null) tv.audioStreamTypeChanged(type);
    }

    public NetworkRequestGenerator getNetworkRequestGenerator() {
        return networkRequestGenerator;
    }

    /**
     * Must follow registerAppContext. Each call tears down the previous client and rebuilds the
     * client, the request generator and the global-parameter request from the new config.
     */
    public void setUserConfig(UserConfig userConfig) {
        LarkV2Manager larkManager = this.larkV2Manager;
        // Runs only when both the lark manager and app-state manager exist, passing the current
        // background state.
        if (larkManager != null && appStateManager != null) larkManager.init(userConfig, appStateManager.isAppBackground());

        // The platform is rebuilt from the OS release, e.g. release "13" gives "android_13". A
        // null release gives "android_0.0.0", whatever platform the caller passed.
        String platform = Build.VERSION.RELEASE == null ? "android_0.0.0" : "android_" + Build.VERSION.RELEASE;
        this.userConfig = new UserConfig.Builder()
                .setAppVersion(userConfig.getAppVersion())
                .setPlatform(platform)
                .setModel(userConfig.getModel())
                .setUDID(userConfig.getUDID())
                .setSchedulerHost(userConfig.getSchedulerHost())
                .setUserType(userConfig.getUserType())
                .setNetworkType(userConfig.getNetworkType())
                .setProductId(userConfig.getProductId())
                .setIsTestEnvironment(userConfig.getIsTestEnvironment())
                .build();
        // The old client is destroyed before the replacement is built, so two clients never run at
        // once.
        if (this.client != null) this.client.destroyClient();
        this.networkRequestGenerator = new NetworkRequestGenerator(this.userConfig.getPlatform(),
                this.userConfig.getModel(),
                this.userConfig.getUDID(),
                this.userConfig.getProductId(),
                this.userConfig.getAppVersion(),
                this.userConfig.getUserType(),
                this.userConfig.getSchedulerHost());
        client = new LiveClient(networkRequestGenerator, this.userConfig.getIsTestEnvironment());
        // Needs this.userConfig, set above, because the request refuses to start while userConfig
        // is null. It also uses the new networkRequestGenerator.
        engineParametersManager.getEngineParametersForInitVolume();
        String cookie = "";
        try {
            // Cookies stored for the scheduler host under both http and https are gathered. Any
            // exception here is logged, and cookie stays "" if it is thrown before the string is
            // built.
            JavaNetCookieJar cookieJar = new JavaNetCookieJar(CookieHandler.getDefault());
            List<Cookie> httpCookies = cookieJar.loadForRequest(new HttpUrl.Builder()
                    .scheme("http")
                    .host(this.userConfig.getSchedulerHost())
                    .build());
            List<Cookie> httpsCookies = cookieJar.loadForRequest(new HttpUrl.Builder()
                    .scheme("https")
                    .host(this.userConfig.getSchedulerHost())
                    .build());
            StringBuilder builder = new StringBuilder();
            // Each cookie's text is followed by ";", so cookies A then B give "A;B;". http cookies
            // come before https ones.
            for (Cookie cookie1:httpCookies) {
                builder.append(cookie1.toString());
                builder.append(";");
            }
            for (Cookie cookie1:httpsCookies) {
                builder.append(cookie1.toString());
                builder.append(";");
            }
            cookie = builder.toString();
            // Measurement only starts once the scheduler host has cookies
            if (!httpCookies.isEmpty() || !httpsCookies.isEmpty()) {
                // Gets the app version, SDK version, scheduler host, network type, user type and
                // product id from the rebuilt config.
                this.client.startMeasurer(new MeasureConfig(this.userConfig.getAppVersion(),
                        com.vallenix.engine.sdk.api.EngineSdk.version(), this.userConfig.getSchedulerHost(),
                        0 , this.userConfig.getNetworkType(), this.userConfig.getUserType(), this.userConfig.getProductId()));
            }
        } catch (Exception e) {
            Logger.info(e.toString());
        }
        // Only applied when setDownloadConfig was called earlier. It passes the cached global
        // parameters, the cookie string and a host chosen by the test flag.
        if (downloadConfig != null) {
            // Reads the preference cache, which may be null if no parameters were ever stored.
            FregataNative.updateParameter(engineParametersManager.getGlobalEngineParamsFromCache());
            FregataNative.updateCookie(cookie);
            if (this.userConfig.getIsTestEnvironment()) {
                FregataNative.setHost("test.engine.example");
            } else {
                FregataNative.setHost("prod.engine.example");
            }
            FregataNative.setTest(this.userConfig.getIsTestEnvironment());
        }
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public LiveClient getClient() {
        return client;
    }
    public EngineParametersManager getEngineParametersManager() {
        return engineParametersManager;
    }
    /**
     * Stored for later retrieval through larkCallback; it replaces any earlier callback.
     */
    public void registerLarkCallback(LarkToLocalCallback _callback) {
        callback = _callback;
    }

    public LarkToLocalCallback larkCallback() {
        return callback;
    }

    /**
     * Returns the value last set by a parameter success or failure, or "" before either.
     */
    public String GetEngineParams() {
        return  this.globalEngineParams;
    }

    /**
     * Logs an error and returns before registerAppContext. Otherwise passes the flag straight to
     * the device manager.
     */
    public void enableHandleAudioDevice(boolean enabled) {
        if (deviceManager == null) {
            Logger.error(TAG, "call enableHandleAudioDevice before sdk init.");
            return;
        }
        Logger.info(TAG, "enableHandleAudioDevice: " + enabled);
        deviceManager.enableHandleAudioDevice(enabled);
    }
    /**
     * Ignored, apart from the getVolumeManager error log, when called before registerAppContext.
     */
    public void setModeForPlay(int playModel) {
        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) {
            Logger.info(TAG, "setModeForPlay: " + playModel);
            volumeManager.setModeForPlay(playModel);
        }
    }

    public void setVolumeStreamForPlay(int streamType) {
        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) {
            Logger.info(TAG, "setVolumeStreamForPlay: " + streamType);
            volumeManager.setVolumeStreamForPlay(streamType);
        }
    }

    /**
     * Used when a TV engine is destroyed. It turns device handling back on, then resets play mode
     * and stream type.
     */
    public void resetHandleAudioByEngine() {
        enableHandleAudioDevice(true);
        VolumeManager volumeManager = getVolumeManager();
        if (volumeManager != null) {
            Logger.info(TAG, "resetPlayModeAndStreamType");
            volumeManager.resetPlayModeAndStreamType();
        }
    }

    /**
     * Runs at most one parameter request at a time. enterRoom records whether that request is for
     * a live room or for global parameters, and the result handlers branch on it. All entry points
     * and callbacks are synchronized on this object.
     */
    public class EngineParametersManager implements LiveEngineHelper.IEngineCallback {

        /**
         * Read when a response arrives. Since starting a new request cancels the previous one,
         * only the latest request's response gets here, so the flag matches it.
         */
        boolean enterRoom = false;
        private final String  globalEngineParamsStoreKey = "GlobalEngineParamsStoreKey";
        private final String  liveEngineParamsStoreKey = "LiveEngineParamsStoreKey";
        private PrefHelper prefHelper;
        private EngineParametersRequest engineParametersRequest;

        /**
         * Created lazily on first use and reused afterwards.
         */
        private PrefHelper getEngineConfigPref() {

            if (prefHelper == null) {
                prefHelper = PrefHelper.get("engineSDKInternalEngineParams");
            }

            return prefHelper;
        }

        /**
         * Falls back to the live-room parameters when no global ones were stored. Returns null if
         * neither key has a value.
         */
        public synchronized String getGlobalEngineParamsFromCache() {

            String globalEngineParams = getEngineConfigPref().getString(globalEngineParamsStoreKey, null);
            if (globalEngineParams == null) {
                globalEngineParams = getEngineConfigPref().getString(liveEngineParamsStoreKey, null);
            }
            return globalEngineParams;
        }

        /**
         * Does nothing before setUserConfig has stored a config. Any pending request is cancelled
         * first, so a late reply from it cannot overwrite the new result.
         */
        public synchronized void getEngineParametersForInitVolume() {

            if (userConfig == null) {
                Logger.error(TAG, "cannot get engine parameters before login");
                return;
            }

            if (engineParametersRequest != null) {
                engineParametersRequest.cancel();
                engineParametersRequest = null;
            }
            enterRoom = false;
            engineParametersRequest = new EngineParametersRequest(this);
        }

        /**
         * Same cancel-and-replace order as the global request, but marks the request as room-bound
         * so a result goes to the live engine.
         */
        public synchronized void getEngineParametersForLiveRoom(int roomId) {

            if (userConfig == null) {
                Logger.error(TAG, "cannot get engine parameters before login");
                return;
            }

            if (engineParametersRequest != null) {
                engineParametersRequest.cancel();
                engineParametersRequest = null;
            }
            enterRoom = true;
            engineParametersRequest = new EngineParametersRequest(roomId, this);
        }

        /**
         * Cancels and forgets the current request; it is harmless when none is pending.
         */
        public synchronized void stopGettingEngineParameters() {

            if (engineParametersRequest != null) {
                engineParametersRequest.cancel();
            }

            engineParametersRequest = null;
        }

        /**
         * Global results update the preference cache, the manager's parameter string, the volume
         * manager and the beauty settings. Room results are cached and used to connect the live
         * engine.
         */
        @Override
        public synchronized void onSuccess(String value) {

            // Cleared first, since the request is finished and a later stop or new request should
            // find nothing to cancel.
            engineParametersRequest = null;
            if (!enterRoom) {
                Logger.info(TAG, "get global engine params=" + value);
                LarkV2.ValueEntry valueEntry = new LarkV2.ValueEntry();
                valueEntry.url = "sdk/event/get-global-engine-params-succeed";
                valueEntry.strValues = new HashMap<>();
                valueEntry.strValues.put("params", value);
                LarkV2Impl.postValueEntry(valueEntry, LarkV2Impl.Category.ENGINE);

                getEngineConfigPref().put(globalEngineParamsStoreKey, value);
                // The inner class has no field of this name, so this assigns the enclosing
                // manager's field that later engines receive.
                globalEngineParams = value;
                if (deviceManager != null) {
                    deviceManager.getVolumeManager().setEngineParams(globalEngineParams, false);
                }
                BeautyManager.getInstance().setConfigFromEngineParams(globalEngineParams);
            } else {
                Logger.info(TAG, "get live engine params=" + value);
                LarkV2.ValueEntry valueEntry = new LarkV2.ValueEntry();
                valueEntry.url = "sdk/event/get-live-engine-params-succeed";
                valueEntry.strValues = new HashMap<>();
                valueEntry.strValues.put("params", value);
                LarkV2Impl.postValueEntry(valueEntry, LarkV2Impl.Category.ENGINE);

                // Room parameters are cached under their own key. globalEngineParams is left
                // unchanged.
                getEngineConfigPref().put(liveEngineParamsStoreKey, value);
                // Connects only if the live engine still exists; if it was destroyed meanwhile,
                // the value is only cached.
                if (live != null) {
                    int ret = live.connect(value);
                    LivePlayEngineCallback callback = live.getCallback();
                    // The connect result becomes the enter-room flag, e.g. 0 reports true and -1
                    // reports false. The headset state is then pushed to the new connection.
                    if (callback != null) callback.onEnterRoom(ret >= 0);
                    if (deviceManager != null)  onHeadsetChanged(deviceManager.getHeadSetPluggedState());
                }
            }
        }

        /**
         * Both branches fall back to the cached values from earlier successes and post a failure
         * event with the reason.
         */
        @Override
        public synchronized void onError(String errMsg) {

            engineParametersRequest = null;
            Logger.error(TAG, "get engine params failed, reason: " + errMsg);
            if (enterRoom) {

                LarkV2.ValueEntry valueEntry = new LarkV2.ValueEntry();
                valueEntry.url = "sdk/event/get-live-engine-params-failed";
                valueEntry.strValues = new HashMap<>();
                valueEntry.strValues.put("reason", errMsg);
                LarkV2Impl.postValueEntry(valueEntry, LarkV2Impl.Category.ENGINE);

                // The cached room value is null if no room request ever succeeded. The second
                // argument to setEngineParams is true on these failure paths and false on the
                // global success path.
                String liveEngineParams = getEngineConfigPref().getString(liveEngineParamsStoreKey, null);
                deviceManager.getVolumeManager().setEngineParams(liveEngineParams, true);

                if (live != null) {
                    LivePlayEngineCallback callback = live.getCallback();
                    int ret = live.connect(liveEngineParams);
                    if (callback != null) callback.onEnterRoom(ret >= 0);
                }
            } else {
                LarkV2.ValueEntry valueEntry = new LarkV2.ValueEntry();
                valueEntry.url = "sdk/event/get-global-engine-params-failed";
                valueEntry.strValues = new HashMap<>();
                valueEntry.strValues.put("reason", errMsg);
                LarkV2Impl.postValueEntry(valueEntry, LarkV2Impl.Category.ENGINE);

                // Beauty gets the global-key value before the fallback, so only the manager field
                // and the volume manager see the live-key value used when no global one is cached.
                String globalEngineParams = getEngineConfigPref().getString(globalEngineParamsStoreKey, null);
                BeautyManager.getInstance().setConfigFromEngineParams(globalEngineParams);
                if (globalEngineParams == null) {
                    globalEngineParams = getEngineConfigPref().getString(liveEngineParamsStoreKey, null);
                }
                // Qualified because the local variable above shadows the outer field of the same
                // name.
                EngineManager.this.globalEngineParams = globalEngineParams;
                deviceManager.getVolumeManager().setEngineParams(globalEngineParams, true);
            }
        }
    }

    /**
     * Wraps one network call so its reply can be dropped after cancel. Each constructor starts the
     * call at once, so creating the object is the request.
     */
    public class EngineParametersRequest implements LiveEngineHelper.IEngineCallback {

        private LiveEngineHelper.IEngineCallback callback;
        /**
         * Atomic, so a cancel on one thread is seen by a reply arriving on another.
         */
        private AtomicBoolean cancelled = new AtomicBoolean(false);

        /**
         * Room variant: sends the room id with platform, model, SDK version and mapped user type.
         * callback is assigned before the call starts, so a reply can always be forwarded.
         */
        public EngineParametersRequest(int roomId, LiveEngineHelper.IEngineCallback callback) {
            this.callback = callback;
            LiveEngineHelper.getEngineParams(roomId,
                userConfig.getPlatform(),
                userConfig.getModel(),
                com.vallenix.engine.sdk.api.EngineSdk.version(),
                DataUtils.getUserType(userConfig.getUserType()),
                this,
                    networkRequestGenerator);
        }

        /**
         * Global variant: sends the product id as a decimal string instead of a room id. It reads
         * the outer userConfig and networkRequestGenerator, so it must not be built before
         * setUserConfig.
         */
        public EngineParametersRequest(LiveEngineHelper.IEngineCallback callback) {
            this.callback = callback;
            LiveEngineHelper.getEngineParams(userConfig.getPlatform(),
                    userConfig.getModel(),
                    com.vallenix.engine.sdk.api.EngineSdk.version(),
                    DataUtils.getUserType(userConfig.getUserType()),
                    Integer.toString(userConfig.getProductId()),
                    this,
                    networkRequestGenerator);
        }

        /**
         * Only stops forwarding. The call already started is not stopped here, and its reply is
         * discarded on arrival.
         */
        public void cancel() {
            cancelled.set(true);
        }

        /**
         * Forwards only while not cancelled and a callback was given; otherwise the result is
         * dropped.
         */
        @Override
        public void onSuccess(String result) {
            if (!cancelled.get() && callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(String errMsg) {
            if (!cancelled.get() && callback != null) {
                callback.onError(errMsg);
            }
        }
    }

    /**
     * Must be set before setUserConfig for the native download parameters, cookie and host to be
     * pushed there.
     */
    public void setDownloadConfig(DownloadConfig config) {
        downloadConfig = config;
    }

    public DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    /**
     * Ignored when no download config has been set.
     */
    public void setAllowDownloadFor4G(boolean allowDownload) {
        if (downloadConfig != null) {
            downloadConfig.setAllowDownloadFor4G(allowDownload);
        }
    }
}
