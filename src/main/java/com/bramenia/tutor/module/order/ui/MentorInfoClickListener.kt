/*
 * Click handler for the mentor-info control of a CourseItemView. It holds the view and the
 * MentorInfoViewObject that was current when the listener was created. A click is not handled in
 * onClick itself: onClick builds a JoinPoint from the shared static part, wraps it with the
 * listener and view in a closure, and passes that to TutorAspect. handleClick then calls the
 * view's listener.
 */
package com.bramenia.tutor.module.order.ui

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class MentorInfoClickListener(
    val courseItemView: CourseItemView,
    val mentorInfo: CourseItemView.MentorInfoViewObject
) : View.OnClickListener {
    companion object {
        /**
         * Shared by all instances and set once in the companion's init block, before any onClick
         * can build a join point from it.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {

            val factory =
                Factory("CourseItemView.kt", com.bramenia.tutor.module.order.ui.MentorInfoClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.bramenia.tutor.module.order.ui.CourseItemView\$renderMentorInfoStatus\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 132
            )
        }

        @JvmStatic
        fun handleClick(clickListener:MentorInfoClickListener, it: View?, jp: JoinPoint) {
            // The weChatId, nickname and lessonId come from the mentor object captured at
            // construction, not from the view's current state. The call is skipped when listener
            // is null.
            clickListener.courseItemView.listener?.onExpressInfoClicked(clickListener.mentorInfo.weChatId,clickListener.mentorInfo.nickname,clickListener.mentorInfo.lessonId)
        }


    }

    override fun onClick(view: View?) {
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        args[1] = view
        args[2] = Factory.makeJP(staticPart, this, this, view)

        // the aspect runs handleClick through the closure
        TutorAspect.getInstance().aroundJoinPoint(
            CourseItemThirdClickClosure(args)
                .linkClosureAndJoinPoint(69648)
        )
    }

}
