/*
 * Holds one RoomState, whose two connection states both start as CONNECTING, and changes it only
 * through Store.dispatch. Each setter compares the new value with the current field and returns
 * null when they are equal, so dispatch neither replaces the state nor notifies anyone. Otherwise
 * it copies the state with that one field changed and builds a Change whose keys list names only
 * that field. PartialStateSubscriber uses those key names to forward just the changes a listener
 * has registered for.
 */
package com.vallenix.tutor.live.module.webapp

import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto.ConnectionState

class RoomStore: Store<RoomState>() {
    private var state: RoomState = RoomState(
            ConnectionState.CONNECTING,
            ConnectionState.CONNECTING
            )

    override fun setState(state: RoomState) {
        this.state = state
    }

    override fun currentState(): RoomState = state

    fun setRsConnectionState(connectionState: ConnectionState) = dispatch {
        if (it.rsConnectionState == connectionState)  {
            return@dispatch null
        }
        val newState = it.copy(rsConnectionState = connectionState)
        // This string is what PartialStateSubscriber matches, so a subscriber must add exactly
        // "rsConnectionState" to its keys to hear this change.
        val keys = listOf("rsConnectionState")
        Store.Change(newState, newState.getPartial(keys), keys)
    }

    fun setRadioConnectionState(connectionState: ConnectionState) = dispatch {
        if (it.radioConnectionState == connectionState) {
            return@dispatch null
        }
        val newState = it.copy(radioConnectionState = connectionState)
        val keys = listOf("radioConnectionState")
        Store.Change(newState, newState.getPartial(keys), keys)
    }

    fun setCurrentSectionPageIds(pageIds: List<Int>) = dispatch {
        // List equality compares elements in order, so passing [1, 2] when [1, 2] is already
        // stored is a no-op, while [2, 1] counts as a change.
        if (it.currentSectionPageIds == pageIds) {
            return@dispatch null
        }
        val newState = it.copy(currentSectionPageIds = pageIds)
        val keys = listOf("currentSectionPageIds")
        Store.Change(newState, newState.getPartial(keys), keys)
    }

    fun setCurrentPageGroupWidgetConfigs(configs: String) = dispatch {
        if (it.currentPageGroupWidgetConfigs == configs) {
            return@dispatch null
        }
        val newState = it.copy(currentPageGroupWidgetConfigs = configs)
        val keys = listOf("currentPageGroupWidgetConfigs")
        Store.Change(newState, newState.getPartial(keys), keys)
    }

    fun setGlobalWidgetConfigs(configs: String) = dispatch {
        if (it.globalWidgetConfigs == configs) {
            return@dispatch null
        }
        val newState = it.copy(globalWidgetConfigs = configs)
        val keys = listOf("globalWidgetConfigs")
        Store.Change(newState, newState.getPartial(keys), keys)
    }

    open class PartialStateSubscriber: Store.Subscriber<RoomState> {
        /**
         * Callers fill this set after construction; while it is empty, onChange ignores every
         * change.
         */
        val keys = mutableSetOf<String>()
        override fun onChange(change: Change<RoomState>) {
            if (keys.isEmpty()) {
                return
            }
            // For example, a change with keys ["globalWidgetConfigs"] and a subscriber holding
            // {"globalWidgetConfigs", "rsConnectionState"} gives one onKeyChanged call, for
            // globalWidgetConfigs.
            for (key in change.keys) {
                if (keys.contains(key)) {
                    onKeyChanged(change, key, change.partialState.getPartial(listOf(key)))
                }
            }
        }

        protected open fun onKeyChanged(change: Change<RoomState>, key: String, partialState: RoomState) {}
    }
}
