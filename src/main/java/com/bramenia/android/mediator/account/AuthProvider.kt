/*
 * Abstracts login state and the login entry, so navigation code depends only on this interface;
 * the signature allows a null starter and a null bundle.
 */
package com.bramenia.android.mediator.account

import android.os.Bundle
import com.bramenia.android.common.helper.ActivityResultStarter

/**
 * What the router and the navigators ask about the user: whether someone is logged in, and to open
 * the login flow (the bundle carries the target that was asked for).
 */
interface AuthProvider {

    fun isLoggedIn(): Boolean

    fun login(starter: ActivityResultStarter?, bundle: Bundle?)
}
