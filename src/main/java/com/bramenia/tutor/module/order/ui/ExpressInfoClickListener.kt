/*
 * Click handler for the express-info control of a CourseItemView that sends each click through
 * TutorAspect instead of acting at once. The companion builds one join-point description when the
 * class loads, and every instance shares it. onClick packs itself, the clicked view and a new
 * JoinPoint into an array, wraps that in a closure and hands it to the aspect. handleClick does
 * the real work: it tells the view's listener which order item was clicked.
 */
package com.bramenia.tutor.module.order.ui

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ExpressInfoClickListener(val courseItemView: CourseItemView) :
    View.OnClickListener {
    companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory =
                Factory("CourseItemView.kt", com.bramenia.tutor.module.order.ui.ExpressInfoClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.bramenia.tutor.module.order.ui.CourseItemView\$renderExpressInfoStatus\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                124
            )
        }

        @JvmStatic
        fun handleClick(clickListener: ExpressInfoClickListener, it: View?, jp: JoinPoint) {
            // Nothing happens when the CourseItemView has no listener set, because of the safe
            // call on listener.
            clickListener.courseItemView.listener?.onOrderItemClicked(clickListener.courseItemView.orderItemVO.orderItem)
        }

    }

    override fun onClick(view: View?) {
        // The three slots hold, in order, the same values that handleClick takes as parameters.
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        args[1] = view
        args[2] = Factory.makeJP(staticPart, this, this, view)
        // the aspect runs handleClick through the closure
        TutorAspect.getInstance().aroundJoinPoint(
            CourseItemSecondClickClosure(args)
                .linkClosureAndJoinPoint(69648)
        )
    }


}
