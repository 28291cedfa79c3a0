/*
 * Decides how a PhotoAspect fragment obtains camera and storage permissions and routes the outcome
 * back to it. Request methods call the granted callback at once when already held, otherwise ask
 * the system with request code 0 for camera or 1 for storage, with a rationale step for camera
 * only. handlePermissionResult switches on those same codes, so the fragment must forward its
 * permission results here unchanged.
 */
package com.bramenia.tutor.module.photo;

import android.content.Context;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotoPermissionHelper {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final class CameraPermissionRationale implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a discarded fragment alive; if it is
         * gone, proceed does nothing.
         */
        private final WeakReference<PhotoAspect> fragmentRef;

        private CameraPermissionRationale(PhotoAspect fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            PhotoAspect fragment = this.fragmentRef.get();
            if (fragment != null) {
                // Code 0 is what handlePermissionResult maps back to the camera callbacks.
                fragment.requestPermissions(PhotoPermissionHelper.CAMERA_PERMISSIONS, 0);
            }
        }

        @Override
        public void cancel() {
            // Declining the rationale leaves the camera closed; nothing to undo.
        }
    }

    static void requestCameraPermission(PhotoAspect fragment) {
        if (PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), CAMERA_PERMISSIONS)) {
            fragment.onCameraPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
            fragment.showCameraPermissionRationale(new CameraPermissionRationale(fragment));
        } else {
            fragment.requestPermissions(CAMERA_PERMISSIONS, 0);
        }
    }

    static void requestStoragePermission(PhotoAspect fragment) {
        if (PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), STORAGE_PERMISSIONS)) {
            fragment.onStoragePermissionGranted();
        } else {
            // Storage has no rationale step, so a missing permission goes straight to the system
            // request with code 1.
            fragment.requestPermissions(STORAGE_PERMISSIONS, 1);
        }
    }

    static void handlePermissionResult(PhotoAspect fragment, int requestCode, int[] grantResults) throws Throwable {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onCameraPermissionGranted();
                    return;
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
                    fragment.onCameraPermissionNeverAskAgain();
                    return;
                } else {
                    // Plain denial while a rationale is still available triggers no callback.
                    return;
                }
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onStoragePermissionGranted();
                    return;
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
                    fragment.onStoragePermissionNeverAskAgain();
                    return;
                } else {
                    return;
                }
            default:
                // Codes other than 0 and 1 are ignored.
                return;
        }
    }
}
