/*
 * Declares three audio view calls: restore after reconnect, plain restore, and hide.
 */
package com.vallenix.tutor.live.mentor.module.studentaudio

interface AudioView {

    fun restoreAudioViewWhenReconnected()

    fun restoreAudioView()

    fun hideAudioView()
}
