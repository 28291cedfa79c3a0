package com.zensazo.tutor;

import com.vallenix.engine.sdk.api.AudioTrackInfo;
import com.vallenix.engine.sdk.api.LivePlayEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric shadow for the live engine's room calls, which the engine's native library (engine_jni) carries and
 * the JVM cannot load: while a live room is entered ({@link ShadowEngineSdk}), user data sent to the room goes out
 * (0, as the engine answers a send) and is kept in {@link #sentUserData}, and an audio track started for sending is
 * kept in {@link #sendingAudio}; otherwise there is no live engine (-1).
 */
@Implements(LivePlayEngine.class)
public class ShadowLivePlayEngine {
    /** The user data that the room sent, in order. */
    public static final List<byte[]> sentUserData = new ArrayList<>();
    /** The audio tracks that the room started sending (the student's microphone published). */
    public static final List<AudioTrackInfo> sendingAudio = new ArrayList<>();

    @Implementation
    protected static int sendUserData(byte[] data) {
        if (!ShadowEngineSdk.liveRoomEntered) {
            return -1;
        }
        sentUserData.add(data);
        return 0;
    }

    @Implementation
    protected static int audioStartSend(AudioTrackInfo audioTrackInfo) {
        if (!ShadowEngineSdk.liveRoomEntered) {
            return -1;
        }
        sendingAudio.add(audioTrackInfo);
        return 0;
    }

    @Resetter
    public static void reset() {
        sentUserData.clear();
        sendingAudio.clear();
    }
}
