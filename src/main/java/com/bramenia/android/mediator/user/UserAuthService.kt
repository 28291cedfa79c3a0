/*
 * A one-method notification contract with no result, so the caller gets no answer back.
 */
package com.bramenia.android.mediator.user

/**
 * Told when a web page's login cookies reach the app's cookie store. [DefaultUserAuthService] answers
 * while no module registers one.
 */
interface UserAuthService {
    fun notifyCookieSynced()
}
