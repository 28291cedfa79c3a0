/*
 * Manages one live-room session on top of a native play engine, passing Java calls through to
 * native audio, video and supervising functions and relaying command-client and volume events to a
 * LivePlayEngineCallback. requestEngineParams stores the LiveConfig that connect later reads to
 * build the command client and the native connect call. disconnect tears everything down: capture,
 * device engine, native engine, remote render views and tracks, the native callback, the command
 * client, the player engine and the GL context. Nearly every native call first checks that the
 * native handle is non-zero and returns -1 otherwise. Local camera state is shared by the
 * send-capture path, the openCamera/closeCamera path and supervising, while remote video is
 * tracked in two maps with the same (userId, trackType) keys.
 */
package com.vallenix.engine.sdk.impl;

import android.util.Pair;
import android.view.View;

import com.vallenix.engine.audio.VolumeManager;
import com.vallenix.engine.camera.CameraCaptureHelper;
import com.vallenix.engine.camera.CameraEventWrapper;
import com.vallenix.engine.camera.NativeVideoTrackSource;
import com.vallenix.engine.client.LiveClient;
import com.vallenix.engine.client.command.CommandClient;
import com.vallenix.engine.client.command.CommandClientCallback;
import com.vallenix.engine.client.command.CommandClientConfig;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.render.NativeRenderTrack;
import com.vallenix.engine.render.VideoRenderTrack;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.sdk.api.AudioTrackInfo;
import com.vallenix.engine.sdk.api.CameraEventsHandler;
import com.vallenix.engine.sdk.api.ConcentrationCallback;
import com.vallenix.engine.sdk.api.EngineConstData;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.HandActionCallback;
import com.vallenix.engine.sdk.api.LiveConfig;
import com.vallenix.engine.sdk.api.LivePlayEngineCallback;
import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo;
import com.vallenix.engine.sdk.api.VideoTrackInfo;
import com.vallenix.engine.sdk.api.VolumeStreamChangedCallback;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.TextureViewRenderer;
import org.webrtc.VideoRenderer;

public class LivePlayEngineImpl implements CommandClientCallback, VolumeStreamChangedCallback {
    private static final String TAG = "LivePlayEngineImpl";

    /**
     * Handle returned by nativeCreate. Zero means no engine, which is exactly what
     * nativeEngineCreated tests. It is set in connect and reset to 0 in disconnect.
     */
    private long nativeLivePlayEngine;
    /**
     * Handle of the native wrapper around the Java callback. It is created in connect and
     * destroyed in disconnect, and a non-zero value makes a second connect fail.
     */
    private long nativeLivePlayEngineCallback;
    /**
     * Non-zero while microphone recording is active. audioStartRecording refuses to start again,
     * and both record-and-send calls require it to be set.
     */
    private long nativeMicRecordingCallback;

    private DeviceEngineImpl deviceEngine;
    private MediaPlayerEngineImpl mediaPlayerEngine;
    private LiveClient client;

    private LivePlayEngineCallback callback;

    /**
     * Track type of a camera opened by openCamera, or -1 when none is open. closeCamera resets it,
     * and startCommunication and disconnect use it to close that camera.
     */
    private int currentCaptureType = -1;
    /**
     * Camera helper shared by send capture, openCamera, hand-action checks and concentration
     * checks. It is null when no camera is running.
     */
    private CameraCaptureHelper capturer;
    /**
     * Local preview view. When non-null it blocks another videoStartCapture or openCamera, and
     * startSupervising uses it to decide whether a camera must be opened.
     */
    private TextureViewRenderer captureView;
    /**
     * Kept from connect so startConcentrationCheck can pass the same parameters to the capture
     * helper.
     */
    private String engineParams;

    /**
     * Track of the last capture started by videoStartCapture or startSupervising. disconnect uses
     * it to stop sending and capture on that track.
     */
    private VideoTrackInfo currentCaptureInfo;

    private LiveConfig liveConfig;

    /**
     * Render tracks for received video, keyed by (userId, trackType). Each entry pairs with the
     * entry under the same key in views.
     */
    private Map<Pair<Integer, Integer>, NativeRenderTrack> tracks = new HashMap<>();
    private Map<Pair<Integer, Integer>, TextureViewRenderer> views = new HashMap<>();

    public LivePlayEngineImpl(LiveClient client, LivePlayEngineCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public int getRoomId() {
        return liveConfig.getRoomId();
    }

    /**
     * Only stores the config and asks the parameter manager for this room's parameters. Nothing is
     * returned here, and the fetched parameters are not applied by this method.
     */
    public void requestEngineParams(LiveConfig liveConfig) {
        this.liveConfig = liveConfig;
        EngineManager.getInstance().getEngineParametersManager().getEngineParametersForLiveRoom(liveConfig.getRoomId());
    }

    /**
     * Returns -1 when there is no client, when either native handle is already set, or when the
     * shared native engine cannot be created. Otherwise it builds the device engine, native
     * engine, callback and command client in that order and returns the native connect result. It
     * shares the instance lock with disconnect.
     */
    public synchronized int connect(String engineParams) {
        if (client == null) {
            return -1;
        }

        if (nativeLivePlayEngine != 0 || nativeLivePlayEngineCallback != 0) {
            return -1;
        }

        // The shared LiveEngine must have its native engine before nativeCreate receives that
        // engine's handle.
        if (LiveEngine.getInstance().createNativeEngine() < 0) {
            Logger.error(TAG, "create native engine failed");
            return -1;
        }

        this.engineParams = engineParams;

        deviceEngine = new DeviceEngineImpl();
        deviceEngine.initEngineParams(engineParams);

        // Create the native engine and register its callback
        nativeLivePlayEngine = nativeCreate(LiveEngine.getInstance().getNativeLiveEngine());
        // The callback wrapper is registered before nativeConnect runs.
        nativeLivePlayEngineCallback = EngineManager.getInstance().getEngineCallback().createNativeLivePlayCallback(this.callback);
        nativeRegisterCallback(nativeLivePlayEngineCallback);

        // Create the command client.
        CommandClientConfig config = CommandClientConfig.createConfig(liveConfig, EngineManager.getInstance().getUserConfig().getSchedulerHost());
        // Passing this as the CommandClientCallback routes command events into the on... overrides
        // below.
        client.createCommandClient(config, this);

        // The SDK version string fills the native rtpVersion parameter.
        return nativeConnect(liveConfig, engineParams, EngineSdk.version(), client.getNativeLiveClient());
    }

    /**
     * Returns -1 when not connected, and otherwise 0 even if native disconnect fails. Capture is
     * stopped first, while the handle is still non-zero, because videoStopCapture and
     * videoStopCaptureInternal return -1 early once nativeLivePlayEngine becomes 0.
     */
    public int disconnect() {
        synchronized (this) {
            if (nativeLivePlayEngine == 0) {
                return -1;
            }

            if (currentCaptureInfo != null) {
                videoStopCapture(currentCaptureInfo);
            }
            // Covers a camera opened through openCamera. When the step above already ran, capturer
            // is null by now, so this call returns -1 but the capture type is still reset.
            if (currentCaptureType != -1) {
                videoStopCaptureInternal(currentCaptureType);
                currentCaptureType = -1;
            }

            if (deviceEngine != null) {
                deviceEngine.destroy();
                deviceEngine = null;
            }

            // A failed native disconnect is only logged, and teardown of the Java-side resources
            // continues.
            if (nativeDisconnect() < 0) {
                Logger.error(TAG, "disconnecting native engine failed");
            }

            // Every remote view is released and every remote render track destroyed, so a later
            // connect starts with empty maps.
            if (!views.isEmpty()) {
                for (TextureViewRenderer view: views.values()) {
                    view.release();
                }
                views.clear();
            }

            if (!tracks.isEmpty()) {
                for (NativeRenderTrack track: tracks.values()) {
                    track.destroy();
                }
                tracks.clear();
            }

            LiveEngine.getInstance().deleteNativeEngine();
            nativeLivePlayEngine = 0;

            EngineManager.getInstance().getEngineCallback().destroyNativeLivePlayCallback(nativeLivePlayEngineCallback);
            nativeLivePlayEngineCallback = 0;

            client.destroyCommandClient();
            if (mediaPlayerEngine != null) {
                mediaPlayerEngine.destroyPlayerEngine();
            }

            GLRenderContext.release();
        }
        return 0;
    }

    public DeviceEngineImpl getDeviceEngine() {
        return deviceEngine;
    }

    /**
     * Only one player engine is allowed. Returns -1 if one already exists or its native init
     * fails, and disconnect destroys the engine created here.
     */
    public int registerPlayerCallback(MediaPlayerCallback callback) {
        if (mediaPlayerEngine != null) {
            return -1;
        }

        mediaPlayerEngine = new MediaPlayerEngineImpl();
        if (mediaPlayerEngine.initNative() < 0) {
            return -1;
        }

        mediaPlayerEngine.registerCallback(callback);

        return 0;
    }

    public MediaPlayerEngineImpl getMediaPlayerEngine() {
        return mediaPlayerEngine;
    }

    public int setStudentListInClass(long studentIds[]) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when setStudentListInClass");
            return -1;
        }

        return nativeSetStudentListInClass(studentIds);
    }

    /**
     * Goes through the command client rather than the native engine, so it needs no native handle.
     * The boolean send result is mapped to 0 or -1.
     */
    public int sendUserData(byte[] data) {
        if (client == null) {
            return -1;
        }

        CommandClient commandClient = client.getCommandClient();
        if (commandClient == null) {
            return -1;
        }

        return commandClient.sendUserData(data) ? 0 : -1;
    }

    /**
     * Starts VolumeManager recording before the native call, whatever that call returns. Returns
     * -1 if no volume manager exists.
     */
    public int audioStartSend(AudioTrackInfo trackInfo) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when starting send audio");
            return -1;
        }

        VolumeManager volumeManager = EngineManager.getInstance().getVolumeManager();
        if (volumeManager == null) {
            Logger.error(TAG, "volume manager is null when starting microphone");
            return -1;
        }
        volumeManager.startRecording();

        return nativeAudioStartSend(trackInfo);
    }

    /**
     * Same as audioStartSend, but the native call also receives the list of target ids.
     */
    public int audioStartSendToGroup(AudioTrackInfo trackInfo, long[] targetList) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when starting send audio");
            return -1;
        }

        VolumeManager volumeManager = EngineManager.getInstance().getVolumeManager();
        if (volumeManager == null) {
            Logger.error(TAG, "volume manager is null when starting microphone");
            return -1;
        }
        volumeManager.startRecording();

        return nativeAudioStartSendToGroup(trackInfo, targetList);
    }

    /**
     * Volume recording is stopped only when the native stop returns 0 and a volume manager exists.
     */
    public int audioStopSend(AudioTrackInfo trackInfo) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when stopping send audio");
            return -1;
        }

        int ret = nativeAudioStopSend(trackInfo);

        VolumeManager volumeManager = EngineManager.getInstance().getVolumeManager();
        if (0 == ret && null != volumeManager) {
            volumeManager.stopRecording();
        }

        return ret;
    }

    public int audioStartReceive(AudioTrackInfo trackInfo) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when starting receive audio");
            return -1;
        }

        // The second argument fills the native mixingInSdk flag, which is always true here.
        return nativeAudioStartReceive(trackInfo,true);
    }

    public int audioStopReceive(AudioTrackInfo trackInfo) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when stopping receive audio");
            return -1;
        }

        return nativeAudioStopReceive(trackInfo);
    }

    public int setRxVoiceAdjustParameters(int volume, int replyAdjust) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when setRxVoiceAdjustParameters");
            return -1;
        }

        return nativeSetRxVoiceAdjustParameters(volume, replyAdjust);
    }

    /**
     * Checks run in order: a running camera returns -1, a view that is not a TextureViewRenderer
     * throws IllegalArgumentException, and a missing engine returns -1. Width and height come from
     * the HD or standard params, but the frame rate always comes from the HD params. For example,
     * with isHighDefinition false the size comes from getVideoParams while the frame rate comes
     * from getVideoParamsHD.
     */
    public int videoStartCapture(final VideoTrackInfo trackInfo, final View view, final CameraEventsHandler handler, boolean isHighDefinition) {
        if (captureView != null) {
            Logger.error(TAG, "camera is already started when videoStartCapture");
            return -1;
        }

        if (!(view instanceof TextureViewRenderer)) {
            throw new IllegalArgumentException("view must be instanceof TextureViewRenderer");
        }

        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when videoStartCapture");
            return -1;
        }

        final int width;
        final int height;
        final int frameRate;

        DeviceEngineImpl.EngineParams params = EngineManager.getInstance().getDevice().getEngineParams();

        width = isHighDefinition ? params.getVideoParamsHD().getWidth() : params.getVideoParams().getWidth();
        height = isHighDefinition ? params.getVideoParamsHD().getHeight() : params.getVideoParams().getHeight();
        frameRate = params.getVideoParamsHD().getFrameRate();


        // These fields are set before capture starts and stay set whatever the native results
        // below.
        captureView = (TextureViewRenderer) view;
        currentCaptureInfo = trackInfo;
        // The same view serves as the capture helper's preview target and as the renderer behind
        // the native render track.
        NativeRenderTrack track = new NativeRenderTrack(new VideoRenderTrack((VideoRenderer.Callbacks) view));

        capturer = new CameraCaptureHelper();
        NativeVideoTrackSource source = new NativeVideoTrackSource();

        capturer.startCapture(width, height, frameRate, captureView, track, source, new CameraEventWrapper(handler));
        captureView.init();

        // A non-zero capture result is returned without starting the send. On success the send
        // result becomes the return value.
        int ret = nativeVideoStartCapture(source.getNativeCaptureTrack(), track.getNativeRenderTrack(), trackInfo.getTrackType(), capturer.captureToBuffer());
        if (ret != 0) {
            return ret;
        }

        return nativeVideoStartSend(trackInfo);
    }

    /**
     * The stop-send result is ignored, and the return value comes from stopping capture.
     */
    public int videoStopCapture(VideoTrackInfo trackInfo) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when videoStopCapture");
            return -1;
        }

        nativeVideoStopSend(trackInfo);
        return videoStopCaptureInternal(trackInfo.getTrackType());
    }

    /**
     * Returns -1 when no capturer exists and 0 otherwise, even if stopping throws, because the
     * exception is only logged. The finally block releases and clears the preview view on every
     * path, including the early return, so a new capture can start. currentCaptureType is not
     * touched here.
     */
    private int videoStopCaptureInternal(int trackType) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when videoStopCapture");
            return -1;
        }

        try {
            if (capturer == null) {
                return -1;
            }

            capturer.stopCapture();
            capturer = null;

            nativeVideoStopCapture(trackType);
        } catch (Exception e) {
            Logger.error(TAG, "Stop video capture failed: " + e.getMessage());
        } finally {
            if (captureView != null) {
                captureView.release();
                captureView = null;
            }
        }

        return 0;
    }

    public int videoStartReceive(VideoTrackInfo trackInfo, View view) {
        if (!(view instanceof TextureViewRenderer)) {
            throw new IllegalArgumentException("view must be instanceof TextureViewRenderer");
        }

        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when videoStartReceive");
            return -1;
        }

        // Pair compares its elements with equals, so a freshly built key finds an entry stored
        // under equal user id and track type.
        Pair<Integer, Integer> key = new Pair<>(trackInfo.getUserId(), trackInfo.getTrackType());
        // Passing the very same view object again for a key is a no-op that returns 0.
        if (!views.isEmpty() && views.get(key) == view) {
            return 0;
        }

        // A different view for an existing key first stops that receive, releasing the old view
        // and destroying its track. For example, user 7 track 1 moving from view A to view B
        // releases A before B is initialized.
        if (views.containsKey(key)) {
            videoStopReceive(trackInfo);
        }

        views.put(key, (TextureViewRenderer) view);
        ((TextureViewRenderer) view).init();

        NativeRenderTrack track = new NativeRenderTrack(new VideoRenderTrack((VideoRenderer.Callbacks) view));
        tracks.put(key, track);

        // The native result is not checked, so this method returns 0 once the view and track are
        // registered.
        nativeVideoStartReceive(trackInfo, track.getNativeRenderTrack());
        return 0;
    }

    /**
     * Stops natively first, then drops the view and track for the key whatever the native result,
     * and returns that result.
     */
    public int videoStopReceive(VideoTrackInfo trackInfo) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when videoStopReceive");
            return -1;
        }

        int ret = nativeVideoStopReceive(trackInfo);

        Pair<Integer, Integer> key = new Pair<>(trackInfo.getUserId(), trackInfo.getTrackType());
        if (!views.isEmpty()) {
            TextureViewRenderer view = views.get(key);
            if (view != null) {
                view.release();
                views.remove(key);
            }
        }

        if (!tracks.isEmpty()) {
            NativeRenderTrack track = tracks.get(key);
            if (track != null) {
                tracks.remove(key);
                track.destroy();
            }
        }

        return ret;
    }

    public int enableBeautify(boolean enable, double smooth, double whiten) {
        Logger.error(TAG, "Face beautify is not supported now!");
        return -1;
    }

    /**
     * The callback handle is stored before the native start. Only audioStopRecording destroys it
     * and clears it back to 0.
     */
    public int audioStartRecording(AudioTrackInfo trackInfo, MicrophoneRecordingCallback callback, long[] targetList) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when audioStartRecording");
            return -1;
        }

        if (nativeMicRecordingCallback != 0) {
            Logger.error(TAG, "microphone is already started when tried to start");
            return -1;
        }

        nativeMicRecordingCallback = EngineManager.getInstance().getEngineCallback().createNativeMicRecordingCallback(callback);
        return nativeAudioStartRecording(trackInfo, nativeMicRecordingCallback, targetList);
    }

    public int audioStopRecording(AudioTrackInfo trackInfo) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when audioStopRecording");
            return -1;
        }

        // The callback handle is destroyed and cleared even when the native stop fails.
        int ret = nativeAudioStopRecording(trackInfo);

        EngineManager.getInstance().getEngineCallback().destroyNativeMicRecordingCallback(nativeMicRecordingCallback);
        nativeMicRecordingCallback = 0;

        return ret;
    }

    /**
     * Requires recording to have been started through audioStartRecording.
     */
    public int audioStartRecordAndSend() {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when audioStartRecordAndSend");
            return -1;
        }

        if (nativeMicRecordingCallback == 0) {
            Logger.error(TAG, "microphone is not started when audioStartRecordAndSend");
            return -1;
        }

        return nativeAudioStartRecordAndSend();
    }

    /**
     * Returns null for a missing engine, for recording not started, or for a negative native
     * result. Otherwise it returns the info object that the native call filled in.
     */
    public RecordingMicrophoneInfo audioStopRecordAndSend() {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when audioStopRecordAndSend");
            return null;
        }

        if (nativeMicRecordingCallback == 0) {
            Logger.error(TAG, "microphone is not started when audioStopRecordAndSend");
            return null;
        }

        RecordingMicrophoneInfo recordingInfo = new RecordingMicrophoneInfo();
        if (nativeAudioStopRecordAndSend(recordingInfo) < 0) {
            Logger.error(TAG, "nativeAudioStopRecordAndSend failed");
            return null;
        }

        return recordingInfo;
    }

    public int switchGroupServer() {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when switchGroupServer");
            return -1;
        }

        return nativeSwitchGroupServer();
    }

    /**
     * Volume stream events are forwarded to the play callback when one was given.
     */
    @Override
    public void audioStreamTypeChanged(int type) {
        if (callback != null) {
            callback.audioStreamTypeChanged(type);
        }
    }

    /**
     * Returns nothing, so a missing engine is visible only in the log.
     */
    public void networkTypeChanged(int networkType) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when networkTypeChanged");
            return;
        }

        nativeNetworkTypeChanged(networkType);
    }

    public LivePlayEngineCallback getCallback() {
        return callback;
    }

    /**
     * Uses the command client, not the native engine, and returns -1 when either the client or the
     * command client is missing.
     */
    public int syncClock() {
        if (client == null) {
            return - 1;
        }

        CommandClient commandClient = client.getCommandClient();
        if (commandClient == null) {
            return -1;
        }
        return commandClient.syncClock();
    }

    /**
     * This and the following overrides pass command-client events unchanged to the callback given
     * in the constructor. An event is dropped only when that callback is null, because the field
     * is never reassigned.
     */
    @Override
    public void onUserData(byte[] data) {
        if (callback != null) {
            callback.onUserData(data);
        }
    }

    @Override
    public void onServerTimestampOffset(long serverTimestampOffset) {
        if (callback != null) {
            callback.onServerTimestampOffset(serverTimestampOffset);
        }
    }

    @Override
    public void onCommandConnected() {
        if (callback != null) {
            callback.onCommandConnected();
        }
    }

    @Override
    public void onCommandConnecting() {
        if (callback != null) {
            callback.onCommandConnecting();
        }
    }

    @Override
    public void onCommandReconnecting(String reason) {
        if (callback != null) {
            callback.onCommandReconnecting(reason);
        }
    }

    @Override
    public void onCommandDisconnected(int code, int expireAt, String reason) {
        if (callback != null) {
            callback.onCommandDisconnected(code, expireAt, reason);
        }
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
     * A camera opened through openCamera is closed before communication starts, and the close
     * result is ignored.
     */
    public int startCommunication(int type, long[] targetList) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when startCommunication");
            return -1;
        }

        if (currentCaptureType != -1) {
            closeCamera(currentCaptureType);
        }

        return nativeStartCommunication(type, targetList);
    }

    public int stopCommunication(int type) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when stopCommunication");
            return -1;
        }

        return nativeStopCommunication(type);
    }

    /**
     * Works like videoStartCapture but always uses the standard size with the HD frame rate. It
     * starts no send and does not set currentCaptureInfo. The track type is recorded before the
     * native call, so closeCamera can still stop the camera if that call fails. Returns the native
     * capture result.
     */
    public int openCamera(final int trackType, final CameraEventsHandler handler, final View view) {
        if (captureView != null) {
            Logger.error(TAG, "camera is already started when openCamera");
            return -1;
        }

        if (!(view instanceof TextureViewRenderer)) {
            throw new IllegalArgumentException("view must be instanceof TextureViewRenderer");
        }

        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when openCamera");
            return -1;
        }

        final int width;
        final int height;
        final int frameRate;

        DeviceEngineImpl.EngineParams params = EngineManager.getInstance().getDevice().getEngineParams();

        width = params.getVideoParams().getWidth();
        height = params.getVideoParams().getHeight();
        frameRate = params.getVideoParamsHD().getFrameRate();

        captureView = (TextureViewRenderer) view;
        NativeRenderTrack track = new NativeRenderTrack(new VideoRenderTrack((VideoRenderer.Callbacks) view));

        capturer = new CameraCaptureHelper();
        NativeVideoTrackSource source = new NativeVideoTrackSource();

        capturer.startCapture(width, height, frameRate, captureView, track, source, new CameraEventWrapper(handler));
        captureView.init();

        currentCaptureType = trackType;

        return nativeVideoStartCapture(source.getNativeCaptureTrack(), track.getNativeRenderTrack(), trackType, capturer.captureToBuffer());
    }

    /**
     * Matches videoStopCaptureInternal, except that the finally block also resets
     * currentCaptureType to -1 on every path.
     */
    public int closeCamera(int trackType) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when closeCamera");
            return -1;
        }

        try {
            if (capturer == null) {
                return -1;
            }

            capturer.stopCapture();
            capturer = null;

            nativeVideoStopCapture(trackType);
        } catch (Exception e) {
            Logger.error(TAG, "Stop video capture failed: " + e.getMessage());
        } finally {
            if (captureView != null) {
                captureView.release();
                captureView = null;
            }

            currentCaptureType = -1;
        }

        return 0;
    }

    /**
     * Reuses a camera that is already running, whether started by send capture or openCamera.
     * Otherwise it opens one, returning -1 if the handler or view is null, or the openCamera error
     * if opening fails. Storing the track lets disconnect later stop its sending and capture.
     */
    public int startSupervising(VideoTrackInfo trackInfo, CameraEventsHandler handler, View view) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when startSupervising");
        }

        if (captureView == null) {
            if (handler == null || view == null) {
                return -1;
            }

            int result = 0;
            result = openCamera(trackInfo.getTrackType(), handler, view);
            if (result != 0) {
                return result;
            }
        }

        currentCaptureInfo = trackInfo;
        return nativeStartSupervising(trackInfo);
    }

    public int stopSupervising(VideoTrackInfo trackInfo) {
        if (!nativeEngineCreated()) {
            Logger.error(TAG, "nativeLivePlayEngine is null when stopSupervising");
            return -1;
        }

        return nativeStopSupervising(trackInfo);
    }

    /**
     * Requires capturer to be non-null, which means a camera started by videoStartCapture,
     * openCamera or startSupervising.
     */
    public int startHandActionCheck(HandActionCallback callback) {
        capturer.setHandActionCallback(callback);
        capturer.startHandDetect();
        return 0;
    }

    public int stopHandActionCheck() {
        capturer.stopHandDetect();
        return 0;
    }

    /**
     * Returns -1 without a running camera. Otherwise it passes the stored engine parameters and
     * the shared native engine handle to the helper.
     */
    public int startConcentrationCheck(ConcentrationCallback callback) {
        if (capturer != null) {
            return capturer.startConcentrationCheck(callback, this.engineParams, LiveEngine.getInstance().getNativeLiveEngine());
        }
        return -1;
    }

    public int stopConcentrationCheck() {
        if (capturer != null) {
            return capturer.stopConcentrationCheck();
        }
        return -1;
    }

    /**
     * Reports 0 when no camera is running.
     */
    public int currentConcentrationState() {
        if (capturer != null) {
            return capturer.currentConcentrationState();
        }
        return 0;
    }

    /**
     * Synchronized, so the read sees the handle written under the same lock in connect and
     * disconnect.
     */
    private synchronized boolean nativeEngineCreated() {
        return nativeLivePlayEngine != 0;
    }

    private native long nativeCreate(long nativeEngine);
    private native int  nativeConnect(LiveConfig liveConfig, String engineParams, String rtpVersion, long nativeLiveClient);
    private native void nativeRegisterCallback(long callback);
    private native int  nativeDisconnect();
    private native int  nativeStartCommunication(int type, long[] targetList);
    private native int  nativeStartSupervising(VideoTrackInfo trackInfo);
    private native int  nativeStopCommunication(int type);
    private native int  nativeStopSupervising(VideoTrackInfo trackInfo);
    private native int  nativeSwitchGroupServer();
    private native void nativeNetworkTypeChanged(int networkType);

    // Audio streams
    private native int  nativeAudioStartSend(AudioTrackInfo trackInfo);
    private native int  nativeAudioStartSendToGroup(AudioTrackInfo trackInfo, long targetList[]);
    private native int  nativeAudioStopSend(AudioTrackInfo trackInfo);
    private native int  nativeAudioStartReceive(AudioTrackInfo trackInfo,boolean mixingInSdk);
    private native int  nativeAudioStopReceive(AudioTrackInfo trackInfo);
    private native int  nativeAudioStartRecording(AudioTrackInfo trackInfo, long callback, long[] targetList);
    private native int  nativeAudioStopRecording(AudioTrackInfo trackInfo);
    private native int  nativeAudioStartRecordAndSend();
    private native int  nativeAudioStopRecordAndSend(RecordingMicrophoneInfo recordingInfo);
    private native int  nativeSetRxVoiceAdjustParameters(int volume, int replyAdjust);
    private native int  nativeSetStudentListInClass(long[] studentIds);

    // Video streams
    private native int  nativeVideoStartSend(VideoTrackInfo trackInfo);
    private native int  nativeVideoStopSend(VideoTrackInfo trackInfo);
    private native int  nativeVideoStartReceive(VideoTrackInfo trackInfo, long track);
    private native int  nativeVideoStopReceive(VideoTrackInfo trackInfo);
    /**
     * captureToBuffer is supplied by the capture helper at each call site.
     */
    private native int  nativeVideoStartCapture(long source, long track, int captureType, boolean captureToBuffer);
    private native int  nativeVideoStopCapture(int captureType);
}
