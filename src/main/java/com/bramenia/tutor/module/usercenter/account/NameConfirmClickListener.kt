/*
 * Handles the nickname confirm click: reads the name input, checks it with AccountHelper and, when
 * valid, asks the view model to update the nickname together with the fragment's avatarId;
 * otherwise it shows the error as a toast.
 */
package com.bramenia.tutor.module.usercenter.account

import android.view.View
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.infra.widget.text.ClearableEditText
import com.bramenia.tutor.module.userStart.login.helper.AccountHelper
import com.zensazo.tutor.R

internal class NameConfirmClickListener(private val fragment: NameGuideFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // An inactive button means the input is empty, so the empty-nickname toast appears without
        // validation.
        if (view.isActivated) {
            val nameInput = fragment.requireView().findViewById<View>(ResourceIds.ViewIds.nameInput) as ClearableEditText
            val value = nameInput.text.toString()
            val errMessage = AccountHelper.validateNickname(value)
            // A null or blank message means the name is valid.
            if (errMessage.isNullOrBlank()) {
                val viewModel = fragment.viewModel
                viewModel.updateNickname(fragment.avatarId, value)
            } else {
                ToastUtils.show(errMessage)
            }
        } else {
            ToastUtils.show(R.string.tutor_nickname_is_empty)
        }
    }

}
