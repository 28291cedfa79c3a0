package com.vallenix.tutor.live

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

/**
 * What the hosting app adds to the live engine: widget data classes beyond the built-in ones,
 * which WidgetConverterRegistry registers after its own. Null or empty adds nothing.
 */
interface LiveEngineSupports {
    fun getStateDataClasses(): List<Class<out WidgetStateData>>? = null

    fun getConfigDataClasses(): List<Class<out WidgetConfigData>>? = null

    fun getEventDataClasses(): List<Class<out WidgetEventData>>? = null
}

/**
 * Holder of the app's LiveEngineSupports; until the app sets one, the engine uses only its
 * built-in classes.
 */
object LiveEngineSupportsInterface {

    @Volatile
    private var supports: LiveEngineSupports = object : LiveEngineSupports {}

    @JvmStatic
    fun supports(): LiveEngineSupports = supports

    @JvmStatic
    fun setSupports(supports: LiveEngineSupports) {
        this.supports = supports
    }
}
