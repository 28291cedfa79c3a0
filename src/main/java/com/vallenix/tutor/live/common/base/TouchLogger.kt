/*
 * Logs touch presses and releases by passing each one to LiveAspect's around advice, wrapped in a
 * closure that bundles the logger, the event and a join point. That join point is created per
 * event, with this logger as both this and target and the event as its argument. Its static part,
 * which describes logMotionEvent's execution, is built once when the companion object is
 * initialized, so it exists before any event arrives.
 */
package com.vallenix.tutor.live.common.base

import android.view.MotionEvent
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TouchLogger {

    fun logTouchEvent(ev: MotionEvent) {
        // Compares the full action value, so only plain down and up events are logged, while
        // moves, cancels and pointer events fall into the empty branch.
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> logMotionEvent(ev)
            else -> {}
        }
    }

    // Runs the empty body through the aspect's around advice, which does the logging
    private fun logMotionEvent(ev: MotionEvent) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, ev)
        LiveAspect.aspectOf().around(
            TouchLoggerClosure(arrayOf(this, ev, point)).linkClosureAndJoinPoint(69648))
    }

    // Just for aop
    companion object {

        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPointStaticPart()
        }

        private fun initJoinPointStaticPart() {
            val factory = Factory("TouchLogger.kt",
                TouchLogger::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("12", "logMotionEvent",
                    "com.vallenix.tutor.live.common.base.TouchLogger",
                    "android.view.MotionEvent", "ev",
                    "", "void"),
                23)
        }

        @JvmStatic
        fun logMotionEventAdvice(
            @Suppress("UNUSED_PARAMETER") touchLogger: TouchLogger,
            @Suppress("UNUSED_PARAMETER") event: MotionEvent,
            @Suppress("UNUSED_PARAMETER") point: JoinPoint) {
            // Empty; the logging is done by the aspect around it
        }
    }

}
