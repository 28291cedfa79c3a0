/*
 * Builds SQL text for one table from the column definitions, names and primary keys that a
 * subclass supplies. Every table gets an extra _updated_time column: sqlCreate declares it, and
 * sqlReplace fills it with the current time. When expireTime is positive, sqlSelectOne matches
 * only rows written within that many milliseconds. fromCursor turns a selected row back into an
 * object.
 */
package com.vallenix.android.tutorcommon.dataSource.db;

import android.database.Cursor;

import com.vallenix.android.tutorcommon.util.CollectionUtils;

public abstract class FbDbTable<T> {
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_USER = 1;

    private static final String COL_UPDATE_TIME = "_updated_time";

    protected static final String INTEGER = "INTEGER";
    protected static final String TEXT = "TEXT";
    protected static final String VARCHAR32 = "VARCHAR(32)";
    protected static final String VARCHAR128 = "VARCHAR(128)";
    protected static final String REAL = "REAL";
    protected static final String NOT_NULL = "NOT NULL";

    private final int type;

    public FbDbTable(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public abstract String tableName();

    /**
     * Each entry must hold a name, a type and a constraint, because columnDef reads indexes 0 to 2
     * of every row.
     */
    protected abstract String[][] columnDefArray();

    protected abstract String[] columnNames();

    protected abstract String[] primaryKeys();

    protected abstract String values(T object);

    public abstract T fromCursor(Cursor cursor);

    public String sqlDropTable() {
        return String.format("DROP TABLE IF EXISTS %s", tableName());
    }

    public String sqlClearData() {
        return String.format("delete from %s", tableName());
    }

    public String sqlCreate() {
        return String.format("CREATE TABLE IF NOT EXISTS %s (%s)",
                tableName(), columnDef());
    }

    /**
     * REPLACE overwrites any row with the same primary key, so writing an object again also
     * refreshes its _updated_time.
     */
    public String sqlReplace(T object) {
        return String.format("REPLACE INTO %s (%s) VALUES (%s)",
                tableName(),
                CollectionUtils.join(columnNames(), ",") + "," + COL_UPDATE_TIME,
                values(object) + "," + System.currentTimeMillis());
    }

    public String sqlSelectOne(Object... primaryKV) {
        // With expireTime 60000 and a current time of 1000000, the added condition is
        // _updated_time>940000, so rows older than a minute are skipped; the default of -1 takes
        // the branch with no time filter.
        if (expireTime() > 0) {
            return String.format("SELECT %s FROM %s WHERE %s", columnsSelectOne(), tableName(),
                    primaryWhere(primaryKV) + " and " + COL_UPDATE_TIME + ">" + (System.currentTimeMillis() - expireTime()));
        } else {
            return String.format("SELECT %s FROM %s WHERE %s", columnsSelectOne(), tableName(),
                    primaryWhere(primaryKV));
        }
    }

    /**
     * For IdJsonTable this yields: id INTEGER NOT NULL,json TEXT NOT NULL,_updated_time INTEGER
     * NOT NULL,  PRIMARY KEY (id).
     */
    private String columnDef() {
        StringBuilder columnDef = new StringBuilder();
        for (String[] def : columnDefArray()) {
            columnDef.append(String.format("%s %s %s", def[0], def[1], def[2]));
            columnDef.append(",");
        }
        columnDef.append(String.format("%s %s %s, ",
                COL_UPDATE_TIME, INTEGER, NOT_NULL));
        String[] primaryKeys = primaryKeys();
        columnDef.append(" PRIMARY KEY (");
        for (int i = 0; i < primaryKeys.length; i++) {
            String key = primaryKeys[i];
            columnDef.append(key);
            if (i != primaryKeys.length - 1) {
                columnDef.append(",");
            }
        }
        columnDef.append(")");
        return columnDef.toString();
    }

    protected long expireTime() {
        return -1;
    }

    protected String columnsSelectOne() {
        return CollectionUtils.join(columnNames(), ",");
    }

    /**
     * Pairs the i-th given value with the i-th entry of columnNames() and joins the pairs with
     * and. Values are concatenated unchanged, so text must already be quoted; for example, the
     * argument 5 gives id=5.
     */
    protected String primaryWhere(Object... primaryKV) {
        StringBuilder where = new StringBuilder();
        String[] pks = columnNames();
        for (int i = 0; i < primaryKV.length; i++) {
            if (i != 0) {
                where.append(" and ");
            }
            where.append(pks[i] + "=" + primaryKV[i]);
        }
        return where.toString();
    }
}
