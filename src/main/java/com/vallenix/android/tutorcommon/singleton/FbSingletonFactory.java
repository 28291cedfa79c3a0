package com.vallenix.android.tutorcommon.singleton;

import com.vallenix.android.tutorcommon.FbApplication;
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
	public static FbSingletonFactory me;

	/**
	 * Lazily asks the application to build the factory; returns null if initSingletonFactory does
	 * not set me.
	 */
	public static FbSingletonFactory getInstance() {
		if (me == null) {
			synchronized (FbSingletonFactory.class) {
				if (me == null) {
					FbApplication.getInstance().initSingletonFactory();
				}
			}
		}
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
