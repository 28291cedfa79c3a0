/*
 * Decides for CustomerServiceFragment whether camera or storage access is already granted or must
 * be requested, using request code 0 for camera and 1 for storage so that
 * onRequestPermissionsResult can route the system's answer to the matching granted or denied
 * callback. Only the camera path may first show a rationale, and its retry callback sends the same
 * code-0 request again.
 */
package com.bramenia.tutor.module.customerservice;

import android.content.Context;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CustomerServicePermissions {

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            "android.permission.CAMERA"
    };

    private static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private static final class CameraPermissionRetryCallback implements PermissionRequest {

        /**
         * Weak so that a pending rationale does not keep a destroyed fragment alive; proceed then
         * returns without doing anything.
         */
        private final WeakReference<CustomerServiceFragment> activityRef;

        private CameraPermissionRetryCallback(CustomerServiceFragment customerServiceFragment) {
            activityRef = new WeakReference<>(customerServiceFragment);
        }

        @Override
        public void proceed() {
            CustomerServiceFragment customerServiceFragment = activityRef.get();
            if (customerServiceFragment == null) {
                return;
            }
            customerServiceFragment.requestPermissions(CAMERA_PERMISSIONS, 0);
        }

        @Override
        public void cancel() {
            // Declining the rationale leaves the camera closed; nothing to undo.
        }
    }

    /**
     * 请求存储权限
     *
     * @param activity 客服Fragment
     */
    static void requestStoragePermission(CustomerServiceFragment activity) {
        // Already granted: call the granted callback at once, so onStoragePermissionGranted may
        // run synchronously here or later from onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions((Context) activity.getActivity(), STORAGE_PERMISSIONS)) {
            activity.onStoragePermissionGranted();
        } else {
            activity.requestPermissions(STORAGE_PERMISSIONS, 1);

        }
    }

    /**
     * 请求相机权限
     *
     * @param activity 客服Fragment
     */
    static void requestCameraPermission(CustomerServiceFragment activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity.getActivity(), CAMERA_PERMISSIONS)) {
            activity.onCameraPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
            // An earlier denial means the fragment explains the need first; the request is sent
            // again only if the user chooses to proceed.
            activity.showCameraRationale(new CameraPermissionRetryCallback(activity));
        } else {
            activity.requestPermissions(CAMERA_PERMISSIONS, 0);
        }
    }

    /**
     * 权限回调
     *
     * @param activity    客服Fragment
     * @param requestCode 请求码
     * @param grantResult 请求结果
     */
    static void onRequestPermissionsResult(CustomerServiceFragment activity,
                                           int requestCode, int[] grantResult) throws Throwable {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResult)) {
                    activity.onCameraPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                    // Denied and no rationale would be shown, as after a permanent refusal: report
                    // the denial. A denial where a rationale could still be shown produces no
                    // callback at all.
                    activity.onCameraPermissionDenied();
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResult)) {
                    activity.onStoragePermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.onStoragePermissionDenied();
                }
                break;
            // Request codes other than 0 and 1 are ignored.
            default:
                break;
        }
    }
}
