/*
 * Converts the cursor's current row into one object, and may throw on bad data.
 */
package com.zensazo.android.common.db.mapper;

import android.database.Cursor;

public interface RowMapper<T> {
    
    public T mapRow(Cursor cursor) throws Exception;

}
