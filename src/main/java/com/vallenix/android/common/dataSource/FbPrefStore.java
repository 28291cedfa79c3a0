/*
 * Keeps a process-wide singleton that maps typed getters and setters onto named SharedPreferences
 * files obtained from the application context. Most values, such as screen metrics, timestamps,
 * device identity and font size, live in the common file, and the theme lives in the user file.
 * Each setter writes one key and commits synchronously. Reads return fixed defaults, usually 0 or
 * null, when a key was never written. Objects implementing the JSON interface are stored as
 * strings through one save helper and one load helper, which every per-file JSON accessor
 * delegates to.
 */
package com.vallenix.android.common.dataSource;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.util.L;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.json.JsonMapper;

/**
 * Saves small amount of data, such as user settings, setting status, simple stats data.
 */
public class FbPrefStore extends FbStore {
    /**
     * Lazily created singleton instance, assigned by getInstance.
     */
    private static FbPrefStore me = null;

    /** User related settings. */
    private static final String PREFERENCE_USER_PRIVATE = "preference.user";

    /**
     * Opened with MODE_MULTI_PROCESS, so a call may reload the file if another process changed it.
     * The common and cookie files are opened the same way; the user info, setting and memory cache
     * files use MODE_PRIVATE.
     */
    public SharedPreferences userPreference() {
        return getApp().getSharedPreferences(PREFERENCE_USER_PRIVATE, Context.MODE_MULTI_PROCESS);
    }

    /** User information. */
    private static final String PREFERENCE_USERINFO_PRIVATE = "preference.user.info";

    public SharedPreferences userInfoPreference() {
        return getApp().getSharedPreferences(PREFERENCE_USERINFO_PRIVATE, Context.MODE_PRIVATE);
    }

    private static final String PREFERENCE_COMMON = "preference.common";

    public SharedPreferences commonPreference() {
        return getApp().getSharedPreferences(PREFERENCE_COMMON, Context.MODE_MULTI_PROCESS);
    }

    private static final String PREFERENCE_SETTING = "preference.setting";

    public SharedPreferences settingPreference() {
        return getApp().getSharedPreferences(PREFERENCE_SETTING, Context.MODE_PRIVATE);
    }

    /**
     * The cookie file is exposed only as a raw SharedPreferences; no typed accessor in this class
     * reads or writes it.
     */
    private static final String COOKIE_PREFS = "CookiePrefsFile";

    public SharedPreferences cookiePreference() {
        return getApp().getSharedPreferences(COOKIE_PREFS, Context.MODE_MULTI_PROCESS);
    }
    
    private static final String MEM_CACHE_PERSISTENCE = "mem.cache.persistence";

    public SharedPreferences memCachePreference() {
        return getApp().getSharedPreferences(MEM_CACHE_PERSISTENCE, Context.MODE_PRIVATE);
    }

    /** Last check client update time */
    private static final String KEY_LAST_TIME_CHECK_CLIENT_VERSION = "last.time.check.client.version";
    /** Last show update notification(on status bar) time. */
    private static final String KEY_LAST_TIME_SHOW_UPDATE_NOTIFICATION = "last.time.show.update.notification";
    /** Last show update dialog time */
    private static final String KEY_LAST_TIME_SHOW_UPDATE_DIALOG = "last.time.show.update.dialog";
    /** {@link UbbSelectorPair.HighlightColor} */
    private static final String KEY_LAST_TIME_HIGHLIGHT_COLOR = "last.time.highlight.color";

    /**
     * Shares the common file with the other timestamps, and getLastStatTime returns 0 until a time
     * is saved.
     */
    private static final String KEY_LAST_STAT_TIME = "stat.time";

    /** Flurry vendor sumitted for the current login user. */
    private static final String KEY_STAT_VENDOR_LOGIN = "flurry.vendor";
    /** Last stat the user information to flurry time */
    private static final String KEY_LAST_TIME_STAT_USER_INFO = "flurry.user.info";

    /** phone screen width */
    private static final String KEY_SCREEN_WIDTH = "screen.width";
    /** phone screen height */
    private static final String KEY_SCREEN_HEIGHT = "screen.height";
    /** phone status bar height */
    private static final String KEY_STATUS_BAR_HEIGHT = "status.bar.height";

    /** Real_time - System_time */
    private static final String KEY_TIME_DELTA = "time.delta";
    /** The mac address of this device. */
    private static final String KEY_MAC_ADDRESS = "mac.address";
	/** The device id. */
	private static final String KEY_DEVICE_ID = "device.id";
	
	/** Current version info. */
    private static final String KEY_VERSION_INFO = "version.info";

    /*
     * Settings
     */
    private static final String KEY_WINDOW_THEME = "window.theme";
    /**
     * Kept as an int in the common file, not the setting file, and getFontSize falls back to 16
     * when it is unset.
     */
    private static final String KEY_FONT_SIZE = "font.size";

    /*
     * Statistics
     */
    protected static final String KEY_STAT_DATA = "stat.data";

    /**
     * Double-checked creation under the class lock: the first caller builds the instance, and
     * later calls return the stored one without entering the lock.
     */
    public static FbPrefStore getInstance() {
        if (me == null) {
            synchronized (FbPrefStore.class) {
                if (me == null) {
                    me = new FbPrefStore();
                }
            }
        }
        return me;
    }

    @Override
    protected FbApplication getApp() {
        return FbApplication.getInstance();
    }

    /**
     * Returns null until a vendor has been saved.
     */
    public String getVendorLoginForStatistics() {
        return commonPreference().getString(KEY_STAT_VENDOR_LOGIN, null);
    }

    public void setVendorLoginForStatistics(String vendor) {
        commonPreference().edit().putString(KEY_STAT_VENDOR_LOGIN, vendor).commit();
    }

    /**
     * Screen width, screen height and status bar height all read back as 0 until a measurement has
     * been saved.
     */
    public int getScreenWidth() {
        return commonPreference().getInt(KEY_SCREEN_WIDTH, 0);
    }

    public void setScreenWidth(int width) {
        commonPreference().edit().putInt(KEY_SCREEN_WIDTH, width).commit();
    }

    public int getScreenHeight() {
        return commonPreference().getInt(KEY_SCREEN_HEIGHT, 0);
    }

    public void setScreenHeight(int height) {
        commonPreference().edit().putInt(KEY_SCREEN_HEIGHT, height).commit();
    }

    public int getStatusBarHeight() {
        return commonPreference().getInt(KEY_STATUS_BAR_HEIGHT, 0);
    }

    public void setStatusBarHeight(int height) {
        commonPreference().edit().putInt(KEY_STATUS_BAR_HEIGHT, height).commit();
    }

    /**
     * Set theme.
     */
    public void setTheme(ThemePlugin.THEME theme) {
        // Stores the enum constant's name so getTheme can restore it with valueOf; a null theme
        // throws on name() before anything is written.
        userPreference().edit().putString(KEY_WINDOW_THEME, theme.name()).commit();
    }

    public ThemePlugin.THEME getTheme() {
        // Falls back to DAY when nothing is stored; a stored string must match a THEME constant
        // name, or valueOf throws.
        return ThemePlugin.THEME.valueOf(userPreference().getString(KEY_WINDOW_THEME,
                ThemePlugin.THEME.DAY.name()));
    }

    public void setFontSize(int fontSize) {
        commonPreference().edit().putInt(KEY_FONT_SIZE, fontSize).commit();
    }

    public int getFontSize() {
        return commonPreference().getInt(KEY_FONT_SIZE, 16);
    }

    public long getLastTimeStatisticsUserInfo() {
        return commonPreference().getLong(KEY_LAST_TIME_STAT_USER_INFO, 0);
    }

    public void setLastTimeStatisticsUserInfo(long time) {
        commonPreference().edit().putLong(KEY_LAST_TIME_STAT_USER_INFO, time).commit();
    }

    /**
     * Defaults to 0 when no delta has been saved.
     */
    public long getTimeDelta() {
        return commonPreference().getLong(KEY_TIME_DELTA, 0);
    }

    public void setTimeDelta(long delta) {
        commonPreference().edit().putLong(KEY_TIME_DELTA, delta).commit();
    }

    public String getMacAddress() {
        // The contains check yields null for an absent key, the same result the null default would
        // give.
        return commonPreference().contains(KEY_MAC_ADDRESS) ? commonPreference().getString(KEY_MAC_ADDRESS, null) : null;
    }

    public void setMacAddress(String macAddress) {
        commonPreference().edit().putString(KEY_MAC_ADDRESS, macAddress).commit();
    }

	public String getDeviceId() {
        return commonPreference().contains(KEY_DEVICE_ID) ? commonPreference().getString(KEY_DEVICE_ID, null) : null;
    }
	
	public void setDeviceId(String deviceId) {
        commonPreference().edit().putString(KEY_DEVICE_ID, deviceId).commit();
    }
	
    /**
     * The update check, update notification and update dialog times are kept under separate keys,
     * and each reads back as 0 when it was never set.
     */
    public void setLastTimeCheckClientUpdate(long time) {
        commonPreference().edit().putLong(KEY_LAST_TIME_CHECK_CLIENT_VERSION, time).commit();
    }
    
    public long getLastTimeCheckClientUpdate() {
        return commonPreference().getLong(KEY_LAST_TIME_CHECK_CLIENT_VERSION, 0);
    }
    
    public void setLastTimeShowUpdateNotification(long time) {
        commonPreference().edit().putLong(KEY_LAST_TIME_SHOW_UPDATE_NOTIFICATION, time).commit();
    }
    
    public long getLastTimeShowUpdateNotification() {
        return commonPreference().getLong(KEY_LAST_TIME_SHOW_UPDATE_NOTIFICATION, 0);
    }
    
    public void setLastTimeShowUpdateDialog(long time) {
        commonPreference().edit().putLong(KEY_LAST_TIME_SHOW_UPDATE_DIALOG, time).commit();
    }
    
    public long getLastTimeShowUpdateDialog() {
        return commonPreference().getLong(KEY_LAST_TIME_SHOW_UPDATE_DIALOG, 0);
    }
    
    public void setLastTimeHighlightColorEnumIntValue(int value) {
        commonPreference().edit().putInt(KEY_LAST_TIME_HIGHLIGHT_COLOR, value).commit();
    }
    
    public int getLastTimeHighlightColorEnumIntValue() {
        // When unset, falls back to the int value of the BLUE highlight color rather than 0.
        return commonPreference().getInt(KEY_LAST_TIME_HIGHLIGHT_COLOR, UbbSelectorPair.HighlightColor.BLUE.value());
    }

    public long getLastStatTime() {
        return commonPreference().getLong(KEY_LAST_STAT_TIME, 0);
    }

    public void setLastStatTime(long lastStatTime) {
        commonPreference().edit().putLong(KEY_LAST_STAT_TIME, lastStatTime).commit();
    }
    
    /**
     * Returns null both when no version info is stored and when decoding throws a
     * DecodeResponseException, which is logged.
     */
    public VersionInfo getVersionInfo() {
        VersionInfo out = null;
        try {
            out = getJsonValueFromCommon(KEY_VERSION_INFO, VersionInfo.class);
        } catch (DecodeResponseException e) {
            L.e(this, e);
        }
        return out;
    }
    
    /**
     * Passing null removes the stored version info instead of writing it.
     */
    public void setVersionInfo(VersionInfo value) {
        setJsonToCommon(KEY_VERSION_INFO, value);
    }

    /**
     * Each pair of JSON accessors below differs only in which file it targets: common, user, user
     * info or setting.
     */
    protected void setJsonToCommon(String key, IJsonable value) {
        innerSaveJson(commonPreference(), key, value);
    }

    protected <T extends IJsonable> T getJsonValueFromCommon(String key, Class<T> classZ) throws JsonException {
        return innerGetJson(commonPreference(), key, classZ);
    }

    protected void setJsonToUser(String key, IJsonable value) {
        innerSaveJson(userPreference(), key, value);
    }

    protected <T extends IJsonable> T getJsonValueFromUser(String key, Class<T> classZ) throws JsonException {
        return innerGetJson(userPreference(), key, classZ);
    }

    protected void setJsonToUserInfo(String key, IJsonable value) {
        innerSaveJson(userInfoPreference(), key, value);
    }

    protected <T extends IJsonable> T getJsonValueFromUserInfo(String key, Class<T> classZ) throws JsonException {
        return innerGetJson(userInfoPreference(), key, classZ);
    }

    protected void setJsonToSetting(String key, IJsonable value) {
        innerSaveJson(settingPreference(), key, value);
    }

    protected <T extends IJsonable> T getJsonValueFromSetting(String key, Class<T> classZ) throws JsonException {
        return innerGetJson(settingPreference(), key, classZ);
    }

    /** A null value removes the key. */
    private void innerSaveJson(SharedPreferences preferences, String key, IJsonable value) {
        // A new editor is used for each call, and commit writes synchronously before returning, so
        // a read that follows sees the change.
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key).commit();
        } else {
            editor.putString(key, value.writeJson()).commit();
        }
    }

    protected <T extends IJsonable> T innerGetJson(SharedPreferences preferences, String key, Class<T> classZ)
            throws JsonException {
        // An absent key yields null without calling the parser; otherwise the stored string is
        // parsed into classZ, and parse errors propagate as JsonException.
        return preferences.contains(key) ? JsonMapper.parseJsonObject(preferences.getString(key, ""), classZ) : null;
    }
}
