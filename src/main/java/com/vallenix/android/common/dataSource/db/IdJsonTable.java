/*
 * Stores each IdJson object as one row, with its integer id as the primary key and its JSON text
 * in a second column. Subclasses supply the table name and the parsing.
 */
package com.vallenix.android.common.dataSource.db;

import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.util.L;

import java.util.Locale;

public abstract class IdJsonTable<T extends IdJson> extends FbDbTable<T> {
    private static final String COL_ID = "id";
    private static final String COL_JSON = "json";
    private static final String[] PRIMARY_KEY = new String[] { COL_ID };
    private static final String[][] COLUMNS = new String[][] {
            new String[] { COL_ID, INTEGER, NOT_NULL }, new String[] { COL_JSON, TEXT, NOT_NULL } };
    /**
     * Filled from COLUMNS by the static block, giving {id, json}.
     */
    private static final String[] COLUMN_NAMES = new String[COLUMNS.length];
    static {
        for (int i = 0; i < COLUMNS.length; i++) {
            COLUMN_NAMES[i] = COLUMNS[i][0];
        }
    }

    protected IdJsonTable(int type) {
        super(type);
    }

    @Override
    protected String[][] columnDefArray() {
        return COLUMNS;
    }

    @Override
    protected String[] primaryKeys() {
        return PRIMARY_KEY;
    }

    @Override
    protected String[] columnNames() {
        return COLUMN_NAMES;
    }

    @Override
    protected String values(T data) {
        String json = data.writeJson();
        if (json != null) {
            // escape single quotes for the SQL string literal
            json = json.replace("'", "''");
        }
        StringBuilder values = new StringBuilder();
        // Locale.ROOT keeps the id in ASCII digits; id 7 with JSON {"a":"it's"} renders as 7,
        // '{"a":"it''s"}'.
        values.append(String.format(Locale.ROOT, "%d, '%s'", data.getId(), json));
        return values.toString();
    }

    @Override
    public T fromCursor(Cursor cursor) {
        T data = null;
        try {
            // Index 1 is the json column, since selects list the columns as id,json; a parse
            // failure is logged and null is returned.
            data = parseJson(cursor.getString(1));
        } catch (JsonException e) {
            L.e(this, e);
        }
        return data;
    }

    protected abstract T parseJson(String json) throws JsonException;
}
