/*
 * Handles taps on the camera button. onClick builds a join point and passes it, with this listener
 * and the view, to LiveAspect's aroundOnClick through a closure. handleClick holds the toggle
 * itself, which is driven by the wrapper's cameraOpen flag.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CameraButtonClickListener(private val wrapper: MentorCameraViewWrapper,
                                         private val listener: MentorCameraViewWrapper.CameraViewListener)
    : View.OnClickListener {

    companion object {
        // aspectj generated body

        private var staticPart: JoinPoint.StaticPart? = null

        init {
            // The static part is built once, when the companion loads, so every onClick reuses the
            // same signature.
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory = Factory("MentorCameraViewWrapper.kt", CameraButtonClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                "com.vallenix.tutor.live.mentor.module.studentvideo.MentorCameraViewWrapper\$setOnCameraClickListener\$1",
                "android.view.View", "it", "", "void"), 41)
        }

        @JvmStatic
        fun handleClick(clickListener: CameraButtonClickListener, view: View, point: JoinPoint) {
            // The listener is notified before updateCameraButton runs, so cameraOpen still holds
            // the old state during onOpenRequested or onCloseRequested.
            if (clickListener.wrapper.cameraOpen) {
                clickListener.listener.onCloseRequested()
                clickListener.wrapper.updateCameraButton(false)
            } else {
                clickListener.listener.onOpenRequested()
                clickListener.wrapper.updateCameraButton(true)
            }
        }
    }

    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        LiveAspect.aspectOf().aroundOnClick(
            StudentVideoCameraButtonClickClosure(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
