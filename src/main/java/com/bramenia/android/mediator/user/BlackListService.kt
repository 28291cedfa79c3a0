/*
 * Contract and open default for black-listed users; the default hands everything to the user
 * session from ServiceLocator, and a subclass may override it.
 */
package com.bramenia.android.mediator.user

import android.content.Context

/**
 * What happens to a user whom the server has put on its black list.
 */
interface BlackListService {
    fun handleBlackListUser(context: Context)
}

/**
 * The default: the user is sent to the login page, as UserDialogs.blockIfInBlackList does, and the
 * current page closes.
 */
open class DefaultBlackListService : BlackListService {
    override fun handleBlackListUser(context: Context) {
        // The three boolean arguments are fixed values, and the caller's context is the one the
        // login page is started from.
        com.bramenia.android.mediator.ServiceLocator.getUserSession().launchLoginPage(context, false, false, true)
    }
}
