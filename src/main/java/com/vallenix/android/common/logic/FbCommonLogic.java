/*
 * Reads and writes a time delta held in the shared memory store.
 */
package com.vallenix.android.common.logic;

public class FbCommonLogic extends FbLogic {
	
	public static FbCommonLogic me;
	
	public long getTimeDelta() {
		return getMemStore().getTimeDelta();
	}
	
	public void setTimeDelta(long delta) {
		getMemStore().setTimeDelta(delta);
	}
	
}
