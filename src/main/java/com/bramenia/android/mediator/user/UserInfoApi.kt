/*
 * A contract with no arguments and no result; callers fire it and expect no answer.
 */
package com.bramenia.android.mediator.user

/**
 * The user-info module's hook that reloads what it shows about the signed-in user (the user
 * centre calls it each time it is shown). [NoUserInfoApi] answers while no module registers one.
 */
interface UserInfoApi {
    fun refresh()
}
