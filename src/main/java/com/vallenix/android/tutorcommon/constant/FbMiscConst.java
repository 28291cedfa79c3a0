package com.vallenix.android.tutorcommon.constant;

/**
 * Miscellaneous constants an app provides through FbSingletonFactory.getMiscConst().
 */
public interface FbMiscConst {
}
