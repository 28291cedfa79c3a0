package com.bramenia.android.mediator.user

import android.content.Context

/**
 * The signed-in user as other modules see it, and the hook run after a login.
 */
interface UserService {
    val userType: Int
    val userId: Int
    fun onLogin(context: Context)

    /** Whether someone is signed in now. */
    fun isLoggedIn(): Boolean

    /** Drops what the service keeps about the previous user; called before a new login is used. */
    fun reset()
}
