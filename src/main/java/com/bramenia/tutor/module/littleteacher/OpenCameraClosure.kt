/*
 * Wraps the aspect's openCamera call as a no-argument function.
 */
package com.bramenia.tutor.module.littleteacher

internal class OpenCameraClosure(private val aspect: LittleTeacherAspect) : () -> Unit {

    override operator fun invoke() {
        aspect.openCamera()
    }
}
