/*
 * Callbacks for paging down, seeking to an npt, and ending progress.
 */
package com.vallenix.tutor.live.module.replaycontrol

interface ReplayProgressListener {
    fun pageDown()

    fun onSeek(npt: Long)

    fun endProgress()
}
