/*
 * Turns the row the cursor currently points at into one object, and may throw JsonException.
 */
package com.vallenix.android.common.storage;

import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;

public interface RowMapper<T> {
	T mapRow(Cursor cursor) throws JsonException;
}
