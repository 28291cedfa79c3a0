package com.zensazo.android.common.cache;

import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.db.BaseDbHelper;
import com.zensazo.android.common.db.mapper.RowMapper;
import com.zensazo.android.common.db.mapper.Stringifier;
import com.zensazo.android.common.util.StringUtils;

/**
 * Builds SQL for a table whose rows also carry an _updated_time column. Subclasses give the column
 * definitions, their names in the same order, and the primary key.
 */
public abstract class BaseTable {
    private BaseDbHelper database;

    private final int version;

    private String tableName;
    private int maxRows;
    @Deprecated
    public BaseTable(BaseDbHelper database, int version) {
        this.database = database;
        this.version = version;
    }

    /**
     * The deprecated constructor leaves tableName null, which would place "null" into every SQL
     * string built here.
     */
    public BaseTable(BaseDbHelper database, int version, String tableName, int maxRows) {
        this(database, version);
        this.tableName = tableName;
        this.maxRows = maxRows;
    }

    protected abstract String[][] getColumns();

    protected abstract String[] getColumnNames();

    protected abstract String[] getPrimaryKeys();

    public String createTableSql() {
        return String.format("CREATE TABLE IF NOT EXISTS %s (%s)",
                getTableName(),
                columnDefinitions());
    }

    private String columnDefinitions() {
        StringBuilder builder = new StringBuilder();
        String[][] colDefs = getColumns();
        for (String[] colDef : colDefs) {
            builder.append(String.format("%s %s %s", colDef[0], colDef[1], colDef[2]));
            builder.append(",");
        }
        // The extra column is filled by buildReplaceSql and compared with the current time when
        // getExpiryMillis is positive.
        builder.append(String.format("%s %s %s,", "_updated_time", "INTEGER", "NOT NULL"));
        String[] primaryKeys = getPrimaryKeys();
        int len = primaryKeys.length;
        builder.append("PRIMARY KEY (");
        // For keys {"id","key"} this gives "PRIMARY KEY (id,key)"; an empty array gives "PRIMARY
        // KEY ()", which SQLite rejects.
        for (int i = 0; i < len; i++) {
            builder.append(primaryKeys[i]);
            if (i != len - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        return builder.toString();
    }

    public String dropTableSql() {
        return String.format("DROP TABLE IF EXISTS %s", getTableName());
    }

    protected String deleteAllSql() {
        return String.format("DELETE FROM %s", getTableName());
    }

    public String getTableName() {
        return tableName;
    }
    public int getMaxRows(){
        return maxRows;
    }

    /**
     * The formatter's values must line up with columnList(), followed by the timestamp, e.g. "...
     * (key,value,_updated_time) VALUES ('a','b',1700000000000)".
     */
    protected <T> String buildReplaceSql(T row, Stringifier<T> formatter) {
        return String.format("REPLACE INTO %s (%s) VALUES (%s)", getTableName(),
                columnList() + ",_updated_time", formatter.stringify(row) + ","
                        + System.currentTimeMillis());
    }

    protected String buildSelectSql(String column, String where, String orderBy, int limit) {
        StringBuilder whereClause = new StringBuilder();
        if (StringUtils.isNotBlank(where)) {
            whereClause.append(" WHERE ").append(where);
        }
        // With an expiry of 60000 ms and a current time of T, only rows with _updated_time >
        // T-60000 are returned; older rows read as missing but are not deleted.
        long expiry = getExpiryMillis();
        if (expiry > 0) {
            whereClause.append(whereClause.length() == 0 ? " WHERE " : " AND ");
            whereClause.append("_updated_time").append('>')
                    .append(System.currentTimeMillis() - expiry);
        }
        if (StringUtils.isNotBlank(orderBy)) {
            whereClause.append(" ORDER BY ").append(orderBy);
        }
        // A limit of 0 or less adds no LIMIT clause.
        if (limit > 0) {
            whereClause.append(" LIMIT ").append(limit);
        }
        return String.format("SELECT %s FROM %s%s", column, getTableName(), whereClause.toString());
    }

    protected String buildSelectSql(String column, String where) {
        return buildSelectSql(column, where, null, 0);
    }

    protected String columnList() {
        return StringUtils.join(getColumnNames(), ",");
    }

    /**
     * For {"id","key"} this gives "id=? AND key=?"; with no columns it returns "", which
     * buildDeleteSql treats as delete-all.
     */
    protected static String buildEqualsWhere(String... whereColsArr) {
        StringBuilder builder = new StringBuilder();
        String where;
        int len = whereColsArr.length;
        for (int i = 0; i < len; i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            builder.append(whereColsArr[i]);
            builder.append("=?");
        }
        where = builder.toString();
        return where;
    }

    protected String buildDeleteSql(String where) {
        // A blank where clause deletes every row rather than none.
        if (StringUtils.isBlank(where)) {
            return deleteAllSql();
        }
        return String.format("DELETE FROM %s WHERE %s", getTableName(), where);
    }

    public void createTable() {
        final String sql = createTableSql();
        Logger2.debug(getTableName(), sql);
        execSql(sql);
    }

    public void clearTable() {
        execSql(deleteAllSql());
    }

    protected <T> T queryItem(String sql,
            RowMapper<T> mapper, Object...args) {
        return database.queryOne(sql, mapper, args);
    }

    protected void execSql(String sql, Object...args) {
        database.execute(sql, args);
    }

    protected void beginTransaction2() {
        database.getWritableDatabase().beginTransaction();
    }
    /**
     * Errors from ending the transaction are logged rather than thrown, so commit() in both tables
     * reports true even when this step fails.
     */
    protected void endTransaction2(boolean success) {
        try {
            if (success) {
                database.getWritableDatabase().setTransactionSuccessful();
            }
            database.getWritableDatabase().endTransaction();
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }

    /**
     * A value of zero or less turns off expiry filtering; subclasses override it to give a
     * lifetime in milliseconds.
     */
    protected long getExpiryMillis() {
        return -1;
    }
}
