/*
 * Forwards a top-bar action click to the fragment's onTopBarAction, routing the click through
 * TutorAspect's aroundClick. onClick builds a join point from the companion's static part, with
 * this listener as both this and target and the view as its argument. It then packs the listener,
 * the view and the join point for ViewAdviceClosureI and hands over the linked closure.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class TopBarActionClickListener(private val fragment: LessonChannelsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        val aspect = TutorAspect.aspectOf()
        val args = arrayOf<Any>(this, view, point)
        // the click body runs through the aspect's around advice
        aspect.aroundClick(ViewAdviceClosureI(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once when the companion initializes, before any onClick uses it; it names
         * setupTopBar$2's onClick as the join point signature.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        @JvmStatic
        fun onClickBody(listener: TopBarActionClickListener, view: View, thisJoinPoint: JoinPoint) {
            listener.fragment.onTopBarAction()
        }

        private fun initJoinPoint() {
            val factory =
                Factory("LessonChannelsFragment.kt", TopBarActionClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsFragment\$setupTopBar\$2",
                    "android.view.View", "it", "", "void"
                ), 192
            )
        }
    }

}
