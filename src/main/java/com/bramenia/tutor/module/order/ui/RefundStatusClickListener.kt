/*
 * Click handler for the refund-status control of a CourseItemView. It stores the view and the
 * LessonAdjustmentViewObject passed at construction. onClick does not act on the click directly:
 * it packs the listener, the view and a fresh JoinPoint into a closure and hands it to
 * TutorAspect. handleClick reports the refund state and the lesson adjustment to the view's
 * listener.
 */
package com.bramenia.tutor.module.order.ui

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class RefundStatusClickListener(
    private val courseItemView: CourseItemView,
    private val adjustment: CourseItemView.LessonAdjustmentViewObject
) : View.OnClickListener {
    companion object {
        /**
         * Built once in the companion's init and read by every onClick; all instances share it.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory =
                Factory("CourseItemView.kt", RefundStatusClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.bramenia.tutor.module.order.ui.CourseItemView\$renderRefundStatus\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                89
            )
        }

        @JvmStatic
        fun handleClick(clickListener: RefundStatusClickListener, it: View?, jp: JoinPoint) {

            // Both values come from the adjustment captured at construction. The call is skipped
            // when the CourseItemView has no listener.
            clickListener.courseItemView.listener?.onTransferStatusChanged(
                clickListener.adjustment.orderRefundedOrRefunding,
                clickListener.adjustment.lessonAdjustment
            )
        }

    }

    override fun onClick(view: View?) {
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        args[1] = view
        args[2] = Factory.makeJP(staticPart, this, this, view)

        // the aspect runs handleClick through the closure
        TutorAspect.getInstance().aroundJoinPoint(
            CourseItemFourthClickClosure(args)
                .linkClosureAndJoinPoint(69648)
        )
    }

}
