/*
 * Adapts the permission dialog's confirm action to the activity: confirming calls
 * requestCameraPermission on the activity given to the constructor.
 */
package com.vallenix.tutor.live.highschool.small;

import com.vallenix.tutor.live.helper.PermissionHelper;

final class HSmallLiveActivityClosure9 implements PermissionHelper.PermissionDialogCallback {
    final HSmallLiveActivity activity;

    HSmallLiveActivityClosure9(HSmallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.requestCameraPermission();
    }
}
