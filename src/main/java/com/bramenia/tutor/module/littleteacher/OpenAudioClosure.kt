/*
 * Wraps the aspect's openAudio call as a no-argument function.
 */
package com.bramenia.tutor.module.littleteacher

internal class OpenAudioClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.openAudio()
    }
}
