/*
 * Passes one-click login results to a CmccLoginLoadingFragment held by a WeakReference, so this
 * callback does not keep the fragment alive. Each callback does nothing once the fragment has been
 * collected. A token leads to quick login only while the fragment still has an activity.
 * Cancelling and most errors also send a route event carrying the fragment's keyfrom value.
 */
package com.bramenia.tutor.module.userStart.login

import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.userStart.login.helper.LoginCallback
import java.lang.ref.WeakReference

internal class OneClickLoginCallback(fragment: CmccLoginLoadingFragment) : LoginCallback {

    private val fragmentRef: WeakReference<CmccLoginLoadingFragment?> = WeakReference(fragment)

    override fun onCancel() {
        fragmentRef.get()?.let { fragment ->
            fragment.switchToLoginFragment()
            RouteBuilder.create()
                .put("keyfrom", fragment.getKeyFrom())
                .openUrl("/click/oneClickLoginPageView/moreLogin")
        }
    }

    override fun onPhoneNumber(accessToken: String) {
        fragmentRef.get()?.let { fragment ->
            fragment.activity?.let {
                fragment.onQuickLogin(accessToken)
            } ?: run {
                fragment.onQuickLoginFailed()
            }

        }
    }

    override fun onError(code: Int) {
        fragmentRef.get()?.let { fragment ->
            fragment.activity?.let {
                if (code == 200020) {
                    fragment.onGetTokenError(code)
                } else {
                    fragment.onGetTokenError(code)
                }
            } ?: run {
                // When the fragment has no activity, code 200020 still goes to onGetTokenError,
                // while every other code counts as a quick login failure.
                if (code == 200020) {
                    fragment.onGetTokenError(code)
                } else {
                    fragment.onQuickLoginFailed()
                }
            }

            // The failure event is sent for every error code except 200020, whether or not an
            // activity is attached.
            if (code != 200020) {
                RouteBuilder.create()
                    .put("errorCode", code.toString())
                    .put("keyfrom", fragment.getKeyFrom())
                    .openUrl("/event/oneClickLogin/fail")
            }

        }

    }
}
