/*
 * Handles a successful user-info response. After the base listener's handling, it parses the user
 * from the response data and runs the blacklist check on it. It then refreshes the fragment's user
 * and settings sections and queues any grade-upgrade dialog on the activity.
 */
package com.bramenia.tutor.module.usercenter

import com.android.volley.Request
import com.vallenix.tutor.app.helper.IDialogShowQueueable
import com.vallenix.tutor.user.helper.UserDialogs
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener
import com.bramenia.tutor.infra.model.user.User

class UserInfoCallback(private val fragment: UserCenterFragment, show: Boolean) : DefaultResponseListener(show) {

    override fun onSuccess(request: Request<ApiResponse>, result: ApiResponse?) {
        super.onSuccess(request, result)
        val activity = fragment.activity
        // With no result or no data, parsing and the blacklist check are skipped, but the sections
        // below still refresh.
        if (result?.data != null) {
            val user = GsonHelper.fromJson(result.data, User::class.java)
            UserDialogs.blockIfInBlackList(activity, user)
        }
        fragment.refreshUserInfoSection()
        fragment.refreshSettingsSection()
        val d = UserDialogs.showGradeUpgradeDialog(activity)
        // The dialog is only enqueued when the activity implements IDialogShowQueueable; otherwise
        // nothing here shows it.
        if (d != null && activity is IDialogShowQueueable) {
            activity.enqueue(d)
        }
    }
}
