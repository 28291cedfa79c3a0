/*
 * Builds SQL strings for a cache table whose columns, primary key and value rendering come from
 * subclasses. Every table gets an extra _updated_time column. sqlCreate declares it, sqlReplace
 * fills it with the current time in milliseconds, and sqlSelectOne filters on it when a subclass
 * returns a positive expireTime. Rows are written with REPLACE INTO, so a new row with the same
 * primary key overwrites the old one.
 */
package com.vallenix.android.common.dataSource.db;

import android.database.Cursor;

import com.vallenix.android.common.util.CollectionUtils;

public abstract class FbDbTable<T> {
    /**
     * Table type tags; the value is stored as given and only returned by getType.
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_USER = 1;
    private static final String COL_UPDATE_TIME = "_updated_time";

    protected static final String VARCHAR32 = "VARCHAR(32)";
    protected static final String VARCHAR128 = "VARCHAR(128)";
    protected static final String NOT_NULL = "NOT NULL";
    protected static final String INTEGER = "INTEGER";
    protected static final String REAL = "REAL";
    protected static final String TEXT = "TEXT";

    private final int type;

    /**
     * Each entry is {name, type, constraint}; columnDef formats the first three elements, so every
     * entry needs at least three.
     */
    protected abstract String[][] columnDefArray();

    protected abstract String[] primaryKeys();

    protected abstract String[] columnNames();

    public abstract String tableName();

    public abstract T fromCursor(Cursor c);

    /**
     * Must return the SQL value list in the same order as columnNames(), since sqlReplace pairs
     * the two by position.
     */
    protected abstract String values(T data);

    public FbDbTable(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    // ////////////////////////////////////////
    // SQL
    // ///////////////////////////////////////
    public String sqlDropTable() {
        return String.format("DROP TABLE IF EXISTS %s", tableName());
    }

    public String sqlClearData() {
        return String.format("delete from %s", tableName());
    }

    public String sqlCreate() {
        return String.format("CREATE TABLE IF NOT EXISTS %s (%s)", tableName(), columnDef());
    }

    /**
     * Example: columns id,json with values 7, '{}' become REPLACE INTO t (id,json,_updated_time)
     * VALUES (7, '{}',<now millis>).
     */
    public String sqlReplace(T data) {
        String columns = CollectionUtils.join(columnNames(), ",");
        String valuesSql = values(data);
        columns += "," + COL_UPDATE_TIME;
        valuesSql += "," + System.currentTimeMillis();
        return String.format("REPLACE INTO %s (%s) VALUES (%s)", tableName(), columns, valuesSql);
    }

    /**
     * With expireTime 60000 at time 1000000, the key 7 gives WHERE id=7 and _updated_time>940000;
     * without expiry, only the key condition remains.
     */
    public String sqlSelectOne(Object... primaryKeyValues) {
        String where = primaryWhere(primaryKeyValues);

        long expire = expireTime();
        if (expire > 0) {
            where += " and " + COL_UPDATE_TIME + ">" + (System.currentTimeMillis() - expire);
            return String.format("SELECT %s FROM %s WHERE %s", columnsSelectOne(), tableName(), where);
        }

        return String.format("SELECT %s FROM %s WHERE %s", columnsSelectOne(), tableName(), where);
    }

    // ///////////////////////////////////////
    // Utility
    // ///////////////////////////////////////
    private String columnDef() {
        StringBuilder columns = new StringBuilder();
        String[][] columnDefArray = columnDefArray();
        for (String[] column : columnDefArray) {
            columns.append(String.format("%s %s %s", column[0], column[1], column[2]));
            columns.append(",");
        }

        // The trailing comma lets the PRIMARY KEY clause follow. For id and json this yields id
        // INTEGER NOT NULL,json TEXT NOT NULL,_updated_time INTEGER NOT NULL, PRIMARY KEY (id).
        columns.append(String.format("%s %s %s, ", COL_UPDATE_TIME, INTEGER, NOT_NULL));

        String[] primaryKeys = primaryKeys();
        columns.append(" PRIMARY KEY (");
        for (int i = 0; i < primaryKeys.length; i++) {
            columns.append(primaryKeys[i]);
            if (i != primaryKeys.length - 1) {
                columns.append(",");
            }
        }
        columns.append(")");
        return columns.toString();
    }

    /**
     * Row lifetime in milliseconds; the default -1, or any value of 0 or below, turns off the age
     * filter in sqlSelectOne.
     */
    protected long expireTime() {
        return -1;
    }

    protected String columnsSelectOne() {
        return CollectionUtils.join(columnNames(), ",");
    }

    /**
     * Pairs the i-th value with the i-th column name rather than with primaryKeys(), appending the
     * value in its string form. The key columns must therefore come first in columnNames(), in the
     * same order.
     */
    protected String primaryWhere(Object... primaryKeyValues) {
        int len = primaryKeyValues.length;
        StringBuilder where = new StringBuilder();
        String[] columns = columnNames();
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                where.append(" and ");
            }
            where.append(columns[i] + "=" + primaryKeyValues[i]);
        }
        return where.toString();
    }
}
