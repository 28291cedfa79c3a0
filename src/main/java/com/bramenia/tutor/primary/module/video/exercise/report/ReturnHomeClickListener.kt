/*
 * Sends clicks on the report's return button to LiveAspect's weaveLive advice, as a closure
 * wrapping the listener, the view and a join point. onReturnClick in the companion first logs the
 * "/click/animeReport/return" page exit. It then finishes the fragment with its animation.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ReturnHomeClickListener(private val fragment: VideoExerciseReportFragment) : View.OnClickListener {

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        // 构建 onClick 连接点的静态信息，供切面使用
        private fun initStaticPart() {
            val factory = Factory("ReportFragment.kt", ReturnHomeClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.bramenia.tutor.primary.module.video.exercise.report.ReportFragment\$setView\$1",
                            "android.view.View", "it", "", "void"), 101)
        }

        @JvmStatic
        fun onReturnClick(listener: ReturnHomeClickListener, view: View?, point: JoinPoint?) {
            listener.fragment.logPageExit("/click/animeReport/return")
            listener.fragment.finishWithAnimation()
        }
    }

    override fun onClick(view: View?) {
        // 点击逻辑经由切面执行
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        // The closure gets the listener, the view and the join point in that order, the same order
        // as onReturnClick's parameters.
        LiveAspect.aspectOf().weaveLive(
                ReportViewAspectClosureB(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
