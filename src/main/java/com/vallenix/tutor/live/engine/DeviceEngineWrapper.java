/*
 * Static forwards from this package to the SDK's DeviceEngine. Each plain method returns the SDK's
 * result unchanged, and each JoinPoint overload ignores the join point and calls the plain form,
 * so either path reaches the SDK exactly once per call.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.engine.sdk.api.DeviceEngine;
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo;

import org.aspectj.lang.JoinPoint;

/**
 * The device side of the media engine SDK ({@link com.vallenix.engine.sdk.api.DeviceEngine}) under
 * the name this package uses, where DeviceEngine is the live-room class. Each call has a second
 * form taking the join point, which the woven advice closures run as the original body.
 */
public final class DeviceEngineWrapper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DeviceEngineWrapper() {
    }

    public static int getSpeechOutputLevel(int speaker) {
        return DeviceEngine.getSpeechOutputLevel(speaker);
    }

    /**
     * The join point is never read; only speaker is passed on.
     */
    public static int getSpeechOutputLevel(int speaker, JoinPoint joinPoint) {
        return getSpeechOutputLevel(speaker);
    }

    public static int setSpeakerMute(boolean muted) {
        return DeviceEngine.setSpeakerMute(muted);
    }

    public static int setSpeakerMute(boolean muted, JoinPoint joinPoint) {
        return setSpeakerMute(muted);
    }

    public static int startRecordingMicrophone(MicrophoneRecordingCallback callback) {
        return DeviceEngine.startRecordingMicrophone(callback);
    }

    /**
     * Only the callback goes on to the SDK; the join point is dropped.
     */
    public static int startRecordingMicrophone(MicrophoneRecordingCallback callback, JoinPoint joinPoint) {
        return startRecordingMicrophone(callback);
    }

    public static RecordingMicrophoneInfo stopRecordingMicrophone() {
        return DeviceEngine.stopRecordingMicrophone();
    }

    /**
     * Returns the SDK's info object as it is, with the join point unused.
     */
    public static RecordingMicrophoneInfo stopRecordingMicrophone(JoinPoint joinPoint) {
        return stopRecordingMicrophone();
    }
}
