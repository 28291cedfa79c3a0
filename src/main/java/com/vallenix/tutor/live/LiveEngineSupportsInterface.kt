/*
 * Holds no state: each call to supports asks WidgetRegistry for its provider again, so nothing is
 * cached here.
 */
package com.vallenix.tutor.live

/**
 * Entry to what the live engine code reads from the host: the widget data classes to register,
 * as the current WidgetRegistry provider lists them.
 */
object LiveEngineSupportsInterface {

    @JvmStatic
    fun supports(): WidgetRegistry.WidgetClassProvider = WidgetRegistry.getProvider()
}
