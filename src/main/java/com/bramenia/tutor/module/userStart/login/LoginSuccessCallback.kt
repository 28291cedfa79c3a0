/*
 * On a successful quick login, runs the supplied callback and then opens the /event/loginComplete
 * route with method "0" and the fragment's keyfrom; the User argument is not read.
 */
package com.bramenia.tutor.module.userStart.login

import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.model.user.User

internal class LoginSuccessCallback(
    private val fragment: CmccLoginLoadingFragment,
    private val callback: () -> Unit,
): ValueCallback2<User> {

    override fun accept(user: User) {
        callback()
        RouteBuilder.create()
            .put("method", "0")
            .put("keyfrom", fragment.getKeyFrom())
            .openUrl("/event/loginComplete")
    }
}
