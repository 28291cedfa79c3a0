/*
 * Base for stores, giving subclasses the Application and the data source's preference and memory
 * stores, each fetched through getInstance on every call.
 */
package com.vallenix.android.tutorcommon.dataSource;

import android.app.Application;

import com.vallenix.android.tutorcommon.FbApplication;

public class FbStore {

    protected FbDataSource getDataSource() {
        return FbDataSource.getInstance();
    }

    protected Application getApp() {
        return FbApplication.getInstance();
    }

    public FbPrefStore getPrefStore() {
        return getDataSource().getPrefStore();
    }

    protected FbMemStore getMemStore() {
        return getDataSource().getMemStore();
    }
}
