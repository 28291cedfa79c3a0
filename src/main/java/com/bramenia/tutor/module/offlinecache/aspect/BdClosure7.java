package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.infra.api.callback.DataHandler;

/**
 * Runnable that binds the fragment's data callback to its presenter, but only when it is safe to
 * do so at run time.
 */
class BdClosure7 implements java.lang.Runnable {
	BdClosure7(com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment) {
	this.fragment = fragment ;
}
	final com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment;
	@Override
	public void run() {
		// isAdded skips binding once the fragment is detached, and the null check skips it while
		// no callback exists. The cast requires dataCallback to be a DataHandler.
		if (fragment.isAdded() && fragment.dataCallback != null) {
			fragment.presenter().bindCallback((DataHandler) fragment.dataCallback);
		}
	}
}
