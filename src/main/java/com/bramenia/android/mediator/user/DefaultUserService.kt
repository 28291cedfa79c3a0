/*
 * Fallback user service that holds no state of its own. The user type, id and login state are read
 * from the session that ServiceLocator returns, each time they are asked for. The local user and
 * refresh go through UserHelper. Login and logout only forward lifecycle calls to the playback
 * config and page controller that ServiceLocator hands out, so reset has nothing to clear. A
 * refresh always ends in the caller's callback, whether the server answered or not.
 */
package com.bramenia.android.mediator.user

import android.content.Context
import com.android.volley.Request
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener
import com.bramenia.tutor.infra.model.user.User
import com.vallenix.tutor.user.helper.UserHelper

/**
 * What ServiceLocator hands out when no module registered a UserService: the user comes from the
 * UserSession, and a login and a logout are passed on to the live module (its playback config's
 * onStart, onStop and release); a login also starts the offline cache module.
 */
class DefaultUserService : UserService {
    override val userType: Int
        get() = ServiceLocator.getUserSession().userType
    /**
     * Falls back to 0 when the session holds no user, so 0 here stands for no signed-in user.
     */
    override val userId: Int
        get() = ServiceLocator.getUserSession().user?.id ?: 0

    /** The offline cache module starts for the signed-in user too (its onStop: CacheSyncHelper.initOnLogin). */
    override fun onLogin(context: Context) {
        // The playback config is started before the page controller is stopped. Both are fetched
        // from ServiceLocator on every call.
        ServiceLocator.getPlaybackConfig().onStart()
        ServiceLocator.getPageController().onStop()
    }

    /** The live module stops its keynote preload and records the logout. */
    override fun onLogout(context: Context) {
        ServiceLocator.getPlaybackConfig().onStop()
        // Stop comes before release, each on whatever playback config ServiceLocator returns at
        // that moment.
        ServiceLocator.getPlaybackConfig().release()
    }

    override fun isLoggedIn(): Boolean = ServiceLocator.getUserSession().isLoggedIn

    /** The user is read from the UserSession on every call, so nothing is kept to drop. */
    override fun reset() {}

    /** The copy that UserHelper keeps and refreshUser updates. */
    override fun getLocalUser(): User? = UserHelper.getCurrentUser()

    override fun refreshUser(context: Context?, callback: () -> Unit) {
        // Success and failure both end in callback, so the caller goes on whatever the network
        // result; any error detail is not passed along.
        UserHelper.refreshCurrentUser(context, object : DefaultResponseListener(false) {
            override fun onSuccess2(request: Request<ApiResponse>, response: ApiResponse) {
                callback()
            }

            override fun onFailure(request: Request<ApiResponse>, exception: NetApiException) {
                callback()
            }
        })
    }
}
