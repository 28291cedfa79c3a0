/*
 * Abstract source of notification resources, plus a display density scale computed once when the
 * class loads.
 */
package com.vallenix.android.common.constant;

import com.vallenix.android.common.DeviceConfig;

public abstract class FbUIConst {
	public static final float DENSITY_RATE = densityRate();
	public static final long UI_DELAY = 50L;

	public abstract int notificationIconId();

	public abstract String getDefaultNotificationTitle();

	public abstract int notificationTextNewVersion(boolean detailed);

	private static float densityRate() {
		// A densityDpi of 480 gives 2.0; 160 gives 0.667, which is raised to 1.
		float rate = DeviceConfig.getInstance().getDisplayMetrics().densityDpi / 240.0f;
		return rate > 1f ? rate : 1f;
	}
}
