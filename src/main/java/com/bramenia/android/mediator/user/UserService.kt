package com.bramenia.android.mediator.user

import android.content.Context

/**
 * The signed-in user as other modules see it, and the hook run after a login.
 */
interface UserService {
    val userType: Int
    val userId: Int
    fun onLogin(context: Context)
}
