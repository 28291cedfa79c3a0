/*
 * Java side of the native live engine: the constructor obtains a native handle and almost every
 * method is a native call. These calls start and stop audio and video sending, receiving and
 * playout per user. Others manage the connection and its UDP link, and pass user data, bells,
 * beautify settings, volume, headset state and tracing to native code. Most return an int result
 * from native code, and start and stop calls come in pairs keyed by userId and, for video,
 * videoId.
 */
package com.vallenix.tutor.live.engine;

import android.view.View;

import com.vallenix.tutor.live.engine.player.MediaPlayerEngine;
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineCallback;
import com.vallenix.tutor.live.engine.speaking.MicrophoneRecordingCallback;
import com.vallenix.tutor.live.engine.speaking.RecordingMicrophoneInfo;

import org.webrtc.CameraVideoCapturer;

public class LiveEngine extends NativeClient {

    private static native long create();

    private final long nativeLive;

    public LiveEngine() {
        super();
        // The handle from create is kept in a final field, so each instance holds exactly one.
        this.nativeLive = create();
    }

    public native int audioStartPlayout(int userId);

    public native int audioStartReceive(int userId, boolean enable);

    public native int audioStartSend();

    public native int audioStopPlayout(int userId);

    public native int audioStopReceive(int userId);

    public native int audioStopSend();

    /**
     * Links a media player engine and its callback to this live engine on the native side.
     */
    public native void bindMediaPlayerEngine(MediaPlayerEngine playerEngine, MediaPlayerEngineCallback playerCallback);

    public native int connect(Ticket ticket, long timestamp);

    public native int disconnect();

    public native int disconnectUdp();

    public native void dispose();

    public native void enableBeautify(boolean enable, double smoothLevel, double whitenLevel);

    public native int getSpeechInputLevel();

    public native int getSpeechOutputLevel(int userId);

    public native int reconnectUdp();

    public native void registerCallback(ILiveEngineCallback callback);

    public native void ringBell(String path, double volume, int bellId);

    public native int sendUserData(byte[] data);

    public native int setCaptureDevice(boolean frontCamera);

    public native void setRxVoiceAdjustParameters(int type, int value);

    public native void setTraceFile(String path);

    public native void setTraceLevel(int level);

    /**
     * The only method here with a Java body: it ignores both views and always returns 0. Views for
     * rendering reach native code through videoStartCapture and videoStartReceive instead.
     */
    public int setVideoRenderWindow(View localView, View remoteView){
        return 0;
    }

    /**
     * Pairs with stopRecordingMicrophone, which returns a RecordingMicrophoneInfo for the
     * recording.
     */
    public native int startRecordingMicrophone(MicrophoneRecordingCallback callback);

    public native RecordingMicrophoneInfo stopRecordingMicrophone();

    /**
     * Passes the current volume together with its maximum, for example 7 of 15, rather than a
     * precomputed ratio.
     */
    public native void updateCurrentVolume(int volume, int maxVolume);

    public native void updateHeadsetPlugStatus(boolean plugged);

    /**
     * Capture draws into the given view and reports camera events through WebRTC's
     * CameraVideoCapturer.CameraEventsHandler.
     */
    public native int videoStartCapture(View view, CameraVideoCapturer.CameraEventsHandler eventsHandler);

    public native int videoStartReceive(int userId, int videoId, View view);

    public native int videoStartSend(int videoId);

    public native int videoStopCapture();

    public native int videoStopReceive(int userId, int videoId);

    public native int videoStopSend(int videoId);

}
