/*
 * Builds one converter for each payload type (state, config and event) and stores it by payload
 * class. Each converter gets its built-in data classes plus any that the live engine's supports
 * object adds. parseOrDefault looks up the converter by the widget's runtime class and returns the
 * given default when no converter or no data is found. registerAll must run before parsing; until
 * then every call returns the default. Calling it again puts fresh converters in place of the old
 * ones.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

import com.vallenix.tutor.live.LiveEngineSupportsInterface
import com.vallenix.tutor.live.engine.common.widget.config.GeneralSwitchWidgetConfig
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig
import com.vallenix.tutor.live.engine.common.widget.config.GroupUserConfig
import com.vallenix.tutor.live.engine.common.widget.config.SignInConfigWidgetData
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingConfigWidgetData
import com.vallenix.tutor.live.engine.common.widget.config.TeamPKConfig
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxConfig
import com.vallenix.tutor.live.engine.common.widget.config.WidgetBallotConfig
import com.vallenix.tutor.live.engine.common.widget.event.AllMutedEvent
import com.vallenix.tutor.live.engine.common.widget.event.ApplyToJoinGroup
import com.vallenix.tutor.live.engine.common.widget.event.GeneralSwitchCloseWidgetEvent
import com.vallenix.tutor.live.engine.common.widget.event.GeneralSwitchOpenWidgetEvent
import com.vallenix.tutor.live.engine.common.widget.event.MuteAllRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MutedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MutedRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.event.SpeakingEventWidgetData
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeGrantedEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.state.BallotState
import com.vallenix.tutor.live.engine.common.widget.state.FullAttendanceRankStateWidgetData
import com.vallenix.tutor.live.engine.common.widget.state.GeneralSwitchWidgetStateData
import com.vallenix.tutor.live.engine.common.widget.state.GroupPKState
import com.vallenix.tutor.live.engine.common.widget.state.KeynoteZoneLiveWidgetState
import com.vallenix.tutor.live.engine.common.widget.state.MentorQAState
import com.vallenix.tutor.live.engine.common.widget.state.SignInStateWidgetData
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData
import com.vallenix.tutor.live.engine.common.widget.state.StrokeWidgetStateData
import com.vallenix.tutor.live.engine.common.widget.state.TeamCorrectRankWidgetData
import com.vallenix.tutor.live.engine.common.widget.state.TeamPKState
import com.vallenix.tutor.live.engine.common.widget.state.TeamRankStateWidgetData
import com.vallenix.tutor.live.engine.common.widget.state.WebInteractionStateWidgetData

object WidgetConverterRegistry {

    /**
     * Keyed by exact payload class, so a widget whose runtime class is a subclass of WidgetState,
     * WidgetConfig or WidgetEvent finds no converter and gets its default.
     */
    private val converters: MutableMap<Class<out WidgetPayload<*>>, WidgetDataConverter<*, *>> = mutableMapOf()

    /**
     * Built-in classes are registered before the ones from LiveEngineSupportsInterface, and a
     * later class whose tag makes the same key replaces the earlier one, so an added class can
     * override a built-in. A tag with the wrong value count throws here; an untagged class throws
     * only in test mode.
     */
    fun registerAll() {
        WidgetStateConverter().apply {
            registerDataClass(SpeakingStateWidgetData::class.java)
            registerDataClass(KeynoteZoneLiveWidgetState::class.java)
            registerDataClass(SignInStateWidgetData::class.java)
            registerDataClass(TeamRankStateWidgetData::class.java)
            registerDataClass(FullAttendanceRankStateWidgetData::class.java)
            registerDataClass(TeamCorrectRankWidgetData::class.java)
            registerDataClass(StrokeWidgetStateData::class.java)
            registerDataClass(TeamPKState::class.java)
            registerDataClass(BallotState::class.java)
            registerDataClass(WebInteractionStateWidgetData::class.java)
            registerDataClass(MentorQAState::class.java)
            registerDataClass(GroupPKState::class.java)
            registerDataClass(GeneralSwitchWidgetStateData::class.java)
            // The cast only narrows the converter to registerClasses' type parameter; a null list
            // from supports registers nothing.
            registerClasses(
                this as? WidgetDataConverter<*, WidgetStateData>,
                LiveEngineSupportsInterface.supports().getStateDataClasses()
            )
        }.also {
            // Stored under the raw WidgetState class, which a state payload's runtime class must
            // equal at lookup.
            putConverter(WidgetState::class.java, it)
        }

        WidgetConfigConverter().apply {
            registerDataClass(SpeakingConfigWidgetData::class.java)
            registerDataClass(GlobalWidgetConfig::class.java)
            registerDataClass(SignInConfigWidgetData::class.java)
            registerDataClass(WebAppBoxConfig::class.java)
            registerDataClass(TeamPKConfig::class.java)
            registerDataClass(WidgetBallotConfig::class.java)
            registerDataClass(GroupUserConfig::class.java)
            registerDataClass(GeneralSwitchWidgetConfig::class.java)
            registerClasses(
                this as? WidgetDataConverter<*, WidgetConfigData>,
                LiveEngineSupportsInterface.supports().getConfigDataClasses()
            )
        }.also {
            putConverter(WidgetConfig::class.java, it)
        }

        // Events get their own converter because their key has a third value, the event type.
        WidgetEventConverter().apply {
            registerDataClass(SpeakingEventWidgetData::class.java)
            registerDataClass(ApplyToJoinGroup::class.java)
            registerDataClass(MutedEvent::class.java)
            registerDataClass(MutedRevokedEvent::class.java)
            registerDataClass(AllMutedEvent::class.java)
            registerDataClass(MuteAllRevokedEvent::class.java)
            registerDataClass(StrokePrivilegeGrantedEvent::class.java)
            registerDataClass(StrokePrivilegeRevokedEvent::class.java)
            registerDataClass(GeneralSwitchOpenWidgetEvent::class.java)
            registerDataClass(GeneralSwitchCloseWidgetEvent::class.java)
            registerClasses(
                this as? WidgetDataConverter<*, WidgetEventData>,
                LiveEngineSupportsInterface.supports().getEventDataClasses()
            )
        }.also {
            putConverter(WidgetEvent::class.java, it)
        }
    }

    /**
     * If either argument is null, nothing is registered and no error is raised.
     */
    private fun <T : WidgetData> registerClasses(
        widgetDataConverter: WidgetDataConverter<*, T>?,
        dataClasses: List<Class<out T>>?
    ) {
        dataClasses?.forEach { widgetDataConverter?.registerDataClass(it) }
    }

    private fun putConverter(dataClass: Class<out WidgetPayload<*>>, converter: WidgetDataConverter<*, *>) {
        converters[dataClass] = converter
    }

    private fun <Data : WidgetData> getConverter(dataClass: Class<out WidgetPayload<Data>>)
            : WidgetDataConverter<WidgetPayload<Data>, Data>? {
        // Generic arguments are erased, so this checks only that the entry is some
        // WidgetDataConverter; null comes back only for an unregistered payload class.
        return converters[dataClass] as? WidgetDataConverter<WidgetPayload<Data>, Data>
    }

    /**
     * Example: a WidgetEvent whose widgetKey is null gets a null key from WidgetEventConverter,
     * parseData returns null, and defaultData comes back; the same happens before registerAll has
     * run.
     */
    @JvmStatic
    fun <Data : WidgetData> parseOrDefault(widget: WidgetPayload<Data>, defaultData: Data): Data {
        val converter = getConverter(widget::class.java)
        return converter?.parseData(widget) ?: defaultData
    }
}
