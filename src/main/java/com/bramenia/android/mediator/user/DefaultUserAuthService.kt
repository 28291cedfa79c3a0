/*
 * A no-op cookie-sync hook: calling it any number of times changes nothing.
 */
package com.bramenia.android.mediator.user

/**
 * Used when no module registers a [UserAuthService]: the user is read from the UserSession on every
 * call, so a cookie sync leaves nothing to update.
 */
class DefaultUserAuthService : UserAuthService {
    override fun notifyCookieSynced() = Unit
}
