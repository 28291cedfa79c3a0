/*
 * SQLite helper for the app's single database. It builds the schema from the subclass's create
 * statements, and on any version change drops every listed table and recreates it, discarding all
 * stored rows. Queries run on the readable database, turn their arguments into strings, and build
 * objects from cursor rows through a RowMapper. Updates run on the writable database with
 * arguments bound as given.
 */
package com.vallenix.android.common.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.util.ArrayUtils;
import com.vallenix.android.common.util.L;

import java.util.ArrayList;
import java.util.List;

public abstract class DbProxy extends SQLiteOpenHelper {
	public static final String DB_NAME = "zensazo_db";

	public DbProxy(int version) {
		super(FbApplication.getInstance(), DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createAllTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping first means the create statements never meet the old tables of the same names.
		dropAllTable(db);
		createAllTable(db);
	}
	
	private void createAllTable(SQLiteDatabase db) {
		L.d(this, "create all table");
		for (String statement : getAllCreateTableStatement()) {
			L.d(this, statement);
			db.execSQL(statement);
		}
	}

	private void dropAllTable(SQLiteDatabase db) {
		L.d(this, "drop all table");
		for (String name : getAllTableName()) {
			String statement = "DROP TABLE IF EXISTS " + name;
			L.d(this, statement);
			db.execSQL(statement);
		}
	}

	public void clearTable(String name) {
		update("DELETE FROM " + name);
	}

	/**
	 * Lists the tables dropped on upgrade. A table created but missing from this list is left in
	 * place when the version changes.
	 */
	public abstract String[] getAllTableName();

	public abstract String[] getAllCreateTableStatement();

	public <T> List<T> query(String sql, RowMapper<T> rowMapper,
			Object... args) {
		List<T> items = null;
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase()
					.rawQuery(sql, toStringArgs(args));
			items = new ArrayList<T>();
			while (cursor.moveToNext()) {
				T t = null;
				// A row whose mapper throws or returns null is skipped, so three rows with one
				// failing give a list of two.
				try {
					t = rowMapper.mapRow(cursor);
				} catch (Exception e) {
					L.e(this, "Fail to map row", e);
				}
				if (t != null) {
					items.add(t);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return items;
	}

	public <T> T queryForObject(String sql, RowMapper<T> rowMapper,
			Object... args) {
		T item = null;
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().rawQuery(sql,
					toStringArgs(args));
			// Only the first row is mapped. No rows, or a mapping that fails, returns null.
			if (cursor.moveToFirst()) {
				try {
					item = rowMapper.mapRow(cursor);
				} catch (Exception e) {
					L.e(this, "Fail to map row", e);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return item;
	}

	public void update(String sql, Object... args) {
		// Arguments go to execSQL as given, unlike the query methods, which turn them into strings
		// first.
		getWritableDatabase().execSQL(sql, args);
	}

	private String[] toStringArgs(Object[] args) {
		String[] stringArgs = null;
		// When ArrayUtils.isEmpty reports no args, null selection args are passed. Each value goes
		// through String.valueOf, so a null element becomes the text "null".
		if (!ArrayUtils.isEmpty(args)) {
			stringArgs = new String[args.length];
			for (int i = 0; i < stringArgs.length; i++) {
				stringArgs[i] = String.valueOf(args[i]);
			}
		}
		return stringArgs;
	}
}
