package com.vallenix.android.common.constant;

/**
 * Miscellaneous constants an app provides through FbSingletonFactory.getMiscConst().
 */
public interface FbMiscConst {
}
