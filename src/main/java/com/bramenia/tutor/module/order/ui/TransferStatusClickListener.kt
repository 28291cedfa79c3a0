/*
 * Click handler for the transfer-status control of a CourseItemView. It holds the view and the
 * LessonAdjustmentViewObject given at construction. onClick routes the click through TutorAspect,
 * passing a closure built around the listener, the view and a new JoinPoint. handleClick forwards
 * the lesson adjustment to the view's listener.
 */
package com.bramenia.tutor.module.order.ui

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class TransferStatusClickListener(
    private val courseItemView: CourseItemView,
    private val adjustment: CourseItemView.LessonAdjustmentViewObject
) : View.OnClickListener {
    companion object {
        /**
         * One static part per class, created in the companion's init and shared by every
         * instance's onClick.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory =
                Factory("CourseItemView.kt", TransferStatusClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.bramenia.tutor.module.order.ui.CourseItemView\$renderTransferStatus\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                97
            )
        }

        @JvmStatic
        fun handleClick(clickListener: TransferStatusClickListener, it: View?, jp: JoinPoint) {
            // Only lessonAdjustment is passed on. orderRefundedOrRefunding is used only by the
            // refund-status handler. Nothing happens when listener is null.
            clickListener.courseItemView.listener?.onAdjustmentClicked(clickListener.adjustment.lessonAdjustment)
        }

    }

    override fun onClick(view: View?) {
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        args[1] = view
        // Each click builds its own JoinPoint from the shared static part, with this listener as
        // this and target and the view as the argument.
        args[2] = Factory.makeJP(staticPart, this, this, view)

        // the aspect runs handleClick through the closure
        TutorAspect.getInstance().aroundJoinPoint(
            CourseItemFifthClickClosure(args)
                .linkClosureAndJoinPoint(69648)
        )
    }

}
