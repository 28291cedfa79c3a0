/*
 * Replaces the device engine's static microphone calls with a fake recording shared through one
 * static executor. Starting creates the executor and schedules the frames, stopping or reset shuts
 * it down and clears it. The timeout start only delegates to the plain one. Every method is
 * synchronized on the class, so start, stop and the per-test reset see one state.
 */
package com.zensazo.tutor;

import com.vallenix.engine.sdk.api.DeviceEngine;
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric shadow for the live-video engine's device side (its microphone), a native device engine that the JVM
 * cannot load and that {@link ShadowEngineSdk}'s rooms never create: a plain microphone in a quiet room. A recording
 * starts at once (one at a time, as the engine's) and, until it is stopped, hands its callback an AAC frame of
 * silence every 64 ms (1024 samples, mono 16 kHz, in an ADTS header) on the engine's own thread, with level and
 * voice activity 0 (the two numbers that the app's callers read).
 */
@Implements(DeviceEngine.class)
public class ShadowDeviceEngine {
    /**
     * Built once; each callback gets a clone of it.
     */
    private static final byte[] SILENCE = {(byte) 0xFF, (byte) 0xF1, 0x60, 0x40, 0x01, (byte) 0xBF, (byte) 0xFC,
            0x00, (byte) 0xC8, 0x00, (byte) 0x80, 0x23, (byte) 0x80};
    /**
     * Non-null exactly while a recording runs; its presence is what refuses a second start and
     * what lets a stop report a recording.
     */
    private static ScheduledExecutorService recording;

    @Implementation
    protected static synchronized int startRecordingMicrophone(MicrophoneRecordingCallback callback) {
        // A second start while one runs returns -1 and keeps the first callback receiving frames.
        if (recording != null) {
            return -1;
        }
        // A daemon thread, so a recording nobody stops cannot keep the JVM alive after the tests.
        recording = Executors.newSingleThreadScheduledExecutor(job -> {
            Thread thread = new Thread(job, "microphone");
            thread.setDaemon(true);
            return thread;
        });
        // The first frame comes 64 ms after the start, then one every 64 ms; the clone means a
        // callback that changes or keeps the array cannot alter later frames.
        recording.scheduleAtFixedRate(() -> callback.onMicrophoneRecordedAacData(SILENCE.clone(), 0, 0), 64, 64,
                TimeUnit.MILLISECONDS);
        return 0;
    }

    @Implementation
    protected static int startRecordingMicrophoneTimeout(MicrophoneRecordingCallback callback, int timeoutMs) {
        // The timeout is not used; this starts at once and answers as the plain start does.
        return startRecordingMicrophone(callback);
    }

    @Implementation
    protected static synchronized RecordingMicrophoneInfo stopRecordingMicrophone() {
        // Stopping with no recording returns null and changes nothing.
        if (recording == null) {
            return null;
        }
        // Ends the frames and clears the field, so the next start is accepted.
        reset();
        return new RecordingMicrophoneInfo();
    }

    @Resetter
    public static synchronized void reset() {
        if (recording != null) {
            recording.shutdownNow();
            recording = null;
        }
    }
}
