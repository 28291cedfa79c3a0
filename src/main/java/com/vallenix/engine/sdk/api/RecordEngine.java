/*
 * Static entry points for camera preview, recording, chorus media paths, beauty and AI settings,
 * each of which delegates to the record engine held by the EngineManager singleton. Each method
 * first tries the manager's read lock without waiting. When the lock is not free, the engine is
 * never touched and the method returns its failure value or, for void methods, does nothing.
 * Inside the lock the engine call runs in try/finally, so the read lock is released on both normal
 * return and exception, and any Exception is logged and turned into -1.
 */
package com.vallenix.engine.sdk.api;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.sdk.impl.EngineManager;

/**
 * 录音&视频通过该类对外提供API
 * */
public class RecordEngine {

    /**
     * 启动摄像头预览
     * */
    public static int startCameraPreview() {
        // -1 stays the result when tryLock fails, so the caller gets the same -1 for a busy lock,
        // a thrown exception or an engine result of -1 and cannot tell them apart.
        int retStartCamera = -1;
        // tryLock returns at once instead of blocking, so a thread calling this never waits on
        // whoever holds the write lock; the request is simply dropped.
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                // getInstance() and getRecordEngine() are evaluated inside the try, so a null
                // record engine raises NullPointerException here, which the catch below logs and
                // maps to -1.
                retStartCamera = EngineManager.getInstance().getRecordEngine().startCameraPreview();
            } catch (Exception e) {
                retStartCamera = -1;
                Logger.error("RecordEngine", "startCameraPreview Exception: " + e);
            } finally {
                // The unlock sits only in the branch that acquired the lock; releasing a read lock
                // this thread does not hold is an error for the standard lock classes, so it must
                // not move outside the if.
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retStartCamera;
    }

    /**
     * 切换前后摄像头
     */
    public static int switchCamera() {
        int retSwitchCamera =-1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                retSwitchCamera = EngineManager.getInstance().getRecordEngine().switchCamera();
            } catch (Exception e) {
                // Catching Exception rather than a narrower type means no runtime fault from the
                // engine reaches the caller; the log line is the only record of it.
                retSwitchCamera =-1;
                Logger.error("RecordEngine", "switchCamera Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retSwitchCamera;
    }

    /**
     * 停止摄像头预览
     * */
    public static int stopCameraPreview() {
        int retStopCameraPreview = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                // A busy lock skips the stop entirely, so the preview keeps running and the -1
                // return is the only sign of it.
                retStopCameraPreview = EngineManager.getInstance().getRecordEngine().stopCameraPreview();
            } catch (Exception e) {
                retStopCameraPreview = -1;
                Logger.error("RecordEngine", "stopCameraPreview Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retStopCameraPreview;
    }

    /**
     * 开始录制音频|视频
     * */
    public static int startRecord(String text) {
        int retStartRec = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                // text is forwarded unchanged, null included, with no check at this layer.
                retStartRec = EngineManager.getInstance().getRecordEngine().startRecord(text);
            } catch (Exception e) {
                retStartRec = -1;
                Logger.error("RecordEngine", "startRecord Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retStartRec;
    }

    /**
     * 结束录制音频|视频
     * */
    public static int stopRecord() {
        int retStopRec = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                 // As with stopCameraPreview, a busy lock means the recording is not stopped at
                 // all, and only the -1 return shows it.
                 retStopRec = EngineManager.getInstance().getRecordEngine().stopRecord();
            } catch (Exception e) {
                retStopRec = -1;
                Logger.error("RecordEngine", "stopRecord Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retStopRec;
    }

    /**
     * 设置合唱视频路径
     * */
    public static int setChorusVideoPath(String videoPath) {
        int retSetChorusVideoPath = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                retSetChorusVideoPath = EngineManager.getInstance().getRecordEngine().setChorusVideoPath(videoPath);
            } catch (Exception e) {
                retSetChorusVideoPath = -1;
                // The path is appended after the exception text so a failing path can be matched
                // to its error in the log.
                Logger.error("RecordEngine", "set Chorus VideoPath Exception: " + e + "video path: " + videoPath);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retSetChorusVideoPath;
    }

    /**
     * 设置合唱封面路径
     * */
    public static int setChorusCoverPath(String coverPath) {
        int retSetChorusCoverPath = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                retSetChorusCoverPath =  EngineManager.getInstance().getRecordEngine().setChorusCoverPath(coverPath);
            } catch (Exception e) {
                retSetChorusCoverPath = -1;
                Logger.error("RecordEngine", "set Chorus Cover Exception: " + e + "cover path: " + coverPath);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retSetChorusCoverPath;
    }

    /**
     *  设置录制美颜参数
     * */
    public static int setBeautyParam(boolean enabled, BeautyParam param) {
        int retSetBeautyParam = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // enabled and param are handed on together; param is forwarded even when enabled
                // is false and is not checked for null here.
                retSetBeautyParam = EngineManager.getInstance().getRecordEngine().setBeautyParam(enabled,param);
            } catch (Exception e) {
                retSetBeautyParam= -1;
                Logger.error("RecordEngine", "set BeautyParam Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retSetBeautyParam;
    }

    /**
     * Unlike the int methods this returns a long, with -1 as the failure value; a busy lock, an
     * exception and an engine result of -1 all look the same to the caller.
     */
    public static long getRecordProgressMs() {
        long retProgressMs = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                retProgressMs =  EngineManager.getInstance().getRecordEngine().getRecordProgressMs();
            } catch (Exception e) {
                retProgressMs = -1;
                Logger.error("RecordEngine", "getRecord ProgressMs Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retProgressMs;
    }

    /**
     * 设置 AI 资源路径
     * @param resPath 多文件放在同一路径下，设置文件路径
     * */
    public static int setAIResourcePath(String resPath) {
        int retAIPath = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                retAIPath = EngineManager.getInstance().getRecordEngine().setAIResourcePath(resPath);
            } catch (Exception e) {
                retAIPath = -1;
                Logger.error("RecordEngine", "getRecord ProgressMs Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retAIPath;
    }

    /**
     * AI 算法总开关
     * @param enabled true启动， false 关闭
     * */
    public static int enableAIResource(boolean enabled) {
        int retEnable = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The class keeps no fields, so calling this twice with the same flag simply calls
                // the engine twice; any on/off state lives in the engine.
                retEnable = EngineManager.getInstance().getRecordEngine().enableAIResource(enabled);
            }  catch (Exception e) {
                retEnable = -1;
                Logger.error("RecordEngine", "getRecord ProgressMs Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retEnable;
    }

    /**
     * 触发AI算法
     * @param resourcePath 指定要触发的算法资源
     * @return 失败时返回 -1
     * */
    public static int fire(String resourcePath) {
        int retFire = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // This wrapper does not require setAIResourcePath or enableAIResource to have been
                // called first; resourcePath is forwarded as given.
                retFire = EngineManager.getInstance().getRecordEngine().fire(resourcePath);
            }  catch (Exception e) {
                retFire = -1;
                Logger.error("RecordEngine", "getRecord ProgressMs Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retFire;
    }

    /**
     * 注册 音频回调
     * @param aacDataCallback 接收 AAC 音频数据的回调
     * */
    public static int registerAACDataCallback(AACDataCallback aacDataCallback){
        int retAudioCallBack = -1;
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                // The callback object is passed to the engine as given, and this class keeps no
                // reference to it.
                retAudioCallBack = EngineManager.getInstance().getRecordEngine().registerAACDataCallback(aacDataCallback);
            }  catch (Exception e) {
                retAudioCallBack = -1;
                Logger.error("RecordEngine", "getRecord ProgressMs Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
        return retAudioCallBack;
    }

    /**
     * @param  isHuaweiMagicWindow 是否为华为平行视界
     * */
    public static void setIsHuaweiMagicWindow(boolean isHuaweiMagicWindow) {
        // Void methods give the caller no signal at all: a busy lock or a caught exception
        // silently drops the setting.
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {
            try {
                EngineManager.getInstance().getRecordEngine().setIsHuaweiMagicWindow(isHuaweiMagicWindow);
            } catch (Exception e) {
                Logger.error("RecordEngine", "getRecord ProgressMs Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
    }

    /**
     * 自动旋转
     * */
    public static void enableSoloRotate(boolean enabled) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                EngineManager.getInstance().getRecordEngine().enableSoloRotate(enabled);
            } catch (Exception e) {
                Logger.error("RecordEngine", "enableAutoRotation Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
    }
    /**
     * set chorus orientation
     * */
    public static void setChorusOrientation(int direction) {
        if (EngineManager.getInstance().getRwLock().readLock().tryLock()) {

            try {
                // direction is passed through as a raw int with no range check here.
                EngineManager.getInstance().getRecordEngine().setChorusOrientation(direction);
            } catch (Exception e) {
                Logger.error("RecordEngine", "enableAutoRotation Exception: " + e);
            } finally {
                EngineManager.getInstance().getRwLock().readLock().unlock();
            }
        }
    }
}
