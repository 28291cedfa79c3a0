/*
 * Implemented by whatever can zoom a full-screen video back out.
 */
package com.vallenix.tutor.live.mediator.a

interface FullScreenVideoListener {
    fun zoomOutFullScreenVideo()
}
