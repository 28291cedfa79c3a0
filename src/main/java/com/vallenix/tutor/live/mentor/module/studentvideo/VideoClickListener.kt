/*
 * Forwards taps on the video container. onClick wraps the click in a join point and hands it, with
 * this listener and the view, to LiveAspect's aroundOnClick through a closure. handleClick runs
 * the stored callback.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class VideoClickListener(private val onClickListener: () -> Unit)
    : View.OnClickListener {

    companion object {
        // aspectj generated body

        private var staticPart: JoinPoint.StaticPart? = null

        init {
            // The static signature is built once, when the companion loads, and is shared by all
            // instances and clicks.
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory = Factory("MentorCameraViewWrapper.kt", VideoClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                "com.vallenix.tutor.live.mentor.module.studentvideo.MentorCameraViewWrapper\$setOnVideoClickListener\$1",
                "android.view.View", "it", "", "void"), 36)
        }

        @JvmStatic
        fun handleClick(clickListener: VideoClickListener, view: View, point: JoinPoint) {
            // The view and join point go unused; only the callback runs.
            clickListener.onClickListener()
        }
    }

    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        LiveAspect.aspectOf().aroundOnClick(
            StudentVideoClickClosure(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
