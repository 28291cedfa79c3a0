/*
 * Reads login state from the user session that ServiceLocator holds, asking it afresh on each
 * call, and forwards login to that same session.
 */
package com.bramenia.android.mediator.account

import android.os.Bundle
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.ServiceLocator

/**
 * What ServiceLocator hands out when the app registered no AuthProvider: it answers from the
 * user session and opens login through it, asking for a result.
 */
class DefaultAuthProvider : AuthProvider {

    override fun isLoggedIn(): Boolean = ServiceLocator.getUserSession().isLoggedIn

    override fun login(starter: ActivityResultStarter?, bundle: Bundle?) {
        // The session's login on a starter with the bundle (UserHelper.openLogin); its
        // navigateToLogin acts only on a signed-in user, and this is asked for by the signed-out.
        if (starter != null) {
            // Without a starter nothing is opened; a null bundle is passed on as a new empty
            // Bundle.
            ServiceLocator.getUserSession().onLoginSuccess(starter, bundle ?: Bundle())
        }
    }
}
