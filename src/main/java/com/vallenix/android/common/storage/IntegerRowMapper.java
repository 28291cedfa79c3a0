/*
 * Returns the first column of the current cursor row as an Integer.
 */
package com.vallenix.android.common.storage;

import android.database.Cursor;

public class IntegerRowMapper implements RowMapper<Integer> {

	@Override
	public Integer mapRow(Cursor cursor) {
		return cursor.getInt(0);
	}

}
