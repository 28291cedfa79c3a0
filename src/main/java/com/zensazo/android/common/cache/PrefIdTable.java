package com.zensazo.android.common.cache;

import android.content.SharedPreferences.Editor;
import android.database.Cursor;

import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.data.IdPrefItem;
import com.zensazo.android.common.db.BaseDbHelper;
import com.zensazo.android.common.db.mapper.RowMapper;
import com.zensazo.android.common.db.mapper.Stringifier;

import java.util.Locale;
import java.util.Set;

/**
 * Stores SharedPreferences-style key/value pairs per integer id in one table; each (id, key) pair
 * holds at most one value.
 */
public class PrefIdTable extends BaseTable {

    /**
     * Every value is kept as text; readers parse it back, so getBoolean only yields true when the
     * stored text is "true" in any case.
     */
    private static final String[][] columns = new String[][] {
            new String[] { "id", "INTEGER", "NOT NULL" },
            new String[] { "key", "TEXT", "NOT NULL" },
            new String[] { "value", "TEXT", "NOT NULL" } };

    private static final String[] columnNames = new String[columns.length];
    static {
        for (int i = 0; i < columns.length; i++) {
            columnNames[i] = columns[i][0];
        }
    }

    /**
     * The composite primary key lets REPLACE overwrite the value of an existing (id, key) pair
     * instead of adding a second row.
     */
    private static final String[] primaryKeys = new String[] { "id", "key" };

    protected Stringifier<IdPrefItem> rowFormatter = new Stringifier<IdPrefItem>() {
        @Override
        public String stringify(IdPrefItem row) {
            // single quotes are doubled so the values stay inside their SQL literals
            return String.format(Locale.ROOT, "%d, '%s','%s'", row.getId(),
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
    protected RowMapper<IdPrefItem> rowReader = new RowMapper<IdPrefItem>() {
        @Override
        public IdPrefItem mapRow(Cursor cursor) throws Exception {
            // Column positions follow the columns array order: id, key, value.
            return new IdPrefItem(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2));
        }
    };
    private PrefIdEditor editor = new PrefIdEditor() {
    };

    public PrefIdTable(BaseDbHelper database, int version,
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

    private void insertRow(IdPrefItem row) {
        String replaceSql = buildReplaceSql(row, rowFormatter);
        Logger2.debug("PrefIdTable", replaceSql);
        execSql(replaceSql);
    }

    /**
     * A missing row, or one filtered out by expiry in buildSelectSql, gives defaultValue.
     */
    public boolean getBoolean(int id, String key, boolean defaultValue) {
        String ret = queryValue(id, key);
        if (ret != null) {
            return Boolean.parseBoolean(ret);
        }
        return defaultValue;
    }

    private String queryValue(int id, String key) {
        String select = buildSelectSql("value", idKeyWhereClause());
        Logger2.debug("PrefIdTable", select + " " + id + ":" + key);
        return queryItem(select, valueReader, id, key);
    }

    private void deleteEntry(int id, String key) {
        String delete = buildDeleteSql(idKeyWhereClause());
        Logger2.debug("PrefIdTable", delete + " " + id + ":" + key);
        execSql(delete, id, key);
    }

    private void deleteById(int id) {
        String delete = buildDeleteSql(idWhereClause());
        Logger2.debug("PrefIdTable", delete + " " + id);
        execSql(delete, id);
    }

    private static String idWhereClause() {
        return String.format("%s=?", "id");
    }

    private static String idKeyWhereClause() {
        return String.format("%s=? AND %s=?", "id", "key");
    }

    /**
     * Opens a transaction that stays open until commit(); a caller that never commits leaves it
     * open on the writable database.
     */
    public Editor edit(int id) {
        beginTransaction2();
        return editor.setRowId(id);
    }

    /**
     * There is one shared editor per table, so a second edit(int) before commit retargets the same
     * editor to the new id.
     */
    class PrefIdEditor implements Editor {
        // -1 means no row is being edited; changes are ignored until edit(int) is called
        private int rowId = -1;

        private Editor setRowId(int rowId) {
            this.rowId = rowId;
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            if (rowId == -1)
                return this;
            // A null value deletes the key, as SharedPreferences does, because the value column is
            // NOT NULL.
            if (value != null) {
                insertRow(new IdPrefItem(rowId, key, value));
            } else {
                deleteEntry(rowId, key);
            }
            return this;
        }

        @Override
        public void apply() {
            commit();
        }

        @Override
        public Editor putFloat(String key, float value) {
            // Returns null, so chained calls after putFloat throw NullPointerException; no row is
            // written.
            return null;
        }
        @Override
        public Editor putStringSet(String key, Set<String> value) {
            if (rowId == -1)
                return this;
            // Returns null once a row is set, so chaining breaks in the same way as putFloat.
            return null;
        }

        @Override
        public Editor putInt(String key, int value) {
            if (rowId == -1)
                return this;
            insertRow(new IdPrefItem(rowId, key, value));
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            if (rowId == -1)
                return this;
            insertRow(new IdPrefItem(rowId, key, value));
            return this;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            if (rowId == -1)
                return this;
            insertRow(new IdPrefItem(rowId, key, value));
            return this;
        }

        @Override
        public Editor remove(String key) {
            if (rowId == -1)
                return this;
            deleteEntry(rowId, key);
            return this;
        }

        @Override
        public Editor clear() {
            if (rowId == -1)
                return this;
            // Deletes every key of the current id only, not the whole table.
            deleteById(rowId);
            return this;
        }

        @Override
        public boolean commit() {
            // Marks the transaction successful and ends it, then resets rowId so later puts are
            // ignored until the next edit(int).
            endTransaction2(true);
            this.rowId = -1;
            return true;
        }
    }
}
