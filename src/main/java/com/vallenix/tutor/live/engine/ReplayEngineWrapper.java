/*
 * Static forwards from this package to the SDK's ReplayEngine, covering playback control, stream
 * feeding, video and audio output per publisher, and voice adjustment. Each plain method returns
 * the SDK's int result unchanged, and each JoinPoint overload drops the join point and calls the
 * plain form. receivePacket is the only call with no JoinPoint form.
 */
package com.vallenix.tutor.live.engine;

import android.view.View;

import com.vallenix.engine.sdk.api.ReplayEngine;

import org.aspectj.lang.JoinPoint;

/**
 * The replay side of the media engine SDK ({@link com.vallenix.engine.sdk.api.ReplayEngine}) under
 * the name this package uses, where ReplayEngine is the live-room class. Each call has a second
 * form taking the join point, which the woven advice closures run as the original body.
 */
public final class ReplayEngineWrapper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ReplayEngineWrapper() {
    }

    public static int play() {
        return ReplayEngine.play();
    }

    /**
     * The join point is not read; the overload exists only to give the advice a body with this
     * signature.
     */
    public static int play(JoinPoint joinPoint) {
        return play();
    }

    public static int pause() {
        return ReplayEngine.pause();
    }

    public static int pause(JoinPoint joinPoint) {
        return pause();
    }

    /**
     * playSpeed is passed on without any range check.
     */
    public static int setPlaySpeed(float playSpeed) {
        return ReplayEngine.setPlaySpeed(playSpeed);
    }

    public static int setPlaySpeed(float playSpeed, JoinPoint joinPoint) {
        return setPlaySpeed(playSpeed);
    }

    /**
     * Passes the chunk and both flags straight to the SDK; unlike the other calls, this one has no
     * JoinPoint overload.
     */
    public static int receivePacket(byte[] streamChunk, boolean isVideo, boolean isEnd) {
        return ReplayEngine.receivePacket(streamChunk, isVideo, isEnd);
    }

    public static int requestReset() {
        return ReplayEngine.requestReset();
    }

    public static int requestReset(JoinPoint joinPoint) {
        return requestReset();
    }

    public static int confirmReset() {
        return ReplayEngine.confirmReset();
    }

    public static int confirmReset(JoinPoint joinPoint) {
        return confirmReset();
    }

    /**
     * The header bytes go to the SDK unchanged.
     */
    public static int setStreamInfo(byte[] muxHeadInfo) {
        return ReplayEngine.setStreamInfo(muxHeadInfo);
    }

    public static int setStreamInfo(byte[] muxHeadInfo, JoinPoint joinPoint) {
        return setStreamInfo(muxHeadInfo);
    }

    /**
     * The View goes to the SDK along with the two ints; videoStopPlay takes the same two ints but
     * no View.
     */
    public static int videoStartPlay(int publisherId, int primaryScreen, View texture) {
        return ReplayEngine.videoStartPlay(publisherId, primaryScreen, texture);
    }

    public static int videoStartPlay(int publisherId, int primaryScreen, View texture, JoinPoint joinPoint) {
        return videoStartPlay(publisherId, primaryScreen, texture);
    }

    public static int videoStopPlay(int publisherId, int primaryScreen) {
        return ReplayEngine.videoStopPlay(publisherId, primaryScreen);
    }

    public static int videoStopPlay(int publisherId, int primaryScreen, JoinPoint joinPoint) {
        return videoStopPlay(publisherId, primaryScreen);
    }

    /**
     * The audio calls take only publisherId, with no primaryScreen as the video calls have.
     */
    public static int audioStartPlay(int publisherId) {
        return ReplayEngine.audioStartPlay(publisherId);
    }

    public static int audioStartPlay(int publisherId, JoinPoint joinPoint) {
        return audioStartPlay(publisherId);
    }

    public static int audioStopPlay(int publisherId) {
        return ReplayEngine.audioStopPlay(publisherId);
    }

    public static int audioStopPlay(int publisherId, JoinPoint joinPoint) {
        return audioStopPlay(publisherId);
    }

    /**
     * Both ints are passed on unchanged; nothing here checks their range.
     */
    public static int setReplayVoiceAdjustParameters(int type, int value) {
        return ReplayEngine.setReplayVoiceAdjustParameters(type, value);
    }

    public static int setReplayVoiceAdjustParameters(int type, int value, JoinPoint joinPoint) {
        return setReplayVoiceAdjustParameters(type, value);
    }
}
