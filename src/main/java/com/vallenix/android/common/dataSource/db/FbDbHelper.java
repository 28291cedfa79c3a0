/*
 * SQLite open helper base bound to the application context, using the default cursor factory.
 */
package com.vallenix.android.common.dataSource.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.android.common.FbApplication;

public abstract class FbDbHelper extends SQLiteOpenHelper {
    public FbDbHelper(String dbName, int version) {
        super(FbApplication.getInstance(), dbName, null, version);
    }
}
