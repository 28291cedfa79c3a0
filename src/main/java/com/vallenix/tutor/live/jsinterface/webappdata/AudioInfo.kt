/*
 * Mutable pair of an audio context id and a sound id, overwritten in place by
 * AudioInfoUpdate.parse.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

data class AudioInfo(
        var audioContextId: String,
        var soundId: String
)
