/*
 * Reads the first two columns of the current row as integers and returns them as a pair, so a row
 * (3, 7) gives Pair(3, 7).
 */
package com.vallenix.android.common.storage;

import android.database.Cursor;
import android.util.Pair;

public class IntegerPairRowMapper implements RowMapper<Pair<Integer, Integer>> {

	@Override
	public Pair<Integer, Integer> mapRow(Cursor cursor) {
		return new Pair<Integer, Integer>(cursor.getInt(0), cursor.getInt(1));
	}

}
