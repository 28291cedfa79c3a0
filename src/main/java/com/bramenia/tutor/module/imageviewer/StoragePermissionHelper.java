/*
 * Gates gallery loading on the storage write permission. requestStoragePermission loads at once if
 * the permission is held, and otherwise asks with request code 0. onStoragePermissionResult
 * handles the answer.
 */
package com.bramenia.tutor.module.imageviewer;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(PickImagesFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissions)) {
            target.loadGalleryPhotos();
        } else {
            target.requestPermissions(storagePermissions, 0);
        }
    }

    static void onStoragePermissionResult(final PickImagesFragment target, int requestCode, int[] grantResults) {
        // Results carrying any other request code are ignored.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.loadGalleryPhotos();
            } else {
                // After a denial, a false rationale check means the user chose not to be asked
                // again, so that case gets its own handler.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.onExternalStoragePermissionNeverAskAgain();
                } else {
                    target.onExternalStoragePermissionDenied();
                }
            }
        }
    }

}
