/*
 * An ordered list of routers with no duplicates, kept under a name; additions keep their insertion
 * order, and reads return that order.
 */
package com.bramenia.android.mediator.uri

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The uri routers of one group of modules (common, course, account, ..., fallback). The app puts
 * its route handlers into the groups before the Router is first used; the Router reads every group
 * once, in its fixed order, so a router in an earlier group wins when several can handle a uri.
 */
open class RouterGroup(val name: String) {

    /**
     * CopyOnWriteArrayList lets readers iterate while routers are being added, each iteration
     * seeing a snapshot; getRouters hands out this live list typed as read-only.
     */
    private val routers = CopyOnWriteArrayList<UriRouter>()

    /**
     * The routers in the order they were added.
     */
    fun getRouters(): List<UriRouter> = routers

    fun addRouter(router: UriRouter) {
        // contains compares with equals, so a repeated router keeps its first position; for
        // example, adding A, B, A leaves [A, B].
        if (!routers.contains(router)) {
            routers.add(router)
        }
    }

    fun addRouters(routers: Collection<UriRouter>) {
        routers.forEach { addRouter(it) }
    }

    /**
     * Whether this very router instance belongs to the group; null never does.
     */
    fun containsRouter(router: UriRouter?): Boolean {
        return router != null && routers.contains(router)
    }
}
