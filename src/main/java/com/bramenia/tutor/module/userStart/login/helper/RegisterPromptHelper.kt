package com.bramenia.tutor.module.userStart.login.helper

import android.content.Intent
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.zensazo.tutor.R

/**
 * Shows the "phone not registered" dialog that prompts the user to go to
 * the registration screen.
 */
object RegisterPromptHelper {

    /**
     * Displays a confirmation dialog asking the user to go to the registration page
     * for the given phone number.
     *
     * @param fragment the fragment hosting this dialog
     * @param phoneNumber the phone number that needs to be registered
     * @param callback the callback invoked with the phone number when the user confirms.
     *                 If null, the fragment sets its result via setResultAndFinish.
     */
    fun showNotRegisteredDialog(
        fragment: BaseFragment,
        phoneNumber: String,
        callback: ((String) -> Unit)? = null
    ) {
        // If the fragment is detached, nothing is shown and the callback is never invoked.
        val context = fragment.context ?: return
        // The default callback returns the phone number under "phone_number" with result code 1001
        // and closes the fragment; callers reading that result must use the same key and code.
        val registerCallback: (String) -> Unit = callback ?: { phone ->
            val data = Intent()
            data.putExtra("phone_number", phone)
            fragment.setResultAndFinish(1001, data)
        }
        ConfirmDialog(context)
            .setDescription(ResUtils.getString(R.string.tutor_not_register_tip))
            .setPositiveButton(ResUtils.getString(R.string.tutor_go_to_register), false) {
                dismiss()
                registerCallback(phoneNumber)
            }
            .setNegativeButton()
            .show()
    }
}
