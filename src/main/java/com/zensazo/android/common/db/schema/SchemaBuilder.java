/*
 * Turns a SchemaDefinition into live tables backed by one SQLite database. build uses the highest
 * dbVersion among the table infos as the database version and creates a BaseDbHelper for the
 * definition's database name. It then instantiates each table class reflectively with that helper,
 * registers it in the definition, and finally asks every table to create itself. The helper's
 * onUpgrade drops and re-creates only the tables whose getMaxRows value falls inside the upgraded
 * version range.
 */
package com.zensazo.android.common.db.schema;

import android.database.sqlite.SQLiteDatabase;

import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.cache.BaseTable;
import com.zensazo.android.common.db.BaseDbHelper;
import com.zensazo.android.common.util.CollectionUtils;

import java.lang.reflect.Constructor;
import java.util.Collection;

public class SchemaBuilder {

    public SchemaDefinition build(final SchemaDefinition definition) {
        TableInfo[] tableInfos = definition.getTableInfos();
        if (CollectionUtils.isEmpty(tableInfos)) {
            throw new RuntimeException("at least 1 tableInfo");
        }

        // Takes the maximum version across all infos; for example, versions 1, 3 and 2 open the
        // database at version 3.
        int version = tableInfos[0].getDbVersion();
        for (int i = 1; i < tableInfos.length; i++) {
            TableInfo tableInfo = tableInfos[i];
            if (tableInfo.getDbVersion() > version) {
                version = tableInfo.getDbVersion();
            }
        }
        BaseDbHelper dbHelper = new BaseDbHelper(definition.getDatabaseName(),
                version) {

            @Override
            protected String getLogTag() {
                return String.format("%s(%s)", super.getLogTag(),
                        definition.getDatabaseName());
            }

            @Override
            protected Collection<BaseTable> getTables() {
                return definition.getTables();
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                    int newVersion) {
                Logger2.debug(this, "on upgrade " + oldVersion
                        + " ↗ " + newVersion);
                for (BaseTable table : getTables()) {
                    // A table is rebuilt only when oldVersion < getMaxRows() <= newVersion;
                    // upgrading from 1 to 3 rebuilds values 2 and 3 and keeps values 1 and 4.
                    if (!(table.getMaxRows() > oldVersion
                            && table.getMaxRows() <= newVersion)) {
                        continue;
                    }
                    String dropSql;
                    long start;

                    // The start time is taken just before the drop, so the logged cost covers only
                    // the DROP statement.
                    start = System.currentTimeMillis();
                    dropSql = table.dropTableSql();
                    db.execSQL(dropSql);
                    Logger2.debug(
                            definition.getDatabaseName(),
                            String.format("drop %s cost %d: %s",
                                    table.getTableName(),
                                    System.currentTimeMillis() - start,
                                    dropSql));

                    // Re-created right after the drop with the table's own create statement, so
                    // the table comes back empty.
                    db.execSQL(table.createTableSql());
                    Logger2.debug(definition.getDatabaseName(),
                            "re-create " + table.getTableName());
                }
            }

        };
        tableInfos = definition.getTableInfos();
        for (TableInfo tableInfo : tableInfos) {
            BaseTable table = createTable(dbHelper, tableInfo);
            // Guards against overrides of createTable that return null instead of throwing.
            if (table == null) {
                throw new RuntimeException("cannot create table: "
                        + tableInfo.getTableName());
            }
            definition.addTable(table);
        }

        // create tables
        for (BaseTable table : definition.getTables()) {
            // Tables are created only after all of them are instantiated and registered, so a
            // failed instantiation leaves none created.
            table.createTable();
        }
        return definition;
    }

    /**
     * Each table class must declare a constructor taking (BaseDbHelper, int mode, String name, int
     * version); a missing constructor or one that throws becomes a RuntimeException naming the
     * table.
     */
    protected BaseTable createTable(BaseDbHelper dbHelper, TableInfo tableInfo) {
        Class<? extends BaseTable> tableClass = tableInfo.getTableClass();
        BaseTable table = null;
        try {
            Constructor<? extends BaseTable> constructor =
                    tableClass.getDeclaredConstructor(BaseDbHelper.class,
                            int.class, String.class, int.class);
            table = constructor.newInstance(dbHelper, tableInfo.getMode(),
                    tableInfo.getTableName(), tableInfo.getDbVersion());
        } catch (Exception e) {
            throw new RuntimeException("cannot instance table: "
                    + tableInfo.getTableName());
        }
        return table;
    }

}
