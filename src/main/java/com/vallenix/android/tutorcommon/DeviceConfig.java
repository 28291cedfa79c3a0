/*
 * Gathers device facts: a MAC address and a device id derived from it, storage directories, camera
 * features, display metrics, network state, platform version and a local IP address. It is a
 * lazily created singleton that gets the Application from FbApplication, the preference store from
 * FbDataSource and the package name from FbAppConfig, so those must be set up before the methods
 * that use them are called. Network state is read by initNetworkInfo and kept in two fields, and
 * later reads reuse it until initNetworkInfo is called again. External directory paths are
 * likewise built once and then reused.
 */
package com.vallenix.android.tutorcommon;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.dataSource.FbPrefStore;
import com.vallenix.android.tutorcommon.util.MD5Utils;
import com.vallenix.android.tutorcommon.util.StringUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceConfig {
    /**
     * The three values networkDesc can take; isNetworkAvailable and isWifiAvailable compare
     * against them.
     */
    private static final String NET_DESC_OFFLINE = "offline";
    private static final String NET_DESC_MOBILE = "mobile";
    private static final String NET_DESC_WIFI = "wifi";

    /**
     * The shared instance, created on the first getInstance call.
     */
    private static DeviceConfig me;

    /**
     * Snapshot from the last initNetworkInfo call; null when no network was active at that time.
     */
    private NetworkInfo networkInfo;
    /**
     * Null until initNetworkInfo first runs, then one of the three descriptions; nothing here sets
     * it back to null, so it does not follow later connectivity changes by itself.
     */
    private String networkDesc;

    private File EXTERNAL_DIR;
    private File APE_EXTERNAL_DIR;

    /**
     * Private, so instances come only from getInstance.
     */
    private DeviceConfig() {

    }

    /**
     * The lock is taken only while me is still null, and the second check stops two threads that
     * both passed the first check from each creating an instance.
     */
    public static DeviceConfig getInstance() {
        if (me == null) {
            synchronized (DeviceConfig.class) {
                if (me == null) {
                    me = new DeviceConfig();
                }
            }
        }

        return me;
    }

    public String getMacAddress() {
        // A stored address wins, and the WifiManager is queried only when nothing is stored; any
        // Throwable from the query is swallowed, so the result can be null.
        String macAddress = getPreference().getMacAddress();
        if (macAddress == null) {
            try {
                WifiManager wifiManager = (WifiManager) getApp().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();

                // only cache an address that was actually obtained
                if (macAddress != null) {
                    getPreference().setMacAddress(macAddress);
                }
            } catch (Throwable e) {
            }
        }
        return macAddress;
    }

    /**
     * A blank stored id is rebuilt from the MD5 of the MAC and persisted. Without a MAC, or with
     * Android's placeholder 02:00:00:00:00:00, it falls back to the MD5 of ANDROID_ID, which is
     * not persisted, so each such call recomputes it.
     */
    public String getDeviceId() {
        String deviceId = getPreference().getDeviceId();
        // The negated check treats null, empty and whitespace-only stored ids alike as missing.
        if (!StringUtils.isNotBlank(deviceId)) {
            String macAddress = getMacAddress();
            if (StringUtils.isNotBlank(macAddress) && !"02:00:00:00:00:00".equals(macAddress)) {
                // The same MAC text always yields the same id, so a regenerated id matches the
                // earlier one.
                deviceId = MD5Utils.md5ToString(macAddress.getBytes());
                getPreference().setDeviceId(deviceId);
            } else {
                deviceId = Settings.Secure.getString(getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceId = MD5Utils.md5ToString(deviceId.getBytes());
            }
        }
        return deviceId;
    }

    /**
     * With mounted storage this returns <external root>/Android/data/<package name>, cached after
     * the first build; otherwise the internal files directory, looked up on each call. Only a path
     * is built here; nothing is created on disk.
     */
    public File getStoreDir() {
        if (hasSdCard()) {
            if (EXTERNAL_DIR == null) {
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/Android/data/" + FbAppConfig.getInstance().getPackageName();

                EXTERNAL_DIR = new File(dir);
            }

            return EXTERNAL_DIR;

        } else {
            return getApp().getApplicationContext().getFilesDir();
        }
    }

    /**
     * Works like getStoreDir, but the external path uses a fixed package name instead of this
     * app's own.
     */
    public File getApeStoreDir() {
        if (hasSdCard()) {
            if (APE_EXTERNAL_DIR == null) {
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/Android/data/" + "com.vallenix.android.gaozhong";

                APE_EXTERNAL_DIR = new File(dir);
            }

            return APE_EXTERNAL_DIR;

        } else {
            return getApp().getApplicationContext().getFilesDir();
        }
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts, so a read-only mount returns false.
     */
    public boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED
                .equalsIgnoreCase(Environment.getExternalStorageState());
    }

    public boolean hasCamera() {
        return getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public boolean hasCameraAutoFocus() {
        return getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    /**
     * Fills a new DisplayMetrics from the default display of whichever WindowManager
     * getWindowManager returns.
     */
    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm;
    }

    /**
     * Prefers the current activity's WindowManager; if FbRuntime or its current activity is null,
     * the call throws, and the application's window service is used instead.
     */
    public WindowManager getWindowManager() {
        WindowManager wm;
        try {
            wm = FbRuntime.getInstance().getCurrentActivity().getWindowManager();
        } catch (Throwable t) {
            wm = (WindowManager) getApp().getSystemService(Context.WINDOW_SERVICE);
        }

        return wm;
    }

    /**
     * The first call reads connectivity, and later calls return the cached description.
     */
    public String getNetworkDesc() {
        if (networkDesc == null) {
            initNetworkInfo();
        }
        return networkDesc;
    }

    /**
     * True for both wifi and mobile.
     */
    public boolean isNetworkAvailable() {
        return !NET_DESC_OFFLINE.equals(getNetworkDesc());
    }

    public boolean isWifiAvailable() {
        return NET_DESC_WIFI.equals(getNetworkDesc());
    }

    /**
     * Refreshes when either field is null, so while offline with no active network every call
     * queries the ConnectivityManager again.
     */
    public NetworkInfo getNetworkInfo() {
        if (networkInfo == null || networkDesc == null) {
            initNetworkInfo();
        }

        return networkInfo;
    }

    /**
     * No active network, or one that is not connected, gives offline; a connected TYPE_WIFI
     * network gives wifi; any other connected type, such as ethernet, is reported as mobile.
     */
    public void initNetworkInfo() {
        ConnectivityManager manager =
                (ConnectivityManager) getApp().getSystemService(Context.CONNECTIVITY_SERVICE);

        networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            networkDesc = NET_DESC_OFFLINE;
        } else {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkDesc = NET_DESC_WIFI;
            } else {
                networkDesc = NET_DESC_MOBILE;
            }
        }

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("network = ").append(networkDesc);

    }

    /**
     * The numeric API level, e.g. 23 on Android 6.0.
     */
    public int getPlatformCode() {
        return Build.VERSION.SDK_INT;
    }

    public String getPlatformStr() {
        return Build.VERSION.SDK;
    }

    private FbPrefStore getPreference() {
        return FbDataSource.getInstance().getPrefStore();
    }

    private Application getApp() {
        return FbApplication.getInstance();
    }

    /**
     * Walks each interface and its addresses in enumeration order and returns the first
     * non-loopback one, which may be IPv4 or IPv6. Returns "" when none is found or a
     * SocketException is thrown.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }

}
