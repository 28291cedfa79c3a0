/*
 * Stores and reads one boolean flag that records whether the offline cache upgrade has run, under
 * a fixed key; isUpgraded returns false until markUpgraded saves true. The value goes through the
 * user database's boolean preferences, with the common database's DAO as the storage table.
 */
package com.bramenia.tutor.module.offlinecache.storage;

import com.bramenia.tutor.infra.database.CommonDatabase;
import com.bramenia.tutor.infra.database.UserDatabase;
import com.zensazo.android.common.db.prefs.BooleanPrefs;
import com.zensazo.android.common.cache.PrefIdTable;

public class OfflineCacheUpgradeFlags {
    private static final String KEY_OFFLINECACHE_UPGRADED = "offlinecache.7_0.upgraded";

    public static boolean isUpgraded() {
        return getPreferences().load(getStorage(), KEY_OFFLINECACHE_UPGRADED, false);
    }

    public static void markUpgraded() {
        getPreferences().save(getStorage(), KEY_OFFLINECACHE_UPGRADED, true);
    }

    private static PrefIdTable getStorage() {
        return CommonDatabase.getInstance().getCommonDao();
    }

    private static BooleanPrefs getPreferences() {
        return UserDatabase.getInstance();
    }
}
