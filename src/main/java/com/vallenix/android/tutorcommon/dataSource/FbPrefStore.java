/*
 * Persists app-wide and per-user values in Android SharedPreferences files, which are reached
 * through a lazily created singleton. Each file accessor passes a base name to
 * getSharedPreferences, which may add a product suffix before asking the Application from getApp
 * for the file. Typed getters and setters each read or write a single key, mostly in the common
 * file. JSON-capable objects go through innerSaveJson and innerGetJson, which remove the key when
 * given null and return null for a missing key, so storing null and never storing read back the
 * same.
 */
package com.vallenix.android.tutorcommon.dataSource;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.tutorcommon.FbAppConfig;
import com.vallenix.android.tutorcommon.FbApplication;
import com.vallenix.android.tutorcommon.data.VersionInfo;
import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.exception.JsonException;
import com.vallenix.android.tutorcommon.json.IJsonable;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;

import java.util.Locale;

public class FbPrefStore extends FbStore {
    /**
     * Base file names; getSharedPreferences may turn each one into a product-specific name before
     * opening it.
     */
    private static final String PREFERENCE_USER_PRIVATE = "preference.user";
    private static final String PREFERENCE_USERINFO_PRIVATE = "preference.user.info";
    private static final String PREFERENCE_COMMON = "preference.common";
    private static final String PREFERENCE_SETTING = "preference.setting";
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String MEM_CACHE_PERSISTENCE = "mem.cache.persistence";

    private static final String KEY_STAT_VENDOR_LOGIN = "flurry.vendor";
    private static final String KEY_SCREEN_WIDTH = "screen.width";
    private static final String KEY_SCREEN_HEIGHT = "screen.height";
    private static final String KEY_STATUS_BAR_HEIGHT = "status.bar.height";
    private static final String KEY_WINDOW_THEME = "window.theme";
    private static final String KEY_FONT_SIZE = "font.size";
    private static final String KEY_LAST_TIME_STAT_USER_INFO = "flurry.user.info";

    private static final String KEY_LAST_TIME_CHECK_CLIENT_VERSION = "last.time.check.client.version";
    private static final String KEY_LAST_TIME_SHOW_UPDATE_NOTIFICATION = "last.time.show.update.notification";
    private static final String KEY_LAST_TIME_SHOW_UPDATE_DIALOG = "last.time.show.update.dialog";
    private static final String KEY_LAST_TIME_HIGHLIGHT_COLOR = "last.time.highlight.color";
    private static final String KEY_TIME_DELTA = "time.delta";
    private static final String KEY_MAC_ADDRESS = "mac.address";
    private static final String KEY_DEVICE_ID = "device.id";

    private static final String KEY_VERSION_INFO = "version.info";

    protected static final String KEY_STAT_DATA = "stat.data";
    private static final String KEY_LAST_STAT_TIME = "stat.time";

    private static FbPrefStore me;
    /**
     * The instance is created on the first call; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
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

    /**
     * user related private sharedPreference file.
     */
    public SharedPreferences userPreference() {
        // MODE_MULTI_PROCESS asks Android to reload the file when another process has written it,
        // so a write made elsewhere is seen here; the user, common and cookie files use it.
        return getSharedPreferences(PREFERENCE_USER_PRIVATE,
                Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    /**
     * user info related private sharedPreference file.
     */
    public SharedPreferences userInfoPreference() {
        return getSharedPreferences(PREFERENCE_USERINFO_PRIVATE, Context.MODE_PRIVATE);
    }


    public SharedPreferences commonPreference() {
        return getSharedPreferences(PREFERENCE_COMMON,
                Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    public SharedPreferences settingPreference() {
        return getSharedPreferences(PREFERENCE_SETTING, Context.MODE_PRIVATE);
    }

    /**
     * cookie related private sharedPreference file.
     */
    public SharedPreferences cookiePreference() {
        return getSharedPreferences(COOKIE_PREFS,
                Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    /**
     * cached memstore related private sharedPreference file.
     */
    public SharedPreferences memCachePreference() {
        return getSharedPreferences(MEM_CACHE_PERSISTENCE, Context.MODE_PRIVATE);
    }

    public String getVendorLoginForStatistics() {
        return commonPreference().getString(KEY_STAT_VENDOR_LOGIN, null);
    }

    public void setVendorLoginForStatistics(String vendor) {
        // commit writes to disk on the calling thread before returning, unlike apply, and every
        // setter and JSON save in this class commits the same way.
        commonPreference().edit().putString(KEY_STAT_VENDOR_LOGIN, vendor).commit();
    }

    public int getScreenWidth() {
        // Returns 0 until a width has been stored, so 0 means unknown rather than a real size.
        return commonPreference().getInt(KEY_SCREEN_WIDTH, 0);
    }

    public void setScreenWidth(int screenWidth) {
        commonPreference().edit().putInt(KEY_SCREEN_WIDTH, screenWidth).commit();
    }

    public int getScreenHeight() {
        return commonPreference().getInt(KEY_SCREEN_HEIGHT, 0);
    }

    public void setScreenHeight(int screenHeight) {
        commonPreference().edit().putInt(KEY_SCREEN_HEIGHT, screenHeight).commit();
    }

    public int getStatusBarHeight() {
        return commonPreference().getInt(KEY_STATUS_BAR_HEIGHT, 0);
    }

    public void setStatusBarHeight(int statusBarHeight) {
        commonPreference().edit().putInt(KEY_STATUS_BAR_HEIGHT, statusBarHeight).commit();
    }

    public void setTheme(ThemePlugin.THEME theme) {
        userPreference().edit().putString(KEY_WINDOW_THEME, theme.name()).commit();
    }

    public ThemePlugin.THEME getTheme() {
        // Falls back to DAY when no theme is stored; valueOf throws IllegalArgumentException if
        // the stored text is not a THEME constant name, which is why setTheme stores theme.name().
        String value = userPreference().getString(KEY_WINDOW_THEME, ThemePlugin.THEME.DAY.name());
        return ThemePlugin.THEME.valueOf(value);
    }

    public void setFontSize(int fontSize) {
        commonPreference().edit().putInt(KEY_FONT_SIZE, fontSize).commit();
    }

    public int getFontSize() {
        // Returns 16 until setFontSize has stored a value.
        return commonPreference().getInt(KEY_FONT_SIZE, 16);
    }

    public long getLastTimeStatisticsUserInfo() {
        return commonPreference().getLong(KEY_LAST_TIME_STAT_USER_INFO, 0);
    }

    public void setLastTimeStatisticsUserInfo(long curTime) {
        commonPreference().edit().putLong(KEY_LAST_TIME_STAT_USER_INFO, curTime).commit();
    }

    public long getTimeDelta() {
        return commonPreference().getLong(KEY_TIME_DELTA, 0);
    }

    public void setTimeDelta(long delta) {
        commonPreference().edit().putLong(KEY_TIME_DELTA, delta).commit();
    }

    public String getMacAddress() {
        return commonPreference().contains(KEY_MAC_ADDRESS)
                ? commonPreference().getString(KEY_MAC_ADDRESS, null) : null;
    }

    public void setMacAddress(String macAddress) {
        commonPreference().edit().putString(KEY_MAC_ADDRESS, macAddress).commit();
    }

    public String getDeviceId() {
        return commonPreference().contains(KEY_DEVICE_ID)
                ? commonPreference().getString(KEY_DEVICE_ID, null) : null;
    }

    public void setDeviceId(String deviceId) {
        commonPreference().edit().putString(KEY_DEVICE_ID, deviceId).commit();
    }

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

    public void setLastTimeHighlightColorEnumIntValue(int enumIntValue) {
        commonPreference().edit().putInt(KEY_LAST_TIME_HIGHLIGHT_COLOR, enumIntValue).commit();
    }

    public int getLastTimeHighlightColorEnumIntValue() {
        // The default value is BLUE.
        return commonPreference().getInt(KEY_LAST_TIME_HIGHLIGHT_COLOR,
                UbbSelectorPair.HighlightColor.BLUE.value());
    }

    public VersionInfo getVersionInfo() {
        // A missing key and a DecodeResponseException during parsing both give null, so callers
        // must treat null as no cached version info.
        VersionInfo versionInfo = null;
        try {
            versionInfo = getJsonValueFromCommon(KEY_VERSION_INFO, VersionInfo.class);
        } catch (DecodeResponseException e) {
        }
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo configInfo) {
        // Passing null deletes the stored version info through innerSaveJson.
        setJsonToCommon(KEY_VERSION_INFO, configInfo);
    }

    /**
     * The set/get pairs below differ only in which file they hand to innerSaveJson or
     * innerGetJson, so a value has to be read back from the same file it was written to.
     */
    protected void setJsonToCommon(String key, IJsonable obj) {
        innerSaveJson(commonPreference(), key, obj);
    }

    protected <T extends IJsonable> T getJsonValueFromCommon(String key, Class<T> tClass)
            throws JsonException {
        return innerGetJson(commonPreference(), key, tClass);
    }

    protected void setJsonToUser(String key, IJsonable obj) {
        innerSaveJson(userPreference(), key, obj);
    }

    protected <T extends IJsonable> T getJsonValueFromUser(String key, Class<T> tClass)
            throws JsonException {
        return innerGetJson(userPreference(), key, tClass);
    }

    protected void setJsonToUserInfo(String key, IJsonable obj) {
        innerSaveJson(userInfoPreference(), key, obj);
    }

    protected <T extends IJsonable> T getJsonValueFromUserInfo(String key, Class<T> tClass)
            throws JsonException {
        return innerGetJson(userInfoPreference(), key, tClass);
    }

    protected void setJsonToSetting(String key, IJsonable obj) {
        innerSaveJson(settingPreference(), key, obj);
    }

    protected <T extends IJsonable> T getJsonValueFromSetting(String key, Class<T> tClass)
            throws JsonException {
        return innerGetJson(settingPreference(), key, tClass);
    }

    private void innerSaveJson(SharedPreferences preference, String key, IJsonable obj) {
        SharedPreferences.Editor editor = preference.edit();
        // Removing the key instead of storing text lets innerGetJson's contains check report it as
        // absent and return null.
        if (obj == null) {
            editor.remove(key).commit();
        }
        else {
            editor.putString(key,obj.writeJson()).commit();
        }
    }

    protected <T extends IJsonable> T innerGetJson(SharedPreferences preference,
                                           String key, Class<T> tClass) throws JsonException {
        // The contains check means JsonMapper is never called for an absent key, so the empty
        // default is not reached in that case.
        return preference.contains(key) ?
                JsonMapper.parseJsonObject(preference.getString(key, ""), tClass) : null;
    }

    @Override
    protected Application getApp() {
        return FbApplication.getInstance();
    }

    private SharedPreferences getSharedPreferences(String name, int mode) {
        String newName = name;
        // Product id 311 keeps the bare file name, while any other id gets a suffix: for example,
        // preference.common with product id 42 becomes preference.common_product42, giving each
        // product separate files.
        if (FbAppConfig.getInstance().getProductId() != 311) {
            newName = String.format(Locale.getDefault(), "%s_product%d", name,
                    FbAppConfig.getInstance().getProductId());
        }
        return getApp().getSharedPreferences(newName, mode);
    }

    /**
     * Returns 0 until setLastStatTime has stored a time.
     */
    public long getLastStatTime() {
        return commonPreference().getLong(KEY_LAST_STAT_TIME, 0);
    }
    public void setLastStatTime(long toTime) {
        commonPreference().edit().putLong(KEY_LAST_STAT_TIME, toTime).commit();
    }
}
