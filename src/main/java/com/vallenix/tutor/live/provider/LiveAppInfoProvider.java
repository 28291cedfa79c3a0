/*
 * Answers the common module's app-info queries, mostly by passing them on to LiveAndroid and its
 * supports object. The role is always 311, the mode is the value setMode last stored, and server
 * time comes from TimeUtils.
 */
package com.vallenix.tutor.live.provider;

import android.app.Application;

import com.bramenia.android.common.util.TimeUtils;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.LiveCommonSupports.AppInfoProvider;

public class LiveAppInfoProvider implements AppInfoProvider {
    private static LiveAppInfoProvider instance;

    /**
     * Creates the single instance lazily, checking again under the class lock so that only one is
     * built.
     */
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

    private static final int ROLE_STUDENT = 311;

    /**
     * 0 until setMode is called.
     */
    private int mode;

    @Override
    public Application getApplication() {
        return LiveAndroid.getApplication();
    }

    @Override
    public int getAppId() {
        return LiveAndroid.getSupports().getProductId();
    }

    @Override
    public long getUserId() {
        return LiveAndroid.getSupports().getUserId();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return mode;
    }

    /**
     * The host app signs in students only.
     */
    @Override
    public int getRole() {
        return ROLE_STUDENT;
    }

    @Override
    public long getServerTime() {
        return TimeUtils.getServerTime();
    }
}
