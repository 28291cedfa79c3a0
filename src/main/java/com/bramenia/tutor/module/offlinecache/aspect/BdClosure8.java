/*
 * Runnable that defers a readiness check on the offline cache and passes the two given callbacks
 * to OfflineCacheUpgradeHelper.runIfCacheReady.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

class BdClosure8 implements java.lang.Runnable {
	BdClosure8(com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment, kotlin.jvm.functions.Function0 onReady, kotlin.jvm.functions.Function0 onNotReady) {
	this.fragment = fragment ;
	this.onReady = onReady;
	this.onNotReady = onNotReady;
}
	final com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment;
	final kotlin.jvm.functions.Function0 onReady;
	final kotlin.jvm.functions.Function0 onNotReady;
	@Override
	public void run() {
		// requireActivity throws IllegalStateException if the fragment is not attached when run
		// executes, so this must only run while the fragment is attached.
		com.bramenia.tutor.module.offlinecache.helper.OfflineCacheUpgradeHelper.runIfCacheReady(fragment.requireActivity(), onReady, onNotReady);
	}
}
