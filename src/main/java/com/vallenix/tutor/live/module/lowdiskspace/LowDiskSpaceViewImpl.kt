/*
 * Shows the low-disk-space warning as a confirm dialog on the activity, and never more than one at
 * a time.
 */
package com.vallenix.tutor.live.module.lowdiskspace

import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.bramenia.android.common.util.ResourceUtils

class LowDiskSpaceViewImpl(val activity: FragmentActivity)
    : LowDiskSpaceContract.LowDiskSpaceView {

    private var dialogShowing = false

    override fun showWarning() {
        activity.runOnUiThread(Runnable {
            // Posted to the UI thread because the presenter's periodic check calls showWarning
            // from its executor thread; a finishing activity or a dialog that is already open
            // drops the request.
            if (activity.isFinishing || dialogShowing) {
                return@Runnable
            }
            dialogShowing = true
            DialogHelper.createConfirmDialog(activity)
                    .setTitle(ResourceUtils.getString(LiveResources.StringRes.live_low_disk_space_tip))
                    .setPositiveButton(
                            ResourceUtils.getString(LiveResources.StringRes.live_low_disk_space_tip_positive)) {
                        dismiss()
                        // Clearing the flag once the user confirms lets a later warning open a new
                        // dialog.
                        dialogShowing = false
                    }
                    .show()
        })
    }
}
