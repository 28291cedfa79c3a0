/*
 * Opens the full-width chat input on click, but only through GroupChatInputView.runIfChatAllowed.
 * onClick builds a join point from the static part prepared at class load and hands it, with this
 * listener and the view, to LiveAspect inside GroupChatClickClosure7. handleClick then passes a
 * StartFullWidthChatReference, whose invoke calls openFullWidthInput, as the action to run.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class FullWidthChatClickListener(private val inputView: GroupChatInputView) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", FullWidthChatClickListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupKeyboardOrSpeechInputEntry\$keyboardOrSpeechInputEntryClickListener$2", "android.view.View", "it", "", "void"), 316)
        }

        @JvmStatic
        fun handleClick(listener: FullWidthChatClickListener, view: View, joinPoint: JoinPoint) {
            // A new StartFullWidthChatReference is built on each click; runIfChatAllowed decides
            // whether it runs.
            listener.inputView.runIfChatAllowed(StartFullWidthChatReference(listener.inputView))
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure7(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
