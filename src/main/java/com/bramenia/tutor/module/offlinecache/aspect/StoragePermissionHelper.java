/*
 * Drives the write-storage permission flow for a DownloadFragment. It checks or requests the
 * permission, then maps the result to one of three fragment callbacks: granted, denied, or never
 * ask again.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.module.offlinecache.model.OfflineCacheItem;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {
    /**
     * Both methods check this one permission.
     */
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static <T extends OfflineCacheItem> void requestStoragePermission(DownloadFragment<T> fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), STORAGE_PERMISSIONS)) {
            fragment.onStoragePermissionGranted();
        } else {
            // Request code 0 must match the code onPermissionResult accepts. Any other code makes
            // the result be ignored.
            fragment.requestPermissions(STORAGE_PERMISSIONS, 0);
        }
    }

    static <T extends OfflineCacheItem> void onPermissionResult(DownloadFragment<T> fragment, int requestCode, int[] grantResults) throws Throwable {
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onStoragePermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
                fragment.onStoragePermissionNeverAskAgain();
            } else {
                fragment.onStoragePermissionDenied();
            }
        }
    }
}
