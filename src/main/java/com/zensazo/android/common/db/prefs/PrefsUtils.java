/*
 * Static helpers that write one long or boolean preference and read a boolean back with a fallback
 * default. Each save gets an editor from the table, puts one value and commits, so every call is a
 * separate write.
 */
package com.zensazo.android.common.db.prefs;

import com.zensazo.android.common.cache.PrefIdTable;
import com.zensazo.android.common.cache.PrefTable;

public abstract class PrefsUtils {
    
    public static void saveLong(PrefTable dao, String key, long value) {
        dao.edit().putLong(key, value).commit();
    }
    
    public static void saveBoolean(
            PrefIdTable dao, int id, String key, boolean value) {
        dao.edit(id).putBoolean(key, value).commit();
    }
    
    public static boolean loadBoolean(
            PrefIdTable dao, int uid, String key, boolean defaultValue) {
        return dao.getBoolean(uid, key, defaultValue);
    }

}
