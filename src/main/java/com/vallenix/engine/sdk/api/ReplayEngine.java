/*
 * Static playback controls (play, pause, speed, stream data, the reset request and confirm pair,
 * per-publisher audio and video start/stop, and voice adjustment), each forwarding to the replay
 * object held by the EngineManager singleton. Every method takes the manager's read lock with a
 * non-blocking tryLock and returns -1 when the lock is busy. Each calls the replay object inside
 * try/finally so the lock is always released. Only NullPointerException is caught and turned into
 * -1; any other exception propagates to the caller after the lock is released.
 */
package com.vallenix.engine.sdk.api;

import android.view.View;

import com.vallenix.engine.sdk.impl.EngineManager;

/**
 * 回放 API
 */

public class ReplayEngine {

    /**
     * 播放指令
     */
    public static int play() {
        // -1 is the default, so a busy read lock returns -1 without touching the replay object.
        int retPlay = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // If getReplay() returns null, this line throws NullPointerException, which the
                // catch below maps to -1.
                retPlay = EngineManager.getInstance().getReplay().play();
            } catch (NullPointerException e) {
                retPlay = -1;
            } finally {
                // Released only on the path that acquired it, and in finally, so an exception of
                // another type still frees the lock before it propagates.
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retPlay;
    }

    /**
     * 暂停指令
     */
    public static int pause() {
        int retPause = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                retPause = EngineManager.getInstance().getReplay().pause();
            } catch (NullPointerException e) {
                retPause = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retPause;
    }

    /**
     * 播放速度
     * @return -1： 设置失败
     */
    public static int setPlaySpeed(float playSpeed) {
        // playSpeed is forwarded as given; no range check, such as rejecting zero or negative
        // values, is done here.
        int retPlaySpeed = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                retPlaySpeed = EngineManager.getInstance().getReplay().setPlaySpeed(playSpeed);
            } catch (NullPointerException e) {
                retPlaySpeed = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retPlaySpeed;
    }

    /**
     *  接收数据包
     * */
    public static int receivePacket(byte[] streamChunk, boolean isVideo, boolean isEnd) {
        int retReceivePacket = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The chunk array and the isVideo and isEnd flags go straight to the replay
                // object; a null array is not rejected at this layer.
                retReceivePacket = EngineManager.getInstance().getReplay().receivePacket(streamChunk,isVideo, isEnd);
            } catch (NullPointerException e) {
                retReceivePacket = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retReceivePacket;
    }

    /**
     *  回退、重播、快进、拖动，请求 reset
     * */
    public static  int requestReset() {
        int retResetRequest = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // requestReset and confirmReset each take the read lock on their own, so nothing
                // here holds the lock across the pair and other calls can run between them.
                retResetRequest = EngineManager.getInstance().getReplay().requestReset();
            } catch (NullPointerException e) {
                retResetRequest = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retResetRequest;
    }

    /**
     * 确认 reset
     * */
    public static int confirmReset() {
        int retResetConfirm = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                retResetConfirm = EngineManager.getInstance().getReplay().confirmReset();
            } catch (NullPointerException e) {
                retResetConfirm = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retResetConfirm;
    }

    /**
     * 设置流信息
     * */
    public static int setStreamInfo(byte[] muxHeadInfo) {
        int retStreamInfo = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                retStreamInfo = EngineManager.getInstance().getReplay().setStreamInfo(muxHeadInfo);
            } catch (NullPointerException e) {
                retStreamInfo = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retStreamInfo;
    }

    /**
     * 开启视频流 拉流
     * */
    public static int videoStartPlay(int publisherId, int primaryScreen, View texture) {
        int retVideoPlay = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // videoStopPlay takes the same publisherId and primaryScreen pair, without the
                // View, to address the stream started here.
                retVideoPlay = EngineManager.getInstance().getReplay().videoStartPlay(publisherId,primaryScreen, texture);
            } catch (NullPointerException e) {
                retVideoPlay = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retVideoPlay;
    }

    /**
     *  关闭拉流
     * */
    public static int videoStopPlay(int publisherId, int primaryScreen) {
        int retStopVideoPlay = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                retStopVideoPlay = EngineManager.getInstance().getReplay().videoStopPlay(publisherId, primaryScreen);
            } catch (NullPointerException e) {
                retStopVideoPlay = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retStopVideoPlay;
    }

    public static int audioStartPlay(int publisherId) {
        int retAudioPlay = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Audio playback is keyed by publisherId alone, unlike video, which also takes
                // primaryScreen.
                retAudioPlay = EngineManager.getInstance().getReplay().audioStartPlay(publisherId);
            } catch (NullPointerException e) {
                retAudioPlay = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retAudioPlay;
    }

    public static int audioStopPlay(int publisherId) {
        int retAudioStopPlay = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                retAudioStopPlay = EngineManager.getInstance().getReplay().audioStopPlay(publisherId);
            } catch (NullPointerException e) {
                retAudioStopPlay = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retAudioStopPlay;
    }

    /**
     * 变声接口
     */
    public static int setReplayVoiceAdjustParameters(int type, int value) {
        int retReplayVoice = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // type and value are raw ints passed straight through; their meaning and valid
                // ranges are not checked in this wrapper.
                retReplayVoice = EngineManager.getInstance().getReplay().setReplayVoiceAdjustParameters(type, value);
            } catch (NullPointerException e) {
                retReplayVoice = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retReplayVoice;
    }
}
