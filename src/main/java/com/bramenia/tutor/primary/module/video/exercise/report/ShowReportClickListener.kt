/*
 * Sends a click to LiveAspect's weaveLive advice, as a closure of the listener, the view and a
 * join point. The companion's onShowReport clears the loading and load-failure layers, turns the
 * title white, refreshes the status bar and then calls loadContent on the fragment. The layers are
 * hidden first, so neither is left over the report once content loading begins.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.varys.aspect.LiveAspect
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.ColorIds
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.ViewIds
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ShowReportClickListener(private val fragment: VideoExerciseReportFragment) : View.OnClickListener {

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        // 构建 onClick 连接点的静态信息，供切面使用
        private fun initStaticPart() {
            val factory = Factory("ReportFragment.kt", ShowReportClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.bramenia.tutor.primary.module.video.exercise.report.ReportFragment\$setView\$5",
                            "android.view.View", "it", "", "void"), 132)
        }

        @JvmStatic
        fun onShowReport(listener: ShowReportClickListener, view: View?, point: JoinPoint?) {
            val fragment = listener.fragment
            // requireView throws IllegalStateException when the fragment has no view. So this
            // handler can only run while the fragment's view exists; each of the three lookups
            // depends on it.
            fragment.requireView().findViewById<FrameLayout>(ViewIds.videoExerciseReportLoadingLayout).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(ViewIds.videoExerciseReportLoadFail).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(ViewIds.videoExerciseTitleText)
                    .setTextColor(fragment.resources.getColor(ColorIds.tutor_color_std_White_01))
            // The window may be null when the fragment is detached from its activity. The status
            // bar and title are restyled before loadContent is called.
            StatusBarUtils.updateStatusBar(fragment.activity?.window)
            fragment.loadContent()
        }
    }


    override fun onClick(view: View?) {
        // 点击逻辑经由切面执行
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        LiveAspect.aspectOf().weaveLive(
                ReportViewAspectClosureF(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
