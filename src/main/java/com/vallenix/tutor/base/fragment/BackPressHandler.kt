package com.vallenix.tutor.base.fragment

/**
 * A fragment that can consume the back press of its activity. The activity asks
 * [handleBackPressed] first and falls back to its own handling when it returns false.
 */
interface BackPressHandler {

    /** Returns true when the back press was handled here. */
    fun onBackPressed(): Boolean

    fun handleBackPressed(): Boolean = onBackPressed()
}
