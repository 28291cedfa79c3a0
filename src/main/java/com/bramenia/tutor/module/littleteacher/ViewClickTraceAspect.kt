/*
 * Gives record-button clicks an AspectJ join point so that the TutorAspect tracing advice can wrap
 * them. onClick pairs a join point with a static part built once for the class. It packs the
 * listener, view and join point into ViewClickAdviceClosure and passes that to weaveTutor. The
 * click's own work, calling onRecordClick, lives in onClickAdvice.
 */
package com.bramenia.tutor.module.littleteacher

import android.view.View

import com.vallenix.tutor.varys.aspect.TutorAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ViewClickTraceAspect(private val aspect: LittleTeacherAspect) : View.OnClickListener {

    // The click is routed through the tracing aspect, which then runs onClickAdvice
    override fun onClick(view: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        TutorAspect.aspectOf().weaveTutor(ViewClickAdviceClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        /**
         * Built once when the companion object is initialized, so every click reuses one static
         * part.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = createStaticPart()

        private fun createStaticPart(): JoinPoint.StaticPart {
            val factory = Factory("ScreenRecorderFragment.kt", ViewClickTraceAspect::class.java)
            return factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick",
                    "com.bramenia.tutor.module.littleteacher.ScreenRecorderFragment\$onViewCreated\$2", "android.view.View",
                    "it", "", "void"), 222)
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun onClickAdvice(ac: ViewClickTraceAspect, view: View?, point: JoinPoint) {
            ac.aspect.onRecordClick()
        }
    }

}
