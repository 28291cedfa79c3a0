/*
 * Static shortcuts that fetch the URL, misc and UI constant objects from the FbSingletonFactory
 * instance on every call, so callers never hold the factory.
 */
package com.vallenix.android.common.constant;

import com.vallenix.android.common.singleton.FbSingletonFactory;

public class FbConstHelper {
	public static FbUrlConst getUrlConst() {
		return factory().getUrlConst();
	}

	public static FbMiscConst getMiscConst() {
		return factory().getMiscConst();
	}

	public static FbUIConst getUIConst() {
		return factory().getUIConst();
	}

	public static FbSingletonFactory factory() {
		return FbSingletonFactory.getInstance();
	}
}
