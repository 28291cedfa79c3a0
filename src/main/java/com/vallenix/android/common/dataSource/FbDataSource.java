/*
 * Process-wide access point to the app's stores and caches. getInstance lazily triggers data
 * source setup through the application, and the abstract methods hand out each store.
 */
package com.vallenix.android.common.dataSource;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.dataSource.localcache.FbImageLocalCache;
import com.vallenix.android.common.misc.FbBitmapCache;

public abstract class FbDataSource {
    public static FbDataSource me;

    public static FbDataSource getInstance() {
        if (me == null) {
            synchronized (FbDataSource.class) {
                if (me == null) {
                    // The null check is repeated under the class lock so that concurrent first
                    // callers run setup once; me is returned as it stands afterwards.
                    FbApplication.getInstance().initDataSource();
                }
            }
        }
        return me;
    }

    public abstract void clearUserCache();
    public abstract void clearAllUserData();
    public abstract void clearAuthInfo();
    public abstract FbPrefStore getPrefStore();
    public abstract FbDbStore getDbStore();
    public abstract FbMemStore getMemStore();
    public abstract FbFrogStore getFrogStore();
    public abstract FbBitmapCache bitmapCache();
    public abstract FbImageLocalCache imageLocalCache();
}
