/*
 * Base for stores: gives subclasses the application and the shared data source, which provides the
 * preference and memory stores.
 */
package com.vallenix.android.common.dataSource;

import com.vallenix.android.common.FbApplication;

public class FbStore {
    protected FbDataSource getDataSource() {
        return FbDataSource.getInstance();
    }

    protected FbApplication getApp() {
        return FbApplication.getInstance();
    }

    public FbPrefStore getPrefStore() {
        return getDataSource().getPrefStore();
    }

    protected FbMemStore getMemStore() {
        return getDataSource().getMemStore();
    }
}
