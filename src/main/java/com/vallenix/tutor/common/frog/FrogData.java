/*
 * Base event record. Each field initializer samples app, device, network, user and clock state
 * once, at construction. The constructor turns its path segments into a url that starts with "/".
 * Duration stays unset until setDuration is called.
 */
package com.vallenix.tutor.common.frog;

import android.os.Build;

import com.vallenix.tutor.common.helper.PackageHelper;

import unnamed.AppInfo;
import com.vallenix.tutor.common.data.BaseData;
import unnamed.DeviceHelper;
import unnamed.NetworkTypeHelper;
import unnamed.StringHelper;
import unnamed.TimeHelper;
import unnamed.UserHelper;
import unnamed.VendorHelper;

public class FrogData extends BaseData {
    private final String device = "android";

    private int osVersion = Build.VERSION.SDK_INT;

    private String appVersion = PackageHelper.getPackageInfo(AppInfo.context).versionName;

    private String vendor = VendorHelper.getVendor();

    private String net = NetworkTypeHelper.getNetworkType();

    /**
     * Fixed when the object is built; no method here changes it afterwards.
     */
    private long timestamp = TimeHelper.now();

    private int productId = AppInfo.productId;

    private long deviceId = DeviceHelper.deviceId;

    private int userId = UserHelper.getUserId();

    private String url;

    /**
     * Boxed so that null can mean "never set"; getDuration reports that case as 0.
     */
    private Long duration;

    public FrogData(String... paths) {
        setUrl(paths);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Replaces any earlier url. The result always starts with "/", followed by StringHelper's join
     * of the segments with "/".
     */
    public void setUrl(String... paths) {
        url = "/" + StringHelper.join(paths, "/");
    }

    public long getDuration() {
        return duration == null ? 0 : duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
