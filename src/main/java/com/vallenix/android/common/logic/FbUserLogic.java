/*
 * Base class for user logic that subclasses complete with logout.
 */
package com.vallenix.android.common.logic;

public abstract class FbUserLogic extends FbLogic {

	/**
	 * 退出当前用户
	 */
	public abstract void logout();
}
