/*
 * No-argument Kotlin callback that asks StoragePermissionHelper to request storage permission for
 * the fragment it holds, returning Unit.
 */
package com.bramenia.tutor.module.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class FullscreenOuterRefreshAction implements Function0 {
    final FullscreenVideoPlayFragment fragment;

    FullscreenOuterRefreshAction(FullscreenVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        StoragePermissionHelper.requestStoragePermission(fragment);
        return Unit.INSTANCE;
    }
}
