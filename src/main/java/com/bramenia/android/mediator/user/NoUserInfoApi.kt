/*
 * A no-op user-info hook: refresh returns at once.
 */
package com.bramenia.android.mediator.user

/**
 * Used when no user-info module is registered: there is no module state to reload.
 */
class NoUserInfoApi : UserInfoApi {
    override fun refresh() = Unit
}
