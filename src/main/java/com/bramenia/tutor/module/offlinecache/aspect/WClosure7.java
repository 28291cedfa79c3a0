/*
 * Runnable that reloads the held fragment's data through its presenter with a null handler.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.infra.api.callback.DataHandler;

class WClosure7 implements Runnable {
    final DownloadFragment fragment;
    WClosure7(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The reload is skipped unless the fragment is added and its cacheList is non-null.
        if (fragment.isAdded() && fragment.cacheList != null) {
            fragment.getPresenter().loadData((DataHandler)null);
        }
    }
}
