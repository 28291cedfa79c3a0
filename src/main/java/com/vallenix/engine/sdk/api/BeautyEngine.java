/*
 * Static entry points that guard calls into the BeautyManager singleton with its read lock, taken
 * by tryLock so no call waits. When the lock is unavailable, the call is skipped and a fallback is
 * used.
 */
package com.vallenix.engine.sdk.api;

import com.vallenix.engine.beauty.BeautyManager;

/**
 * 美颜引擎类
 */
public class BeautyEngine {

    /**
     * 获取美颜模块是否准备好
     * @return true-美颜模块准备好, false-美颜模块没有准备好
     */
    public static boolean isBeautyReady() {
        if (BeautyManager.getInstance().getRwLock().readLock().tryLock()) {
            boolean ret = BeautyManager.getInstance().isBeautyReady();
            BeautyManager.getInstance().getRwLock().readLock().unlock();
            return ret;
        }
        return false;
    }

    /**
     * 设置美颜参数
     * @param param 美颜参数
     * @return 始终返回-1
     */
    public static int setBeautyParam(BeautyParam param) {
        // The parameters are dropped without notice if the read lock is busy.
        if (BeautyManager.getInstance().getRwLock().readLock().tryLock()) {
            BeautyManager.getInstance().setBeautyParam(param);
            BeautyManager.getInstance().getRwLock().readLock().unlock();
        }
        return -1;
    }

    /**
     * 获取设置的美颜参数
     * @return 当前设置的美颜参数
     */
    public static BeautyParam getBeautyParam() {
        // A fresh default instance with every degree at zero is returned when the lock can't be
        // taken.
        BeautyParam param = new BeautyParam();
        if (BeautyManager.getInstance().getRwLock().readLock().tryLock()) {
            param = BeautyManager.getInstance().getBeautyParam();
            BeautyManager.getInstance().getRwLock().readLock().unlock();
        }
        return param;
    }
}
