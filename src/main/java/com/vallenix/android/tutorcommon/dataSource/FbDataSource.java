/*
 * Abstract entry point to the app's data layers: memory, database and preference stores, plus
 * image and bitmap caches, all reached through one static instance.
 */
package com.vallenix.android.tutorcommon.dataSource;

import com.vallenix.android.tutorcommon.dataSource.localcache.FbImageLocalCache;
import com.vallenix.android.tutorcommon.misc.FbBitmapCache;

/**
 * 数据都通过类提供. 所有数据操作通过数据管理器,然后根据该数据性质和目标层次决定存放到哪里.
 */
public abstract class FbDataSource {
    /**
     * getInstance returns this field as it is, so the result is null until some code assigns it.
     */
    public static FbDataSource me;

    public static FbDataSource getInstance() {
        return me;
    }

    public abstract FbImageLocalCache imageLocalCache();

    public abstract FbBitmapCache bitmapCache();

    public abstract void clearAllUserData();

    public abstract void clearUserCache();

    public abstract void clearAuthInfo();

    public abstract FbMemStore getMemStore();

    public abstract FbDbStore getDbStore();

    public abstract FbPrefStore getPrefStore();
}
