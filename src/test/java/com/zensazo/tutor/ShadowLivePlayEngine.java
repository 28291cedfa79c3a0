/*
 * Replaces three of the live engine's static room calls. Each one checks
 * ShadowEngineSdk.liveRoomEntered at call time and records what it was given in a public static
 * list for tests to read. The lists are cleared by the resetter between tests.
 */
package com.zensazo.tutor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vallenix.engine.sdk.api.AudioTrackInfo;
import com.vallenix.engine.sdk.api.CameraEventsHandler;
import com.vallenix.engine.sdk.api.LivePlayEngine;
import com.vallenix.engine.sdk.api.VideoTrackInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric shadow for the live engine's room calls, which the engine's native library (engine_jni) carries and
 * the JVM cannot load: while a live room is entered ({@link ShadowEngineSdk}), user data sent to the room goes out
 * (0, as the engine answers a send) and is kept in {@link #sentUserData}, and an audio track started for sending is
 * kept in {@link #sendingAudio}, and a video track whose capture started (the camera) is kept in {@link #capturingVideo}
 * and, as the engine does once the camera runs, reports the camera's first frame; otherwise there is no live engine (-1).
 */
@Implements(LivePlayEngine.class)
public class ShadowLivePlayEngine {
    /** The user data that the room sent, in order. */
    public static final List<byte[]> sentUserData = new ArrayList<>();
    /** The audio tracks that the room started sending (the student's microphone published). */
    public static final List<AudioTrackInfo> sendingAudio = new ArrayList<>();
    /** The video tracks whose capture the room started (the student's camera published). */
    public static final List<VideoTrackInfo> capturingVideo = new ArrayList<>();

    @Implementation
    protected static int sendUserData(byte[] data) {
        // Before entering, or after leaving, a send returns -1 and records nothing.
        if (!ShadowEngineSdk.liveRoomEntered) {
            return -1;
        }
        // Kept as passed, in call order.
        sentUserData.add(data);
        return 0;
    }

    @Implementation
    protected static int audioStartSend(AudioTrackInfo audioTrackInfo) {
        // Same rule as sends: no entered room, -1 and nothing recorded.
        if (!ShadowEngineSdk.liveRoomEntered) {
            return -1;
        }
        sendingAudio.add(audioTrackInfo);
        return 0;
    }

    @Implementation
    protected static int videoStartCapture(VideoTrackInfo videoTrackInfo, View cameraView, CameraEventsHandler eventsHandler,
            boolean fillSendQueue) {
        // No entered room: -1, nothing recorded and no frame reported.
        if (!ShadowEngineSdk.liveRoomEntered) {
            return -1;
        }
        capturingVideo.add(videoTrackInfo);
        // Posted, so the first frame is reported after this returns, when the main looper runs;
        // the camera view and fillSendQueue are not used.
        new Handler(Looper.getMainLooper()).post(eventsHandler::onFirstFrameAvailable);
        return 0;
    }

    @Resetter
    public static void reset() {
        sentUserData.clear();
        sendingAudio.clear();
        capturingVideo.clear();
    }
}
