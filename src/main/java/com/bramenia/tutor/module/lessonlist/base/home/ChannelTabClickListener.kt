/*
 * Sends each channel-tab click through the TutorAspect click advice. onClick builds a join point
 * from the shared static part, packs the listener, the view and that join point into an array for
 * ViewAdviceClosureF, and hands the linked closure to aroundClick. The companion's onClickBody
 * holds the click's work: it logs a "setChannel" click on the fragment's frog, then asks the
 * presenter to reload.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ChannelTabClickListener(private val fragment: LessonChannelsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        val aspect = TutorAspect.aspectOf()
        val args = arrayOf<Any>(this, view, point)
        // the click body runs through the aspect's around advice
        aspect.aroundClick(ViewAdviceClosureF(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Filled once by the companion's init block before any onClick reads it, and shared by all
         * instances.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        @JvmStatic
        fun onClickBody(listener: ChannelTabClickListener, view: View, thisJoinPoint: JoinPoint) {
            listener.fragment.frog.click("setChannel")
            listener.fragment.presenter.reload()
        }

        private fun initJoinPoint() {
            val factory = Factory("LessonChannelsFragment.kt", ChannelTabClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.bramenia.tutor.module.lessonlist.base.home.LessonChannelsFragment\$renderChannelTabs\$1",
                    "android.view.View", "it", "", "void"
                ), 272
            )
        }
    }

}
