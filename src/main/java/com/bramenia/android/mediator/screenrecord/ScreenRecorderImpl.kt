/*
 * Keeps all ScreenRecorder2 defaults, so every call does nothing.
 */
package com.bramenia.android.mediator.screenrecord

class ScreenRecorderImpl : ScreenRecorder2
