/*
 * Mutable audio track description that converts to the SDK's AudioTrackInfo; groupId defaults to
 * -1, the other fields to zero.
 */
package com.vallenix.tutor.engine.agent.data

import com.zensazo.android.common.data.BaseData

import kotlin.jvm.JvmOverloads

data class AudioTrackInfo @JvmOverloads constructor(
        var type: Int = 0,
        var groupId: Int = -1,
        var userId:Int = 0,
        var ssrc: Long = 0L
): BaseData() {
    /**
     * A null argument keeps this object's value. For example, toEngineAudioTrackInfo(groupId = 5)
     * copies type, userId and ssrc and uses 5 as the group.
     */
    @JvmOverloads
    fun toEngineAudioTrackInfo(type: Int? = null, groupId: Int? = null): com.vallenix.engine.sdk.api.AudioTrackInfo {
        return com.vallenix.engine.sdk.api.AudioTrackInfo(
                type ?: this.type,
                groupId ?: this.groupId,
                userId,
                ssrc
        )
    }
}
