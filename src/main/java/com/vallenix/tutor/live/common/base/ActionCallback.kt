package com.vallenix.tutor.live.common.base

/**
 * Fire-and-forget action with no result to report.
 */
interface ActionCallback {

    /**
     * Called when need perform action without any action result.
     */
    fun perform()
}
