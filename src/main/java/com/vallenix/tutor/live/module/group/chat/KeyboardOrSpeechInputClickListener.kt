/*
 * Handles a click on the keyboard-or-speech entry by asking GroupChatInputView.runIfChatAllowed to
 * run a SpeechInputCheckAction. The click reaches handleClick only through LiveAspect.
 * GroupChatClickClosure6 carries this listener, the view and a join point built from the static
 * part set up at class load.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Kept public because SpeechInputCheckAction reads the input view back through this listener.
 */
internal class KeyboardOrSpeechInputClickListener(val inputView: GroupChatInputView) : View.OnClickListener {

    companion object {

        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {

            val lastImpl = Factory("GroupChatModuleView.kt", KeyboardOrSpeechInputClickListener::class.java)

            joinPoint = lastImpl.makeSJP("method-execution", lastImpl.makeMethodSig("11", "onClick", "com.vallenix.tutor.live.module.group.chat.GroupChatModuleView\$setupKeyboardOrSpeechInputEntry\$keyboardOrSpeechInputEntryClickListener$1", "android.view.View", "it", "", "void"), 308)
        }

        @JvmStatic
        fun handleClick(listener: KeyboardOrSpeechInputClickListener, view: View, joinPoint: JoinPoint) {
            // Two gates apply here. runIfChatAllowed decides whether the action runs, and the
            // action posts the event only if speech input is allowed.
            listener.inputView.runIfChatAllowed(SpeechInputCheckAction(listener))
        }

    }

    override fun onClick(view: View) {
        // The click is run through the aspect, which then calls handleClick
        val point = Factory.makeJP(joinPoint, this, this, view)
        LiveAspect.getInstance().weaveLive(GroupChatClickClosure6(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
