/*
 * Contract through which other modules query the signed-in user: its type, id, login state and
 * local copy. Its login, logout, reset and refresh hooks let the service react to account changes.
 * Only onCookieSynced has a default body, so an implementation must supply every other member.
 */
package com.bramenia.android.mediator.user

import android.content.Context
import com.bramenia.tutor.infra.model.user.User

/**
 * The signed-in user as other modules see it, and the hook run after a login.
 */
interface UserService {
    val userType: Int
    val userId: Int
    fun onLogin(context: Context)

    /** The hook run at a logout, before the user is cleared (the counterpart of [onLogin]). */
    fun onLogout(context: Context)

    /** Whether someone is signed in now. */
    fun isLoggedIn(): Boolean

    /** Drops what the service keeps about the previous user; called before a new login is used. */
    fun reset()

    /** The signed-in user as kept on this device, or null when there is none. */
    fun getLocalUser(): User?

    /**
     * Loads the user from the server into the local copy, then runs callback; a failed load keeps
     * the local copy and runs callback too.
     */
    fun refreshUser(context: Context?, callback: () -> Unit)

    /**
     * A web page's cookies were copied into the app's cookie store while [fragment] showed it.
     * By default nothing more is needed.
     */
    fun onCookieSynced(fragment: androidx.fragment.app.Fragment) {}
}
