/*
 * Base class that gives data-logic subclasses access to the application singleton and to the
 * preference, memory and database stores. Each store is read through FbDataSource.getInstance() on
 * every call, so no store is held in a field.
 */
package com.vallenix.android.common.logic;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.dataSource.FbDbStore;
import com.vallenix.android.common.dataSource.FbMemStore;
import com.vallenix.android.common.dataSource.FbPrefStore;

/**
 * 数据逻辑基类
 */
public class FbLogic {

	public FbApplication getApp() {
		return FbApplication.getInstance();
	}

	public FbDataSource getDatasource() {
		return FbDataSource.getInstance();
	}

	public FbPrefStore getPrefStore() {
		return getDatasource().getPrefStore();
	}

	public FbMemStore getMemStore() {
		return getDatasource().getMemStore();
	}

	public FbDbStore getDbStore() {
		return getDatasource().getDbStore();
	}

}
