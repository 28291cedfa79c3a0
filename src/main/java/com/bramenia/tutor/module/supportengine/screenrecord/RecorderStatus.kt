/*
 * Tracks which stage of screen recording the recorder is in.
 */
package com.bramenia.tutor.module.supportengine.screenrecord

enum class RecorderStatus {
    IDLE, RECORDING, PAUSE
}
