/*
 * Contract and fallback for picking a fragment's host activity; canHost takes a raw Class, so any
 * class can be asked about, not only fragments.
 */
package com.bramenia.android.mediator.page

import android.app.Activity

/**
 * Picks the activity that hosts a fragment launched from another one: a fragment that it can host
 * opens in its default activity, any other in the plain container.
 */
interface ActivityRouter {
    fun canHost(fragment: Class<*>): Boolean
    /**
     * Nullable, so a router may accept fragments without naming an activity; the fallback names
     * none.
     */
    fun defaultActivity(): Class<out Activity>?
}

/**
 * What ServiceLocator hands out when no module registered an ActivityRouter: it hosts nothing, so
 * every fragment opens in the plain container.
 */
class DefaultActivityRouter : ActivityRouter {
    override fun canHost(fragment: Class<*>): Boolean = false
    override fun defaultActivity(): Class<out Activity>? = null
}
