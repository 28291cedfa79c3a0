/*
 * Contract for the single frozen-account notice; each implementation chooses how the user is told.
 */
package com.bramenia.android.mediator.forbidden

import android.content.Context

/**
 * Tells the user that the account is frozen (the server answered 403 outside the tutor product).
 */
interface ForbiddenService {

    fun notifyForbidden(context: Context)
}
