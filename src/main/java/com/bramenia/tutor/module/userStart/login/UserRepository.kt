/*
 * Declares the login data operations: network quick login and its switch config, and per-type
 * flags recording whether an identity notice was shown.
 */
package com.bramenia.tutor.module.userStart.login

import com.vallenix.tutor.app.model.SwitchConfig
import com.bramenia.tutor.infra.model.user.User
import retrofit2.Response

interface UserRepository {
    suspend fun quickLogin(token: String, keyFrom: String): Response<User>
    suspend fun quickLoginSwitchConfig(): SwitchConfig
    fun hasShownIdentityNotice(type: Int): Boolean
    fun markIdentityNoticeShown(type: Int)
}
