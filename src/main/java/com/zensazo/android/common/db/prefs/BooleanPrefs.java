/*
 * Saves and loads boolean preferences in a PrefIdTable, always under the integer slot the subclass
 * picks through getSlot, by delegating to PrefsUtils.
 */
package com.zensazo.android.common.db.prefs;

import com.zensazo.android.common.cache.PrefIdTable;

public abstract class BooleanPrefs extends PrefsUtils {
    
    public void save(PrefIdTable dao, String key, boolean value) {
        saveBoolean(dao, getSlot(), key, value);
    }
    
    public boolean load(PrefIdTable dao, String key, boolean defaultValue) {
        return loadBoolean(dao, getSlot(), key, defaultValue);
    }
    
    protected abstract int getSlot();
    
}
