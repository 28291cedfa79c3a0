/*
 * Mutable video track description, including fecSsrc and nackSsrc, that converts to the SDK's
 * VideoTrackInfo; unlike the audio class, groupId defaults to 0.
 */
package com.vallenix.tutor.engine.agent.data

import com.zensazo.android.common.data.BaseData

import kotlin.jvm.JvmOverloads

data class VideoTrackInfo @JvmOverloads constructor(
        var type: Int = 0,
        var groupId: Int = 0,
        var userId:Int = 0,
        var ssrc: Long = 0L,
        var fecSsrc: Long = 0L,
        var nackSsrc: Long = 0L
) : BaseData() {

    /**
     * Only type can be overridden, and null keeps this.type. Every other field is copied as is, so
     * toEngineVideoTrackInfo(3) differs from this object only in type.
     */
    @JvmOverloads
    fun toEngineVideoTrackInfo(type: Int? = null): com.vallenix.engine.sdk.api.VideoTrackInfo {
        return com.vallenix.engine.sdk.api.VideoTrackInfo(
                type ?: this.type,
                groupId,
                userId,
                ssrc,
                fecSsrc,
                nackSsrc
        )
    }
}
