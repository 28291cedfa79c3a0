/*
 * Holds UI constants and the abstract notification resources that subclasses supply.
 */
package com.vallenix.android.tutorcommon.constant;

import com.vallenix.android.tutorcommon.DeviceConfig;

public abstract class FbUIConst {
    public static final long UI_DELAY = 50;
    public static final float DENSITY_RATE = densityRate();

    public abstract String getDefaultNotificationTitle();
    public abstract int notificationIconId();
    public abstract int notificationTextNewVersion(boolean newVersionArrived);

    /**
     * Runs once during class initialization, so DeviceConfig must already be set up. A densityDpi
     * of 480 gives 2.0, while 160 gives 0.67, which is raised to 1.
     */
    private static float densityRate() {
        float rate = DeviceConfig.getInstance().getDisplayMetrics().densityDpi / 240f;
        return rate > 1 ? rate : 1;
    }
}
