/*
 * Wraps a single finished flag in a MediaFinishedMessage that WebUtilsPlugin can rebuild through
 * buildProto as a Recoverable plugin.
 */
package com.vallenix.tutor.live.jsinterface.plugin.util

import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto

class MediaFinishedPlugin(private val finished: Boolean): WebUtilsPlugin.Recoverable<WebMediaProto.MediaFinishedMessage> {

    override fun buildProto(): WebMediaProto.MediaFinishedMessage {
        return WebMediaProto.MediaFinishedMessage.newBuilder().apply {
            setFinished(finished)
        }.build()
    }
}
