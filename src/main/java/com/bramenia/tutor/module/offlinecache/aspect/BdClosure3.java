/*
 * Function0 callback that asks the fragment's presenter to hide its loading indicator and returns
 * Unit.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

class BdClosure3 implements kotlin.jvm.functions.Function0 {
	BdClosure3(com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment) {
	this.fragment = fragment ;
}
	final com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment;
	@Override
	public kotlin.Unit invoke() {
		// presenter() is looked up again on each call rather than held in a field.
		fragment.presenter().hideLoading();
		return kotlin.Unit.INSTANCE;
	}
}
