/*
 * Static live-session API that forwards user data, video mute state, duration and position queries
 * and source switching to the EngineManager's live object, and audio mode and stream updates to
 * EngineManager itself. Each method takes the manager's read lock with a non-blocking tryLock and
 * runs the call in try/finally so the lock is released. It returns a failure value (-1, -1L or
 * false) when the lock is busy or a NullPointerException is thrown. Other exception types
 * propagate to the caller.
 */
package com.vallenix.engine.sdk.api;

import com.vallenix.engine.sdk.impl.EngineManager;

/**
 * 直播Engine类
 *
 * 直播通过该类对外提供API
 */
public class TvEngine {

    /**
     * 用于发送自定义数据包
     * @param data
     * @return 失败时返回 -1
     */
    public static int sendUserData(byte[] data) {
        // When the read lock is busy the data is not sent, and this layer does not queue or retry
        // it; -1 is the only sign.
        int ret = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                ret = EngineManager.getInstance().getTv().sendData(data);
            } catch (NullPointerException e) {
                ret = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return ret;
    }

    /**
     * 订阅视频流
     */
    public static int muteTvVideo(boolean isYes) {
        int ret = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                ret = EngineManager.getInstance().getTv().muteTvVideo(isYes);
            } catch (NullPointerException e) {
                ret = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return ret;
    }

    /**
     * 判断 视频流是否订阅
     */
    public static boolean isMuteTvVideo() {
        boolean retVal = false;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // retVal starts false and the empty catch leaves it so; a busy lock or a
                // NullPointerException therefore reads as not muted, indistinguishable from a real
                // false.
                retVal = EngineManager.getInstance().getTv().isTvVideoMute();
            } catch (NullPointerException e) {
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retVal;
    }

    /**
     * 获取直播视频的总时长
     * @return 具体的时长，如果获取失败，返回-1L
     */
    public static long getTvVideoDurationMs() {
        long ret = -1L;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // A busy lock, a NullPointerException and an engine result of -1 all come back as
                // -1L.
                ret = EngineManager.getInstance().getTv().getTvVideoDurationMs();
            } catch (NullPointerException e) {
                ret = -1L;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return ret;
    }

    /**
     * 获取直播视频 当前播放位置
     * @return 具体的位置，如果获取失败，返回-1L
     */
    public static long getTvVideoPositionMs() {
        long ret = -1L;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                ret = EngineManager.getInstance().getTv().getTvVideoPositionMs();
            } catch (NullPointerException e) {
                ret = -1L;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return ret;
    }

    /**
     * 改变上课 主音源 主音频 还是视频
     * @param isAudioOrVideo 音源类型
     * @return 失败时返回 -1L
     */
    public static long swichSource(int isAudioOrVideo) {
        long ret = -1L;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // isAudioOrVideo goes to the live object with no range check; failure is reported
                // as -1L.
                ret = EngineManager.getInstance().getTv().switchSource(isAudioOrVideo);
            } catch (NullPointerException e) {
                ret = -1L;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return ret;
    }

    /**
     * 更新mode, 可以更新上课音量对应的mode类型
     * @param audioManagerMode
     */
    public static int updateAudioManagerMode(int audioManagerMode) {
        int ret = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // This updates EngineManager directly, not the live object; ret becomes 0 once
                // setModeForPlay returns normally, which means the call ran, not that the mode
                // value was checked.
                EngineManager.getInstance().setModeForPlay(audioManagerMode);
                ret = 0;
            } catch (NullPointerException e) {
                ret = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return ret;
    }

    /**
     * 更新Stream类型, 可以更改上课音量控制的Stream类型
     * @param audioManagerStream
     */
    public static int updateAudioManagerStreamType(int audioManagerStream) {
        int ret = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Same shape as updateAudioManagerMode but for the stream type: 0 after
                // setVolumeStreamForPlay returns normally, and -1 on a busy lock or
                // NullPointerException.
                EngineManager.getInstance().setVolumeStreamForPlay(audioManagerStream);
                ret = 0;
            } catch (NullPointerException e) {
                ret = -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return ret;
    }

}
