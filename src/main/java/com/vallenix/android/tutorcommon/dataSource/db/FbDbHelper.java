/*
 * SQLite open helper tied to the app-wide Application context; subclasses pass only a database
 * name and schema version.
 */
package com.vallenix.android.tutorcommon.dataSource.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.android.tutorcommon.FbApplication;

public abstract class FbDbHelper extends SQLiteOpenHelper {

    public FbDbHelper(String dbName, int version) {
        super(FbApplication.getInstance(), dbName, null, version);
    }
}
