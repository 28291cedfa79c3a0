/*
 * A click listener for the report's ok / look-again button that sends each click to LiveAspect's
 * weaveLive advice, as a closure built from the listener, the clicked view and a join point. The
 * companion's static handler takes those same three values and holds the action. Depending on the
 * fragment's justFinished flag, it either closes the report or opens the homework video again.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import android.os.Bundle
import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity
import com.bramenia.tutor.primary.module.video.exercise.videohomework.HomeworkVideoFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OkLookAgainClickListener(private val fragment: VideoExerciseReportFragment) : View.OnClickListener {

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        /**
         * Runs once when the companion is first loaded, so the static part is already set before
         * any onClick builds a join point from it.
         */
        init {
            initStaticPart()
        }

        // 构建 onClick 连接点的静态信息，供切面使用
        private fun initStaticPart() {
            val factory = Factory("ReportFragment.kt", OkLookAgainClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.bramenia.tutor.primary.module.video.exercise.report.ReportFragment\$setView\$4",
                            "android.view.View", "it", "", "void"), 113)
        }

        @JvmStatic
        fun onOkOrLookAgain(listener: OkLookAgainClickListener, view: View?, point: JoinPoint?) {
            val fragment = listener.fragment
            // When justFinished is true the button acts as "ok" and closes the page; otherwise it
            // acts as "look again" and reopens the video with isFinished set to true.
            if (fragment.justFinished) {
                fragment.logPageExit("/click/animeReport/ok")
                fragment.finishWithAnimation()
            } else {
                fragment.logPageExit("/click/animeReport/lookAgain")
                val bundle = Bundle().apply {
                    putInt("episodeId", fragment.episodeId)
                    putInt("lessonId", fragment.lessonId)
                    putInt("teamId", fragment.teamId)
                    putBoolean("isFinished", true)
                }
                fragment.launchInActivity(ReusingLandscapeFullscreenActivity::class.java,
                        HomeworkVideoFragment::class.java, bundle, -1)
            }
        }
    }

    override fun onClick(view: View?) {
        // 点击逻辑经由切面执行
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        LiveAspect.aspectOf().weaveLive(
                ReportViewAspectClosureE(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
