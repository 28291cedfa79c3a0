/*
 * Declares the app-wide service locator: one static field holds a concrete factory, and the shared
 * logic, statistics and constant objects are fetched through its abstract getters. Each subclass
 * decides how these objects are created and whether the same instance is returned every time.
 * Callers must not use it before the field has been assigned.
 */
package com.vallenix.android.tutorcommon.singleton;

import com.vallenix.android.tutorcommon.constant.FbMiscConst;
import com.vallenix.android.tutorcommon.constant.FbUIConst;
import com.vallenix.android.tutorcommon.constant.FbUrlConst;
import com.vallenix.android.tutorcommon.logic.FbCacheLogic;
import com.vallenix.android.tutorcommon.logic.FbCommonLogic;
import com.vallenix.android.tutorcommon.logic.FbUserLogic;
import com.vallenix.android.tutorcommon.util.FbStatistics;

/**
 * Abstract holder for app-wide logic and constant objects; a concrete subclass is expected to
 * assign itself to me.
 */
public abstract class FbSingletonFactory {
	/**
	 * Public and writable, so any code can assign or replace the factory that getInstance returns.
	 */
	public static FbSingletonFactory me;

	/**
	 * The factory the application set in me at start-up (FbApplication here only holds the
	 * Application); null before that.
	 */
	public static FbSingletonFactory getInstance() {
		return me;
	}
	
	
	public abstract FbCommonLogic getCommonLogic();
	public abstract FbStatistics getStatistics();
	public abstract FbCacheLogic getCacheLogic();
	public abstract FbUserLogic getUserLogic();
	public abstract FbUrlConst getUrlConst();
	public abstract FbMiscConst getMiscConst();
	public abstract FbUIConst getUIConst();
}
