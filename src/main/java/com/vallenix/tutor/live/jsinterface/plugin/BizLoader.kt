package com.vallenix.tutor.live.jsinterface.plugin

/**
 * Loads a biz resource (cached copy first, then the network) for the web app's room plugin.
 * The app registers its implementation with ServiceLocator; BizApiLoader is the one backed by BizApi.
 */
interface BizLoader {
    /**
     * [callback] receives the resource bytes, or null when it could not be loaded.
     */
    fun loadBiz(type: Int, name: String, version: Int, callback: (ByteArray?) -> Unit)
}
