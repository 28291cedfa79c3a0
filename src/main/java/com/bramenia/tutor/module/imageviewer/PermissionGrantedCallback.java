/*
 * A Function0 callback given to PermissionHelper.ensurePermission; when invoked it starts a
 * storage permission request for the fragment through StoragePermissionHelper and returns Unit.
 */
package com.bramenia.tutor.module.imageviewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class PermissionGrantedCallback implements Function0 {
    final PickImagesFragment fragment;

    PermissionGrantedCallback(PickImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return onPermissionGranted();
    }

    public Unit onPermissionGranted() {
        StoragePermissionHelper.requestStoragePermission(fragment);
        return Unit.INSTANCE;
    }
}
