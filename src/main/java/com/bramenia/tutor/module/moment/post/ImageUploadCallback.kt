/*
 * Callback for the boolean post request: a result finishes the screen with RESULT_OK and no data,
 * and onFinish dismisses the fragment's status dialog.
 */
package com.bramenia.tutor.module.moment.post

import android.app.Activity
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper

class ImageUploadCallback(private val fragment: PostMomentFragment) : BooleanResultCallback() {
    override fun onResult(result: Boolean) {
        fragment.setResultAndFinish(Activity.RESULT_OK, null)
    }

    /**
     * Shows the API error to the user, then returns true to mark the error as ignored.
     */
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        ApiErrorHelper.showApiError(error)
        return true
    }

    override fun onFinish() {
        fragment.dismissStatusDialog()
    }
}
