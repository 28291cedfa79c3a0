/*
 * Runs the header content action on click, through a join point and TutorAspect's weaving call.
 * The companion builds one static join point when the class loads. Each onClick wraps the
 * listener, the view and a fresh join point in a ViewExposureClosure and hands it to TutorAspect.
 * runHeaderAction holds the click's work, which is only a call to onHeaderContentClick.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Click listener for the header view's content action.
 */
class HeaderActionClickListener(private val homeAspect: HomeAspect): View.OnClickListener {

    companion object {

        /**
         * Set once in the companion init and shared by all instances.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory = Factory("MyProductListFragment.kt", HeaderActionClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.mycourse.home.MyProductListFragment\$setupHeaderView\$2", "android.view.View", "it", "", "void"), 560)
        }

        // Body of onClick, run by the woven closure
        @JvmStatic fun runHeaderAction(listener: HeaderActionClickListener, view: View, point: JoinPoint) {
            listener.homeAspect.onHeaderContentClick()
        }
    }

    override fun onClick(view: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, view)
        // The array order (listener, view, join point) matches runHeaderAction's parameters.
        TutorAspect.getInstance().weaveTutor(ViewExposureClosure(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
