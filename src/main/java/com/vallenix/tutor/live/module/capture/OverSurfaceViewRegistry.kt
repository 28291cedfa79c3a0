/*
 * Registers providers of views above the surface for later capture.
 */
package com.vallenix.tutor.live.module.capture

interface OverSurfaceViewRegistry {

    fun addOverSurfaceViewProvider(vararg providers: OverSurfaceViewProvider)
}
