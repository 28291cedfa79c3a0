/*
 * Runnable that shows a toast with the offline-cache upgrade-failed string resource. It is meant
 * to be posted or handed to code that runs it later.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

class BdClosure6 implements java.lang.Runnable {
	BdClosure6(com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment) {
	this.fragment = fragment ;
}
	final com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment;
	@Override
	public void run() {
		// Only the resource id is used; no view or fragment state is read.
		com.bramenia.android.common.util.ToastUtils.show(com.bramenia.tutor.module.offlinecache.R.string.tutor_offline_cache_upgrade_failed);
	}
}
