/*
 * Gates the video download on WRITE_EXTERNAL_STORAGE: requestStoragePermission downloads at once
 * when it is held, else requests it with code 0, whose reply onStoragePermissionResult must
 * receive.
 */
package com.bramenia.tutor.module.video;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper
{
    private static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(FullscreenVideoPlayFragment fragment)
    {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)){
            fragment.downloadVideo();
        } else{
            fragment.requestPermissions(storagePermissions, 0);
        }
    }

    static void onStoragePermissionResult(FullscreenVideoPlayFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 0){
            if (PermissionUtils.verifyPermissions(grantResults)){
                fragment.downloadVideo();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)){
                fragment.onExternalStoragePermissionNeverAskAgain();
            }
        }
    }
}
