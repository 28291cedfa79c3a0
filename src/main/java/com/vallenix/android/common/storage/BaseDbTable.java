/*
 * Base for table classes that send queries, updates and table clears to a shared DbProxy, and that
 * wrap write transactions on its writable database.
 */
package com.vallenix.android.common.storage;

import com.vallenix.android.common.util.L;

import java.util.List;

public abstract class BaseDbTable {
	private DbProxy dbProxy;
	
	public BaseDbTable(DbProxy dbProxy) {
		this.dbProxy = dbProxy;
	}
	
	public <T> List<T> query(String sql, RowMapper<T> rowMapper, Object... args) {
		return dbProxy.query(sql, rowMapper, args);
	}
	
	public <T> T queryForObject(String sql, RowMapper<T> rowMapper, Object... args) {
		return dbProxy.queryForObject(sql, rowMapper, args);
	}

	public void update(String sql, Object... args) {
		dbProxy.update(sql, args);
	}
	
	public void clear(String tableName){
		dbProxy.clearTable(tableName);
	}
	
	/**
	 * Pair with endWriteTransaction on the same thread. Work done between the two calls is
	 * committed only when endWriteTransaction gets true.
	 */
	public void beginWriteTransaction() {
		dbProxy.getWritableDatabase().beginTransaction();
	}
	
	public void endWriteTransaction(boolean successful) {
		try {
			if (successful) {
				dbProxy.getWritableDatabase().setTransactionSuccessful();
			}
			dbProxy.getWritableDatabase().endTransaction();
		} catch (Exception e) {
			L.e(this, e);
		}
	}
}
