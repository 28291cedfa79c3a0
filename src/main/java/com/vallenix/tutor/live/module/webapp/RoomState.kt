/*
 * Holds a nullable snapshot of the web room's two connection states, current section page ids and
 * two widget config strings. getPartial copies only the requested fields into a fresh RoomState.
 * toProto turns a RoomState into WebRoomProto.RoomState and sets only the non-null fields, so the
 * two together give a proto that carries just the requested keys.
 */
package com.vallenix.tutor.live.module.webapp

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto.ConnectionState

data class RoomState(
        var radioConnectionState: ConnectionState? = null,
        var rsConnectionState: ConnectionState? = null,
        var currentSectionPageIds: List<Int>? = null,
        var currentPageGroupWidgetConfigs: String? = null,
        var globalWidgetConfigs: String? = null
) : BaseData() {

    fun getPartial(keys: List<String>?): RoomState {
        val roomState = RoomState()
        // A null or empty key list gives an all-null RoomState. Unknown keys are ignored and
        // duplicates are harmless. Example: ["rsConnectionState", "foo"] copies only
        // rsConnectionState.
        keys ?: return roomState
        if (keys.isEmpty()) return roomState

        keys.forEach {
            when(it) {
                "radioConnectionState" -> {
                    roomState.radioConnectionState = radioConnectionState
                }
                "rsConnectionState" -> {
                    roomState.rsConnectionState = rsConnectionState
                }
                "currentSectionPageIds" -> {
                    roomState.currentSectionPageIds = currentSectionPageIds
                }
                "currentPageGroupWidgetConfigs" -> {
                    roomState.currentPageGroupWidgetConfigs = currentPageGroupWidgetConfigs
                }
                "globalWidgetConfigs" -> {
                    roomState.globalWidgetConfigs = globalWidgetConfigs
                }
            }
        }
        return roomState
    }

    fun toProto(): WebRoomProto.RoomState {
        val builder = WebRoomProto.RoomState.newBuilder()

        radioConnectionState?.let {
            builder.setRadioConnectionState(it)
        }

        rsConnectionState?.let {
            builder.setRsConnectionState(it)
        }

        currentSectionPageIds?.let {
            // The ids are appended to the builder's repeated field in list order; an empty list
            // adds nothing.
            builder.addAllCurrentSectionPageIds(it)
        }

        currentPageGroupWidgetConfigs?.let {
            builder.setCurrentPageGroupWidgetConfigs(it)
        }

        globalWidgetConfigs?.let {
            builder.setGlobalWidgetConfigs(it)
        }
        // Fields skipped as null keep their protobuf defaults in the built message.
        return builder.build()
    }
}
