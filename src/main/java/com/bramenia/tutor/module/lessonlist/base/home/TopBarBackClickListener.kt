/*
 * Turns a top-bar back click into presenter.onBack on the fragment, routed through TutorAspect's
 * aroundClick with ViewAdviceClosureH. Each click makes a join point from the shared static part,
 * bundles the listener, the view and that join point into the closure's argument array, and passes
 * the linked closure to the aspect.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class TopBarBackClickListener(private val fragment: LessonChannelsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        val aspect = TutorAspect.aspectOf()
        val args = arrayOf<Any>(this, view, point)
        // the click body runs through the aspect's around advice
        aspect.aroundClick(ViewAdviceClosureH(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Initialized once by the companion's init block, which runs before any instance's
         * onClick; its signature names setupTopBar$1's onClick taking a View named it.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        @JvmStatic
        fun onClickBody(listener: TopBarBackClickListener, view: View, thisJoinPoint: JoinPoint) {
            listener.fragment.presenter.onBack()
        }

        private fun initJoinPoint() {
            val factory = Factory("LessonChannelsFragment.kt", TopBarBackClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsFragment\$setupTopBar\$1",
                    "android.view.View", "it", "", "void"
                ), 189
            )
        }
    }

}
