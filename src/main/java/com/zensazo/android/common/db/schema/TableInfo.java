/*
 * Describes one table for SchemaBuilder: the BaseTable subclass to instantiate, plus the mode,
 * name and database version passed to its constructor. The fields never change after construction,
 * and the highest dbVersion among a definition's infos becomes the database version.
 */
package com.zensazo.android.common.db.schema;

import com.zensazo.android.common.cache.BaseTable;

public class TableInfo {

    private Class<? extends BaseTable> tableClass;

    private int mode;

    private String tableName;

    private int dbVersion;

    public TableInfo(Class<? extends BaseTable> tableClass, int mode,
            String tableName, int dbVersion) {
        this.tableClass = tableClass;
        this.mode = mode;
        this.tableName = tableName;
        this.dbVersion = dbVersion;
    }

    public Class<? extends BaseTable> getTableClass() {
        return tableClass;
    }

    public int getMode() {
        return mode;
    }

    public String getTableName() {
        return tableName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

}
