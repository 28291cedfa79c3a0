package com.bramenia.tutor.module.video;

import permission.util.PermissionChecker;

final class StoragePermissionHelper
{
    /**
     * Shared by the request and the result check, so both test the same permission set.
     */
    private static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Dismisses loading at once when the permission is already held; otherwise asks with request
     * code 0.
     */
    static void requestStoragePermission(FullscreenVideoPlayFragment fragment)
    {
        if (PermissionChecker.hasPermissions(fragment.getActivity(), storagePermissions)){
            fragment.dismissLoading();
        } else{
            fragment.requestPermissions(storagePermissions, 0);
        }
    }

    /**
     * Only results for request code 0 are handled; other codes are ignored.
     */
    static void onStoragePermissionResult(FullscreenVideoPlayFragment fragment, int requestCode, int[] grantResults) throws Throwable {
        if (requestCode == 0){
            // When every grant succeeds, loading is dismissed.
            if (PermissionChecker.verifyPermissions(grantResults)){
                fragment.dismissLoading();
            } else if (!PermissionChecker.shouldShowRationale(fragment, storagePermissions)){
                fragment.showLoading();
            }
        }
    }
}
