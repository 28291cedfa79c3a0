package com.zensazo.android.common.cache;

import android.content.SharedPreferences.Editor;
import android.database.Cursor;

import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.data.PrefItem;
import com.zensazo.android.common.db.BaseDbHelper;
import com.zensazo.android.common.db.mapper.RowMapper;
import com.zensazo.android.common.db.mapper.Stringifier;

import java.util.Set;

/**
 * Single-level key/value store with the key as primary key, so REPLACE updates a key in place.
 */
public class PrefTable extends BaseTable {

    private static final String[][] columns = new String[][] {
            new String[] { "key", "TEXT", "NOT NULL" },
            new String[] { "value", "TEXT", "NOT NULL" } };

    private static final String[] columnNames = new String[columns.length];
    static {
        for (int i = 0; i < columns.length; i++) {
            columnNames[i] = columns[i][0];
        }
    }

    private static final String[] primaryKeys = new String[] { "key" };

    protected Stringifier<PrefItem> rowFormatter = new Stringifier<PrefItem>() {
        @Override
        public String stringify(PrefItem row) {
            // single quotes are doubled so the values stay inside their SQL literals
            return String.format("'%s','%s'",
                    String.valueOf(row.getKey()).replace("'", "''"),
                    String.valueOf(row.getValue()).replace("'", "''"));
        }
    };
    protected RowMapper<String> keyReader = new RowMapper<String>() {
        @Override
        public String mapRow(Cursor cursor) throws Exception {
            return cursor.getString(0);
        }
    };
    protected RowMapper<String> valueReader = new RowMapper<String>() {
        @Override
        public String mapRow(Cursor cursor) throws Exception {
            return cursor.getString(0);
        }
    };
    protected RowMapper<PrefItem> rowReader = new RowMapper<PrefItem>() {
        @Override
        public PrefItem mapRow(Cursor cursor) throws Exception {
            // Column positions follow the columns array order: key, value.
            return new PrefItem(
                    cursor.getString(0),
                    cursor.getString(1));
        }
    };
    /**
     * Unlike PrefIdEditor, this editor has no marker for an inactive state, so puts made without
     * edit() run outside any transaction.
     */
    private Editor editor = new Editor() {
        @Override
        public Editor putString(String key, String value) {
            // Null removes the key because the value column is NOT NULL.
            if (value != null) {
                insertRow(new PrefItem(key, value));
            } else {
                deleteKey(key);
            }
            return this;
        }

        @Override
        public void apply() {
            commit();
        }

        @Override
        public Editor putFloat(String key, float value) {
            // Returns null, so chained calls after putFloat or putStringSet fail; nothing is
            // stored.
            return null;
        }
        @Override
        public Editor putStringSet(String key, Set<String> value) {
            return null;
        }

        @Override
        public Editor putInt(String key, int value) {
            insertRow(new PrefItem(key, value));
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            insertRow(new PrefItem(key, value));
            return this;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            insertRow(new PrefItem(key, value));
            return this;
        }

        @Override
        public Editor remove(String key) {
            deleteKey(key);
            return this;
        }

        @Override
        public Editor clear() {
            // Deletes all rows at once, in the same transaction as the other changes made since
            // edit().
            clearTable();
            return this;
        }

        @Override
        public boolean commit() {
            // Each commit must match exactly one edit(); a commit with no open transaction fails
            // inside endTransaction2, where the error is only logged.
            endTransaction2(true);
            return true;
        }
    };

    public PrefTable(BaseDbHelper database, int version,
            String tableName, int maxRows) {
        super(database, version, tableName, maxRows);
    }

    @Override
    protected String[][] getColumns() {
        return columns;
    }

    @Override
    protected String[] getColumnNames() {
        return columnNames;
    }

    @Override
    protected String[] getPrimaryKeys() {
        return primaryKeys;
    }

    private void insertRow(PrefItem row) {
        String replace = buildReplaceSql(row, rowFormatter);
        Logger2.debug("PrefTable", replace);
        execSql(replace);
    }

    private void deleteKey(String key) {
        String delete = buildDeleteSql(keyWhereClause());
        Logger2.debug("PrefTable", delete + " " + key);
        execSql(delete, key);
    }

    private static String keyWhereClause() {
        return buildEqualsWhere(new String[] {"key"});
    }

    public Editor edit() {
        beginTransaction2();
        return editor;
    }
}
