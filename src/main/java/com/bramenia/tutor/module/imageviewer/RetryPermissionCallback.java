/*
 * A Function0 callback given as the first action of the storage permission dialog. When invoked,
 * it calls the fragment's onCancelRetryPermission, which closes the picker with its finish
 * animation, and returns Unit.
 */
package com.bramenia.tutor.module.imageviewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class RetryPermissionCallback implements Function0 {
    final PickImagesFragment fragment;

    RetryPermissionCallback(PickImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return retryPermission();
    }

    public Unit retryPermission() {
        fragment.onCancelRetryPermission();
        return Unit.INSTANCE;
    }
}
