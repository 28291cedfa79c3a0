/*
 * Java side of the native replay engine: the constructor obtains a native handle. The native
 * methods open and close replay media, control play, pause, position and speed, and accept
 * received packets and stream info. They also start or stop audio and video play per user.
 */
package com.vallenix.tutor.live.engine;

import android.view.View;

import com.vallenix.tutor.live.engine.player.MediaPlayerEngine;
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineCallback;

public class ReplayEngine extends NativeClient
{
    private static native long create();

    private final long nativeReplay;

    public ReplayEngine()
    {
        super();
        // Stored once in a final field per instance.
        this.nativeReplay = create();
    }

    public native int audioStartPlay(int userId, boolean enable);

    public native int audioStopPlay(int userId);

    public native void bindMediaPlayerEngine(MediaPlayerEngine playerEngine, MediaPlayerEngineCallback playerCallback);

    public native int closeMedia();

    public native int confirmReset();

    public native void dispose();

    public native int getSpeechOutputLevel(int userId);

    public native int openReplayMedia(int mediaId, boolean enable);

    public native int pause();

    public native int play();

    public native int play(int position);

    /**
     * Packets arrive as byte arrays with two flags marking the first and last of a sequence.
     */
    public native void receivePacket(byte[] packet, boolean first, boolean last);

    /**
     * Returns an int here, whereas LiveEngine's registerCallback returns void.
     */
    public native int registerCallback(IReplayEngineCallback callback);

    /**
     * requestReset and confirmReset are separate calls, so a reset takes two steps.
     */
    public native int requestReset();

    public native int setPlaySpeed(float speed);

    public native void setReplayVoiceAdjustParameters(int type, int value);

    public native int setStreamInfo(byte[] streamInfo);

    public native void setTraceFile(String path);

    public native void setTraceLevel(int level);

    public native void updateCurrentVolume(int volume, int maxVolume);

    public native void updateHeadsetPlugStatus(boolean plugged);

    /**
     * Unlike LiveEngine's video calls, videoStartPlay and videoStopPlay return nothing, so they
     * report no result code.
     */
    public native void videoStartPlay(int userId, int videoId, View view);

    public native void videoStopPlay(int userId, int videoId);
}
