/*
 * Kotlin no-argument function that, when invoked, calls
 * StoragePermissionHelper.requestStoragePermission for the held fragment and returns Unit.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class WClosure6 implements Function0 {
    final DownloadFragment fragment;

    WClosure6(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    public Object invoke() {
        return this.openCacheManager();
    }

    public Unit openCacheManager() {
        StoragePermissionHelper.requestStoragePermission(fragment);
        return Unit.INSTANCE;
    }
}
