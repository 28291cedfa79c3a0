/*
 * Static facade for file playback. Each method tries the EngineManager read lock without waiting,
 * forwards its arguments to the player object from getPlayer(), and releases the lock in finally.
 * Every playback method except prepareAsync and ringBell takes an int playerId, and
 * registerCallback goes to EngineManager itself rather than to the player. A busy lock yields -1,
 * or -1L for the two long-valued getters. A NullPointerException is mapped the same way in every
 * method except registerCallback.
 */
package com.vallenix.engine.sdk.api;

import android.view.View;

import com.vallenix.engine.sdk.impl.EngineManager;

/**
 * 说明：视频播放器引擎接口 <br>
 */
public class MediaPlayerEngine {
    /**
     * 设置播放器回调
     *
     * @param playerCallback 回调接口
     * @return 错误码
     */
    public static int registerCallback(final MediaPlayerCallback playerCallback) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // There is no NullPointerException catch here, so one thrown during registration
                // propagates to the caller after finally releases the lock. Registration bypasses
                // getPlayer() and goes to EngineManager directly.
                return EngineManager.getInstance().registerPlayerCallback(playerCallback);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 创建PlayerId
     * @param filePath 文件路径
     * @param audioView 视图
     * @param cycle 循环播放
     * @param reverse 逆序播放
     * @param vTrackInfo {@link VideoTrackInfo}
     * @return 错误码
     */
    public static int prepareAsync(final String filePath, final View audioView, final boolean cycle,
            final boolean reverse, final VideoTrackInfo vTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The engine's int result is returned unchanged. A -1 from a busy lock or a
                // NullPointerException looks the same to the caller as an engine failure.
                return EngineManager.getInstance().getPlayer().prepareAsync(filePath, audioView, cycle, reverse, vTrackInfo);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 设置循环播放
     * @param cycle 循环播放
     * @return 错误码
     */
    public static int setLooping(final int playerId, final boolean cycle) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // playerId and the looping flag are forwarded; this layer does not check that
                // playerId refers to a prepared player.
                return EngineManager.getInstance().getPlayer().setLooping(playerId, cycle);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 启动播放
     * @return 错误码
     */
    public static int start(final int playerId) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // start and pause differ only in the engine method they call; both return the
                // engine's code for that playerId.
                return EngineManager.getInstance().getPlayer().start(playerId);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 暂停播放
     * @return 错误码
     */
    public static int pause(final int playerId) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getPlayer().pause(playerId);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 拖动播放
     * @param seekTime 拖动的时间，单位毫秒
     * @param seekType 拖动的模式
     * @return 错误码
     */
    public static int seekTo(final int playerId, final long seekTime, final int seekType) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // seekTime is a long in milliseconds, and seekType is passed through without being
                // interpreted here.
                return EngineManager.getInstance().getPlayer().seekTo(playerId, seekTime, seekType);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 改变播放速度
     * @param speed 倍率
     * @return 错误码
     */
    public static int setSpeed(final int playerId, final double speed) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // speed is a multiplier forwarded with no range check.
                return EngineManager.getInstance().getPlayer().setSpeed(playerId, speed);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 改变播放器音量
     * @param leftVolume 左声道音量
     * @param rightVolume 右声道音量
     * @return 错误码
     */
    public static int setVolume(final int playerId, final double leftVolume, final double rightVolume) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Left and right volumes are set in one call, with no clamping in this layer.
                return EngineManager.getInstance().getPlayer().setVolume(playerId, leftVolume, rightVolume);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 获取播放时长
     * @return 播放时长 ms，失败时为-1
     */
    public static long getDuration(final int playerId) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The method returns long, so both failure paths use -1L rather than an int code.
                return EngineManager.getInstance().getPlayer().getDuration(playerId);
            } catch (final NullPointerException e) {
                return -1L;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1L;
        }
    }

    /**
     * 获取当前播放时间点
     * @return 当前播放器播放的时间点 ms，失败时为-1
     */
    public static long getPosition(final int playerId) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Failure values match getDuration: -1L on a busy lock or a NullPointerException.
                return EngineManager.getInstance().getPlayer().getPosition(playerId);
            } catch (final NullPointerException e) {
                return -1L;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1L;
        }
    }

    /**
     * 销毁播放器资源
     * @return 错误码
     */
    public static int destroy(final int playerId) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // playerId is forwarded to the engine's destroy, and its return code passes
                // through.
                return EngineManager.getInstance().getPlayer().destroy(playerId);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }

    /**
     * 播放铃声
     * @param path 铃声文件路径
     * @param volume 音量
     * @return 错误码
     */
    public static int ringBell(final String path, final double volume) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // ringBell takes a file path and a volume instead of a playerId, so it does not
                // address a player created by prepareAsync.
                return EngineManager.getInstance().getPlayer().ringBell(path, volume);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            return -1;
        }
    }
}
