/*
 * Finds the speaking state widget in page or room user data. It looks first in the widget state
 * list and otherwise converts the older speakingState field into a widget state. PageState and
 * RoomInfo each come from two packages and are handled alike, and any other IUserData yields null.
 * Further helpers pick the speaking config widget out of a config list or build one from a
 * RoomConfig.
 */
package com.vallenix.tutor.live.module.speaking2

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState as JellyPageState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo as JellyRoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingConfigWidgetData
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData
import com.vallenix.tutor.live.engine.small.userdata.PageState
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo

import kotlin.jvm.JvmStatic

object SpeakingWidgets {

    /**
     * Null data returns null. A widget from the list wins over the converted speakingState, and
     * skipSpeakingState set to true returns null instead of falling back.
     */
    @JvmStatic
    fun findSpeakingWidgetState(data: IUserData?, skipSpeakingState: Boolean): WidgetState<SpeakingStateWidgetData>? {
        if(data == null) return null
        findSpeakingWidgetFromData(data)?.let { return it }
        if (!skipSpeakingState) { // 没有 widget 时从房间信息里的 speakingState 转换
            findSpeakingState(data)?.let { return it.toSpeakingWidgetState() }
        }
        return null
    }

    private fun findSpeakingWidgetFromData(data: IUserData): WidgetState<SpeakingStateWidgetData>? = when (data) {
        is PageState -> findSpeakingWidgetInList(data.widgetStateList)
        is JellyPageState -> findSpeakingWidgetInList(data.widgetStateList)
        is RoomInfo -> findSpeakingWidgetInList(data.pageState?.widgetStateList)
        is JellyRoomInfo -> findSpeakingWidgetInList(data.pageState?.widgetStateList)
        else -> null
    }

    private fun findSpeakingWidgetInList(list: List<WidgetState<*>>?): WidgetState<SpeakingStateWidgetData>? {
        // Only the first matching entry is used; the cast holds because the widget data was just
        // checked and the type argument is erased at runtime.
        val widget = list?.firstOrNull { it.widgetData is SpeakingStateWidgetData } ?: return null
        return widget as WidgetState<SpeakingStateWidgetData>
    }

    @JvmStatic
    fun SpeakingState.toSpeakingWidgetState(): WidgetState<SpeakingStateWidgetData> {
        return SpeakingStateWidgetData.createSpeakingWidgetState(this.toSpeakingStateWidgetData())
    }

    private fun SpeakingState.toSpeakingStateWidgetData(): SpeakingStateWidgetData {
        return SpeakingStateWidgetData().also {
            it.cardId = this.cardId
            // Maps legacy state codes: 0 stays 0, 100 and 200 both become 100, 250 becomes 200,
            // 300 stays 300, and any other code, say 150, becomes 0.
            it.state = when(this.state) {
                0 -> 0
                100, 200 -> 100
                250 -> 200
                300 -> 300
                else -> 0
            }
            // Marks data built from the older SpeakingState.
            it.isOldSpeaking = true
        }
    }

    private fun findSpeakingState(data: IUserData): SpeakingState? = when (data) {
        is PageState -> data.speakingState
        is JellyPageState -> data.speakingState
        is RoomInfo -> data.pageState?.speakingState
        is JellyRoomInfo -> data.pageState?.speakingState
        else -> null
    }

    @JvmStatic
    fun findSpeakingConfigWidgetData(list: List<WidgetConfig>?): SpeakingConfigWidgetData? {
        val widget = list?.firstOrNull { it.widgetData is SpeakingConfigWidgetData } ?: return null
        // Returns the widget data itself rather than the WidgetConfig that holds it.
        return widget.widgetData as SpeakingConfigWidgetData
    }

    @JvmStatic
    fun toSpeakingConfigWidgetData(roomConfig: RoomConfig?): SpeakingConfigWidgetData? {
        if (roomConfig == null) return null
        // Any non-null config yields an object; rankSupported is copied only when
        // speakingCardConfig exists and otherwise keeps its default.
        return SpeakingConfigWidgetData().also { widget ->
            roomConfig.speakingCardConfig?.let {
                widget.rankSupported = it.isRankSupported
            }
        }
    }

    @JvmStatic
    fun asSpeakingStateWidget(widgetState: WidgetState<*>): WidgetState<SpeakingStateWidgetData>? {
        return if (widgetState.widgetData is SpeakingStateWidgetData) {
            widgetState as WidgetState<SpeakingStateWidgetData>
        } else {
            null
        }
    }
}
