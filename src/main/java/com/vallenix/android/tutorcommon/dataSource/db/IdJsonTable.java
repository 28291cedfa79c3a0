/*
 * Table layout that stores each object as its int id plus its JSON text, with id as the only
 * primary key; subclasses supply the table name and parseJson.
 */
package com.vallenix.android.tutorcommon.dataSource.db;

import android.database.Cursor;

import com.vallenix.android.tutorcommon.exception.JsonException;

import java.util.Locale;

public abstract class IdJsonTable<T extends IdJson> extends FbDbTable<T> {
    private static final String COL_ID = "id";
    private static final String COL_JSON = "json";

    private static final String[] PRIMARY_KEY = {COL_ID};

    private static final String[][] COLUMNS = new String[][]{
            {COL_ID, INTEGER, NOT_NULL},
            {COL_JSON, TEXT, NOT_NULL},
    };

    /**
     * Filled from the first entry of each COLUMNS row, giving id, json in that order.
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
    protected String values(T object) {
        String json = object.writeJson();
        // Single quotes are doubled so the json stays inside the SQL string literal
        return String.format(Locale.ROOT, "%d, '%s'",
                object.getId(), /* id */
                json == null ? null : json.replace("'", "''") /* json */);
    }

    @Override
    public T fromCursor(Cursor cursor) {
        // Index 1 is the json column because columnsSelectOne lists id first and json second; a
        // JsonException from parseJson makes the method return null.
        String json = cursor.getString(1);
        T object = null;
        try {
            object = parseJson(json);
        } catch (JsonException e) {
        }
        return object;
    }

    protected abstract T parseJson(String jsonStr) throws JsonException;
}
