/*
 * When invoked, asks QuickLoginHelper to show a confirmation for the given user, and does the rest
 * inside that confirmation's callback. There it marks the host activity RESULT_OK, then broadcasts
 * the login result tagged with the activity's string form, and shows the loading dialog from the
 * broadcast's callback. Both activity reads are null-safe, so with a detached fragment the
 * broadcast still goes out, with a null tag.
 */
package com.bramenia.tutor.module.userStart.login

import android.app.Activity
import com.bramenia.tutor.helper.sharedlogin.UserLoginHelper
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.module.userStart.login.helper.QuickLoginHelper

internal class LoginFlowCallback(
    val fragment: CmccLoginLoadingFragment,
    val user: User,
) : ValueCallback2<Void> {
    override fun accept(t: Void?) {
        QuickLoginHelper.showConfirmForUser(user) {
            fragment.activity?.setResult(
                Activity.RESULT_OK
            )
            UserLoginHelper.broadcastLoginResult(fragment.activity?.toString(), user) {
                fragment.showLoadingDialog()
            }
        }
    }
}
