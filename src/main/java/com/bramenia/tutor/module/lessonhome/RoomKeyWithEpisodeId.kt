/*
 * Carries a room's connection details along with an episode id, and converts them to a RoomKey.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.lesson.base.model.RoomKey

data class RoomKeyWithEpisodeId(
        val episodeId: Int = 0,
        val tcpHost: String = "",
        var tcpPort: Int = 0,
        var signature: String = "",
        var userType: Int = 0) : BaseData() {
    fun toRoomKey(): RoomKey {
        // The episode id is dropped in the conversion.
        return RoomKey(signature = this.signature, tcpHost = tcpHost, tcpPort = tcpPort, userType = userType)
    }
}
