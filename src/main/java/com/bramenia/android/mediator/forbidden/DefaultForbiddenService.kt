/*
 * Default handling of a frozen account: one toast with the fixed frozen-account text. The class is
 * open, so a module can subclass it and replace the toast.
 */
package com.bramenia.android.mediator.forbidden

import android.content.Context
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.R

/**
 * Shows the frozen-account notice as a toast (posted to the main thread when called off it).
 */
open class DefaultForbiddenService : ForbiddenService {

    override fun notifyForbidden(context: Context) {
        ToastUtils.show(context, R.string.tutor_account_forbidden)
    }
}
