/*
 * Holds app-level configuration: package and version data read lazily from PackageManager and
 * cached, the vendor string from manifest meta-data, and abstract hooks a concrete app supplies,
 * such as product id, identity, activity classes and the online flag. getInstance builds nothing
 * itself; it calls FbApplication.initAppConfig and returns whatever that call leaves in the public
 * static me field, so it returns null if the subclass hook never assigns it.
 */
package com.vallenix.android.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.util.L;

public abstract class FbAppConfig {
	public static FbAppConfig me;
	private ApplicationInfo applicationInfo;
	private PackageInfo packageInfo;
	private String vendor;

	public static FbAppConfig getInstance() {
		if (me == null) {
			synchronized (FbAppConfig.class) {
				if (me == null) {
					FbApplication.getInstance().initAppConfig();
				}
			}
		}
		return me;
	}

	public String getPackageName() {
		return getApp().getPackageName();
	}

	public PackageManager getPackageManager() {
		return getApp().getPackageManager();
	}

	public ApplicationInfo getAppInfo() {
		// Cached after the first successful lookup; on NameNotFoundException it stays null, and
		// the lookup is tried again on the next call.
		if (applicationInfo == null) {
			try {
				applicationInfo = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				L.e(this, e);
			}
		}
		return applicationInfo;
	}

	public PackageInfo getPackageInfo() {
		if (packageInfo == null) {
			try {
				packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				L.e(this, e);
			}
		}
		return packageInfo;
	}

	public String getVersionName() {
		// Relies on getPackageInfo succeeding; a null package info would throw here.
		return getPackageInfo().versionName;
	}

	public int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public abstract int getProductId();

	/**
	 * app标识
	 */
	public abstract String getAppIndentity();

	public abstract boolean isVallenix();

	public abstract Class<? extends FbActivity> getHomeActivityClass();

	public abstract Class<? extends FbActivity> getLoginActivityClass();

	public abstract Class<? extends FbActivity> getImageActivityClass();

	public String getVendor() {
		// A missing key gives null, which is not cached, so the lookup repeats; an absent app info
		// or meta-data bundle gives an empty string, which is cached.
		if (vendor == null) {
			vendor = getMetaValue("vendor");
		}
		return vendor;
	}

	private FbApplication getApp() {
		return FbApplication.getInstance();
	}

	private String getMetaValue(String key) {
		ApplicationInfo info = getAppInfo();
		Bundle bundle = null;
		if (info != null) {
			bundle = info.metaData;
		}
		return bundle != null ? bundle.getString(key) : "";
	}

	public abstract boolean isNotOnline();
}
