package com.bramenia.tutor.module.customerservice;

import android.content.Context;

import b.a.b_2;
import b.a.c;

import java.lang.ref.WeakReference;

/**
 * Routes the fragment's camera and storage permission requests; request code 0 means camera and 1
 * means storage, and both sides must agree.
 */
final class CustomerServicePermissions {

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            "android.permission.CAMERA"
    };

    private static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Retries the camera request after the rationale is shown, holding the fragment weakly so a
     * pending callback does not keep it alive.
     */
    private static final class CameraPermissionRetryCallback implements b_2 {

        private final WeakReference<CustomerServiceFragment> activityRef;

        private CameraPermissionRetryCallback(CustomerServiceFragment customerServiceFragment) {
            activityRef = new WeakReference<>(customerServiceFragment);
        }

        @Override
        public void a() {
            CustomerServiceFragment customerServiceFragment = activityRef.get();
            // The fragment may already be collected by the time the user answers the rationale, so
            // there is nothing to request.
            if (customerServiceFragment == null) {
                return;
            }
            customerServiceFragment.requestPermissions(CAMERA_PERMISSIONS, 0);
        }
    }

    /**
     * 请求存储权限
     *
     * @param activity 客服Fragment
     */
    static void requestStoragePermission(CustomerServiceFragment activity) {
        // Already granted: proceed at once without showing the system dialog.
        if (c.a((Context) activity.getActivity(), STORAGE_PERMISSIONS)) {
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
        if (c.a((Context) activity.getActivity(), CAMERA_PERMISSIONS)) {
            activity.onCameraPermissionGranted();
        } else if (c.a(activity, CAMERA_PERMISSIONS)) {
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
                if (c.a(grantResult)) {
                    activity.onCameraPermissionGranted();
                } else if (!c.a(activity, CAMERA_PERMISSIONS)) {
                    activity.onCameraPermissionDenied();
                }
                break;
            case 1:
                if (c.a(grantResult)) {
                    activity.onStoragePermissionGranted();
                } else if (!c.a(activity, STORAGE_PERMISSIONS)) {
                    activity.onStoragePermissionDenied();
                }
                break;
            // Request codes other than 0 and 1 belong to other callers and are ignored.
            default:
                break;
        }
    }
}
