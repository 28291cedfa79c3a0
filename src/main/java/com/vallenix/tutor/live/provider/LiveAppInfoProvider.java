package com.vallenix.tutor.live.provider;

import android.app.Application;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.LiveCommonSupports.AppInfoProvider;

/**
 * Lazily created singleton that passes app data through from LiveAndroid supports.
 */
public class LiveAppInfoProvider implements AppInfoProvider {
    private static LiveAppInfoProvider instance;

    public static LiveAppInfoProvider getInstance() {
        if (instance == null) {
            synchronized (LiveAppInfoProvider.class) {
                if (instance == null) {
                    instance = new LiveAppInfoProvider();
                }
            }
        }
        return instance;
    }

    private LiveAppInfoProvider() {

    }

    private int mode;

    @Override
    public Application getApplication() {
        return LiveAndroid.getApplication();
    }

    @Override
    public int getAppId() {
        return LiveAndroid.getSupports().getAppId();
    }

    @Override
    public long getUserId() {
        // The value returned as the user id comes from getServerTime.
        return LiveAndroid.getSupports().getServerTime();
    }

    /**
     * Mode is only held in memory and starts at 0 until set.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return mode;
    }
}
