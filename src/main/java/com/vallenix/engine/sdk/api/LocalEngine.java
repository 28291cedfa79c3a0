/*
 * Static entry points for local capture: screen recording with its permission data, and camera
 * preview. Each method tries the shared EngineManager read lock without waiting, forwards its
 * arguments to the object from getLocal(), and unlocks in finally once the lock was taken. A busy
 * lock or a NullPointerException yields -1; otherwise the engine's own code is returned. The same
 * lock guards LivePlayEngine and MediaPlayerEngine, so while another thread holds the write lock,
 * all three facades fail fast together.
 */
package com.vallenix.engine.sdk.api;

import android.content.Intent;
import android.view.View;

import com.vallenix.engine.sdk.impl.EngineManager;

/**
 * 说明：本地采集Engine接口 <br>
 */
public class LocalEngine {
    /**
     * 设置录屏权限数据
     * @param pmCallback 权限数据
     * @return 错误码
     */
    public static int setPermissionData(final Intent pmCallback) {
        // The Intent is passed through unchanged. This layer does not check that it is non-null or
        // that any other call came first.
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getLocal().setPermissionData(pmCallback);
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
     * 单独采集开始
     * @param audioFilePath 音频文件路径
     * @param videoFilePath 视频文件路径
     * @param screenRecordCropConfig 裁剪配置
     * @return 错误码
     */
    public static int startScreenRecord(final String audioFilePath, final String videoFilePath,
            final ScreenRecordCropConfig screenRecordCropConfig) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Both file paths and the crop config are forwarded together with no validation
                // here. A NullPointerException raised inside the call is still folded into -1.
                return EngineManager.getInstance().getLocal().startScreenRecord(audioFilePath, videoFilePath, screenRecordCropConfig);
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
     * 单独采集暂停
     * @return 错误码
     */
    public static int pauseScreenRecord() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Pause and resume take no arguments and return the engine's code. Any ordering
                // between start, pause, resume and stop is left to the engine.
                return EngineManager.getInstance().getLocal().pauseScreenRecord();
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
     * 单独采集继续
     * @return 错误码
     */
    public static int resumeScreenRecord() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                return EngineManager.getInstance().getLocal().resumeScreenRecord();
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
     * 单独采集停止
     * @return 错误码
     */
    public static int stopScreenRecord(final Boolean saveFile) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // saveFile is a boxed Boolean and is forwarded as is, so a null is passed through
                // rather than converted.
                return EngineManager.getInstance().getLocal().stopScreenRecord(saveFile);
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
     * 开启摄像头预览
     *
     * @param view           预览窗口
     * @param eventsHandler  {@link CameraEventsHandler}
     * @return 错误码
     */
    public static int openCamera(final View view,
            final CameraEventsHandler eventsHandler) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // This openCamera takes only a view and a handler, unlike the live engine's
                // version, which also takes a camera type.
                return EngineManager.getInstance().getLocal().openCamera(view, eventsHandler);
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
     * 关闭摄像头预览
     * @return 错误码
     */
    public static int closeCamera() {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // Takes no camera selector; the engine's result code is returned as is.
                return EngineManager.getInstance().getLocal().closeCamera();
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
