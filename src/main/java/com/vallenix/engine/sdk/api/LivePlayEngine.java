/*
 * Static facade for the live-session engine: each method tries the read side of the EngineManager
 * singleton's read/write lock without waiting, passes its arguments unchanged to the object from
 * getLive(), and releases the lock in a finally block. A busy lock or a NullPointerException from
 * the forwarded call is reported as -1, with two exceptions: audioStopRecordAndSend reports null,
 * and currentConcentrationState reports 0 when the lock is busy. Every method takes only the read
 * lock, so several of these calls may run at once. While another thread holds the write lock, they
 * all fail at once instead of blocking.
 */
package com.vallenix.engine.sdk.api;

import android.view.View;

import com.vallenix.engine.sdk.impl.EngineManager;

/**
 * 说明：直播Engine接口 <br>
 */
public class LivePlayEngine {
    /**
     * send user data
     * @param data user data
     * @return error code, -1 on failure
     */
    public static int sendUserData(byte[] data) {
        // tryLock() returns immediately instead of waiting, and the engine is touched only while
        // the read lock is held. A writer that later asks for the write lock has to wait until
        // this call's read lock is released.
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // getInstance() is looked up again rather than cached, and the engine's return
                // code is passed back untouched. A -1 from the engine itself therefore looks the
                // same to the caller as a lock or null failure here.
                return EngineManager.getInstance().getLive().sendUserData(data);
            } catch (final NullPointerException e) {
                // Only NullPointerException becomes -1, including one raised when getLive() yields
                // null. Any other runtime exception still propagates to the caller, after the
                // finally block has released the lock.
                return -1;
            } finally {
                // The unlock is in finally, so it runs on the normal return, on the -1 path and on
                // a propagating exception. It is reached only after a successful tryLock, so each
                // acquire is matched by exactly one release.
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            // Lock unavailable: nothing is retried and the engine is not called.
            return -1;
        }
    }

    /**
     * 设置听课学生ID列表
     *
     * @param studentIdList   学生ID列表
     * @return 错误码
     */
    public static int setStudentListInClass(long[] studentIdList) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The ID array is forwarded as given; this layer does not check for a null or
                // empty list or for duplicate IDs.
                return EngineManager.getInstance().getLive().setStudentListInClass(studentIdList);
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
     * 音频开始发送
     * @param audioTrackInfo {@link AudioTrackInfo}
     * @return 错误码
     */
    public static int audioStartSend(AudioTrackInfo audioTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The track settings go to the engine as is; this wrapper keeps no record of which
                // tracks have started sending.
                return EngineManager.getInstance().getLive().audioStartSend(audioTrackInfo);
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
     * 音频开始发送到指定分组
     *
     * @param audioTrackInfo 音频配置 {@link AudioTrackInfo}
     * @param groupIds               分组ID列表
     * @return 错误码
     *
     */
    public static int audioStartSendToGroup(AudioTrackInfo audioTrackInfo,
            long[] groupIds) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The track settings and the group ID array go to the engine together in one call;
                // groupIds is not checked here.
                return EngineManager.getInstance().getLive().audioStartSendToGroup(audioTrackInfo, groupIds);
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
     * 音频停止发送
     * @param audioTrackInfo {@link AudioTrackInfo}
     * @return 错误码
     */
    public static int audioStopSend(AudioTrackInfo audioTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Stopping mirrors starting: the same kind of AudioTrackInfo is forwarded and the
                // engine's code is returned.
                return EngineManager.getInstance().getLive().audioStopSend(audioTrackInfo);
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
     * 音频开始接收
     * @param audioTrackInfo {@link AudioTrackInfo}
     * @return 错误码
     */
    public static int audioStartReceive(AudioTrackInfo audioTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Receiving has its own start and stop pair, separate from the send pair above,
                // and each is guarded the same way.
                return EngineManager.getInstance().getLive().audioStartReceive(audioTrackInfo);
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
     * 音频停止接收
     * @param audioTrackInfo {@link AudioTrackInfo}
     * @return 错误码
     */
    public static int audioStopReceive(AudioTrackInfo audioTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getLive().audioStopReceive(audioTrackInfo);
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
     * 设置扬声器音调
     * @param freqDb  频率dB数
     * @param mHz     mHz
     * @return 错误码
     */
    public static int setRxVoiceAdjustParameters(int freqDb, int mHz) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // freqDb and mHz are forwarded with no range check, so any limits are left to the
                // engine to enforce.
                return EngineManager.getInstance().getLive().setRxVoiceAdjustParameters(freqDb, mHz);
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
     * 视频开始采集
     * @param videoTrackInfo {@link VideoTrackInfo}
     * @return 错误码
     */
    public static int videoStartCapture(VideoTrackInfo videoTrackInfo, final View cameraView, final CameraEventsHandler eventsHandler,
            boolean fillSendQueue) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The capture view, the camera event handler and the fillSendQueue flag reach the
                // engine unchanged. The read lock is held for as long as this call takes.
                return EngineManager.getInstance().getLive().videoStartCapture(videoTrackInfo, cameraView, eventsHandler,
                        fillSendQueue);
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
     * 视频停止采集
     * @param videoTrackInfo {@link VideoTrackInfo}
     * @return 错误码
     */
    public static int videoStopCapture(VideoTrackInfo videoTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // If the lock is busy, -1 comes back and the engine is not asked to stop capture,
                // so a caller that needs capture stopped has to check the result.
                return EngineManager.getInstance().getLive().videoStopCapture(videoTrackInfo);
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
     * 视频开始接收
     * @param videoTrackInfo {@link VideoTrackInfo}
     * @return 错误码
     */
    public static int videoStartReceive(VideoTrackInfo videoTrackInfo, View remoteView) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // remoteView is forwarded without a null check, together with the stream settings.
                return EngineManager.getInstance().getLive().videoStartReceive(videoTrackInfo, remoteView);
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
     * 视频停止接收
     * @param videoTrackInfo {@link VideoTrackInfo}
     * @return 错误码
     */
    public static int videoStopReceive(VideoTrackInfo videoTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Takes only the track settings; the view given to videoStartReceive is not passed
                // again here.
                return EngineManager.getInstance().getLive().videoStopReceive(videoTrackInfo);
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
     * 开启美颜功能
     * @param enable    是否启用
     * @param smooth    美肤值
     * @param whiten    美白值
     * @return 错误码
     */
    public static int enableBeautify(boolean enable, double smooth, double whiten) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // smooth and whiten are doubles forwarded as given, with no clamping in this
                // layer. They are passed even when enable is false.
                return EngineManager.getInstance().getLive().enableBeautify(enable, smooth, whiten);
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
     * 开启麦克风录制功能
     * @param audioTrackInfo            {@link AudioTrackInfo}
     * @param cb                        录制回调
     * @param pushDataUidList           接收音频数据的uid
     * @return 错误码
     */
    public static int audioStartRecording(AudioTrackInfo audioTrackInfo, final MicrophoneRecordingCallback cb,
            long[] pushDataUidList) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The recording callback and pushDataUidList are both forwarded unchanged, and
                // neither is null-checked here.
                return EngineManager.getInstance().getLive().audioStartRecording(audioTrackInfo, cb, pushDataUidList);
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
     * SyncClock
     */
    public static int syncClock() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // No arguments; the engine's code comes back as is, and -1 also covers a busy
                // lock.
                return EngineManager.getInstance().getLive().syncClock();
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
     * 关闭麦克风录制功能
     * @param audioTrackInfo    {@link AudioTrackInfo}
     * @return 错误码
     */
    public static int audioStopRecording(AudioTrackInfo audioTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Takes only the track settings; the callback and UID list given to
                // audioStartRecording are not passed again here.
                return EngineManager.getInstance().getLive().audioStopRecording(audioTrackInfo);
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
     * 开始录音并发送
     *
     * @return 错误码
     */
    public static int audioStartRecordAndSend() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Takes no track settings, unlike audioStartRecording; only the engine's result
                // code comes back.
                return EngineManager.getInstance().getLive().audioStartRecordAndSend();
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
     * 停止录音并发送
     *
     * @return 录音信息，失败时为null
     */
    public static RecordingMicrophoneInfo audioStopRecordAndSend() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // This method returns an object rather than a code, so its failure value is null.
                // Callers must null-check the result before using it.
                return EngineManager.getInstance().getLive().audioStopRecordAndSend();
            } catch (final NullPointerException e) {
                // A NullPointerException maps to null, the same value as the lock-failure branch
                // below.
                return null;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        } else {
            // A busy lock also yields null rather than -1.
            return null;
        }
    }

    /**
     * 切换分组服务器
     *
     * @return 错误码
     */
    public static int switchGroupServer() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Forwarded with no arguments; the result code is returned as is.
                return EngineManager.getInstance().getLive().switchGroupServer();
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
     * 开始交互模式
     * @param channel 频道
     * @param userIds 用户ID列表
     * @return 错误码
     */
    public static int startCommunication(int channel, long[] userIds) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The channel and the userIds array go to the engine together; stopCommunication
                // takes only the channel.
                return EngineManager.getInstance().getLive().startCommunication(channel, userIds);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        // Reached only when tryLock fails, because the try block always returns or throws. This
        // has the same effect as the else branches in the methods above.
        return -1;
    }

    /**
     * 停止交互模式
     * @param channel 频道
     * @return 错误码
     */
    public static int stopCommunication(int channel) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getLive().stopCommunication(channel);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 打开指定 Camera
     * @param cameraType 摄像头类型
     * @param eventsHandler 事件回调
     * @param videoView 渲染视图
     * @return 错误码
     */
    public static int openCamera(int cameraType,
            final CameraEventsHandler eventsHandler,
            View videoView) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Takes a camera type, an event handler and a render view; closeCamera takes the
                // cameraType alone.
                return EngineManager.getInstance().getLive().openCamera(cameraType, eventsHandler, videoView);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 关闭指定 Camera
     *
     * @return 错误码
     */
    public static int closeCamera(int cameraType) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Only cameraType is forwarded; no handler or view is needed to close.
                return EngineManager.getInstance().getLive().closeCamera(cameraType);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 开启学生监控
     * @param videoTrackInfo 视频流配置
     * @param eventHandler 事件回调
     * @param videoView 渲染视图
     * @return 接口调用结果
     */
    public static int startSupervising(VideoTrackInfo videoTrackInfo, final CameraEventsHandler eventHandler,
            View videoView) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The stream settings, camera event handler and render view go in one call;
                // stopSupervising takes only the VideoTrackInfo.
                return EngineManager.getInstance().getLive().startSupervising(videoTrackInfo, eventHandler, videoView);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 关闭学生监控
     *
     * @param videoTrackInfo 视频流配置
     * @return 接口调用结果
     */
    public static int stopSupervising(VideoTrackInfo videoTrackInfo) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getLive().stopSupervising(videoTrackInfo);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 开始监听举手动作
     *
     * @param cb 举手回调
     * @return 接口调用结果
     */
    public static int startHandActionCheck(final HandActionCallback cb) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The hand-action callback is forwarded unchanged; stopHandActionCheck takes no
                // argument.
                return EngineManager.getInstance().getLive().startHandActionCheck(cb);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 停止监听举手动作
     *
     * @return 接口调用结果
     */
    public static int stopHandActionCheck() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getLive().stopHandActionCheck();
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 开始监听专注度
     *
     * @param cb 专注度回调
     * @return 接口调用结果
     */
    public static int startConcentrationCheck(final ConcentrationCallback cb) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The concentration callback is forwarded unchanged; stopConcentrationCheck takes
                // no argument.
                return EngineManager.getInstance().getLive().startConcentrationCheck(cb);
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 结束专注度监听
     *
     * @return 接口调用结果
     */
    public static int stopConcentrationCheck() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getLive().stopConcentrationCheck();
            } catch (final NullPointerException e) {
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        return -1;
    }

    /**
     * 获取当前的专注状态
     *
     * @return 当前的专注状态，引擎未初始化时为-1，未获得锁时为0
     */
    public static int currentConcentrationState() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // This method returns a state rather than an error code, and its two failure paths
                // use different values.
                return EngineManager.getInstance().getLive().currentConcentrationState();
            } catch (final NullPointerException e) {
                // -1 here covers a NullPointerException, including one from getLive() yielding
                // null.
                return -1;
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }

        // A busy lock yields 0, not -1, so on this path a caller cannot tell it apart from an
        // engine-reported state of 0.
        return 0;
    }
}
