/*
 * Callbacks a module receives when it is shown, hidden, paused or resumed.
 */
package com.vallenix.tutor.live.mediator.a

interface ModuleLifecycleListener {
    fun onShow()

    fun onHide()

    fun onPause()

    fun onResume()
}
