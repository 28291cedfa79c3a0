package com.bramenia.android.mediator.user

import android.content.Context
import com.bramenia.android.mediator.ServiceLocator

/**
 * What ServiceLocator hands out when no module registered a UserService: the user comes from the
 * UserSession, and a login needs no further step.
 */
class DefaultUserService : UserService {
    override val userType: Int
        get() = ServiceLocator.getUserSession().userType
    override val userId: Int
        get() = ServiceLocator.getUserSession().user?.id ?: 0

    override fun onLogin(context: Context) {}

    override fun isLoggedIn(): Boolean = ServiceLocator.getUserSession().isLoggedIn

    /** The user is read from the UserSession on every call, so nothing is kept to drop. */
    override fun reset() {}
}
