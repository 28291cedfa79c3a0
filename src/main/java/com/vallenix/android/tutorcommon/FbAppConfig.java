/*
 * App-wide configuration base: a subclass assigns the static me field, and getInstance returns it,
 * null until then. Package data comes from the PackageManager of the application registered with
 * FbApplication, and the ApplicationInfo, PackageInfo and vendor value are cached after the first
 * lookup that yields a value. Abstract methods let each app supply its activity classes, product
 * id and flags.
 */
package com.vallenix.android.tutorcommon;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vallenix.android.tutorcommon.activity.FbActivity;

public abstract class FbAppConfig {
    /**
     * Public and assigned by subclass code; getInstance returns it as it is.
     */
    public static FbAppConfig me;

    private ApplicationInfo applicationInfo;
    private PackageInfo packageInfo;
    private String vendor;

    public static FbAppConfig getInstance() {
        return me;
    }

    public String getPackageName() {
        return getApp().getPackageName();
    }

    public PackageManager getPackageManager() {
        return getApp().getPackageManager();
    }

    /**
     * If the lookup fails, the field stays null and the next call tries again.
     */
    public ApplicationInfo getAppInfo() {
        if (applicationInfo == null) {
            try {
                applicationInfo = getPackageManager()
                        .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return applicationInfo;
    }

    public PackageInfo getPackageInfo() {
        if (packageInfo == null) {
            try {
                packageInfo = getPackageManager()
                        .getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return packageInfo;
    }

    public String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * Reads through getPackageInfo, which caches the PackageInfo after its first successful
     * lookup.
     */
    public int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public String getVendor() {
        // Only a non-null value is kept; a missing key gives null, so the lookup repeats on every
        // call.
        if (vendor == null) {
            vendor = getMetaValue("vendor");
        }

        return vendor;
    }

    public abstract Class<? extends FbActivity> getLoginActivityClass();

    public abstract Class<? extends FbActivity> getHomeActivityClass();

    public abstract Class<? extends FbActivity> getImageActivityClass();

    public abstract int getProductId();
    public abstract boolean isVallenix();
    public abstract boolean isNotOnline();

    private Application getApp() {
        return FbApplication.getInstance();
    }

    /**
     * Returns "" when there is no app info or no metadata bundle, and null when the bundle lacks
     * the key.
     */
    private String getMetaValue(String key) {
        ApplicationInfo info = getAppInfo();
        Bundle metaData = info != null ? info.metaData : null;
        return metaData != null ? metaData.getString(key) : "";
    }
}
