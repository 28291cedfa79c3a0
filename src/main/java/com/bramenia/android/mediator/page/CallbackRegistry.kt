/*
 * Counter contract and its fallback; register takes no argument, so only the number of pages is
 * kept, never the pages themselves.
 */
package com.bramenia.android.mediator.page

/**
 * Counts the mediator-aware pages that were created, for modules that call back into them.
 */
interface CallbackRegistry {
    fun register()
}

/**
 * What ServiceLocator hands out when no module registered a CallbackRegistry: it keeps the count.
 */
class DefaultCallbackRegistry : CallbackRegistry {
    /**
     * Starts at 0 and only grows; others can read it, but only register changes it.
     */
    var registered = 0
        private set

    override fun register() {
        registered++
    }
}
