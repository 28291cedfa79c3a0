package com.bramenia.android.mediator.account

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.ServiceLocator

/**
 * What ServiceLocator hands out when the app registered no AuthProvider: it answers from the
 * user session and opens login through it, asking for a result.
 */
class DefaultAuthProvider : AuthProvider {

    override fun isLoggedIn(): Boolean = ServiceLocator.getUserSession().isLoggedIn

    override fun login(starter: ActivityResultStarter?, bundle: Bundle?) {
        val context: Context? = when (starter) {
            is Context -> starter
            is Fragment -> starter.context
            else -> null
        }
        if (context != null) {
            ServiceLocator.getUserSession().navigateToLogin(context, true)
        }
    }
}
