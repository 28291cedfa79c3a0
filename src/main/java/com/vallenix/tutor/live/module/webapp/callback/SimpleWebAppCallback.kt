/*
 * A concrete WebAppCallback that reports type 0, an empty title and a null room info, and keeps
 * every empty hook from its base class.
 */
package com.vallenix.tutor.live.module.webapp.callback

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo

open class SimpleWebAppCallback : WebAppCallback() {

    override fun getType() = type
    override fun getTitle() = ""
    override fun getRoomInfo(): IRoomInfo? = roomInfo

    private var type = 0

    private var roomInfo: IRoomInfo? = null
}
