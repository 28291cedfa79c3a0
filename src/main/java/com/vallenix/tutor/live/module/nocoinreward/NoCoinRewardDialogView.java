/*
 * Implements the no-coin-reward view by showing a cancelable confirm dialog with one OK button on
 * the given activity. The activity is held only weakly, so this view does not keep it alive.
 */
package com.vallenix.tutor.live.module.nocoinreward;

import android.app.Activity;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.bramenia.android.common.util.ResourceUtils;

import java.lang.ref.WeakReference;

public class NoCoinRewardDialogView implements NoCoinRewardContract.NoCoinRewardView {
    private WeakReference<Activity> activityRef;

    public NoCoinRewardDialogView(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void showDialog() {
        // Skips the dialog when the activity has been collected or is finishing, because a dialog
        // cannot be shown on it then.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        DialogHelper.createConfirmDialog(activityRef.get())
                .setTitle("课程回放没有金币奖励")
                .setCancelable(true)
                .setPositiveButton(ResourceUtils.getString(LiveResources.StringRes.live_ok))
                .show();
    }

    @Override
    public void release() {
    }
}
