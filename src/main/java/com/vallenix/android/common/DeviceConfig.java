/*
 * Gathers device facts on demand through one process-wide instance: a device id, a storage
 * directory, camera features, display metrics, the network state and the local IP. The MAC, and a
 * device id derived from it, are persisted in FbPrefStore, so later calls read them back instead
 * of querying the system. Network state is held in two fields that initNetworkInfo fills together;
 * getters compute it only when it is missing, so FbRuntime.onNetworkStateChanged calls
 * initNetworkInfo to refresh it. Every system lookup goes through FbApplication.getInstance(), so
 * the application must already be created.
 */
package com.vallenix.android.common;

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

import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.dataSource.FbPrefStore;
import com.vallenix.android.common.util.L;
import com.vallenix.android.common.util.MD5Utils;
import com.vallenix.android.common.util.StringUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备配置信息
 *
 */
public class DeviceConfig {
	/**
	 * Built once on the first getStoreDir call while a card is mounted, then reused.
	 */
	private File EXTERNAL_DIR;
	private NetworkInfo networkInfo;
	/**
	 * One of the three NET_DESC values once initNetworkInfo has run; null before that.
	 */
	private String networkDesc;
	private static final String NET_DESC_WIFI = "wifi";
	private static final String NET_DESC_MOBILE = "mobile";
	private static final String NET_DESC_OFFLINE = "offline";

	private static DeviceConfig me;

	private DeviceConfig() {
	}

	/**
	 * Creates the single instance on first use; the private constructor makes this the only way to
	 * get one.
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
		// A stored MAC wins; the system is asked only when none is stored, and a null answer is
		// not stored, so the next call asks again.
		String mac = getPreference().getMacAddress();
		if (mac == null) {
			try {
				WifiManager w = (WifiManager) getApp().getSystemService(
					Context.WIFI_SERVICE);
				WifiInfo info = w.getConnectionInfo();
				mac = info.getMacAddress();
				if (mac != null) {
					getPreference().setMacAddress(mac);
				}
			} catch (Throwable t) {
				L.e(this, t);
			}
		}
		return mac;
	}

	/**
	 * A stored id is reused. Otherwise it is the MD5 of the MAC and is stored. When the MAC is
	 * blank or Android's placeholder 02:00:00:00:00:00, the MD5 of ANDROID_ID is returned but not
	 * stored, so it is recomputed on every call.
	 */
	public String getDeviceId() {
		String deviceId = getPreference().getDeviceId();
		if (!StringUtils.isNotBlank(deviceId)) {
			String mac = getMacAddress();
			if (StringUtils.isNotBlank(mac) && !"02:00:00:00:00:00".equals(mac)) {
				deviceId = MD5Utils.md5ToString(mac.getBytes());
				getPreference().setDeviceId(deviceId);
			} else {
				deviceId = MD5Utils.md5ToString(Settings.Secure.getString(getApp()
					.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes());
			}
		}
		return deviceId;
	}

	public File getStoreDir() {
		if (hasSdCard()) {
			if (EXTERNAL_DIR == null) {
				// Example: package com.example.app gives <external storage
				// root>/Android/data/com.example.app.
				String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/Android/data/"
					+ FbAppConfig.getInstance().getPackageName();
				EXTERNAL_DIR = new File(path);
			}
			return EXTERNAL_DIR;
		}
		// Without mounted external storage it falls back to the app's private files directory, so
		// callers get a different root depending on mount state.
		return getApp().getApplicationContext().getFilesDir();
	}

	public boolean hasSdCard() {
		// Compares against the value of Environment.MEDIA_MOUNTED, ignoring case.
		return "mounted".equalsIgnoreCase(Environment
			.getExternalStorageState());
	}

	public boolean hasCamera() {
		return getApp().getPackageManager().hasSystemFeature(
			PackageManager.FEATURE_CAMERA);
	}

	public boolean hasCameraAutoFocus() {
		return getApp().getPackageManager().hasSystemFeature(
			PackageManager.FEATURE_CAMERA_AUTOFOCUS);
	}

	public DisplayMetrics getDisplayMetrics() {
		// A fresh DisplayMetrics on each call, filled from the default display of whichever
		// WindowManager getWindowManager finds.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public WindowManager getWindowManager() {
		WindowManager wm = null;
		// Prefers the current activity's window manager; with no current activity the call throws,
		// and the application's WINDOW_SERVICE is used instead.
		try {
			wm = FbRuntime.getInstance().getCurrentActivity()
				.getWindowManager();
		} catch (Throwable t) {
			wm = (WindowManager) getApp().getSystemService(
				Context.WINDOW_SERVICE);
		}
		return wm;
	}

	public String getNetworkDesc() {
		if (networkDesc == null) {
			initNetworkInfo();
		}
		return networkDesc;
	}

	public boolean isNetworkAvailable() {
		// Any state other than offline counts as available, including mobile.
		return !NET_DESC_OFFLINE.equals(getNetworkDesc());
	}

	public boolean isWifiAvailable() {
		return NET_DESC_WIFI.equals(getNetworkDesc());
	}

	public NetworkInfo getNetworkInfo() {
		// networkInfo is null while offline, so when offline this asks the system again on every
		// call, unlike getNetworkDesc.
		if (networkInfo == null || networkDesc == null) {
			initNetworkInfo();
		}
		return networkInfo;
	}

	public void initNetworkInfo() {
		ConnectivityManager cmgr = (ConnectivityManager) getApp()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = cmgr.getActiveNetworkInfo();

		// A network that exists but is not connected is treated the same as no network.
		if (networkInfo == null || !networkInfo.isConnected()) {
			networkDesc = NET_DESC_OFFLINE;
		} else {
			// Every connected type other than Wi-Fi, for example Ethernet, is reported as mobile.
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkDesc = NET_DESC_WIFI;
			} else {
				networkDesc = NET_DESC_MOBILE;
			}
		}
		L.i(this, "network = " + networkDesc);
	}

	public int getPlatformCode() {
		return Build.VERSION.SDK_INT;
	}

	public String getPlatformStr() {
		// Build.VERSION.SDK is the deprecated string form of the same API level.
		return Build.VERSION.SDK;
	}

	private FbPrefStore getPreference() {
		return FbDataSource.getInstance().getPrefStore();
	}

	private FbApplication getApp() {
		return FbApplication.getInstance();
	}

	/**
	 * 获取ip地址
	 */
	public String getLocalIpAddress() {
		try {
			// Returns the first non-loopback address in system enumeration order, which can be
			// IPv6 and can come from any interface.
			for (Enumeration<NetworkInterface> en = NetworkInterface
				.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
					.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {}

		// Empty string when a SocketException occurs or when only loopback addresses exist.
		return "";
	}
}
