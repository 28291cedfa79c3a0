/*
 * Phone-state permission steps for SplashActivity under request code 4. Granting calls hasPending,
 * denial calls onPhoneStatePermissionDenied, and both continue the splash.
 */
package com.bramenia.tutor.module.splash;

import android.Manifest;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashPermissions {

    private static final String[] PHONE_PERMISSIONS =
            new String[]{Manifest.permission.READ_PHONE_STATE};

    static void checkAndRequestPhoneState(SplashActivity activity) {
        // Already granted: skip the prompt and go straight on.
        if (PermissionUtils.hasSelfPermissions((Context) activity, PHONE_PERMISSIONS)) {
            activity.hasPending();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_PERMISSIONS)) {
            // When a rationale is due, the activity proceeds at once, so the system request is
            // simply made again.
            activity.runPermissionCallback(new PhoneStatePermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_PERMISSIONS, 4);
        }
    }

    static void onPhoneStateResult(SplashActivity activity, int requestCode, int[] grantResults) {
        // Any other request code is ignored, leaving the result to other handlers.
        if (requestCode == 4) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.hasPending();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_PERMISSIONS)) {
                activity.onPhoneStatePermissionDenied();
            } else {
                activity.onPhoneStatePermissionDenied();
            }
        }
    }

    private static final class PhoneStatePermissionCallback implements PermissionRequest {

        /**
         * Weak, so a pending rationale never keeps a finished activity alive; proceed does nothing
         * once it is gone.
         */
        private final WeakReference<SplashActivity> activityRef;

        private PhoneStatePermissionCallback(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PHONE_PERMISSIONS, 4);
        }

        /**
         * The rationale is never turned down here: the splash always asks again through proceed.
         */
        @Override
        public void cancel() {
        }
    }
}
