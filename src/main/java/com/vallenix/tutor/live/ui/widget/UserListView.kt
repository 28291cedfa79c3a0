/*
 * Contract for a view that shows one user and reacts to users joining or leaving, with a gold
 * amount.
 */
package com.vallenix.tutor.live.ui.widget

interface UserListView {

    fun setUser(name: String, avatarId: String, defaultAvatar: Int)

    fun onUserJoined(userId: String, gold: Long)

    fun onUserLeft(userId: String, gold: Long)

    companion object
}
